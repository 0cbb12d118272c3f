/*
 * Presents live-broadcast messages with an EaseChatRowLive row. When the bubble is tapped, it
 * opens the live room described in the message's extension map. The room data arrives as a JSON
 * string stored under the "liveBean" key.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.arouter.AppRouterManager;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowLive;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.ggt.httpprovider.data.me.message.ChatMessage;

@NBSInstrumented
public class EaseChatLivePresenter extends EaseChatRowPresenter {

    @Override
    public void onBubbleClick(EMMessage message) {
        // A message with no extension map, or one without the "liveBean" key, is ignored, so
        // tapping it does nothing.
        if(message.ext() == null || !message.ext().containsKey("liveBean")){
            return ;
        }
        // The value is cast to String and parsed by Gson into a LiveBean. Its roomNo and periodNo
        // then choose which room the router opens.
        ChatMessage.LiveBean live = NBSGsonInstrumentation.fromJson(new Gson(),(String)message.ext().get("liveBean"), ChatMessage.LiveBean.class);
        AppRouterManager.INSTANCE.startLiveActivity(getContext(),live.roomNo,live.periodNo);

    }

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowLive(cxt, message, position, adapter);
    }

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}


}

/*
 * Presents mini-program messages using an EaseChatRowMina row and keeps that row in step with the
 * message's delivery status. When the bubble is tapped, it records an analytics click and then
 * hands the message to the IM service's extension handler.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.chat.ApplicationHolder;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowMina;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

public class EaseChatMinaPresenter extends EaseChatTextPresenter {


    /**
     * Redraws the row once right away, then again on every success, error or progress callback.
     * Unlike EaseChatTxtImagePresenter, it does not call the superclass first.
     */
    @Override
    public void handleReceiveMessage(final EMMessage message) {
        getChatRow().updateView(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                getChatRow().updateView(message);
            }

            @Override
            public void onError(int code, String error) {
                getChatRow().updateView(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                getChatRow().updateView(message);
            }
        });

    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The click is recorded as a NativeAppClick event before the message is dispatched, so it
        // is logged even if the handling that follows throws.
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent("click_small_program_event").
                track();
        ApplicationHolder.imSrv.handleExtEMMessage(message);
    }

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowMina(cxt, message, position, adapter);
    }
}

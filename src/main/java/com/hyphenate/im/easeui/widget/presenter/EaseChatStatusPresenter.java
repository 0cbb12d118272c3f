/*
 * Presents status rows. It only supplies an EaseChatRowStatusView for each message and leaves
 * click and receive handling to EaseChatRowPresenter.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowStatusView;

public class EaseChatStatusPresenter extends EaseChatRowPresenter {

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowStatusView(cxt, message, position, adapter);
    }
}

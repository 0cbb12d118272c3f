/*
 * Pairs file messages with EaseChatRowFile and, when the bubble is tapped, opens the file screen
 * with the whole message as an extra.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.ui.EaseShowNormalFileActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowFile;

/**
 * File messages: a row with the file's name; a tap opens the file screen for the message.
 */
public class EaseChatFilePresenter extends EaseChatRowPresenter {

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowFile(cxt, message, position, adapter);
    }

    @Override
    public void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // The base handler does nothing, so received rows are refreshed here.
        getChatRow().updateView(message);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        Intent intent = new Intent(getContext(), EaseShowNormalFileActivity.class);
        intent.putExtra("msg", message);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws; an activity context starts it in its own
        // task.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}

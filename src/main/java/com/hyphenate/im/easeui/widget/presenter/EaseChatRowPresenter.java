package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.im.easeui.widget.EaseChatMessageList.MessageListItemClickListener;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;

/**
 * Builds one kind of message row (onCreateChatRow) and handles what happens to it: binding a
 * message, its sending state, taps and resends. Sending and receiving themselves belong to the IM
 * service; a message still in progress is handed to the list listener to follow its progress.
 */
public abstract class EaseChatRowPresenter implements EaseChatRow.EaseChatRowActionCallback {

    private EaseChatRow chatRow;
    private Context context;
    private MessageListItemClickListener itemClickListener;

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        this.context = cxt;
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage msg, int position, MessageListItemClickListener itemClickListener,
                      EaseMessageListItemStyle itemStyle) {
        this.itemClickListener = itemClickListener;
        chatRow.setUpView(msg, position, itemClickListener, this, itemStyle);
        if (msg.direct() == EMMessage.Direct.SEND) {
            handleSendMessage(msg);
        } else {
            handleReceiveMessage(msg);
        }
    }

    /** A sent message: a message still in progress is followed through the list listener. */
    protected void handleSendMessage(EMMessage message) {
        if (message.status() == EMMessage.Status.INPROGRESS && itemClickListener != null) {
            itemClickListener.onMessageInProgress(message);
        }
        chatRow.updateView(message);
    }

    /** A received message; rows that download something override this. */
    public void handleReceiveMessage(EMMessage message) {
    }

    @Override
    public void onResendClick(EMMessage message) {
    }

    @Override
    public void onBubbleClick(EMMessage message) {
    }

    @Override
    public void onDetachedFromWindow() {
    }

    public abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    public EaseChatRow getChatRow() {
        return chatRow;
    }

    public Context getContext() {
        return context;
    }
}

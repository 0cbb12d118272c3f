package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.im.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.im.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The chat screen's message list: a ListView of the conversation's messages (EaseMessageAdapter)
 * inside a SwipeRefreshLayout that the screen uses to page in older messages. init() binds it to
 * a conversation; the refresh methods reload the messages from the conversation.
 */
public class EaseChatMessageList extends RelativeLayout {

    /** Clicks on a message row, its bubble, avatar, resend mark and long-press menu. */
    public interface MessageListItemClickListener {
        /** @return true when the click was handled */
        boolean onBubbleClick(EMMessage message);

        /** @return true when the resend was handled */
        boolean onResendClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        /** A message is still being sent or downloaded; the row wants its progress. */
        void onMessageInProgress(EMMessage message);

        void onMentionClick(String username, String nickname);

        void onCopyClick(String content);

        void onReferClick(String username, String content);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();
    private EaseMessageAdapter messageAdapter;

    public EaseChatMessageList(Context context) {
        this(context, null);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        swipeRefreshLayout.addView(listView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the list to the conversation with toChatUsername of the chat type (1 single, 2 group,
     * 3 chat room) and shows its messages, the last one selected.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        messageAdapter = new EaseMessageAdapter(getContext(), toChatUsername, chatType, listView);
        messageAdapter.setItemStyle(itemStyle);
        messageAdapter.setCustomChatRowProvider(customChatRowProvider);
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) {
        itemStyle.setShowUserNick(showUserNick);
    }

    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.refresh();
        }
    }

    /** Reloads and selects the last message. */
    public void refreshSelectLast() {
        if (messageAdapter != null) {
            messageAdapter.refreshSelectLast();
        }
    }

    /** Reloads and selects the message at position. */
    public void refreshSeekTo(int position) {
        if (messageAdapter != null) {
            messageAdapter.refreshSeekTo(position);
        }
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        if (messageAdapter != null) {
            messageAdapter.setItemClickListener(listener);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}

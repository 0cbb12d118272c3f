package com.hyphenate.im.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * Custom message rows of the chat list: how many extra row types there are, which one a message
 * takes (a value above 0, or 0 for none) and the presenter that builds that row (null for none).
 */
public interface EaseCustomChatRowProvider {

    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}

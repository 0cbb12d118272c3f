/*
 * Presents big-expression messages by reusing the text presenter but drawing them with an
 * EaseChatRowBigExpression row.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowBigExpression;

/**
 * big expression row presenter
 *
 */
public class EaseChatBigExpressionPresenter extends EaseChatTextPresenter {

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowBigExpression(cxt, message, position, adapter);
    }

	/**
	 * The body is empty and does not call super, so the text presenter's receive handling never
	 * runs for these rows.
	 */
	@Override
	public void handleReceiveMessage(EMMessage message) {
	}
}

/*
 * Displays a status notice read from the message's "msg" attribute, passed through
 * StockNameCleaner.removeAllSuffixes first; the row has no send-state handling.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.im.R;

import app.util.StockNameCleaner;

public class EaseChatRowStatusView extends EaseChatRow {

    private TextView statusView;

    public EaseChatRowStatusView(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onFindViewById() {
        statusView = findViewById(R.id.tv_status);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.ease_row_status_message, this);
    }

    @Override
    public void onSetUpView() {
        // The single-argument getter declares HyphenateException; when it is thrown, the text
        // stays as inflated and the stack trace is printed.
        try {
            String msg = message.getStringAttribute("msg");
            statusView.setText(StockNameCleaner.removeAllSuffixes(msg));
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Status changes leave this row unchanged.
     */
    @Override
    public void onViewUpdate(EMMessage messageInfo) {

    }
}

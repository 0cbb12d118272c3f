/*
 * Shows a big-expression message as a fixed default picture with the message's text beside it,
 * both in views of an inflated layout. The two view fields are looked up once and read again each
 * time the row is bound; onViewUpdate leaves the bound row as it is.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.im.R;

/**
 * Big expression row: the expression's picture and its name (the message text, "[name]"). The app
 * has no big-expression pictures, so the default image stands for it.
 */
public class EaseChatRowBigExpression extends EaseChatRow {

    private ImageView imageView;
    private TextView nameView;

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        inflater.inflate(R.layout.ease_row_big_expression, this);
    }

    @Override
    public void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.iv_expression);
        nameView = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public void onSetUpView() {
        // Either view is null when the layout lacks its id, so each one is set only if it was
        // found.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ease_default_image);
        }
        // A body that is not text leaves the name view unchanged, so it keeps whatever it showed
        // before.
        if (nameView != null && message.getBody() instanceof EMTextMessageBody) {
            nameView.setText(((EMTextMessageBody) message.getBody()).getMessage());
        }
    }

    @Override
    public void onViewUpdate(EMMessage msg) {
    }
}

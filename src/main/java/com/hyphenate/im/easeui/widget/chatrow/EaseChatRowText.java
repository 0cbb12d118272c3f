/*
 * Shows a text message in a padded text view built in code and runs its text through the emoji
 * helper on each bind. Because the view is made in onInflateView, onFindViewById has nothing to
 * look up.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.im.easeui.utils.EaseEmojiUtils;

/**
 * Text message row: the message's text with its emoji drawn as pictures.
 */
public class EaseChatRowText extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        contentView = new TextView(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        contentView.setPadding(pad, pad, pad, pad);
        contentView.setTextIsSelectable(false);
        addView(contentView);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        // Skips a bind that comes before the view was built.
        if (contentView == null) {
            return;
        }
        // A body that is not text gives an empty string, so the row is blanked instead of keeping
        // an earlier message's text.
        String text = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        // BufferType.SPANNABLE keeps the spans that the emoji helper adds to the text.
        contentView.setText(EaseEmojiUtils.getEmojiText(context, text), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewUpdate(EMMessage msg) {
    }
}

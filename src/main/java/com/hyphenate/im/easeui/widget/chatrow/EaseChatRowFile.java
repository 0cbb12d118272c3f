/*
 * Builds a file row in code, as a padded text view with the file icon on its left, and puts the
 * file's name in it on each bind. Because the view is made in onInflateView, onFindViewById has
 * nothing to look up, and onSetUpView needs onInflateView to have run first.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;

/**
 * File message row: the file icon and the file's name (the body's, else the "fileName" attribute).
 */
public class EaseChatRowFile extends EaseChatRow {

    private TextView fileNameView;

    public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        fileNameView = new TextView(context);
        // 10dp in pixels, e.g. 20 px at density 2.0; the same value also sets the gap between the
        // icon and the text.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        fileNameView.setPadding(pad, pad, pad, pad);
        fileNameView.setCompoundDrawablePadding(pad);
        fileNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ease_chat_item_file, 0, 0, 0);
        addView(fileNameView);
    }

    @Override
    public void onFindViewById() {
    }

    @Override
    public void onSetUpView() {
        String name = null;
        if (message.getBody() instanceof EMFileMessageBody) {
            name = ((EMFileMessageBody) message.getBody()).getFileName();
        }
        // Falls back to the attribute when the body is not a file body or has no name; when the
        // attribute is also missing, the row shows an empty name.
        if (name == null || name.isEmpty()) {
            name = message.getStringAttribute("fileName", "");
        }
        fileNameView.setText(name);
    }

    @Override
    public void onViewUpdate(EMMessage msg) {
    }
}

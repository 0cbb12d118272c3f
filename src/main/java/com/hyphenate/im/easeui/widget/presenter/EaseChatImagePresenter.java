/*
 * Pairs image messages with EaseChatRowImage and, when the bubble is tapped, opens the big-image
 * screen with the picture's server address.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowImage;

/**
 * Image messages: a row with the picture; a tap shows the picture full size.
 */
public class EaseChatImagePresenter extends EaseChatRowPresenter {

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowImage(cxt, message, position, adapter);
    }

    @Override
    public void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // The base handler does nothing, so received rows are refreshed here.
        getChatRow().updateView(message);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // A tap on a body that is not an image, or on an image with no server address yet, does
        // nothing, so a picture that exists only locally is not opened.
        if (!(message.getBody() instanceof EMImageMessageBody)) {
            return;
        }
        String url = ((EMImageMessageBody) message.getBody()).getRemoteUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), EaseShowBigImageActivity.class);
        // Only the address is passed, under "key_image_url", not the message itself.
        intent.putExtra("key_image_url", url);
        getContext().startActivity(intent);
    }
}

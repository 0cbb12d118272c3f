/*
 * Shows video messages in the same picture row as images, which takes the video's local thumbnail.
 * When a video's bubble is tapped, its server address is handed to whatever installed app plays
 * video.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowImage;

/**
 * Video messages: a row with the video's thumbnail; a tap plays the video (its server address) in
 * a player app.
 */
public class EaseChatVideoPresenter extends EaseChatRowPresenter {

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // EaseChatRowImage handles EMVideoMessageBody itself, so no separate video row is needed.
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
        if (!(message.getBody() instanceof EMVideoMessageBody)) {
            return;
        }
        EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
        String url = body.getRemoteUrl();
        // With no server address, for example a video not yet uploaded, the tap does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

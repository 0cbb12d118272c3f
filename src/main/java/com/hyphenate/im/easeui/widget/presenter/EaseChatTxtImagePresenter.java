/*
 * Presents messages that pair text with an image and draws them with EaseChatRowImageTxt. It
 * refreshes the row as the message status changes and opens a full-screen image viewer when the
 * bubble is tapped. The image location comes from the message's "url" string attribute.
 */
package com.hyphenate.im.easeui.widget.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.im.easeui.widget.chatrow.EaseChatRowImageTxt;

public class EaseChatTxtImagePresenter extends EaseChatTextPresenter {

    @Override
    public void handleReceiveMessage(final EMMessage message) {
        // Runs the text presenter's receive handling first. It then redraws the row right away and
        // again on every success, error or progress event.
        super.handleReceiveMessage(message);
        getChatRow().updateView(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                getChatRow().updateView(message);
            }

            @Override
            public void onError(int code, String error) {
                getChatRow().updateView(message);
            }

            @Override
            public void onProgress(int progress, String status) {
                getChatRow().updateView(message);
            }
        });

    }

    @Override
    public void onBubbleClick(EMMessage message) {
        String url = message.getStringAttribute("url", null);
        // A missing or empty "url" attribute ends the tap with no action. Otherwise the URL is
        // passed under "key_image_url" to EaseShowBigImageActivity.
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent bigImgIntent = new Intent(getContext(), EaseShowBigImageActivity.class);
        bigImgIntent.putExtra("key_image_url", url);
        getContext().startActivity(bigImgIntent);
    }

    @Override
    public EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowImageTxt(cxt, message, position, adapter);
    }
}

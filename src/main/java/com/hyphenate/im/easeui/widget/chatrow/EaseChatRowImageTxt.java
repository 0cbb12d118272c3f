/*
 * Renders a chat row for a message whose "url" attribute names an image, showing that image and
 * hiding the inherited text view, with a progress bar that follows the send status. onViewUpdate
 * passes the message status to one of four private handlers. On success the row also shows a read
 * count for messages that EaseDingMessageHelper treats as ding messages, and registers a listener
 * so later ack changes refresh that count. The image load in onSetUpView uses imageView, which
 * onFindViewById assigns.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.referer.RefererGlideUrlFactory;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.model.EaseDingMessageHelper;
import com.hyphenate.util.DensityUtil;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class EaseChatRowImageTxt extends EaseChatRowText {

    private ImageView imageView;
    private TextView contentView;

    public EaseChatRowImageTxt(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }


    private void onMessageCreate() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
    }

    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Success hides the progress bar. For ding messages the count comes from the helper's ack
     * list, and a null list counts as 0, so three acked users put 3 into the group_ack_read_count
     * format. The listener is registered after every success, ding message or not.
     */
    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        if(EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                List<String> userList = EaseDingMessageHelper.get().getAckUsers(message);
                int count = userList == null ? 0 : userList.size();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    /**
     * Kept in a field so the helper gets the same listener instance on each success; it forwards
     * only the size of the updated list.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    /**
     * post queues the change on the view's message queue, so it runs on the UI thread whichever
     * thread delivers the update; count is final so the Runnable can capture it.
     */
    @Override
    public void onAckUserUpdate(final int count){
        if(ackedView != null) {
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(View.VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    @Override
    public void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.iv_cover);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        // Hidden because this row shows only the image.
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void onInflateView() {
        // Received messages use the received-image layout; sent ones use the generic sent-message
        // layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_image : R.layout
                .ease_row_sent_message, this);
    }

    @Override
    public void onSetUpView() {
        // With a null default, a missing attribute takes the placeholder branch, just as an empty
        // string does.
        String url = message.getStringAttribute("url", null);
        if (imageView != null && activity != null) {
            if (!TextUtils.isEmpty(url)) {
                // Loads through the referer URL factory at a fixed 156 dp square, converted to
                // pixels, and shows the default image until the load finishes.
                Glide.with(activity)
                        .load(RefererGlideUrlFactory.createRefererUrl(url))
                        .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).override(DensityUtil.dip2px(activity, 156), DensityUtil.dip2px(activity, 156)))
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ease_default_image);
            }
        }
    }

    @Override
    public void onViewUpdate(EMMessage messageInfo) {
        // Any other status leaves the row unchanged.
        switch (messageInfo.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }
    }

}

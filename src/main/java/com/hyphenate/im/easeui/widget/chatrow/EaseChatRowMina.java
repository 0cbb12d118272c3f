/*
 * Renders a chat row with a cover image taken from the message's "url" attribute, loaded at 256 by
 * 112 dp, with a default image when the attribute is missing or empty. The send status drives the
 * progress bar through four private handlers chosen in onViewUpdate. On success, ding messages
 * also show a read count, and a listener is registered so later ack updates refresh that count on
 * the UI thread.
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

public class EaseChatRowMina extends EaseChatRow {

    private ImageView coverView;

    public EaseChatRowMina(Context context, EMMessage message, int position, BaseAdapter adapter) {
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
     * A null ack list counts as 0. The listener is set after every success, whether or not the
     * message is a ding message.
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
     * Held in a field so the same instance is registered each time; it forwards only the list
     * size.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    /**
     * Posts the update onto the view's message queue, so the text changes on the UI thread even if
     * acks arrive on another thread.
     */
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
        coverView = (ImageView) findViewById(R.id.iv_cover);
    }

    @Override
    public void onInflateView() {
        // Received messages use the mina layout and sent ones the generic sent-message layout;
        // onSetUpView writes to iv_cover in either case.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_mina : R.layout
                .ease_row_sent_message, this);
    }

    @Override
    public void onSetUpView() {
        String url = message.getStringAttribute("url", null);
        // Both branches write to coverView, so onFindViewById must have run first.
        if (url != null && !TextUtils.isEmpty(url)) {
            // The cover is requested at 256 dp wide by 112 dp high, converted to pixels, through
            // the referer URL factory, with the default image shown until it loads.
            Glide.with(activity)
                    .load(RefererGlideUrlFactory.createRefererUrl(url))
                    .apply(new RequestOptions().placeholder(R.drawable.ease_default_image).override(DensityUtil.dip2px(activity, 256), DensityUtil.dip2px(activity, 112)))
                    .into(coverView);
        } else {
            coverView.setImageResource(R.drawable.ease_default_image);
        }
    }

    @Override
    public void onViewUpdate(EMMessage messageInfo) {
        // Any other status leaves the progress bar as it is.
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

/*
 * Shows a live-broadcast card in a chat row, built from a JSON "liveBean" string in the message's
 * ext map. onFindViewById caches the card views and a 9 dp margin converted to pixels. onSetUpView
 * parses the JSON into ChatMessage.LiveBean, styles the card by its status, then fills in the
 * title and introduction. onViewUpdate sets the progress, percentage and status views from the
 * message's send state, and keeps the progress bar hidden for received messages.
 */
package com.hyphenate.im.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.chat.ApplicationHolder;
import com.hyphenate.im.chat.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sina.ggt.httpprovider.data.me.message.ChatMessage;

/**
 * 直播
 */
@NBSInstrumented
public class EaseChatRowLive extends EaseChatRow {

    private static final String TAG = "EaseChatRowLive";
    public ImageView liveType;
    public RelativeLayout rlLiveView;
    public ImageView liveIntroductionView;
    public TextView liveTitleView;
    public TextView liveIntroductionTvView;
    /**
     * Last parsed bean; it keeps its earlier value when setup returns because the key is absent,
     * and becomes null when parsing yields null.
     */
    public ChatMessage.LiveBean liveBean;
    /**
     * Margin in pixels, set in onFindViewById and applied to all four sides when status is 1.
     */
    public int margins;

    public EaseChatRowLive(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    public void onInflateView() {
        // Both directions inflate the received-live layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_live : R.layout.ease_row_received_live, this);

    }

    @Override
    public void onFindViewById() {
        rlLiveView = (RelativeLayout) findViewById(R.id.rl_live);
        liveIntroductionView = (ImageView) findViewById(R.id.iv_live_introduction);
        liveType = (ImageView) findViewById(R.id.iv_live_type);
        liveTitleView = (TextView) findViewById(R.id.tv_live_title);
        liveIntroductionTvView = (TextView) findViewById(R.id.tv_live_introduction);
        margins = DisplayUtils.INSTANCE.dp2px(context, 9);
    }

    @Override
    public void onSetUpView() {


        // Without the key nothing is touched, so the views keep whatever state they already had.
        if (message.ext() == null || !message.ext().containsKey("liveBean")) {
            return;
        }
        Gson gson = new Gson();
        // The stored value must be a String; any other type throws ClassCastException here.
        String liveJsonStr = (String) message.ext().get("liveBean");
        liveBean = NBSGsonInstrumentation.fromJson(gson,liveJsonStr, ChatMessage.LiveBean.class);
        if (liveBean == null) {
            return;
        }

        // Status 1 sets margins on every side of the card, shows the cover loaded from coverImage
        // (the file icon stands in while loading and on error), and sets the video type icon.
        if (liveBean.status == 1) {
            // The cast needs rlLiveView's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLiveView.getLayoutParams();
            layoutParams.setMargins(margins, margins, margins, margins);
            rlLiveView.setLayoutParams(layoutParams);
            liveIntroductionView.setVisibility(VISIBLE);
            rlLiveView.invalidate();
            Glide.with(ApplicationHolder.context).load(liveBean.coverImage)
                    .placeholder(R.drawable.ease_chat_item_file)
                    .error(R.drawable.ease_chat_item_file)
                    .into(liveIntroductionView);
            Glide.with(ApplicationHolder.context)
                    .load(R.drawable.icon_live_video)
                    .into(liveType);
        } else if (liveBean.status == 0) {
            // Status 0 clears the margins, hides the cover and sets the text type icon. Any other
            // status changes neither the margins nor the icon.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlLiveView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            rlLiveView.setLayoutParams(layoutParams);
            liveIntroductionView.setVisibility(View.GONE);
            Glide.with(ApplicationHolder.context)
                    .load(R.drawable.icon_live_text)
                    .into(liveType);
        }
        // Runs for every non-null bean, whatever its status.
        liveTitleView.setText(liveBean.periodName);
        liveIntroductionTvView.setText(liveBean.introduction);

    }

    @Override
    public void onViewUpdate(EMMessage msg) {
        // Other states leave the indicators unchanged.
        switch (msg.status()) {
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

    /**
     * On create, received rows never show the spinner and sent rows do; percentage and error
     * status are hidden in both cases.
     */
    private void onMessageCreate() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Success hides all three indicators.
     */
    private void onMessageSuccess() {
        progressBar.setVisibility(View.INVISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Failure hides the spinner and percentage and shows the status view.
     */
    private void onMessageError() {
        progressBar.setVisibility(View.INVISIBLE);
        if (percentageView != null) {
            percentageView.setVisibility(View.INVISIBLE);
        }
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In progress, the percentage shows message.progress() followed by "%", so 40 becomes "40%";
     * the spinner again appears only for sent messages.
     */
    private void onMessageInProgress() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (percentageView != null) {
            percentageView.setVisibility(View.VISIBLE);
            percentageView.setText(message.progress() + "%");
        }
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
    }


}

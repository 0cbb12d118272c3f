/*
 * Provides the media controller for live streams, whose only control of its own is a label that
 * opens a popup for choosing among numbered live channels. setTotalLive and setCurrentLive must be
 * called before the popup can open, because showSpeedPopWindow refuses to open it unless the
 * current channel lies in 1..totalLive and at least two channels exist. A choice made in the popup
 * updates the label and currentLive and posts a ChannelSelectedEvent on the default EventBus. The
 * show, hide and orientation overrides change the controller's behaviour between portrait and
 * landscape. In landscape only the top bar appears, and in portrait the inherited bottom bar is
 * shown too.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.ytxplayer.R;
import com.sina.ggt.ytxplayer.event.ChannelSelectedEvent;

import org.greenrobot.eventbus.EventBus;

public class YtxLiveControlView extends BaseControlView {

    private TextView tvCurrentChannel;

    /**
     * Labels are indexed from channel numbers that start at 1, so channel 2 shows
     * channelString[1]; any channel above 3 has no label here.
     */
    private String [] channelString = new String[]{"线路1", "线路2" , "线路3"};
    private SelectLiveChannelPopWindow selectLiveChannelPopWindow;
    /**
     * Holds a 1-based channel number; it is written by setCurrentLive, by showSpeedPopWindow and
     * by a popup selection.
     */
    private int currentLive;
    private int totalLive;

    public YtxLiveControlView(Context context) {
        this(context, null);
    }

    public YtxLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtxLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayoutResourceId() {
        return R.layout.widget_ytx_live_media_controller;
    }

    /**
     * Looks up the channel label; a tap opens the popup at the stored currentLive, and the NBS and
     * Sensors calls around it record the click.
     */
    @Override
    protected void initCustomViews() {
        tvCurrentChannel = findViewById(R.id.tv_current_live_channel);
        tvCurrentChannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showSpeedPopWindow(tvCurrentChannel , currentLive);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public TextView getTvCurrentChannel() {
        return tvCurrentChannel;
    }

    /**
     * Live playback uses none of the progress, navigation or playback callbacks from here down, so
     * they are left empty.
     */
    @Override
    protected void onUpdateProgress(long position, long duration, long bufferedPosition) {

    }

    @Override
    protected void onUpdateNavigation() {

    }

    @Override
    protected void onPlay() {

    }

    @Override
    protected void onPause() {

    }

    @Override
    protected void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    protected void onComplete() {

    }

    @Override
    protected void onError() {

    }

    /**
     * Updates the label only for 1..channelString.length, so for example 0 or 4 leaves the old
     * text showing, but the number is stored in every case.
     */
    public void setCurrentLive(int currentLive) {
        if (currentLive > 0 && currentLive <= channelString.length) {
            tvCurrentChannel.setText(channelString[currentLive - 1]);
        }
        this.currentLive = currentLive;
    }

    public void setTotalLive(int totalLive) {
        this.totalLive = totalLive;
    }

    /**
     * 展示线路选择窗口
     */
    public void showSpeedPopWindow(TextView view , int currentLive) {
        this.currentLive = currentLive;
        if(currentLive <= 0 ||  currentLive > totalLive || totalLive < 2) return;
        if (selectLiveChannelPopWindow == null) {
            selectLiveChannelPopWindow = new SelectLiveChannelPopWindow(getContext());
            selectLiveChannelPopWindow.setListener(new SelectLiveChannelPopWindow.ItemChannelClickListener() {
                @Override
                public void onItemChannelClick(String channel, int index) {
                    view.setText(channel);
                    EventBus.getDefault().post(new ChannelSelectedEvent(index));
                    YtxLiveControlView.this.currentLive = index;
                }
            });
            selectLiveChannelPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }
        // Each call refreshes the popup's selection and channel count before showing it, because
        // the popup instance is reused.
        selectLiveChannelPopWindow.setCurrentChannel(currentLive , totalLive);
        selectLiveChannelPopWindow.showAsDropDown(view , totalLive);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void startShowAnimation() {
        // A zero height means the view has not been laid out yet, so there is nothing to animate.
        if (getHeight() == 0) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomLayout.setVisibility(View.VISIBLE);
            super.startShowAnimation();
        } else {
            // In landscape only the top bar animates in, and any open channel popup is closed.
            bottomLayout.setVisibility(View.GONE);
            ControllerAnimationUtils.startTopAnimation(topLayout, true);
            if (selectLiveChannelPopWindow != null && selectLiveChannelPopWindow.isShowing()) {
                selectLiveChannelPopWindow.dismiss();
            }
        }
    }

    @Override
    protected boolean shouldHide() {
        if (super.shouldHide()) {
            if (selectLiveChannelPopWindow != null && selectLiveChannelPopWindow.isShowing()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void startHideAnimation() {
        if (getHeight() == 0) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.startHideAnimation();
        } else {
            ControllerAnimationUtils.startTopAnimation(topLayout, false);
        }
    }
}

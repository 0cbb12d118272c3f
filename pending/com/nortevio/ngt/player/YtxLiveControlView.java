/*
 * Control bar for live streams. Only a play/pause button and an orientation toggle are wired. The
 * progress, navigation, repeat-mode, end and error callbacks from BaseControlView are all empty
 * and touch no view. Unlike the on-demand bar, play/pause never seeks before playing. The play
 * state is shown by swapping the button's background rather than its image.
 */
package com.nortevio.ngt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class YtxLiveControlView extends BaseControlView {
    private ImageButton playPauseButton;
    private FrameLayout changeOrientationButton;
    private ImageView liveChangeOrientationButton;

    /**
     * Only the two-argument constructor is offered, and YtxPlayerView uses it when it builds a
     * live controller.
     */
    public YtxLiveControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtxLiveControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_ytx_live_media_controller, this, true);
        playPauseButton = (ImageButton) findViewById(R.id.media_controller_play_pause);
        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The action follows the player's current state. A press after the end calls play
                // as it stands, with no rewind.
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Here the orientation control is a FrameLayout container. It may be missing from the
        // layout, so the click listener is set only when it is found.
        changeOrientationButton = (FrameLayout) findViewById(R.id.media_controller_change_orientation);
        if (changeOrientationButton != null) {
            changeOrientationButton.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    toggleOrientation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        liveChangeOrientationButton = (ImageView) findViewById(R.id.iv_live_change_orientation);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hidden in picture-in-picture mode and shown otherwise; this is rechecked on every
        // attach.
        if (changeOrientationButton != null) changeOrientationButton.setVisibility(isPip() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void showPlayButton() {
        // The button's background rather than its image carries the state icon, so the two methods
        // below swap backgrounds.
        playPauseButton.setBackgroundResource(R.mipmap.ic_live_video_pause);
    }

    @Override
    protected void showPauseButton() {
        playPauseButton.setBackgroundResource(R.mipmap.ic_live_video_play);
    }

    @Override
    protected void updateRepeatModeUi(int repeatMode) {

    }

    @Override
    protected void updateProgressUi(long position, long bufferedPosition, long duration) {

    }

    @Override
    protected void updateNavigationButtons() {

    }

    @Override
    protected void onPlaybackEnded() {

    }

    @Override
    protected void onPlayerError() {

    }
}

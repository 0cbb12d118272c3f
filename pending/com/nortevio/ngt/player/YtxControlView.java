/*
 * Control bar for on-demand video. It inflates a layout with a play/pause button, a seek bar,
 * current and total time labels and an optional orientation button, and wires them to playback
 * actions inherited from BaseControlView. On the seek bar, a touch calls startScrubbing when a
 * drag begins and hands the final progress to isHandledKey when it ends. While scrubbing,
 * updateProgressUi leaves the bar and the current-time label alone so the drag is not overwritten.
 * The base class drives the UI through the update and show callbacks overridden below.
 */
package com.nortevio.ngt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class YtxControlView extends BaseControlView {

    private ImageView playPauseButton;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;

    private ImageView changeOrientationButton;

    public YtxControlView(Context context) {
        this(context, null);
    }

    public YtxControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtxControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated children to this view, which lets the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_ytx_media_controller, this, true); // attachToRoot

        playPauseButton = (ImageView) findViewById(R.id.media_controller_play_pause);
        seekBar = (SeekBar) findViewById(R.id.media_controller_seek_bar);
        currentTimeView = (TextView) findViewById(R.id.media_controller_current_time);
        totalTimeView = (TextView) findViewById(R.id.media_controller_total_time);
        changeOrientationButton = (ImageView) findViewById(R.id.media_controller_change_orientation);

        // This is only a starting range. updateProgressUi replaces the max with the media
        // duration, so progress and positions share one unit and formatTime accepts either.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // updateProgressUi already sets the label for programmatic changes, so only the
                // user's drags refresh it here while the thumb moves.
                if (!fromUser) {
                    return;
                }
                currentTimeView.setText(formatTime(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startScrubbing();
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                isHandledKey(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

        });

        playPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isPlaying()) {
                    pause();
                } else {
                    // Once playback has ended, rewinding to 0 first makes play start again from
                    // the beginning.
                    if (isEnded()) {
                        seekTo(0);
                    }
                    play();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The orientation button is found by id and may be absent from the layout, hence the null
        // check here and in onAttachedToWindow.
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

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (changeOrientationButton != null) {
            // In picture-in-picture mode the orientation button is hidden, and this is rechecked
            // on every attach.
            changeOrientationButton.setVisibility(isPip() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void updateProgressUi(long position, long bufferedPosition, long duration) {
        // Example: a duration of 60000 and a position of 15000 give max 60000 and progress 15000.
        // Once playback has ended, the bar and label show 0 instead of the last position. Buffered
        // progress and total time are still updated during a drag.
        if (!isScrubbing()) {
            seekBar.setMax((int) duration);
            if (isEnded()) {
                seekBar.setProgress(0);
                currentTimeView.setText(formatTime(0));
            } else {
                seekBar.setProgress((int) position);
                currentTimeView.setText(formatTime(position));
            }
        }
        seekBar.setSecondaryProgress((int) bufferedPosition);
        totalTimeView.setText(formatTime(duration));
    }

    @Override
    protected void updateNavigationButtons() {
        // Dragging is turned off whenever the base class reports the media as not seekable.
        seekBar.setEnabled(isSeekable());
    }

    @Override
    protected void updateRepeatModeUi(int repeatMode) {
    }

    @Override
    protected void showPlayButton() {
        playPauseButton.setImageResource(R.mipmap.ic_video_pause);
    }

    @Override
    protected void showPauseButton() {
        playPauseButton.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    protected void onPlaybackEnded() {
        // The label is reset to 0 at the end, matching what updateProgressUi shows in the ended
        // state.
        currentTimeView.setText(formatTime(0));
    }

    @Override
    protected void onPlayerError() {
    }

}

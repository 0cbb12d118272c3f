/*
 * Builds the player's control bar: play/pause, a seek bar with current and total time, and speed
 * and definition buttons that open popups. Playback actions and state come from BaseControlView
 * helpers (isPlaying, play, stop, seekTo, scrubStart/scrubStop, getPlayer). The view reacts to
 * onUpdateProgress, onPlay, onPause and similar hooks. The definition popup is created during view
 * setup and filled by setDefinationData. Choices are posted on EventBus, while a speed choice is
 * applied straight to the player. The speed and definition buttons appear only in landscape.
 * shouldHide keeps the bar visible while either popup is open.
 */
package com.sina.ggt.ytxplayer.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.Defination;
import com.sina.ggt.ytxplayer.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YtxControlView extends BaseControlView {

    private ImageView playPauseView;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private SpeedSelectPop speedWindow;
    private DefinitionPop definitionPop;
    private TextView tvSpeed;
    private TextView tvDefinition;

    public YtxControlView(Context context) {
        this(context, null);
    }

    public YtxControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YtxControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int initLayoutResourceId() {
        return R.layout.widget_ytx_media_controller;
    }

    @Override
    protected void initCustomViews() {
        playPauseView = findViewById(R.id.media_controller_play_pause);
        seekBar = findViewById(R.id.media_controller_seek_bar);
        currentTimeView = findViewById(R.id.media_controller_current_time);
        totalTimeView = findViewById(R.id.media_controller_total_time);
        tvSpeed = findViewById(R.id.media_controller_speed);
        tvDefinition = findViewById(R.id.media_controller_definition);

        // 1000 is only a placeholder until the first onUpdateProgress replaces it with the
        // duration, after which progress and position use the same units.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic changes from onUpdateProgress set the label themselves, so only
                // drags are handled here.
                if (!fromUser) {
                    return;
                }
                // The progress value is formatted as a position, which relies on max having been
                // set to the duration.
                currentTimeView.setText(formatProgress(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                scrubStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The thumb's final value is handed to the base class as the scrub target.
                scrubStop(seekBar.getProgress());
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        // Despite the name, this only creates the definition popup and its listener without
        // showing it, so setDefinationData has a popup to fill.
        showDefinationPopWindow();

        playPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isPlaying()) {
                    stop();
                } else {
                    // At the end of playback, play first rewinds to 0 so it starts over rather
                    // than staying at the end.
                    if (isPlayEnd()) {
                        seekTo(0);
                    }
                    play();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Log.d("tvDefinition","click");
                showDefination();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showSpeedPopWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onUpdateProgress(long position, long bufferedPosition, long duration) {
        // While the user drags, position updates are skipped so the thumb is not pulled away; the
        // buffered bar and total time still refresh below.
        if (!isScrubbing()) {
            // Position and duration are cast to int for the SeekBar, keeping one unit across max,
            // progress and secondary progress.
            seekBar.setMax((int) duration);
            // At the end of playback the bar and label show 0 instead of the final position.
            if (isPlayEnd()) {
                seekBar.setProgress(0);
                currentTimeView.setText(formatProgress(0));
            } else {
                seekBar.setProgress((int) position);
                currentTimeView.setText(formatProgress(position));
            }
        }
        seekBar.setSecondaryProgress((int) bufferedPosition);
        totalTimeView.setText(formatProgress(duration));
    }

    @Override
    protected void onUpdateNavigation() {
        seekBar.setEnabled(isSeekable());
    }

    @Override
    protected void onError() {

    }

    @Override
    protected void onPause() {
        playPauseView.setImageResource(R.mipmap.ic_video_pause);
    }

    @Override
    protected void onPlay() {
        playPauseView.setImageResource(R.mipmap.ic_video_play);
    }

    @Override
    protected void onComplete() {
        currentTimeView.setText(formatProgress(0));
    }

    @Override
    protected boolean shouldHide() {
        if (super.shouldHide()) {
            // A popup counts as not blocking when it has never been created or is not showing.
            if ((speedWindow == null || !speedWindow.isShowing()) && (definitionPop == null || !definitionPop.isShowing())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onRepeatModeChanged(int repeatMode) {

    }

    private void showSpeedPopWindow() {
        if (speedWindow == null) {
            speedWindow = new SpeedSelectPop(getContext());
            speedWindow.setListener(new SpeedSelectPop.OnItemClickListener() {
                @Override
                public void onItemClick(String item, float speed) {
                    // ExoPlayer's PlaybackParameters takes speed then pitch; pitch 1 keeps the
                    // voice unchanged at any speed.
                    PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1);
                    getPlayer().setPlaybackParameters(playbackParameters);
                    // String.valueOf(1.25f) gives "1.25", so the label reads "1.25X"; 1.0f gives
                    // "1.0X", the same text resetSpeed uses.
                    tvSpeed.setText(String.valueOf(speed) + "X");
                }
            });
            speedWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
        // The speed popup is created on first use. It is shifted 5dp left, and the measured
        // container height lifts it so its bottom meets the button's top.
        speedWindow.showAsDropDown(tvSpeed, -YtxPlayerUtil.dp2px(getContext(), 5), -tvSpeed.getHeight() - speedWindow.getContainerViewHeigh());
    }

    private void showDefination(){
        if(null != definitionPop){
            definitionPop.showAsDropDown(tvDefinition,-YtxPlayerUtil.dp2px(getContext(), 5),-tvDefinition.getHeight() - definitionPop.getContainerViewHeigh());
        }
    }

    public void setDefinationData(List<Defination> dataList){
        if(null != definitionPop){
            // A single entry makes the button unclickable because there is nothing to switch to,
            // and a null or empty list does the same. In every case the list is still passed to
            // setData.
            if(null != dataList && dataList.size() >= 1){
                // The first entry is marked checked and its text shown, so a new list always
                // starts on its first definition.
                dataList.get(0).setCheck(true);
                tvDefinition.setText(dataList.get(0).getDefinition());
                if(dataList.size() == 1){
                    tvDefinition.setClickable(false);
                }else {
                    tvDefinition.setClickable(true);
                }
            }else{
                tvDefinition.setClickable(false);
            }
            definitionPop.setData(dataList);
        }
    }

    private void showDefinationPopWindow(){
        if(definitionPop == null){
            definitionPop = new DefinitionPop(getContext());
            definitionPop.setListener(new DefinitionPop.OnItemClickListener() {
                @Override
                public void onItemClick(Defination data) {
                    tvDefinition.setText(data.getDefinition());
                    // The chosen Defination object itself is the event; switching streams is left
                    // to EventBus subscribers.
                    EventBus.getDefault().post(data);
                }
            });
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave visibility as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tvSpeed.setVisibility(View.VISIBLE);
            tvDefinition.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tvSpeed.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            // Open popups are dismissed in portrait so none stays anchored to a button that is now
            // hidden.
            if (speedWindow != null && speedWindow.isShowing()) {
                speedWindow.dismiss();
            }
            if (definitionPop != null && definitionPop.isShowing()) {
                definitionPop.dismiss();
            }
        }
    }

    @Override
    public void resetStatus() {
        super.resetStatus();
        resetSpeed();
        resetDefination();
    }

    private void resetDefination() {
        // Only dismisses; the definition list and label stay until setDefinationData is called
        // again.
        if (definitionPop !=null){
            definitionPop.dismiss();
        }
    }

    private void resetSpeed() {
        tvSpeed.setText("1.0X");
        if (speedWindow != null) {
            speedWindow.setCurSpeed(1.0f);
        }
    }
}

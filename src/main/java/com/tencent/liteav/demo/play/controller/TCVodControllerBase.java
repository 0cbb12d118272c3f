package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.PlayMode;
import com.tencent.liteav.demo.play.gestureProgress.BaseGestureProgress;
import com.tencent.liteav.demo.play.utils.TCTimeUtils;
import com.tencent.liteav.demo.play.view.TCVolumeBrightnessProgressLayout;

/**
 * Base of the VOD-style control layers: on top of BaseController it keeps the views most of them
 * share (current time, duration, seek bar, the gesture seek and volume/brightness boxes), which
 * subclasses assign after inflating their layout, and keeps them in step with the player.
 */
public class TCVodControllerBase extends BaseController {

    protected final LayoutInflater mLayoutInflater;
    protected TextView mTvCurrent;
    protected TextView mTvDuration;
    protected SeekBar mSeekBarProgress;
    protected BaseGestureProgress mGestureVideoProgressLayout;
    protected TCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;
    /** The play type last told: 1 VOD, 2 live, 3 time-shifted live. */
    protected int mPlayType;

    public TCVodControllerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCVodControllerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public void onPlayTypeChanged(int playType) {
        super.onPlayTypeChanged(playType);
        mPlayType = playType;
    }

    /** Position, duration and buffered position in ms: updates the time texts and the seek bar. */
    @Override
    public void updateProgress(long current, long duration, long buffered) {
        super.updateProgress(current, duration, buffered);
        long currentMs = Math.max(0, current);
        long durationMs = Math.max(0, duration);
        if (mTvCurrent != null) {
            mTvCurrent.setText(TCTimeUtils.formattedTime(currentMs / 1000));
        }
        if (mTvDuration != null) {
            mTvDuration.setText(TCTimeUtils.formattedTime(durationMs / 1000));
        }
        if (mSeekBarProgress != null && !isSeekbarTouching()) {
            int max = mSeekBarProgress.getMax();
            if (durationMs > 0) {
                mSeekBarProgress.setProgress((int) (Math.min(currentMs, durationMs) * max / durationMs));
                mSeekBarProgress.setSecondaryProgress((int) (Math.min(Math.max(0, buffered), durationMs) * max / durationMs));
            } else {
                mSeekBarProgress.setProgress(0);
                mSeekBarProgress.setSecondaryProgress(0);
            }
        }
    }

    /** Pauses a playing video, or resumes a paused one, and shows the controls. */
    protected void changePlayState() {
        PlayController controller = getPlayController();
        if (controller == null) {
            return;
        }
        if (controller.isPlaying()) {
            controller.pause();
        } else {
            controller.resume();
        }
        show();
    }

    /** Told that the layer now plays in the given mode: records it and shows the controls again. */
    protected void onChangePlayModeEvent(PlayMode playMode) {
        setPlayMode(playMode);
        show();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (mGestureVideoProgressLayout != null) {
            mGestureVideoProgressLayout.hide();
        }
    }
}

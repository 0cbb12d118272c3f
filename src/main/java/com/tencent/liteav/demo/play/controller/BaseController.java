package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.tencent.liteav.demo.play.PlayMode;
import com.tencent.liteav.demo.play.SuperPlayerModel;

/**
 * Base of the player's control layer. It lies over the video, shows and hides itself (optionally
 * hiding again after a delay), turns taps and horizontal drags into play/pause, show/hide and
 * seeks, and drives the player through its PlayController (the SuperPlayerView it sits in).
 * Subclasses supply the layout and react through the on* hooks.
 */
public class BaseController extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    /** What a controller may ask of the player it controls. */
    public interface PlayController {
        /** Duration in seconds. */
        long getDuration();

        /** Duration in milliseconds. */
        long getDurationMS();

        /** Current position in seconds. */
        long getCurrentTime();

        boolean isPlaying();

        /** Starts the current model; with isDestroyPlayer false a paused video resumes instead. */
        void start(boolean isDestroyPlayer);

        void pause();

        void resume();

        /** Goes back to the live edge of a time-shifted live stream. */
        void resumeLive();

        void seekTo(int positionMs);

        /** Takes a picture of the current frame. */
        void createSnapshot();

        /** Asks the player to change its layout (window or full screen). */
        void requestPlayMode(PlayMode playMode);
    }

    public static final long DEFAULT_DELAY_HIDE_TIME = 5000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private final GestureDetector mGestureDetector;

    private PlayController mPlayController;
    private PlayMode mPlayMode = PlayMode.WINDOW;
    private SuperPlayerModel mSuperPlayerModel;
    private boolean mShowing;
    private boolean mAutoHidden = true;
    private long mDelayHideTime = DEFAULT_DELAY_HIDE_TIME;
    private boolean mEnableHorizontalGesture = true;
    private boolean mEnableVerticalGesture = true;
    private boolean mLockScreen;
    private boolean mSeekbarTouching;
    private int mPlayType;

    /** Horizontal drag state: whether a drag seek runs, where it started and where it is. */
    private boolean mGestureSeeking;
    private long mGestureStartMs;
    private long mGestureSeekMs;

    public BaseController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onSingleClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || mLockScreen || !mEnableHorizontalGesture || mPlayController == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (!mGestureSeeking) {
                    if (Math.abs(dx) <= Math.abs(dy)) {
                        return false;
                    }
                    Rect rect = getHorizontalGestureRect();
                    if (rect != null && !rect.contains((int) e1.getX(), (int) e1.getY())) {
                        return false;
                    }
                    mGestureSeeking = true;
                    mGestureStartMs = mPlayController.getCurrentTime() * 1000;
                    mGestureSeekMs = mGestureStartMs;
                    onGestureSeekStart(mGestureSeekMs, mPlayController.getDurationMS());
                }
                long durationMs = mPlayController.getDurationMS();
                int width = getWidth() > 0 ? getWidth() : 1;
                // A drag across the whole width moves through the whole video.
                long seek = mGestureStartMs + (long) (dx / width * durationMs);
                mGestureSeekMs = Math.max(0, Math.min(durationMs, seek));
                onGestureSeekDrag(mGestureSeekMs, durationMs);
                return true;
            }
        });
    }

    public void setPlayController(PlayController playController) {
        mPlayController = playController;
    }

    public PlayController getPlayController() {
        return mPlayController;
    }

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(PlayMode playMode) {
        mPlayMode = playMode;
    }

    /** Switches the player to full screen. */
    public void playInFullScreen() {
        setPlayMode(PlayMode.FULLSCREEN);
        if (mPlayController != null) {
            mPlayController.requestPlayMode(PlayMode.FULLSCREEN);
        }
    }

    /** Switches the player back into its window. */
    public void playInWindow() {
        setPlayMode(PlayMode.WINDOW);
        if (mPlayController != null) {
            mPlayController.requestPlayMode(PlayMode.WINDOW);
        }
    }

    public SuperPlayerModel getSuperPlayerModel() {
        return mSuperPlayerModel;
    }

    /** Told which model the player plays now. */
    public void onSuperPlayerModel(SuperPlayerModel superPlayerModel) {
        mSuperPlayerModel = superPlayerModel;
    }

    /** Told when playback starts (true) or pauses/stops (false). */
    public void onPlayStateChanged(boolean playing) {
    }

    /** Told the play type: 1 VOD, 2 live, 3 time-shifted live. */
    public void onPlayTypeChanged(int playType) {
        mPlayType = playType;
    }

    public int getPlayType() {
        return mPlayType;
    }

    /** Told the position, duration and buffered position, all in milliseconds. */
    public void updateProgress(long current, long duration, long buffered) {
    }

    /** Told that the player was released. */
    public void onRelease() {
        mHandler.removeCallbacks(mHideRunnable);
        mGestureSeeking = false;
        mSeekbarTouching = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        mShowing = true;
        setVisibility(VISIBLE);
        onShow();
        scheduleHide();
    }

    public void hide() {
        mHandler.removeCallbacks(mHideRunnable);
        mShowing = false;
        onHide();
    }

    /** Called after the controls were shown. */
    protected void onShow() {
    }

    /** Called after the controls were hidden. */
    protected void onHide() {
    }

    public void toggle() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    private void scheduleHide() {
        mHandler.removeCallbacks(mHideRunnable);
        if (mAutoHidden && !mSeekbarTouching && mDelayHideTime > 0) {
            mHandler.postDelayed(mHideRunnable, mDelayHideTime);
        }
    }

    public boolean getAutoHidden() {
        return mAutoHidden;
    }

    /** With autoHidden the controls hide themselves the delay-hide time after being shown. */
    public void setAutoHidden(boolean autoHidden) {
        mAutoHidden = autoHidden;
        if (!autoHidden) {
            mHandler.removeCallbacks(mHideRunnable);
        }
    }

    public void setDelayHideTime(long delayHideTime) {
        mDelayHideTime = delayHideTime;
    }

    public long getDelayHideTime() {
        return mDelayHideTime;
    }

    public void setEnableHorizontalGesture(boolean enable) {
        mEnableHorizontalGesture = enable;
    }

    public boolean isEnableHorizontalGesture() {
        return mEnableHorizontalGesture;
    }

    public void setEnableVerticalGesture(boolean enable) {
        mEnableVerticalGesture = enable;
    }

    public boolean isEnableVerticalGesture() {
        return mEnableVerticalGesture;
    }

    /** A locked screen ignores drags. */
    public void setLockScreen(boolean lockScreen) {
        mLockScreen = lockScreen;
    }

    public boolean isLockScreen() {
        return mLockScreen;
    }

    public void setSeekbarTouching(boolean touching) {
        mSeekbarTouching = touching;
        if (touching) {
            mHandler.removeCallbacks(mHideRunnable);
        } else if (mShowing) {
            scheduleHide();
        }
    }

    public boolean isSeekbarTouching() {
        return mSeekbarTouching;
    }

    /** Where a horizontal drag may start; the whole controller by default. */
    public Rect getHorizontalGestureRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }

    /** Whether this controller handles touches (taps and drags) at all. */
    public boolean isInterceptTouchEvent() {
        return true;
    }

    /** How long the live stream has been pushed, in seconds; 0 when unknown. */
    public long getLivePushDuration() {
        return 0;
    }

    /** How far back a time-shifted live stream can go, in seconds; 0 for none. */
    public int getMaxShiftTime() {
        return 0;
    }

    /** A tap shows or hides the controls. */
    public void onSingleClick() {
        toggle();
    }

    /** A double tap pauses or resumes. */
    public void onDoubleClick() {
        if (mPlayController == null) {
            return;
        }
        if (mPlayController.isPlaying()) {
            mPlayController.pause();
        } else {
            mPlayController.resume();
        }
        show();
    }

    public void onGestureSeekStart(long seekTo, long max) {
        setSeekbarTouching(true);
    }

    public void onGestureSeekDrag(long seekTo, long max) {
    }

    /** The drag ended at seekTo (ms) of max (ms): the player seeks there. */
    public void onGestureSeekComplete(long seekTo, long max) {
        setSeekbarTouching(false);
        if (mPlayController != null) {
            mPlayController.seekTo((int) seekTo);
        }
        onSeekComplete(seekTo, max);
    }

    /** Told after a seek by drag or seek bar, with the target and the duration in ms. */
    public void onSeekComplete(long seekTo, long max) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        setSeekbarTouching(true);
    }

    /** The seek bar was let go: the player seeks to the same fraction of the video. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        setSeekbarTouching(false);
        if (seekBar == null || mPlayController == null || seekBar.getMax() <= 0) {
            return;
        }
        long durationMs = mPlayController.getDurationMS();
        long seekTo = (long) (durationMs * (seekBar.getProgress() / (float) seekBar.getMax()));
        mPlayController.seekTo((int) seekTo);
        onSeekComplete(seekTo, durationMs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isInterceptTouchEvent()) {
            return super.onTouchEvent(event);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureSeeking) {
            mGestureSeeking = false;
            long durationMs = mPlayController != null ? mPlayController.getDurationMS() : 0;
            onGestureSeekComplete(mGestureSeekMs, durationMs);
            return true;
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}

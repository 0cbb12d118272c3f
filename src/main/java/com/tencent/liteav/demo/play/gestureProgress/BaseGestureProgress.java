package com.tencent.liteav.demo.play.gestureProgress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the box shown while a horizontal drag seeks: subclasses show the target position
 * (setProgress 0..100, setDisplayTime) in their own layout. show() makes it visible and, when a
 * subclass set mHideRunnable (usually a HideRunnable), hides it again a moment after the last call.
 */
public abstract class BaseGestureProgress extends RelativeLayout {

    private static final long DEFAULT_HIDE_DELAY = 1000;

    protected Runnable mHideRunnable;
    private long mDuration = DEFAULT_HIDE_DELAY;

    public BaseGestureProgress(Context context) {
        super(context);
    }

    public BaseGestureProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGestureProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Progress of the seek target, 0..100. */
    public abstract void setProgress(int progress);

    /** Whether the progress bar is shown at all. */
    public abstract void setProgressVisibility(boolean visibility);

    /** Seek target and total duration (seconds; a total of 0 means no fixed end). */
    public abstract void setDisplayTime(long currentTime, long allTime);

    /** How long the box stays after the last show(), in ms. */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mHideRunnable != null) {
            removeCallbacks(mHideRunnable);
            postDelayed(mHideRunnable, mDuration);
        }
    }

    public void hide() {
        if (mHideRunnable != null) {
            removeCallbacks(mHideRunnable);
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHideRunnable != null) {
            removeCallbacks(mHideRunnable);
        }
        super.onDetachedFromWindow();
    }

    /** Hides the box. */
    public class HideRunnable implements Runnable {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    }
}

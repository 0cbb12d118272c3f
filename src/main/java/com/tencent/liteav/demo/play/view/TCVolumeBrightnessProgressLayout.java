/*
 * Builds an icon and a horizontal progress bar in code and starts hidden. setProgress() clamps the
 * value and calls show(), which makes the box visible and reschedules mHideRunnable on the
 * main-thread handler after mDuration. A stream of changes therefore keeps it visible until
 * mDuration after the last one. hide() and detaching from the window cancel the pending hide.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The box shown while a vertical drag changes volume or brightness: an icon and a progress bar
 * (0..100). It hides itself a moment after the last change.
 */
public class TCVolumeBrightnessProgressLayout extends LinearLayout {

    private static final long DEFAULT_HIDE_DELAY = 1000;

    private final ImageView mImageView;
    private final ProgressBar mProgressBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    /**
     * A change through setDuration() applies from the next show(); a hide already scheduled keeps
     * its old delay.
     */
    private long mDuration = DEFAULT_HIDE_DELAY;

    public TCVolumeBrightnessProgressLayout(Context context) {
        this(context, null);
    }

    public TCVolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Black at alpha 0x99, so the content behind stays partly visible.
        setBackgroundColor(0x99000000);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The horizontal style gives a determinate bar; the default ProgressBar style is an
        // indeterminate spinner that shows no progress value.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Sets the progress (0..100) and shows the box. */
    public void setProgress(int progress) {
        // Example: 130 becomes 100 and -5 becomes 0.
        mProgressBar.setProgress(Math.max(0, Math.min(100, progress)));
        show();
    }

    public void setImageResource(int resId) {
        mImageView.setImageResource(resId);
    }

    /** How long the box stays after the last show(), in ms. */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Clearing first leaves a single pending hide, so each show() restarts the delay.
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, mDuration);
    }

    public void hide() {
        mHandler.removeCallbacks(mHideRunnable);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the queued hide so the main-looper handler no longer holds a runnable that
        // refers to this view after it leaves the window.
        mHandler.removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}

// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): the x/y phases
// (0..1) that animations move and renderers multiply with.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Drives phaseX and phaseY from 0 to 1 through ObjectAnimator, which finds setPhaseX and setPhaseY
 * by name; animateXY attaches the update listener to the longer of the two animations only, so the
 * chart redraws until both have finished.
 */
public class ChartAnimator {
    private ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseY = 1f;
    protected float mPhaseX = 1f;

    public ChartAnimator() {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    private ObjectAnimator xAnimator(int duration, TimeInterpolator easing) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        if (easing != null) animatorX.setInterpolator(easing);
        animatorX.setDuration(duration);
        return animatorX;
    }

    private ObjectAnimator yAnimator(int duration, TimeInterpolator easing) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        if (easing != null) animatorY.setInterpolator(easing);
        animatorY.setDuration(duration);
        return animatorY;
    }

    public void animateX(int durationMillis) {
        animateX(durationMillis, null);
    }

    public void animateX(int durationMillis, TimeInterpolator easing) {
        ObjectAnimator animatorX = xAnimator(durationMillis, easing);
        if (mListener != null) animatorX.addUpdateListener(mListener);
        animatorX.start();
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    public void animateY(int durationMillis, TimeInterpolator easing) {
        ObjectAnimator animatorY = yAnimator(durationMillis, easing);
        if (mListener != null) animatorY.addUpdateListener(mListener);
        animatorY.start();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animateXY(durationMillisX, durationMillisY, null, null);
    }

    public void animateXY(int durationMillisX, int durationMillisY, TimeInterpolator easingX, TimeInterpolator easingY) {
        ObjectAnimator xA = xAnimator(durationMillisX, easingX);
        ObjectAnimator yA = yAnimator(durationMillisY, easingY);
        if (durationMillisX > durationMillisY) {
            if (mListener != null) xA.addUpdateListener(mListener);
        } else {
            if (mListener != null) yA.addUpdateListener(mListener);
        }
        xA.start();
        yA.start();
    }

    public float getPhaseY() { return mPhaseY; }

    public void setPhaseY(float phase) {
        if (phase > 1f) phase = 1f;
        else if (phase < 0f) phase = 0f;
        mPhaseY = phase;
    }

    public float getPhaseX() { return mPhaseX; }

    public void setPhaseX(float phase) {
        if (phase > 1f) phase = 1f;
        else if (phase < 0f) phase = 0f;
        mPhaseX = phase;
    }
}

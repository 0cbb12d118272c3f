/*
 * Draws a round loading indicator: a translucent white ring with an opaque white quarter arc that
 * a repeating ValueAnimator turns once every 1.5 seconds. The animator's update listener stores
 * the angle in mAngle and invalidates, and onDraw reads that angle. startScan creates the animator
 * and stopScan cancels and drops it; the attach, detach and visibility callbacks call them so the
 * arc turns only while the view is both attached and visible.
 */
package com.soltetec.newstar.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A round "scanning" indicator: a faint ring with a bright arc sweeping around it while the view
 * is attached and visible.
 */
public class ScanningRoundView extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Null whenever no scan is running, since stopScan discards it and startScan builds a new one.
     */
    private ValueAnimator mAnimator;
    /**
     * Current sweep position in degrees, from 0 up to 360.
     */
    private float mAngle;

    public ScanningRoundView(Context context) {
        this(context, null);
    }

    public ScanningRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints use a 2 dp stroke; on a screen of density 3 that is 6 px.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(stroke);
        mRingPaint.setColor(0x33FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(0xFFFFFFFF);
    }

    public void startScan() {
        // This guard keeps a repeated call from starting a second animator alongside the first.
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopScan() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a visible view starts at attach; later visibility changes go through
        // onVisibilityChanged.
        if (getVisibility() == VISIBLE) {
            startScan();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScan();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The animator runs only when the view is visible and attached; any other combination
        // stops it.
        if (visibility == VISIBLE && isAttachedToWindow()) {
            startScan();
        } else {
            stopScan();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by the stroke width so the stroke, which is centred on the oval's
        // edge, is not clipped. Example: a 100x60 view with a 6 px stroke gives size 60, left 26
        // and top 6, so the rect is 26..74 by 6..54, a 48 px circle centred in the view.
        float inset = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        mRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(mRect, mRingPaint);
        // Canvas angles start at 3 o'clock, so subtracting 90 starts the arc at 12 o'clock when
        // mAngle is 0; it then covers 90 degrees clockwise.
        canvas.drawArc(mRect, mAngle - 90, 90, false, mArcPaint);
    }
}

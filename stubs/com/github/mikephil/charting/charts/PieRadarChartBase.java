// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): base of round charts: rotation
// angle, centre and angle of a touch point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public abstract class PieRadarChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private float mRotationAngle = 270f;
    private float mRawRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    protected float mMinOffset = 0.f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mChartTouchListener = new PieRadarChartTouchListener(this);
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    public int getMaxVisibleCount() {
        return mData.getEntryCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mChartTouchListener != null) return mChartTouchListener.onTouch(this, event);
        return super.onTouchEvent(event);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        calcMinMax();
        if (mLegend != null) mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    @Override
    public void calculateOffsets() {
        float legendLeft = 0f, legendRight = 0f, legendTop = 0f, legendBottom = 0f;
        // In this stub, only a legend aligned to the top or bottom reserves space, taking its
        // capped height plus getRequiredLegendOffset. The library also reserves side space for a
        // vertical legend placed at the left or right, and for a horizontal legend it applies the
        // max-size cap after adding the required offset.
        if (mLegend != null && mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float yLegendOffset = Math.min(mLegend.mNeededHeight, mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent());
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) legendTop = yLegendOffset + getRequiredLegendOffset();
            else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) legendBottom = yLegendOffset + getRequiredLegendOffset();
        }
        legendLeft += getRequiredBaseOffset();
        legendRight += getRequiredBaseOffset();
        legendTop += getRequiredBaseOffset();
        legendBottom += getRequiredBaseOffset();
        legendLeft += getExtraLeftOffset();
        legendRight += getExtraRightOffset();
        legendTop += getExtraTopOffset();
        legendBottom += getExtraBottomOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, legendLeft), Math.max(minOffset, legendTop),
                Math.max(minOffset, legendRight), Math.max(minOffset, legendBottom));
    }

    /** Angle (degrees, 0 at 3 o'clock, clockwise) of a point around the centre. */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double tx = x - c.x, ty = y - c.y;
        double length = Math.sqrt(tx * tx + ty * ty);
        double r = Math.acos(ty / length);
        float angle = (float) Math.toDegrees(r);
        if (x > c.x) angle = 360f - angle;
        angle = angle + 90f;
        if (angle > 360f) angle = angle - 360f;
        return angle;
    }

    public MPPointF getPosition(MPPointF center, float dist, float angle) {
        MPPointF p = MPPointF.getInstance(0, 0);
        p.x = (float) (center.x + dist * Math.cos(Math.toRadians(angle)));
        p.y = (float) (center.y + dist * Math.sin(Math.toRadians(angle)));
        return p;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        float xDist = x > c.x ? x - c.x : c.x - x;
        float yDist = y > c.y ? y - c.y : c.y - y;
        return (float) Math.sqrt(Math.pow(xDist, 2.0) + Math.pow(yDist, 2.0));
    }

    public abstract int getIndexForAngle(float angle);

    public void setRotationAngle(float angle) {
        mRawRotationAngle = angle;
        mRotationAngle = Utils.getNormalizedAngle(mRawRotationAngle);
    }

    public float getRawRotationAngle() { return mRawRotationAngle; }
    public float getRotationAngle() { return mRotationAngle; }
    public void setRotationEnabled(boolean enabled) { mRotateEnabled = enabled; }
    public boolean isRotationEnabled() { return mRotateEnabled; }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    public float getDiameter() {
        RectF content = mViewPortHandler.getContentRect();
        content.left += getExtraLeftOffset();
        content.top += getExtraTopOffset();
        content.right -= getExtraRightOffset();
        content.bottom -= getExtraBottomOffset();
        return Math.min(content.width(), content.height());
    }

    public abstract float getRadius();

    protected abstract float getRequiredLegendOffset();

    protected abstract float getRequiredBaseOffset();

    @Override
    public float getYChartMax() { return 0; }

    @Override
    public float getYChartMin() { return 0; }
}

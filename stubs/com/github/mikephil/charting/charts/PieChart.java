// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): a pie or donut chart with centre
// text, value labels inside or outside the slices, and selection shift on highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class PieChart extends PieRadarChartBase<PieData> {
    private final RectF mCircleBox = new RectF();
    private boolean mDrawEntryLabels = true;
    private float[] mDrawAngles = new float[1];
    private float[] mAbsoluteAngles = new float[1];
    private boolean mDrawHole = true;
    private boolean mDrawSlicesUnderHole = false;
    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private final MPPointF mCenterTextOffset = MPPointF.getInstance(0, 0);
    private float mHoleRadiusPercent = 50f;
    protected float mTransparentCircleRadiusPercent = 55f;
    private boolean mDrawCenterText = true;
    private float mCenterTextRadiusPercent = 100.f;
    protected float mMaxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxis = null;
        mHighlighter = new IHighlighter() {
            @Override
            public Highlight getHighlight(float x, float y) {
                float touchDistanceToCenter = distanceToCenter(x, y);
                if (touchDistanceToCenter > getRadius()) return null;
                float angle = getAngleForPoint(x, y) / mAnimator.getPhaseY();
                int index = getIndexForAngle(angle);
                if (index < 0 || mData == null || mData.getDataSet() == null || index >= mData.getDataSet().getEntryCount()) return null;
                return new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), x, y, 0, mData.getDataSet().getAxisDependency());
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    public void calculateOffsets() {
        super.calculateOffsets();
        if (mData == null) return;
        float diameter = getDiameter();
        float radius = diameter / 2f;
        MPPointF c = getCenterOffsets();
        PieDataSet set = mData.getDataSet();
        float shift = set == null ? 0f : set.getSelectionShift();
        mCircleBox.set(c.x - radius + shift, c.y - radius + shift, c.x + radius - shift, c.y + radius - shift);
    }

    @Override
    protected void calcMinMax() {
        calcAngles();
    }

    @Override
    public float getXChartMax() { return 0; }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        MPPointF center = getCenterCircleBox();
        float r = getRadius();
        float off = r / 10f * 3.6f;
        if (isDrawHoleEnabled()) off = (r - (r / 100f * getHoleRadius())) / 2f;
        r -= off;
        float rotationAngle = getRotationAngle();
        int entryIndex = (int) highlight.getX();
        float offset = mDrawAngles[entryIndex] / 2;
        float x = (float) (r * Math.cos(Math.toRadians((rotationAngle + mAbsoluteAngles[entryIndex] - offset) * mAnimator.getPhaseY())) + center.x);
        float y = (float) (r * Math.sin(Math.toRadians((rotationAngle + mAbsoluteAngles[entryIndex] - offset) * mAnimator.getPhaseY())) + center.y);
        return new float[]{x, y};
    }

    private void calcAngles() {
        PieDataSet set = mData.getDataSet();
        int entryCount = set == null ? 0 : set.getEntryCount();
        if (mDrawAngles.length != entryCount) mDrawAngles = new float[entryCount];
        if (mAbsoluteAngles.length != entryCount) mAbsoluteAngles = new float[entryCount];
        float yValueSum = mData.getYValueSum();
        for (int j = 0; j < entryCount; j++) {
            mDrawAngles[j] = calcAngle(Math.abs(set.getEntryForIndex(j).getY()), yValueSum);
            mAbsoluteAngles[j] = j == 0 ? mDrawAngles[j] : mAbsoluteAngles[j - 1] + mDrawAngles[j];
        }
    }

    public boolean needsHighlight(int index) {
        if (!valuesToHighlight()) return false;
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) return true;
        }
        return false;
    }

    private float calcAngle(float value, float yValueSum) {
        return yValueSum == 0f ? 0f : value / yValueSum * mMaxAngle;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = Utils.getNormalizedAngle(angle - getRotationAngle());
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (mAbsoluteAngles[i] > a) return i;
        }
        return -1;
    }

    public float[] getDrawAngles() { return mDrawAngles; }
    public float[] getAbsoluteAngles() { return mAbsoluteAngles; }

    public void setHoleColor(int color) {
        ((PieChartRenderer) mRenderer).getPaintHole().setColor(color);
    }

    public boolean isDrawSlicesUnderHoleEnabled() { return mDrawSlicesUnderHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public CharSequence getCenterText() { return mCenterText; }
    public void setDrawCenterText(boolean enabled) { mDrawCenterText = enabled; }
    public boolean isDrawCenterTextEnabled() { return mDrawCenterText; }

    @Override
    protected float getRequiredLegendOffset() {
        // This stub sizes the legend offset from the entry-label paint's text size, while the
        // library takes twice the legend renderer's label paint text size, so the two differ
        // whenever entry labels and legend labels have different sizes.
        return ((PieChartRenderer) mRenderer).getPaintEntryLabels().getTextSize() * 2.f;
    }

    @Override
    protected float getRequiredBaseOffset() { return 0; }

    @Override
    public float getRadius() {
        // While the circle box is still empty (before calculateOffsets has run with data), this
        // stub falls back to half the smaller content side, whereas the library always takes half
        // the box's width or height, which for an empty box is 0.
        if (mCircleBox.width() == 0f) return Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        return Math.min(mCircleBox.width() / 2f, mCircleBox.height() / 2f);
    }

    public MPPointF getCenterCircleBox() { return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY()); }
    public void setCenterTextTypeface(Typeface t) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTypeface(t); }
    public void setCenterTextSize(float sizeDp) { ((PieChartRenderer) mRenderer).getPaintCenterText().setTextSize(Utils.convertDpToPixel(sizeDp)); }

    public MPPointF getCenterTextOffset() { return MPPointF.getInstance(mCenterTextOffset.x, mCenterTextOffset.y); }
    public void setCenterTextColor(int color) { ((PieChartRenderer) mRenderer).getPaintCenterText().setColor(color); }
    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }
    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadiusPercent = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadiusPercent; }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return mDrawEntryLabels; }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }
    public float getCenterTextRadiusPercent() { return mCenterTextRadiusPercent; }

    public void setMaxAngle(float maxangle) {
        if (maxangle > 360) maxangle = 360f;
        if (maxangle < 90) maxangle = 90f;
        mMaxAngle = maxangle;
    }
}

// Stand-in for MPAndroidChart 3.x (com.github.PhilJay:MPAndroidChart, JitPack only): base of the x/y charts: two y
// axes and an x axis with their renderers and transformers, zoom/drag through the view port, and the
// drawing order of grid, data, highlights, axes, legend, description and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends BarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected int mMaxVisibleCount = 100;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    protected Paint mGridBackgroundPaint;
    protected Paint mBorderPaint;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mClipValuesToContent = false;
    protected float mMinOffset = 15.f;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mCustomViewPortEnabled = false;
    private boolean mAutoPerformHighlight = true;
    private boolean mCustomScaleEnable = false;
    private boolean mLongPressShowHighLight = true;
    private final RectF mOffsetsBuffer = new RectF();
    protected float[] mGetPositionBuffer = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        setHighlighter(new ChartHighlighter(this));
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        drawGridBackground(canvas);
        if (mAutoScaleMinMaxEnabled) autoScale();
        if (mAxisLeft.isEnabled()) mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        if (mAxisRight.isEnabled()) mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);
        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled()) mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled()) mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled()) mAxisRendererRight.renderLimitLines(canvas);
        if (!mXAxisRenderer.isDrawLabelsOnTop()) mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (isClipValuesToContentEnabled()) {
            clipRestoreCount = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount);
        } else {
            mRenderer.drawValues(canvas);
        }
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        if (mXAxisRenderer.isDrawLabelsOnTop()) mXAxisRenderer.renderAxisLabels(canvas);
        drawMarkers(canvas);
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    }

    protected void prepareOffsetMatrix() {
        mRightAxisTransformer.prepareMatrixOffset(mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixOffset(mAxisLeft.isInverted());
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, mAxisLeft.isInverted());
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, mAxisRight.isInverted());
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
        if (mLegend != null) mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    /** Fits the y axes to the data in view. */
    protected void autoScale() {
        final float fromX = getLowestVisibleX();
        final float toX = getHighestVisibleX();
        mData.calcMinMaxY(fromX, toX);
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        if (mAxisLeft.isEnabled()) mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        if (mAxisRight.isEnabled()) mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    protected void calculateLegendOffsets(RectF offsets) {
        offsets.left = 0.f;
        offsets.right = 0.f;
        offsets.top = 0.f;
        offsets.bottom = 0.f;
        // Only a horizontal legend at the top or bottom reserves room here; a vertical legend adds
        // no offset in this stub, while the library also reserves left or right width for it.
        if (mLegend == null || !mLegend.isEnabled() || mLegend.isDrawInsideEnabled()) return;
        if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                offsets.top += Math.min(mLegend.mNeededHeight, mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent()) + mLegend.getYOffset();
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                offsets.bottom += Math.min(mLegend.mNeededHeight, mViewPortHandler.getChartHeight() * mLegend.getMaxSizePercent()) + mLegend.getYOffset();
            }
        }
    }

    /** Lays out the content rect: room for axis labels, legend and extra offsets (or custom offsets). */
    @Override
    public void calculateOffsets() {
        if (!mCustomViewPortEnabled) {
            float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;
            calculateLegendOffsets(mOffsetsBuffer);
            offsetLeft += mOffsetsBuffer.left;
            offsetTop += mOffsetsBuffer.top;
            offsetRight += mOffsetsBuffer.right;
            offsetBottom += mOffsetsBuffer.bottom;
            if (mAxisLeft.needsOffset()) offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
            if (mAxisRight.needsOffset()) offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                float xLabelHeight = mXAxis.mLabelRotatedHeight + mXAxis.getYOffset();
                if (mXAxis.getPosition() == XAxisPosition.BOTTOM) {
                    offsetBottom += xLabelHeight;
                } else if (mXAxis.getPosition() == XAxisPosition.TOP) {
                    offsetTop += xLabelHeight;
                } else if (mXAxis.getPosition() == XAxisPosition.BOTH_SIDED) {
                    offsetBottom += xLabelHeight;
                    offsetTop += xLabelHeight;
                }
            }
            offsetTop += getExtraTopOffset();
            offsetRight += getExtraRightOffset();
            offsetBottom += getExtraBottomOffset();
            offsetLeft += getExtraLeftOffset();
            float minOffset = Utils.convertDpToPixel(mMinOffset);
            mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                    Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        }
        prepareOffsetMatrix();
        prepareValuePxMatrix();
    }

    protected void drawGridBackground(Canvas c) {
        if (mDrawGridBackground) c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        if (mDrawBorders) c.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
    }

    @Override
    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (mChartTouchListener == null || mData == null) return false;
        if (!mTouchEnabled) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public void computeScroll() {
        if (mChartTouchListener instanceof BarLineChartTouchListener) ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
    }

    // ---- zoom / move ----

    public void zoomIn() {
        MPPointF center = mViewPortHandler.getContentCenter();
        mViewPortHandler.refresh(mViewPortHandler.zoomIn(center.x, -center.y), this, false);
        calculateOffsets();
        postInvalidate();
    }

    public void zoomOut() {
        MPPointF center = mViewPortHandler.getContentCenter();
        mViewPortHandler.refresh(mViewPortHandler.zoomOut(center.x, -center.y), this, false);
        calculateOffsets();
        postInvalidate();
    }

    /** Zooms by the factors around x/y (pixels, y counted from the content bottom, negative up). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.refresh(mViewPortHandler.zoom(scaleX, scaleY, x, -y), this, false);
        calculateOffsets();
        postInvalidate();
    }

    public void zoom(float scaleX, float scaleY, float xValue, float yValue, AxisDependency axis) {
        // The value is turned into pixels at once, so before the first layout it uses whatever the
        // transformers hold; the library queues this zoom as a view-port job that runs once the
        // chart is laid out.
        MPPointD p = getPixelForValues(xValue, yValue, axis);
        zoom(scaleX, scaleY, (float) p.x, (float) p.y);
    }

    public void fitScreen() {
        mViewPortHandler.refresh(mViewPortHandler.fitScreen(), this, false);
        calculateOffsets();
        postInvalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        float xScale = mXAxis.mAxisRange / minXRange;
        mViewPortHandler.setMaximumScaleX(xScale);
    }

    /** Fixed offsets (dp) of the content rect instead of computed ones. */
    public void setViewPortOffsets(final float left, final float top, final float right, final float bottom) {
        mCustomViewPortEnabled = true;
        post(new Runnable() {
            @Override
            public void run() {
                // The offsets are converted from dp to pixels here; the library's
                // setViewPortOffsets passes them on as pixels unchanged.
                mViewPortHandler.restrainViewPort(Utils.convertDpToPixel(left), Utils.convertDpToPixel(top),
                        Utils.convertDpToPixel(right), Utils.convertDpToPixel(bottom));
                prepareOffsetMatrix();
                prepareValuePxMatrix();
            }
        });
    }

    /** Pixel position of an entry. */
    public MPPointF getPosition(Entry e, AxisDependency axis) {
        if (e == null) return null;
        mGetPositionBuffer[0] = e.getX();
        mGetPositionBuffer[1] = e.getY();
        getTransformer(axis).pointValuesToPixel(mGetPositionBuffer);
        return MPPointF.getInstance(mGetPositionBuffer[0], mGetPositionBuffer[1]);
    }

    // ---- settings ----

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    @Override
    public int getMaxVisibleCount() { return mMaxVisibleCount; }

    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragEnabled() { return mDragXEnabled || mDragYEnabled; }
    public boolean isDragXEnabled() { return mDragXEnabled; }
    public boolean isDragYEnabled() { return mDragYEnabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public boolean isScaleXEnabled() { return mScaleXEnabled; }
    public boolean isScaleEnabled() { return mScaleXEnabled || mScaleYEnabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    // No setter assigns mClipValuesToContent in this stub, so this stays false and values are
    // drawn unclipped, unlike the library, which offers setClipValuesToContent.
    public boolean isClipValuesToContentEnabled() { return mClipValuesToContent; }
    public void setBorderWidth(float width) { mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(width)); }
    public void setBorderColor(int color) { mBorderPaint.setColor(color); }
    public float getMinOffset() { return mMinOffset; }
    public void setMinOffset(float minOffset) { mMinOffset = minOffset; }

    public MPPointD getValuesByTouchPoint(float x, float y, AxisDependency axis) {
        return getTransformer(axis).getValuesByTouchPoint(x, y);
    }

    public MPPointD getPixelForValues(float x, float y, AxisDependency axis) {
        return getTransformer(axis).getPixelForValues(x, y);
    }

    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h != null ? mData.getEntryForHighlight(h) : null;
    }

    @Override
    public float getLowestVisibleX() {
        MPPointD p = getTransformer(AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        return (float) Math.max(mXAxis.mAxisMinimum, p.x);
    }

    @Override
    public float getHighestVisibleX() {
        MPPointD p = getTransformer(AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
        return (float) Math.min(mXAxis.mAxisMaximum, p.x);
    }

    public float getScaleX() { return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleX(); }
    public float getScaleY() { return mViewPortHandler == null ? 1f : mViewPortHandler.getScaleY(); }
    public boolean isFullyZoomedOut() { return mViewPortHandler.isFullyZoomedOut(); }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public YAxis getAxis(AxisDependency axis) { return axis == AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    @Override
    public boolean isInverted(AxisDependency axis) { return getAxis(axis).isInverted(); }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }
    public void setDragOffsetX(float offset) { mViewPortHandler.setDragOffsetX(offset); }
    public void setDragOffsetY(float offset) { mViewPortHandler.setDragOffsetY(offset); }
    public boolean hasNoDragOffset() { return mViewPortHandler.hasNoDragOffset(); }
    public XAxisRenderer getRendererXAxis() { return mXAxisRenderer; }
    public void setXAxisRenderer(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public void setRendererXAxis(XAxisRenderer renderer) { mXAxisRenderer = renderer; }
    public YAxisRenderer getRendererLeftYAxis() { return mAxisRendererLeft; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }
    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }

    @Override
    public float getYChartMax() { return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum); }

    @Override
    public float getYChartMin() { return Math.min(mAxisLeft.mAxisMinimum, mAxisRight.mAxisMinimum); }

    /** The app's build of the library: false stops taps, drags and long presses from highlighting (the code highlights). */
    /** The app's chart fork: highlights the value under the touch point of a gesture (pair of hideHighlight()). */
    public void onHighlight(MotionEvent me) {
        // onHighlight, the auto-highlight, custom-scale and long-press flags and
        // getDistanceBetweenData have no counterpart in the public MPAndroidChart; the three flags
        // are only stored and read back in this class.
        if (me == null || mData == null) return;
        highlightValue(getHighlightByTouchPoint(me.getX(), me.getY()), true);
    }

    public void setAutoPerformHighlight(boolean enabled) { mAutoPerformHighlight = enabled; }
    public boolean isAutoPerformHighlight() { return mAutoPerformHighlight; }

    /** True: pinch gestures are only reported to the gesture listener, which scales by itself. */
    public void setCustomScaleEnable(boolean enabled) { mCustomScaleEnable = enabled; }
    public boolean isCustomScaleEnable() { return mCustomScaleEnable; }

    /** Whether a long press highlights the value under the finger (default true). */
    public void setLongPressShowHighLight(boolean enabled) { mLongPressShowHighLight = enabled; }
    public boolean isLongPressShowHighLight() { return mLongPressShowHighLight; }

    /** Pixels between two neighbouring x values at the current zoom. */
    public float getDistanceBetweenData() {
        MPPointD p0 = getTransformer(AxisDependency.LEFT).getPixelForValues(0f, 0f);
        MPPointD p1 = getTransformer(AxisDependency.LEFT).getPixelForValues(1f, 0f);
        return (float) Math.abs(p1.x - p0.x);
    }

    @Override
    public void setPaint(Paint p, int which) {
        super.setPaint(p, which);
        if (which == PAINT_GRID_BACKGROUND) mGridBackgroundPaint = p;
    }

    @Override
    public Paint getPaint(int which) {
        Paint p = super.getPaint(which);
        if (p != null) return p;
        return which == PAINT_GRID_BACKGROUND ? mGridBackgroundPaint : null;
    }
}

/*
 * Chart view for the average-price line, built on a combined chart that draws only lines and reads
 * its data from an AvgChartAdapter. init installs custom axis renderers, and initChart sets the
 * look of the axes. applyDataToAxes sets both Y axes to one range around the previous close so
 * that price and percent labels line up. On each draw, drawDescription lazily creates label and
 * indicator renderers and, when enabled, places a looping Lottie flash view on the last point of
 * the price line. That flash view is added to the parent only when the parent is a
 * ConstraintLayout.
 */
package com.nortevio.stock.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

import chart.core.AvgChartAdapter;

import app.chart.format2.DecimalValueFormatter;

import chart.gesture.HighlightGestureListener;

import indicator.SecondaryRenderer;

import chart.label.AvgLabelRenderer;
import chart.label.LabelData;

import com.github.mikephil.charting.data.LineDataSet;

import chart.renderer.PrimaryLabelRenderer;
import chart.renderer.SecondaryLabelRenderer;
import chart.renderer.XAxisGridRenderer;

import theme.ChartTheme;

import chart.util2.DecimalUtils;
import chart.util2.DensityUtils;
import chart.util2.QuoteFormatter;
import chart.util2.TypefaceCache;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class AvgChartView<T extends AvgChartAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightObserver {

    /**
     * Static, so it is shared by every instance. It widens the Y range in applyDataToAxes: with
     * 0.1, each side of the range grows by ten percent.
     */
    public static float paddingFactor = 0;
    public AvgLabelRenderer.OnLabelClickListener labelClickListener = null;
    /**
     * Created on the first draw once the adapter has label data; it also receives every touch
     * event.
     */
    public AvgLabelRenderer contentRenderer;
    public SecondaryRenderer secondaryRenderer;
    public LineType lineType = LineType.avg5d;
    public boolean showFlash = false;
    public boolean showSubContent = true;
    public boolean showPreCloseLimitLine = false;

    /**
     * Size in pixels of the square flash view. flashMargin moves it down from the centre of the
     * point.
     */
    public int flashSize = (int) DensityUtils.dpToPx(10);
    public int flashMargin = (int) DensityUtils.dpToPx(5);
    public LottieAnimationView flashView;
    public Entry lastEntry;
    public LineDataSet priceDataSet;
    public Transformer priceHighlighter;
    /**
     * Filled with the last price entry's x and y, then converted in place to pixel coordinates,
     * which layoutFlashView uses as the flash position.
     */
    public float[] lastPoint = new float[2];

    public AvgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the HH:mm time of the entry's QuoteData trade date. The label is empty when the entry
     * has no QuoteData or when the adapter or its quote data is missing.
     */
    private String formatTimeLabel(Entry value, com.github.mikephil.charting.components.AxisBase axis) {
        QuoteData quoteData = (QuoteData) value.getData();
        if (quoteData != null && adapter != null && ((AvgChartAdapter) adapter).getQuoteData() != null) {
            return quoteData.tradeDate.toString("HH:mm");
        }
        return "";
    }

    /**
     * Labels for the right axis, built from the value rounded to two decimals and the adapter's
     * previous close. A missing adapter, a zero previous close or a NaN value gives an empty
     * label.
     */
    private String formatPercentLabel(float value, com.github.mikephil.charting.components.AxisBase axis) {
        if (getAdapter() == null || getAdapter().getPreClose() == 0 || Float.isNaN(value)) {
            return "";
        }
        float originValue = (float) DecimalUtils.roundScale(value, 2);
        return QuoteFormatter.formatChangePercentNoSign(originValue, getAdapter().getPreClose(), 2);
    }

    /**
     * After the base refresh, rebuilds the X-axis values from the adapter for the current content
     * rectangle, so labels follow the present size of the viewport.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // mXAxisRenderer must be the XAxisGridRenderer installed in initRenderer for the cast below.
        if (adapter == null) {
            return;
        }
        ((XAxisGridRenderer) mXAxisRenderer).setXAxisValues(((AvgChartAdapter) adapter).buildXAxisValues(mViewPortHandler.getContentRect()));
    }

    /**
     * Expects an adapter to be set, because getAdapter() is called without a null check.
     */
    @Override
    public void drawDescription(Canvas canvas) {
        super.drawDescription(canvas);
        //先创建
        if (contentRenderer == null && getAdapter().getLabelDataList().size() > 0) {
            contentRenderer = new AvgLabelRenderer(getContext(), this, showSubContent);
            // Once a label renderer exists, X-axis labels are drawn on top.
            getRendererXAxis().setDrawLabelsOnTop(true);
            contentRenderer.setListener(labelClickListener);
        }
        if (contentRenderer != null)
            contentRenderer.draw(canvas);

        //先创建
        if (secondaryRenderer == null && getAdapter().getPrimaryIndicators().size() > 0) {
            secondaryRenderer = new SecondaryRenderer<>(getContext(), AvgChartView.this);
        }
        if (secondaryRenderer != null)
            secondaryRenderer.draw(canvas);

        // Finds the visible data set labelled "价格" that has entries and takes its last entry. It
        // then converts that point to pixels and moves the flash view there.
        if (showFlash) {
            ChartData lineData = mData.getLineData();
            if (lineData == null) {
                return;
            }
            for (LineDataSet d : (List<LineDataSet>) lineData.getDataSets()) {
                if (d.isVisible() && d.getLabel().equals("价格") && d.getEntryCount() > 0) {
                    priceDataSet = d;
                    lastEntry = d.getEntryForIndex(d.getEntryCount() - 1);
                    if (lastPoint[0] == lastEntry.getX() && lastPoint[1] == lastEntry.getY()) {
                        return;
                    }
                    lastPoint[0] = lastEntry.getX();
                    lastPoint[1] = lastEntry.getY();
                    priceHighlighter = getTransformer(priceDataSet.getAxisDependency());
                    priceHighlighter.pointValuesToPixel(lastPoint);
                    updateFlashView();
                }
            }
        } else {
            // With flashing off, a visible flash view is hidden on every draw.
            if (flashView != null && flashView.getVisibility() == VISIBLE) {
                flashView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void initChart() {
        //不需要折线图上的数字
        setMaxVisibleValueCount(0);
        // Sets the viewport offsets for the current lineType before the axes are configured.
        updateOffsets();
        setDescription(null);
        setScaleYEnabled(false);
        setScaleXEnabled(true);
        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);
        setLogEnabled(false);
        setAutoPerformHighlight(false);
        setCustomScaleEnable(true);
        getRendererXAxis().getTransformer().setPerScreenNumber(66);

        final ChartTheme.CandleTheme theme = ChartTheme.current.candleTheme;
        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);
        //config x axis
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5);
        // Half a unit of padding at both ends keeps the first point, at x 0, and the last point
        // away from the edges.
        xAxis.setSpaceMax(0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setGridColor(theme.maColor);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setMaxLabels(5);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setAxisLineColor(theme.maColor);

        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setYOffset(0);
        // Time labels start hidden; setShowTimerAxis turns them on and makes room for them.
        xAxis.setDrawLabels(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(theme.downBorderColor);
        xAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        xAxis.setEntryFormatter((v, au) -> formatTimeLabel(v, au));

        //config left yAxis
        YAxis leftYAxis = getAxisLeft();
        final YAxis.YAxisLabelPosition labelInside = YAxis.YAxisLabelPosition.INSIDE_CHART;
        leftYAxis.setPosition(labelInside);
        leftYAxis.setGridColor(theme.maColor);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.enableGridDashedLine(Utils.convertDpToPixel(3f), Utils.convertDpToPixel(4f), 0f);
        leftYAxis.setDashedGridLines(new int[]{2});
        leftYAxis.setGridColor(theme.gridColor);
        leftYAxis.setGridLineWidth(0.5f);
        leftYAxis.setZeroLineWidth(0.5f);
        leftYAxis.setTextColor(theme.downColor);

        leftYAxis.setLabelCount(5, true);
        leftYAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        leftYAxis.setAxisLineColor(theme.maColor);
        //首先不绘制
        leftYAxis.setDrawAxisLine(false);
        // Uses two decimals when there is no adapter yet. applyDataToAxes replaces this formatter
        // with one built from the adapter's digit count.
        leftYAxis.setValueFormatter(new DecimalValueFormatter(adapter != null ? ((AvgChartAdapter) adapter).getDecimalDigits() : 2));
        leftYAxis.setDrawBottomYLabelEntry(true);
        leftYAxis.setDrawTopYLabelEntry(true);

        leftYAxis.setXOffset(0);

        // Zero spacing keeps the axis bounds exactly where applyDataToAxes puts them.
        leftYAxis.setSpaceBottom(0.0f);
        leftYAxis.setSpaceTop(0.0f);

        //config right yAxis
        YAxis rightYAxis = getAxisRight();
        rightYAxis.setGridColor(theme.maColor);
        rightYAxis.setGridLineWidth(0.5f);
        rightYAxis.setLabelCount(5, true);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawBottomYLabelEntry(true);
        rightYAxis.setDrawTopYLabelEntry(true);

        rightYAxis.setXOffset(0);
        rightYAxis.setTextSize(10f);
        rightYAxis.setTextColor(theme.downColor);
        rightYAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        rightYAxis.setPosition(labelInside);

        // The right axis shares the left axis range but shows its labels through
        // formatPercentLabel.
        rightYAxis.setValueFormatter((v, au) -> formatPercentLabel(v, au));
        rightYAxis.setEnabled(true);

        rightYAxis.setSpaceBottom(0.0f);
        rightYAxis.setSpaceTop(0.0f);

        getLegend().setEnabled(false);
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        // Only line data is drawn.
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void applyDataToAxes(CombinedData combinedData) {
        if (combinedData == null) {
            return;
        }

        float preClose = ((AvgChartAdapter) adapter).getPreClose();
        float upperLimitPrice = ((AvgChartAdapter) adapter).getUpperLimit();
        float lowerLimitPrice = ((AvgChartAdapter) adapter).getLowerLimit();

        final com.github.mikephil.charting.components.AxisBase leftYAxis = getAxisLeft();
        final com.github.mikephil.charting.components.AxisBase rightYAxis = getAxisRight();
        leftYAxis.setValueFormatter(new DecimalValueFormatter(((AvgChartAdapter) adapter).getDecimalDigits()));
        // The range is symmetric around the previous close. For example, with preClose 10, data
        // 9.5 to 10.8, no limits and paddingFactor 0, the half-range is max(0.8, 0.5) = 0.8 and
        // the axes run from 9.2 to 10.8. With empty data, min and max become 0, so the axes run
        // from 0 to 2 × preClose.
        if (preClose > 0) {
            float minValue = combinedData.getYMin() == Float.MAX_VALUE ? 0 : combinedData.getYMin();
            float maxValue = combinedData.getYMax() == -Float.MAX_VALUE ? 0 : combinedData.getYMax();
            // Nonzero limit prices widen the range. A lower limit of 9 and an upper limit of 11
            // around 10 give axes from 9 to 11.
            if (lowerLimitPrice != 0) {
                minValue = Math.min(minValue, lowerLimitPrice);
            }
            if (upperLimitPrice != 0) {
                maxValue = Math.max(maxValue, upperLimitPrice);
            }
            float value = Math.max(maxValue - preClose, preClose - minValue);
            // When every value equals the previous close the half-range would be 0, so a floor of
            // 0.01 keeps the axis from collapsing.
            if (value < 0.01f) value = 0.01f;
            leftYAxis.setAxisMinimum(preClose - (1 + paddingFactor) * value);
            leftYAxis.setAxisMaximum(preClose + (1 + paddingFactor) * value);
            rightYAxis.setAxisMinimum(preClose - (1 + paddingFactor) * value);
            rightYAxis.setAxisMaximum(preClose + (1 + paddingFactor) * value);
            if (showPreCloseLimitLine && combinedData.getEntryCount() > 0) {
                LimitLine limitLine = new LimitLine(preClose);
                limitLine.setLineWidth(0.5f);
                limitLine.setLineColor(Color.parseColor("#BBBBBB"));
                limitLine.enableDashedLine(6, 6, 4);
                // Old lines are removed first so that repeated calls do not stack dashed lines.
                leftYAxis.removeAllLimitLines();
                leftYAxis.addLimitLine(limitLine);
            }
        } else {
            // Without a previous close the axes use the raw data range, which falls back to -1 and
            // 1 for empty data.
            float minValue = -1;
            if (combinedData.getYMin() != Float.MAX_VALUE) {
                minValue = combinedData.getYMin();
            }

            float maxValue = 1;
            if (combinedData.getYMax() != -Float.MAX_VALUE) {
                maxValue = combinedData.getYMax();
            }

            leftYAxis.setAxisMinimum(minValue);
            leftYAxis.setAxisMaximum(maxValue);
            rightYAxis.setAxisMinimum(minValue);
            rightYAxis.setAxisMaximum(maxValue);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The label renderer sees each touch first; the return value comes from the chart's own
        // handling.
        if (contentRenderer != null)
            contentRenderer.handleTouch(event);
        return super.onTouchEvent(event);
    }

    /**
     * Creates a looping flash animation, sizes it and adds it to the parent, so the parent must be
     * a ViewGroup. In a ConstraintLayout the view is constrained to the parent, and
     * layoutFlashView then places it through leftMargin and topMargin.
     */
    public final void addFlashView() {
        flashView = new LottieAnimationView(getContext());
        flashView.setId(R.id.flashView);
        flashView.setAnimation("flash.json");
        flashView.setRepeatCount(LottieDrawable.INFINITE);
        flashView.playAnimation();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(flashSize, flashSize);
        flashView.setLayoutParams(layoutParams);
        ViewGroup parent = (ViewGroup) getParent();
        parent.addView(flashView);
        if (parent instanceof ConstraintLayout) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) getParent());
            constraintSet.connect(flashView.getId(), 1, 0, 1);
            constraintSet.connect(flashView.getId(), 3, 0, 3);
            constraintSet.applyTo((ConstraintLayout) getParent());
        }
    }

    /**
     * True only for LineType.avg; updateOffsets then drops the right padding.
     */
    public boolean isAvgLine() {
        return LineType.avg.equals(lineType);
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
        // The right offset depends on the line type, so it is recomputed here.
        updateOffsets();
    }

    @Override
    public void setOnChartGestureListener(com.github.mikephil.charting.listener.OnChartGestureListener l) {
        // Moves this view's highlight observer from the old listener to the new one, so it is
        // never registered with both. A null or other listener only unregisters it.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof HighlightGestureListener) {
            ((HighlightGestureListener) getOnChartGestureListener()).removeObserver(AvgChartView.this);
        }

        super.setOnChartGestureListener(l);

        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addObserver(AvgChartView.this);
        }
    }

    public void setOnLabelClickedListener(AvgLabelRenderer.OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    public void setPreCloseLimitLine(boolean showPreCloseLimitLine) {
        this.showPreCloseLimitLine = showPreCloseLimitLine;
    }

    /**
     * Applies at once: enabling creates and places the view, and disabling hides it. With no
     * ConstraintLayout parent and no existing view, nothing happens.
     */
    public void setShowFlash(boolean show) {
        showFlash = show;
        updateFlashView();
    }

    public void setShowSubContent(boolean showSubContent) {
        this.showSubContent = showSubContent;
    }

    public void setShowTimerAxis(boolean showTimerAxis) {
        // Reserves 12dp at the bottom for time labels. It also sets the right offset to 6dp
        // whatever the line type, replacing the value set by updateOffsets.
        float offsetOriginYOfBottom = showTimerAxis ? DensityUtils.dpToPx(12) : 0;
        float baseOffset = DensityUtils.dpToPx(6);
        setViewPortOffsets(baseOffset, 1f, baseOffset, offsetOriginYOfBottom);
        mViewPortHandler.restrainViewPort(baseOffset, 1f, baseOffset, offsetOriginYOfBottom);
        XAxis xAxis = getXAxis();
        xAxis.setDrawLabels(showTimerAxis);
        xAxis.setYOffset(showTimerAxis ? 5f : 0);
        // The content rectangle has changed, so the X-axis values are rebuilt.
        notifyDataSetChanged();
    }

    /**
     * Label data only reaches the renderer once the renderer exists, which happens on the first
     * draw with label data; calls made before that are dropped.
     */
    public void setRendererListener(LabelData data) {
        if (contentRenderer != null) {
            contentRenderer.updateLabel(data);
        }
    }

    @Override
    public void init() {
        super.init();
        setDrawMarkers(true);
        // Replaces the default axis renderers. notifyDataSetChanged casts mXAxisRenderer back to
        // XAxisGridRenderer. The left label renderer gets the right axis transformer, and
        // applyDataToAxes always gives both axes the same minimum and maximum.
        mXAxisRenderer = new XAxisGridRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererRight = new SecondaryLabelRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mAxisRendererLeft = new PrimaryLabelRenderer(mViewPortHandler, mAxisLeft, mRightAxisTransformer);
    }

    public final void updateOffsets() {
        float baseOffset = DensityUtils.dpToPx(6);
        float offset = isAvgLine() ? 0 : baseOffset;
        // Left 6dp, top 1 pixel, and bottom 0. The right side is 0 for the avg line and 6dp
        // otherwise.
        setViewPortOffsets(baseOffset, 1f, offset, 0f);
        mViewPortHandler.restrainViewPort(baseOffset, 1f, offset, 0f);
    }

    public final void updateFlashView() {
        // The flash view is created lazily and only under a ConstraintLayout parent; any other
        // parent means no flash.
        if (flashView == null) {
            if (!(((ViewGroup) getParent()) instanceof ConstraintLayout)) {
                return;
            }
            addFlashView();
        }
        layoutFlashView();
    }

    public final void layoutFlashView() {
        int x = (int) lastPoint[0];
        int y = (int) lastPoint[1];
        // (0, 0) means no price point has been converted yet.
        if ((x == 0.0 && y == 0) || !showFlash) {
            flashView.setVisibility(GONE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = flashView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // Centres the view on the point and moves it down by flashMargin. For example, at
            // density 3, flashSize 30 and flashMargin 15 with the point (200, 100) give margins of
            // 185 and 100.
            params.leftMargin = x - flashSize / 2;
            params.topMargin = y - flashSize / 2 + flashMargin;
            flashView.setLayoutParams(layoutParams);
            flashView.setVisibility(VISIBLE);
        }
    }

    @Override
    public T getAdapter() {
        return super.getAdapter();
    }
}

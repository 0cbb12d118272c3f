/*
 * Draws the intraday price line from a TimeShareAdapter. It has a left price axis and a right axis
 * that shows percent change. calcMinMax centres both y axes on the category's previous close,
 * which is what makes the right-axis formatter's midpoint a reference price. updateAxes sets both
 * transformers to the adapter's session count and sets price decimals from the category. init
 * swaps in custom axis renderers and a single highlight line renderer. An optional SignalRenderer
 * is drawn over the chart and gets each touch first. Highlight registration follows whichever
 * gesture listener is installed.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.widget.AvgInfoView;
import com.nortevio.logutil.Logger;
import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.YAxis;
import com.newchart.charting.data.ChartData;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.Entry;
import com.newchart.charting.data.LineDataSet;

import java.util.List;

import app.chart.adapter.TimeShareAdapter;
import chart.gesture2.HighlightGestureListener;
import com.newchart.charting.highlight.CombinedHighlighter;
import chart.model.DataPoint;
import chart.model.TextItem;
import chart.model.TimerAxis2;
import app.chart.renderer2.BaseChartRenderer;
import app.chart.renderer2.LineHighlightRenderer;
import app.chart.renderer2.SignalRenderer;
import app.chart.renderer2.XAxisLabelRenderer;
import app.chart.renderer2.YAxisRenderer;
import chart.theme2.ChartTheme;
import chart.util.DecimalMath;
import app.chart.format3.DecimalAxisFormatter;
import app.chart.format3.AxisFormatter;
import com.newchart.charting.components.AxisBase;

public class AvgChartView<T extends TimeShareAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightListener {

    /**
     * Created on the first updateSignals call. Until then it is null, and drawing and touch
     * handling skip it.
     */
    public SignalRenderer signalRender;
    /**
     * Starts at 0 decimals; updateAxes resets the decimals from the category each time it runs.
     */
    public DecimalAxisFormatter priceFormatter = new DecimalAxisFormatter(0);

    /**
     * Widens the y range beyond the farthest price: 0 uses that distance as is, and 0.5 multiplies
     * it by 1.5.
     */
    public float yRangeFactor = 0;

    public AvgChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DataPoint getIndexData(int lastIndex) {

        // The point comes from data set 0. Its average is taken from data set 1 at the same x
        // index, or set to -1 when there is no second set or no entry there. The value is written
        // into the DataPoint held by the entry, not into a copy.
        ChartData lineData = getLineData();
        LineDataSet dataSet = (LineDataSet) lineData.getDataSetByIndex(0);
        Entry entryForXIndex = dataSet.getEntryForXIndex(lastIndex);

        DataPoint dataPoint = (DataPoint) entryForXIndex.getData();

        if (lineData.getDataSetCount() > 1) {
            LineDataSet dataSet2 = (LineDataSet) lineData.getDataSetByIndex(1);
            Entry entryForXIndex2 = dataSet2.getEntryForXIndex(lastIndex);

            if (entryForXIndex2 != null) {
                dataPoint.average = ((DataPoint) entryForXIndex2.getData()).average;
            } else {
                dataPoint.average = -1;
            }
        } else {
            dataPoint.average = -1;
        }

        return dataPoint;

    }

    @Override
    public void setupChart() {
        setFullScreen(false);
        setDescription("");

        setMaxVisibleValueCount(0);

        setDragEnabled(true);
        setScaleEnabled(true);
        setDrawGridBackground(true);
        setHighlightPerDragEnabled(true);
        setTouchEnabled(true);

        setPinchZoom(true);

        // Zoom works on x only; the y range is always set by calcMinMax.
        setScaleYEnabled(false);

        setExtraOffsets(0, 0, 0, 0);

        getLegend().setEnabled(false);

        ChartTheme.QuoteColorTheme qct = ChartTheme.light.quote;
        setGridBackgroundColor(qct.background);

        com.newchart.charting.components.XAxis xAxis = getXAxis();

        xAxis.setPosition(com.newchart.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setGridColor(qct.borderColor);
        xAxis.setTextColor(qct.subtextColor);
        xAxis.setAxisLineColor(qct.iconColor);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setLabelCount(5);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setStartAtZero(false);
        leftAxis.setGridColor(qct.borderColor);
        leftAxis.setTextColor(qct.textColor);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setValueFormatter(priceFormatter);

        YAxis rightYAxis = getAxisRight();
        rightYAxis.setLabelCount(5);
        rightYAxis.setStartAtZero(false);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setTextColor(qct.textColor);
        rightYAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightYAxis.setDrawLabels(true);
        // right axis shows the percentage change from the middle of the axis range
        rightYAxis.setValueFormatter(new AxisFormatter() {
            @Override
            public String formatAxisLabel(float value, AxisBase yAxis) {
                // middle = (mAxisMaximum + mAxisMinimum) / 2. Because calcMinMax() centres the
                // range on preClose, this is the previous close. Example: range 99..101 gives
                // middle 100, so a value of 101 prints "1.00%". A zero middle prints "0.00%" and
                // logs a warning.
                double middle = DecimalMath.divide2(yAxis.mAxisMaximum + yAxis.mAxisMinimum, 2.0, 8);
                double middleValue;
                if (middle != 0.0d) {
                    middleValue = DecimalMath.divide2(value - middle, middle, 8);
                } else {
                    middleValue = 0;
                    Logger.warnWithTag("AvgChartView", "===getFormattedValue error, middle is zero");
                }
                return DecimalMath.formatFixed(DecimalMath.multiply2(middleValue, 100), 2) + "%";
            }
        });
        rightYAxis.setEnabled(true);
    }

    @Override
    public CombinedChart.DrawOrder[] createDrawOrder() {
        // Only the line layer is drawn.
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void updateData(CombinedData data) {
        // With no model, or when the first point is not on the model's trade day, the update is
        // skipped and the previous data stays on screen.
        TimerAxis2 model = getAdapter().getModel();
        if (model == null || !model.isOnTradeDay(getAdapter().getFirstPoint())) return;
        super.updateData(data);
    }

    @Override
    public void updateAxes() {
        // Left and right transformers get the same per-screen count, first 0 and then the session
        // count, so both axes map x the same way.
        int sessionCount = ((TimeShareAdapter) adapter).getSessionCount();
        mLeftAxisTransformer.setPerScreenNumber(0);
        mRightAxisTransformer.setPerScreenNumber(0);
        mLeftAxisTransformer.setPerScreenNumber(sessionCount);
        mRightAxisTransformer.setPerScreenNumber(sessionCount);

        YAxis axis = getAxisLeft();
        // Needs CategoryProvider to have a category for the adapter's id; its decimalDigits sets
        // the left-axis precision.
        axis.setValueFormatter(priceFormatter.setDecimals(CategoryProvider.getCategory(((TimeShareAdapter) adapter).getCategoryId()).getDecimalDigits()));
    }

    public void drawSignal(Canvas c){
        if (signalRender != null) {
            signalRender.draw(c);
        }
    }

    /**
     * The first call builds the renderer against the current model and the left transformer and
     * attaches the listener. Later calls only replace the signals, and their listener argument is
     * not used.
     */
    public void updateSignals(List<TextItem> infos, SignalRenderer.Listener listener) {

        if (signalRender != null) {
            signalRender.setSignals(infos);
        } else {
            signalRender = new SignalRenderer(infos, this, getAdapter().getModel(), getTransformer(YAxis.AxisDependency.LEFT));
            signalRender.setListener(listener);
        }

    }

    @Override
    public BaseChartRenderer getIndexLabelRendererBase() {
        // No index label renderer for this chart.
        return null;
    }

    @Override
    public int getHighestVisibleXIndex() {

        // Converts the bottom-right corner of the content area to chart values. Truncating x gives
        // the last visible index; for example, 239.7 becomes 239.
        float[] pointF = {mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pointF);

        return (int) pointF[0];
    }

    public SignalRenderer getSignalRender() {
        return signalRender;
    }

    @Override
    public float getYMaxOfLeftAxis() {
        // The left axis reaches at least the highest limit line, even when the data stays below
        // it.
        float yMax = super.getYMaxOfLeftAxis();
        float yMaxOfLimitLine = getLeftAxisLimitLineMax();
        return Math.max(yMax, yMaxOfLimitLine);
    }

    @Override
    public float getYMinOfLeftAxis() {
        float yMin = super.getYMinOfLeftAxis();
        float yMinOfLimitLine = getLeftAxisLimitLineMin();
        return Math.min(yMin, yMinOfLimitLine);
    }

    @Override
    public void init() {
        // super.init must run first so the renderer and axes exist. Afterwards its sub-renderers
        // are cleared, leaving only LineHighlightRenderer, and the x axis is mapped with the left
        // transformer.
        super.init();

        ((com.newchart.charting.renderer.CombinedChartRenderer) this.getRenderer())
                .getSubRenderers()
                .clear();
        ((com.newchart.charting.renderer.CombinedChartRenderer) this.getRenderer())
                .getSubRenderers()
                .add(new LineHighlightRenderer(this,this.getAnimator(), this.mViewPortHandler));

        mXAxisRenderer = new XAxisLabelRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);

        setDrawMarkers(true);
        setMarkerView(new AvgInfoView(this));

        mXAxis.setTextSize(12f);
        mAxisLeft.setTextSize(12f);
        mAxisRight.setTextSize(12f);

        setHighlighter(new CombinedHighlighter(this));
    }

    @Override
    public void notifyDataSetChanged() {
        // After the base refresh, the x labels are rebuilt from the adapter for the current
        // content rectangle.
        super.notifyDataSetChanged();

        ((XAxisLabelRenderer) mXAxisRenderer).setLabels(((TimeShareAdapter) adapter).getLabels(mViewPortHandler.getContentRect()));
    }

    @Override
    public T getAdapter() {
        return super.getAdapter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The signal overlay sees each event first and triggers a redraw when it uses it. The
        // event still goes to the chart either way.
        if (signalRender != null && signalRender.handleTouchEvent(event)) {
            invalidate();
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void calcMinMax() {
        // Example: preClose 100, data 98..101. Then diff = max(2, 1) = 2, and with a factor of 0
        // the axes become 98..102. Flat data at the previous close gives diff 0, so the range
        // falls back to ±1%, that is 99..101. A preClose of 0 with flat data at 0 stays 0..0.
        super.calcMinMax();

        YAxis leftAxis = this.mAxisLeft;
        float leftMinV = leftAxis.mAxisMinimum;
        float leftMaxV = leftAxis.mAxisMaximum;
        // Needs a category for the adapter's id; a missing one would fail when getPreClose is
        // called.
        Category category = CategoryProvider.getCategory(((TimeShareAdapter) adapter).getCategoryId());
        float preClose = category.getPreClose();
        // keep the previous close in the middle of both y axes
        float diff = Math.max(Math.abs(leftMinV - preClose), Math.abs(leftMaxV - preClose));
        final float lastPrice = preClose;
        float leftChartYMin = lastPrice - (yRangeFactor + 1) * diff;
        float leftChartYMax = lastPrice + (yRangeFactor + 1) * diff;

        float leftMin = leftChartYMin;
        float leftMax = leftChartYMax;
        float rightMin = leftChartYMin;
        float rightMax = leftChartYMax;

        if (leftMin == leftMax) {
            leftMin = lastPrice * 0.99f;
            leftMax = lastPrice * 1.01f;
            rightMin = leftMin;
            rightMax = leftMax;
        }

        this.mAxisLeft.mAxisMinimum = leftMin;
        this.mAxisLeft.mAxisMaximum = leftMax;
        this.mAxisLeft.mAxisRange = Math.abs(this.mAxisLeft.mAxisMaximum - this.mAxisLeft.mAxisMinimum);

        this.mAxisRight.mAxisMinimum = rightMin;
        this.mAxisRight.mAxisMaximum = rightMax;
        this.mAxisRight.mAxisRange = Math.abs(this.mAxisRight.mAxisMaximum - this.mAxisRight.mAxisMinimum);

        // The x maximum is the last visible index, not the data count, so the x range follows the
        // viewport.
        this.mXAxis.mAxisRange = Math.abs((this.mXAxis.mAxisMaximum = this.getHighestVisibleXIndex()) - this.mXAxis.mAxisMinimum);

    }

    @Override
    public void setOnChartGestureListener(com.newchart.charting.listener.OnChartGestureListener l) {
        // Moves this view's highlight registration from the old listener to the new one, so it is
        // never registered on both. Listeners that are not HighlightGestureListener get no
        // registration.
        com.newchart.charting.listener.OnChartGestureListener oldL = getOnChartGestureListener();
        if (oldL != null && oldL instanceof HighlightGestureListener) {
            ((HighlightGestureListener) oldL).removeHighlightListener(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addHighlightListener(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Signals are drawn after the chart, so they sit on top of the line.
        super.onDraw(canvas);

        drawSignal(canvas);
    }
}

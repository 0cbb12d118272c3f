/*
 * Draws the volume bars that go with the intraday price chart, from a VolumeAdapter. The left axis
 * starts at zero and uses ChineseUnitFormatter labels, and the right axis is disabled. x labels
 * are still computed in notifyDataSetChanged but not drawn. Like AvgChartView, it sets both
 * transformers to the session count, ties the x maximum to the last visible index, and moves
 * highlight registration when the gesture listener changes.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.XAxis;
import com.newchart.charting.components.YAxis;

import app.chart.adapter.VolumeAdapter;
import chart.gesture2.HighlightGestureListener;
import chart.model.DataPoint;
import app.chart.renderer2.XAxisLabelRenderer;
import chart.theme2.ChartTheme;
import app.chart.format3.ChineseUnitFormatter;

public class AvgVolumeChartView<T extends VolumeAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightListener {

    public AvgVolumeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DataPoint getIndexData(int lastIndex) {
        // Has no per-index data; callers always get null.
        return null;
    }

    @Override
    public void setupChart() {

        setFullScreen(false);
        setMaxVisibleValueCount(0);
        setDescription("");
        setTouchEnabled(true);
        setDragDecelerationFrictionCoef(0.95f);
        setDragEnabled(true);
        setScaleEnabled(true);
        setDrawGridBackground(true);
        setHighlightPerDragEnabled(true);

        setPinchZoom(true);

        setScaleYEnabled(false);

        setExtraOffsets(0, 0, 0, 5);

        ChartTheme.QuoteColorTheme qct = ChartTheme.light.quote;
        setGridBackgroundColor(qct.background);

        XAxis xAxis = getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Labels are hidden, but notifyDataSetChanged still gives the x renderer labels.
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(qct.borderColor);
        xAxis.setTextColor(qct.subtextColor);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineColor(qct.iconColor);

        YAxis leftAxis = getAxisLeft();
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(3);
        leftAxis.setSpaceTop(0f);
        leftAxis.setSpaceBottom(0f);
        // The axis is anchored at zero with no padding above the maximum or below zero.
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(qct.textColor);
        leftAxis.setValueFormatter(new ChineseUnitFormatter());
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGridColor(qct.borderColor);
        leftAxis.setGridLineWidth(0.5f);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(true);

        getLegend().setEnabled(false);
    }

    @Override
    public CombinedChart.DrawOrder[] createDrawOrder() {
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR
        };
    }

    @Override
    public void updateAxes() {
        // Uses the same session-count mapping as AvgChartView.updateAxes.
        int sessionCount = ((VolumeAdapter) adapter).getSessionCount();
        mLeftAxisTransformer.setPerScreenNumber(0);
        mRightAxisTransformer.setPerScreenNumber(0);
        mLeftAxisTransformer.setPerScreenNumber(sessionCount);
        mRightAxisTransformer.setPerScreenNumber(sessionCount);
    }

    @Override
    public void showHighlight(MotionEvent event) {
        // A hidden or not-yet-measured view ignores highlight requests.
        if (getVisibility() != VISIBLE || getHeight() <= 0) return;
        super.showHighlight(event);
    }

    @Override
    public int getHighestVisibleXIndex() {
        // Maps the bottom-right content corner to chart values; the truncated x is the last
        // visible index.
        float[] pointF = {mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()};
        getTransformer(YAxis.AxisDependency.LEFT).pixelsToValue(pointF);

        return (int) pointF[0];
    }

    @Override
    public void init() {
        super.init();

        // Only the x-axis renderer is replaced; the y-axis renderers and data renderers from super
        // are kept.
        mXAxisRenderer = new XAxisLabelRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        ((XAxisLabelRenderer) mXAxisRenderer).setLabels(((VolumeAdapter) adapter).getLabels(mViewPortHandler.getContentRect()));
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        // The x maximum follows the viewport rather than the data count.
        this.mXAxis.mAxisRange = Math.abs((this.mXAxis.mAxisMaximum = this.getHighestVisibleXIndex()) - this.mXAxis.mAxisMinimum);
    }

    @Override
    public void setOnChartGestureListener(com.newchart.charting.listener.OnChartGestureListener l) {
        // Moves this view's highlight registration from the old listener to the new one; other
        // listener types get none.
        com.newchart.charting.listener.OnChartGestureListener oldL = getOnChartGestureListener();
        if (oldL != null && oldL instanceof HighlightGestureListener) {
            ((HighlightGestureListener) oldL).removeHighlightListener(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addHighlightListener(this);
        }
    }
}

package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.c_2;
import com.newchart.charting.components.d_2;

import app.chart.adapter.VolumeAdapter;
import chart.gesture2.HighlightGestureListener;
import chart.model.DataPoint;
import app.chart.renderer2.XAxisLabelRenderer;
import chart.theme2.ChartTheme;
import app.chart.format3.g_2;

/**
 * Volume bars for the time-share view. It has no per-index detail data.
 */
public class AvgVolumeChartView<T extends VolumeAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightListener {

    public AvgVolumeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DataPoint getIndexData(int lastIndex) {
        // Always returns null. This chart offers no point detail.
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

        C(0, 0, 0, 5);

        ChartTheme.QuoteColorTheme qct = ChartTheme.light.quote;
        setGridBackgroundColor(qct.background);

        c_2 xAxis = getXAxis();

        xAxis.J(c_2.a_2.BOTTOM);
        xAxis.z(false);
        xAxis.y(true);
        xAxis.A(qct.borderColor);
        xAxis.h(qct.subtextColor);
        xAxis.x(true);
        xAxis.K(2);
        xAxis.B(0.5f);
        xAxis.v(qct.iconColor);

        d_2 leftAxis = getAxisLeft();
        leftAxis.y(true);
        leftAxis.Y(3);
        leftAxis.b0(0f);
        leftAxis.a0(0f);
        leftAxis.c0(true);
        leftAxis.x(true);
        leftAxis.h(qct.textColor);
        leftAxis.d0(new g_2());
        leftAxis.Z(d_2.b_2.INSIDE_CHART);
        leftAxis.A(qct.borderColor);
        leftAxis.B(0.5f);

        d_2 rightAxis = getAxisRight();
        rightAxis.g(false);
        rightAxis.x(true);

        getLegend().g(false);
    }

    @Override
    public CombinedChart.a_2[] getDrawOrder() {
        return new CombinedChart.a_2[]{
                CombinedChart.a_2.VOLUME
        };
    }

    @Override
    public void updateAxes() {
        // Sized by the same session count as the price chart, so the x labels of both charts
        // align.
        int sessionCount = ((VolumeAdapter) adapter).getSessionCount();
        N.l();
        O.l();
        N.m(sessionCount);
        O.m(sessionCount);
    }

    @Override
    public void c(MotionEvent event) {
        // Gestures are ignored while the view is hidden or has no height.
        if (getVisibility() != VISIBLE || getHeight() <= 0) return;
        super.c(event);
    }

    @Override
    public int getHighestVisibleXIndex() {
        // Same pixel-to-index conversion as AvgChartView, truncated.
        float[] pointF = {t.d(), t.a()};
        d(d_2.a_2.LEFT).h(pointF);

        return (int) pointF[0];
    }

    @Override
    public void m() {
        super.m();

        P = new XAxisLabelRenderer(t, K, N);
    }

    @Override
    public void o() {
        super.o();

        ((XAxisLabelRenderer) P).setLabels(((VolumeAdapter) adapter).getLabels(t.j()));
    }

    @Override
    public void s() {
        super.s();
        // The visible x span is refreshed after the axis ranges are computed.
        this.i = Math.abs((this.k = this.getHighestVisibleXIndex()) - this.j);
    }

    @Override
    public void setOnChartGestureListener(ae.b_2 l) {
        // Moves the highlight subscription from the old listener to the new one.
        ae.b_2 oldL = getOnChartGestureListener();
        if (oldL != null && oldL instanceof HighlightGestureListener) {
            ((HighlightGestureListener) oldL).removeHighlightListener(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addHighlightListener(this);
        }
    }
}

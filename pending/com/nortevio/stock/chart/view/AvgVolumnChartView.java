package com.nortevio.stock.chart.view;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.format2.UnitLabelFormatter;
import chart.core.VolumeChartAdapter;
import chart.gesture.HighlightGestureListener;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import chart.renderer.XAxisGridRenderer;
import chart.util2.DensityUtils;
import chart.util2.TypefaceCache;
import theme.ChartTheme;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import na.a_2;
import sa.c_2;

/**
 * Volume bar chart whose y range always starts at zero; it registers itself as a highlight
 * observer with whichever HighlightGestureListener is set as its gesture listener.
 */
public class AvgVolumnChartView<T extends VolumeChartAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightObserver {

    public UnitLabelFormatter volumeFormatter;
    public LineType lineType = LineType.avg5d;

    public AvgVolumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initChart() {

        setMaxVisibleValueCount(0);
        // This runs from the base constructor before the lineType field initializer, so lineType
        // is still null here and isAvgLine() is false, giving the 6dp left offset.
        updateAxisOffsets();

        setBorderWidth(0.5f);
        setDescription(null);

        setScaleYEnabled(false);
        setScaleXEnabled(true);

        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);
        setLogEnabled(false);
        setAutoPerformHighlight(false);//不根据gesture的DOWN去performHighLight
        setCustomScaleEnable(true);

        getRendererXAxis().d().t(66);

        ChartTheme.CandleTheme theme = ChartTheme.themes.candle;
        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);

        XAxis xAxis = getXAxis();
        xAxis.x0(XAxis.XAxisPosition.BOTTOM);
        xAxis.k0(0.5f);
        xAxis.W(-0.5f);
        xAxis.Z(true);
        xAxis.h0(0.5f);
        xAxis.e0(theme.maColor);
        xAxis.U(0.5f);
        xAxis.Y(false);
        xAxis.T(theme.wickColor);
        xAxis.a0(true);
        xAxis.h(theme.downBorderColor);
        xAxis.i(10.0f);
        xAxis.j(TypefaceCache.getTypeface(getContext()));
        xAxis.u0(true);
        xAxis.b0((entry, axis) -> formatTimeLabel(entry,axis));

        YAxis leftAxis = getAxisLeft();
        leftAxis.J0(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.e0(theme.maColor);
        leftAxis.h0(0.5f);
        leftAxis.Z(true);
        leftAxis.j0(3, true);
        leftAxis.H0(true);
        leftAxis.T(theme.maColor);
        leftAxis.U(0.5f);
        leftAxis.Y(false);
        leftAxis.W(0f);
        leftAxis.L0(10.0f);
        leftAxis.i(10.0f);
        leftAxis.K0(0.0f);
        leftAxis.h(theme.downColor);
        leftAxis.j(TypefaceCache.getTypeface(getContext()));
        leftAxis.F0(true);

        // The field has no initializer, so the formatter created here during base construction is
        // kept afterwards; one assigned earlier is reused.
        if (null == volumeFormatter) {
            volumeFormatter = new UnitLabelFormatter();
        }
        leftAxis.m0(volumeFormatter);
        leftAxis.k(0.0f);

        YAxis rightAxis = getAxisRight();
        rightAxis.g(false);
        rightAxis.i(10.0f);
        rightAxis.h0(0.5f);

        rightAxis.U(0.5f);
        rightAxis.j(TypefaceCache.getTypeface(getContext()));

        getLegend().g(false);
    }

    private String formatTimeLabel(Entry entry, a_2 axis) {
        QuoteData data = (QuoteData) entry.getData();
        if (data != null) {
            // Any non-null line type gets an HH:mm label; without data, adapter or line type the
            // label is empty.
            if (adapter != null && adapter.getLineType() != null) {
                return data.tradeDate.toString("HH:mm");
            }
        }
        return "";
    }

    /**
     * 是否为分时图
     */
    public boolean isAvgLine() {
        return LineType.avg.equals(lineType);
    }

    /**
     * 更新X轴刻度值与成交量单位
     */
    @Override
    public void E() {
        super.E();
        // The cast relies on v() having assigned an XAxisGridRenderer.
        if (null != adapter) {
            ((XAxisGridRenderer)u0).
                    setXAxisValues(((VolumeChartAdapter) adapter).getTimerAxisValues(u.o()));
            if (volumeFormatter != null) {
                volumeFormatter.setUnit(((VolumeChartAdapter) adapter).getCategoryInfo().getVolumnUnit());
            }
        }
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR
        };
    }

    @Override
    public void L() {
        super.L();

        // The bottom is fixed at zero so bars always rise from the baseline; the top follows the
        // left-axis maximum of the current data.
        float minY = 0.0f;
        float maxY = ((CombinedData) b_5).getYMax(YAxis.AxisDependency.LEFT);

        e0.n(minY, maxY);
    }

    @Override
    public void applyDataToAxes(CombinedData data) {
        a_2 leftAxis = getAxisLeft();
        // With at least one bar data set the axis values are reset; with no bars the fixed values
        // -1 and 1 are applied instead.
        if (data.getBarData() != null
                && data.getBarData() != null
                && data.getBarData().getDataSets() != null
                && !data.getBarData().getDataSets().isEmpty()) {
            leftAxis.S();
            leftAxis.R();
        } else {
            leftAxis.W(-1f);
            leftAxis.V(1f);
        }
    }

    public final void updateAxisOffsets() {
        float minOffset = DensityUtils.dpToPx(6.0f);
        float rightOffset = DensityUtils.dpToPx(17.0f);
        // The intraday line gets no left offset; every other type gets 6dp.
        float leftOffset = isAvgLine() ? 0.0f : minOffset;
        f0(minOffset, 1f, leftOffset, rightOffset);
        u.K(minOffset, 1f, leftOffset, rightOffset);
    }

    public void setLineType(LineType type) {
        this.lineType = type;
        // Offsets depend on the line type, so they must be recomputed whenever it changes.
        updateAxisOffsets();
    }

    @Override
    public void v() {
        super.v();
        u0 = new XAxisGridRenderer(u, j, i0);
    }

    @Override
    public void setOnChartGestureListener(c_2 l) {
        // The observer is moved from the old listener to the new one so it is never registered
        // with a stale listener or registered twice.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof HighlightGestureListener) {
            ((HighlightGestureListener) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);

        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addObserver(this);
        }
    }
}

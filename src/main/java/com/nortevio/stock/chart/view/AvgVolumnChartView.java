/*
 * Draws a volume bar chart with a single bar layer. initChart styles the axes from the current
 * candle theme, and the left axis is held at zero. applyDataToAxes clears the custom axis limits
 * when bar data exists and otherwise fixes the axis to -1..1; calcMinMax then recomputes the axis
 * from zero. notifyDataSetChanged passes time tick values to the XAxisGridRenderer installed by
 * init, and passes the adapter's volume unit to the shared volumeFormatter. lineType decides one
 * of the viewport offsets, and setLineType reapplies it. The view also subscribes itself to any
 * HighlightGestureListener set as its gesture listener.
 */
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

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class AvgVolumnChartView<T extends VolumeChartAdapter> extends ChartView<T> implements HighlightGestureListener.HighlightObserver {

    /**
     * This field has no initializer, so the instance that initChart creates during the ChartView
     * constructor survives. notifyDataSetChanged later sets its unit.
     */
    public UnitLabelFormatter volumeFormatter;
    /**
     * initChart runs from the ChartView constructor before this initializer, so lineType is still
     * null during that first updateAxisOffsets call and isAvgLine() returns false there.
     */
    public LineType lineType = LineType.avg5d;

    public AvgVolumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initChart() {

        // A limit of zero keeps per-bar value text from being drawn.
        setMaxVisibleValueCount(0);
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

        // This is the default of 66 bars per screen. ChartView.setChartData overrides it with the
        // adapter's visible count whenever that count is above zero.
        getRendererXAxis().getTransformer().setPerScreenNumber(66);

        ChartTheme.CandleTheme theme = ChartTheme.current.candleTheme;
        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Together with the -0.5 minimum, this leaves half a bar width of padding, so bars at x=0
        // and at the last index are not cut at the edges.
        xAxis.setSpaceMax(0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(theme.maColor);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(theme.wickColor);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(theme.downBorderColor);
        xAxis.setTextSize(10.0f);
        xAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEntryFormatter((entry, axis) -> formatTimeLabel(entry,axis));

        YAxis leftAxis = getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setGridColor(theme.maColor);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setAxisLineColor(theme.maColor);
        leftAxis.setAxisLineWidth(0.5f);
        leftAxis.setDrawAxisLine(false);
        // A minimum of zero with 10% space on top and none at the bottom makes the bars rise from
        // the bottom edge. For example, a maximum volume of 1000 gives an axis of 0..1100.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(10.0f);
        leftAxis.setTextSize(10.0f);
        leftAxis.setSpaceBottom(0.0f);
        leftAxis.setTextColor(theme.downColor);
        leftAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        leftAxis.setDrawBottomYLabelEntry(true);

        // The formatter is created only when none exists yet, so one assigned earlier is kept and
        // simply reattached.
        if (null == volumeFormatter) {
            volumeFormatter = new UnitLabelFormatter();
        }
        leftAxis.setValueFormatter(volumeFormatter);
        leftAxis.setXOffset(0.0f);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTextSize(10.0f);
        rightAxis.setGridLineWidth(0.5f);

        rightAxis.setAxisLineWidth(0.5f);
        rightAxis.setTypeface(TypefaceCache.getTypeface(getContext()));

        getLegend().setEnabled(false);
    }

    /**
     * The result is HH:mm of the entry's QuoteData trade date. It is an empty string when the
     * entry carries no data, the adapter is null, or its line type is null.
     */
    private String formatTimeLabel(Entry entry, AxisBase axis) {
        QuoteData data = (QuoteData) entry.getData();
        if (data != null) {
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
        // This is true only for LineType.avg, and it makes updateAxisOffsets use 0 for the third
        // offset.
        return LineType.avg.equals(lineType);
    }

    /**
     * 更新X轴刻度值与成交量单位
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The cast relies on init() having assigned an XAxisGridRenderer.
        if (null != adapter) {
            ((XAxisGridRenderer)mXAxisRenderer).
                    setXAxisValues(((VolumeChartAdapter) adapter).getTimerAxisValues(mViewPortHandler.getContentRect()));
            // The unit comes from the adapter's category info on every data change, so left-axis
            // labels follow the current instrument's volume unit.
            if (volumeFormatter != null) {
                volumeFormatter.setUnit(((VolumeChartAdapter) adapter).getCategoryInfo().getVolumnUnit());
            }
        }
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        // Only the bar layer is listed, so other data in the CombinedData is not given a draw
        // slot.
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR
        };
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();

        // The base calculation runs first. The left axis is then recomputed from a fixed 0 up to
        // the highest left-dependent value, so its range does not start at the data's smallest
        // volume.
        float minY = 0.0f;
        float maxY = mData.getYMax(YAxis.AxisDependency.LEFT);

        mAxisLeft.calculate(minY, maxY);
    }

    @Override
    public void applyDataToAxes(CombinedData data) {
        AxisBase leftAxis = getAxisLeft();
        // When bar data sets exist, the custom limits are cleared and calcMinMax decides the
        // range. Without them, -1..1 gives the axis a non-empty span.
        if (data.getBarData() != null
                && data.getBarData() != null
                && data.getBarData().getDataSets() != null
                && !data.getBarData().getDataSets().isEmpty()) {
            leftAxis.resetAxisMinimum();
            leftAxis.resetAxisMaximum();
        } else {
            leftAxis.setAxisMinimum(-1f);
            leftAxis.setAxisMaximum(1f);
        }
    }

    public final void updateAxisOffsets() {
        // The dp values are converted to pixels, giving 6dp on the first and third sides, 1px on
        // the second and 17dp on the fourth. For LineType.avg the third side is 0.
        float minOffset = DensityUtils.dpToPx(6.0f);
        float rightOffset = DensityUtils.dpToPx(17.0f);
        float leftOffset = isAvgLine() ? 0.0f : minOffset;
        setViewPortOffsets(minOffset, 1f, leftOffset, rightOffset);
        // The viewport handler receives the same four values that setViewPortOffsets gets.
        mViewPortHandler.restrainViewPort(minOffset, 1f, leftOffset, rightOffset);
    }

    public void setLineType(LineType type) {
        this.lineType = type;
        // The offsets depend on lineType, so they are reapplied right after the assignment.
        updateAxisOffsets();
    }

    @Override
    public void init() {
        super.init();
        // This renderer is built on mLeftAxisTransformer. The per-screen count set through
        // getRendererXAxis() in initChart and through mLeftAxisTransformer in setChartData
        // therefore lands on the same transformer.
        mXAxisRenderer = new XAxisGridRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public void setOnChartGestureListener(OnChartGestureListener l) {
        // The view unsubscribes from the previous HighlightGestureListener before the swap, so it
        // never observes two listeners at once.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof HighlightGestureListener) {
            ((HighlightGestureListener) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);

        if (l != null && l instanceof HighlightGestureListener) {
            ((HighlightGestureListener) l).addObserver(this);
        }
    }
}

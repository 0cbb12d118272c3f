/*
 * Draws indicator sub-charts for a TrendChart adapter, layering candles, then bars, then lines.
 * initChart sets interaction flags and calls initChartStyle, which themes the axes from the
 * current bar theme and installs a date/time formatter for entry labels. Each time data goes
 * through setChartData, applyDataToAxes takes the x-axis labels and label count from the adapter.
 * It then sets the left axis's range and formatter by the indicator name, widening flat or empty
 * ranges. Gesture range changes arrive through onRangeChanged, which updates the visible count and
 * rebuilds the data. The view subscribes itself to any KlineGestureListener set as its gesture
 * listener.
 */
package com.nortevio.stock.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.chart.format2.DecimalValueFormatter;
import app.chart.format2.UnitLabelFormatter;
import chart.core.TrendChart;
import chart.gesture.KlineGestureListener;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import chart.renderer.TopBarRenderer;
import chart.util2.ChartUtil;
import chart.util2.TypefaceCache;
import theme.ChartTheme;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;

import org.joda.time.base.AbstractDateTime;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class IndexChartView<T extends TrendChart> extends ChartView<T> implements KlineGestureListener.KlineHighlightObserver {

    public IAxisValueFormatter defaultFormatter;
    public IAxisValueFormatter kdjFormatter; //整数
    public UnitLabelFormatter volumeFormatter; //量格式化
    /**
     * macdFormatter and rsiFormatter are assigned only after the base constructor has run
     * initChart. The constructor body assigns the other formatters.
     */
    public IAxisValueFormatter macdFormatter = new DecimalValueFormatter(2);
    public IAxisValueFormatter percentFormatter; //百分比
    public IAxisValueFormatter rsiFormatter = new DecimalValueFormatter(0);

    public IndexChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PercentFormatter();
        // These assignments happen after initChartStyle has already run, so they are not yet set
        // during that first notifyDataSetChanged.
        kdjFormatter = new DecimalValueFormatter(0);
        volumeFormatter = new UnitLabelFormatter();
        defaultFormatter = new DecimalValueFormatter(2);
    }

    @Override
    public void initChart() {
        setMaxVisibleValueCount(0);

        updateAxisOffsets();

        setDescription(null);

        setScaleYEnabled(false);
        setScaleXEnabled(true);

        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);
        setLogEnabled(false);
        setAutoPerformHighlight(false);//不根据gesture的DOWN去performHighLight
        setCustomScaleEnable(true);

        // This is a default of 66 per screen until onRangeChanged or setChartData supplies a
        // positive visible count.
        getRendererXAxis().getTransformer().setPerScreenNumber(66);

        initChartStyle();

        getLegend().setEnabled(false);
    }

    public void initChartStyle() {
        ChartTheme.BarTheme theme = ChartTheme.current.barTheme;

        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);

        setBorderWidth(0.5f);
        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Together with the -0.5 minimum, this leaves half a bar of padding at each end.
        xAxis.setSpaceMax(0.5f);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(true);
        // This caps the axis at five labels, and applyDataToAxes then sets the count to 5 or 3 by
        // line type.
        xAxis.setMaxLabels(5);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(theme.surfaceColor);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(theme.fillColor);
        xAxis.setTextSize(10.0f);
        xAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        xAxis.setDrawLabels(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(theme.axisColor);
        xAxis.setEntryFormatter((entry, axis) -> formatDateLabel(entry,axis));

        YAxis leftAxis = getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(theme.surfaceColor);
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        leftAxis.setAxisLineWidth(0.5f);

        leftAxis.setTextColor(theme.gridColor);

        leftAxis.setLabelCount(3, true);

        leftAxis.setXOffset(0.0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawBottomYLabelEntry(true);

        YAxis rightAxis = getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        rightAxis.setGridLineWidth(0.5f);

        // Styling is applied first so that notifyDataSetChanged() runs against the configured axes.
        notifyDataSetChanged();
    }

    /**
     * 根据周期格式化坐标文字
     */
    private String formatDateLabel(Entry entry, AxisBase axis) {
        Object data = entry.getData();
        // The label needs the entry's data, a non-null adapter and a line type. Data that is not
        // QuoteData yields an empty string.
        if (data != null && adapter != null && adapter.getLineType() != null) {
            LineType type = adapter.getLineType();
            if (data instanceof QuoteData) {
                QuoteData quoteData = (QuoteData) data;
                AbstractDateTime tradeDate = quoteData.tradeDate;
                // The intraday check runs before the avg check. Intraday types get date and time,
                // for example 2-digit hour and minute after the date, avg gets the time only, and
                // everything else gets the date only.
                if (ChartUtil.isIntradayType(type)) {
                    return tradeDate.toString("yyyy-MM-dd HH:mm");
                } else if (LineType.avg == type) {
                    return tradeDate.toString("HH:mm");
                } else {
                    return tradeDate.toString("yyyy-MM-dd");
                }
            }
        }
        return "";
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        // Layers are drawn in array order, so lines sit on top of bars and bars on top of candles.
        return new CombinedChart.DrawOrder[]{

                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE,
        };
    }

    @Override
    public void applyDataToAxes(CombinedData data) {
        //设置X轴的数据值和刻度值
        if (adapter != null && adapter.isValid()) {
            // When the adapter is missing or invalid, the axes keep their previous settings.
            XAxis xAxis = getXAxis();

            if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
                // Index labels map x=i to the adapter's i-th label, and they are installed only
                // when the axis and its labels are enabled.
                xAxis.setValueFormatter(new IndexAxisValueFormatter(adapter.getXLabels()));
            }

            // Line types accepted by isKlineK1mK5mK15mK30mK60mType get 5 forced labels, and all
            // others get 3.
            if (adapter != null && LineType.isKlineK1mK5mK15mK30mK60mType(adapter.getLineType())) {
                xAxis.setLabelCount(5, true);
            } else {
                xAxis.setLabelCount(3, true);
            }

            YAxis leftAxis = getAxisLeft();
            // getIndicator() must be non-null. AMBITION hides the left axis, and
            // ChartView.drawDescription also skips labels for it.
            boolean hideLeftAxis = adapter.getIndicator().equals("AMBITION");
            leftAxis.setEnabled(!hideLeftAxis);
            leftAxis.setSpaceTop(20f);
            leftAxis.setSpaceBottom(20f);
            // Clearing the custom limits on every call stops one indicator's fixed range, such as
            // RSI's 0..100, from carrying over to the next.
            leftAxis.resetAxisMaximum();
            leftAxis.resetAxisMinimum();

            if (adapter.getIndicator().equals("VOLUME")) {
                // Volume starts at zero with no bottom space and uses the adapter's volume unit.
                leftAxis.setStartAtZero(true);
                leftAxis.setSpaceBottom(0.0f);
                leftAxis.setValueFormatter(volumeFormatter);
                volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
            } else if (adapter.getIndicator().equals("KDJ")) {
                leftAxis.setValueFormatter(kdjFormatter);
            } else if (adapter.getIndicator().equals("MACD")) {
                leftAxis.setValueFormatter(macdFormatter);
            } else if (adapter.getIndicator().equals("RSI")) {
                //RSI的坐标轴固定为0~100
                leftAxis.setAxisMinimum(0);
                leftAxis.setAxisMaximum(100);
                // These fixed limits make the flat-range adjustment below skip RSI.
                leftAxis.setValueFormatter(rsiFormatter);
            } else if (adapter.getIndicator().equals("OBV")) {
                leftAxis.setSpaceBottom(0.0f);
                leftAxis.setValueFormatter(volumeFormatter);
                volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
            } else {
                leftAxis.setValueFormatter(defaultFormatter);
            }
            // The adjustment applies only when neither limit was fixed above.
            if (!leftAxis.isAxisMinCustom() && !leftAxis.isAxisMaxCustom()) {
                if (null != data) {
                    // Float.MAX_VALUE and -Float.MAX_VALUE are replaced by -1 and 1, so data with
                    // no values yields -1..1.
                    float yMin = data.getYMin() == Float.MAX_VALUE ? -1 : data.getYMin();
                    float yMax = data.getYMax() == -Float.MAX_VALUE ? 1 : data.getYMax();
                    // 若当前最大最小值都一样，则人为调整Y轴标签
                    if (Math.abs(yMin - yMax) < 0.01) {
                        // For example, all values at 5.0 give an axis of 4..6.
                        leftAxis.setAxisMinimum(yMin - 1);
                        leftAxis.setAxisMaximum(yMax + 1);
                    } else if (yMin == -1 && yMax == 1) {
                        // This branch covers the empty-data case, or data spanning exactly -1..1,
                        // and pins that range as custom limits.
                        leftAxis.setAxisMinimum(yMin);
                        leftAxis.setAxisMaximum(yMax);
                    }
                }
            }

            // The offsets are reapplied after each axis update.
            updateAxisOffsets();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void updateAxisOffsets() {
        float minOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(6.0f);
        float rightOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(17.0f);
        // The third offset is always 6dp here, and nothing is passed to restrainViewPort.
        float leftOffset = minOffset;
        setViewPortOffsets(minOffset, 1f, leftOffset, rightOffset);
    }

    public void setVolumeValueFormatter(UnitLabelFormatter formatter) {
        // A replacement formatter takes effect on the next applyDataToAxes call. For VOLUME and
        // OBV, that call also sets its unit.
        this.volumeFormatter = formatter;
    }


    public void setDefaultAxisFormatter(IAxisValueFormatter defaultFormatter) {
        this.defaultFormatter = defaultFormatter;
    }

    public void setMacdValueFormatter(IAxisValueFormatter macdFormatter) {
        this.macdFormatter = macdFormatter;
    }

    public void setPercentValueFormatter(IAxisValueFormatter percentFormatter) {
        this.percentFormatter = percentFormatter;
    }

    @Override
    public void setOnChartGestureListener(OnChartGestureListener l) {
        // The view unsubscribes from the previous KlineGestureListener before the swap.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof KlineGestureListener) {
            ((KlineGestureListener) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);

        if (l != null && l instanceof KlineGestureListener) {
            ((KlineGestureListener) l).addObserver(this);
        }
    }

    @Override
    public void init() {
        super.init();
        // This renderer uses mLeftAxisTransformer, the same transformer whose per-screen number
        // onRangeChanged and setChartData set.
        mXAxisRenderer = new TopBarRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    }

    @Override
    public void onRangeChanged(int range, int start, int end, String type) {
        //先重置可见区域
        if (range > 0) {
            // A range of zero or less keeps the current visible count, but the data is still
            // rebuilt. For example, a range of 40 sets both the adapter's count and the per-screen
            // number to 40.
            adapter.setVisibleCount(range);
            getRendererXAxis().getTransformer().setPerScreenNumber(range);
        }
        // The adapter must be non-null. setChartData then reads the count just stored on the
        // adapter.
        setChartData(adapter.rebuildRange(start, end));
    }
}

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

import oa.e_2;
import oa.i_2;

import org.joda.time.base.AbstractDateTime;

import na.a_2;
import sa.c_2;

/**
 * Indicator sub-chart that draws candle, then bar, then line. The left-axis formatter and range
 * are chosen by the adapter's indicator name.
 */
public class IndexChartView<T extends TrendChart> extends ChartView<T> implements KlineGestureListener.KlineHighlightObserver {

    public e_2 defaultFormatter;
    public e_2 kdjFormatter; //整数
    public UnitLabelFormatter volumeFormatter; //量格式化
    public e_2 macdFormatter = new DecimalValueFormatter(2);
    public e_2 percentFormatter; //百分比
    public e_2 rsiFormatter = new DecimalValueFormatter(0);

    public IndexChartView(Context context, AttributeSet attrs) {
        // super() already ran initChart, so these formatters and the field-initialized macd and
        // rsi formatters were still null during it. The assignments here replace anything set
        // there.
        super(context, attrs);
        new i_2();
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

        getRendererXAxis().d().t(66);

        initChartStyle();

        getLegend().g(false);
    }

    public void initChartStyle() {
        ChartTheme.BarTheme theme = ChartTheme.themes.bar;

        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);

        setBorderWidth(0.5f);
        XAxis xAxis = getXAxis();
        xAxis.x0(XAxis.XAxisPosition.BOTTOM);
        xAxis.k0(0.5f);
        xAxis.W(-0.5f);
        xAxis.u0(true);
        xAxis.Z(true);
        xAxis.w0(5);
        xAxis.h0(0.5f);
        xAxis.e0(theme.surfaceColor);
        xAxis.U(0.5f);
        xAxis.Y(false);
        xAxis.T(theme.fillColor);
        xAxis.i(10.0f);
        xAxis.j(TypefaceCache.getTypeface(getContext()));
        xAxis.a0(true);
        xAxis.v0(true);
        xAxis.h(theme.axisColor);
        xAxis.b0((entry, axis) -> formatDateLabel(entry,axis));

        YAxis leftAxis = getAxisLeft();
        leftAxis.J0(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.Z(true);
        leftAxis.e0(theme.surfaceColor);
        leftAxis.h0(0.5f);
        leftAxis.j(TypefaceCache.getTypeface(getContext()));
        leftAxis.U(0.5f);

        leftAxis.h(theme.gridColor);

        leftAxis.j0(3, true);

        leftAxis.k(0.0f);
        leftAxis.Y(true);
        leftAxis.I0(false);
        leftAxis.F0(true);

        YAxis rightAxis = getAxisRight();
        rightAxis.g(false);
        rightAxis.j(TypefaceCache.getTypeface(getContext()));
        rightAxis.h0(0.5f);

        // Styling is applied first so that E() runs against the configured axes.
        E();
    }

    /**
     * 根据周期格式化坐标文字
     */
    private String formatDateLabel(Entry entry, a_2 axis) {
        Object data = entry.getData();
        if (data != null && adapter != null && ((T) adapter).getLineType() != null) {
            LineType type = ((T) adapter).getLineType();
            if (data instanceof QuoteData) {
                QuoteData quoteData = (QuoteData) data;
                AbstractDateTime tradeDate = quoteData.tradeDate;
                // Intraday types show date and time, the avg line shows time only, and every other
                // type shows the date only.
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
            XAxis xAxis = getXAxis();

            if (xAxis.f() && xAxis.L()) {
                xAxis.z0(adapter.getXLabels());
            }

            // Minute kline types get 5, everything else gets 3.
            if (adapter != null && LineType.isKlineK1mK5mK15mK30mK60mType(adapter.getLineType())) {
                xAxis.j0(5, true);
            } else {
                xAxis.j0(3, true);
            }

            YAxis leftAxis = getAxisLeft();
            // getIndicator() must be non-null, or the equals calls here throw. Only AMBITION makes
            // hideLeftAxis true.
            boolean hideLeftAxis = adapter.getIndicator().equals("AMBITION");
            leftAxis.g(!hideLeftAxis);
            leftAxis.L0(20f);
            leftAxis.K0(20f);
            leftAxis.R();
            leftAxis.S();

            if (adapter.getIndicator().equals("VOLUME")) {
                leftAxis.M0(true);
                leftAxis.K0(0.0f);
                leftAxis.m0(volumeFormatter);
                volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
            } else if (adapter.getIndicator().equals("KDJ")) {
                leftAxis.m0(kdjFormatter);
            } else if (adapter.getIndicator().equals("MACD")) {
                leftAxis.m0(macdFormatter);
            } else if (adapter.getIndicator().equals("RSI")) {
                //RSI的坐标轴固定为0~100
                leftAxis.W(0);
                leftAxis.V(100);
                leftAxis.m0(rsiFormatter);
            } else if (adapter.getIndicator().equals("OBV")) {
                leftAxis.K0(0.0f);
                leftAxis.m0(volumeFormatter);
                volumeFormatter.setUnit(adapter.getCategoryInfo().getVolumnUnit());
            } else {
                leftAxis.m0(defaultFormatter);
            }
            // This only runs when both axis checks are false.
            if (!leftAxis.H() && !leftAxis.G()) {
                if (null != data) {
                    // Max-value sentinels mean there is no data and map to -1 and 1. A flat series
                    // such as min = max = 5 is widened to the range 4 to 6.
                    float yMin = data.getYMin() == Float.MAX_VALUE ? -1 : data.getYMin();
                    float yMax = data.getYMax() == -Float.MAX_VALUE ? 1 : data.getYMax();
                    // 若当前最大最小值都一样，则人为调整Y轴标签
                    if (Math.abs(yMin - yMax) < 0.01) {
                        leftAxis.W(yMin - 1);
                        leftAxis.V(yMax + 1);
                    } else if (yMin == -1 && yMax == 1) {
                        leftAxis.W(yMin);
                        leftAxis.V(yMax);
                    }
                }
            }

            updateAxisOffsets();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public final void updateAxisOffsets() {
        // Offsets are always 6dp on the left and 17dp on the right, whatever the line type.
        float minOffset = va.i_2.f(6.0f);
        float rightOffset = va.i_2.f(17.0f);
        float leftOffset = minOffset;
        f0(minOffset, 1f, leftOffset, rightOffset);
    }

    public void setVolumeValueFormatter(UnitLabelFormatter formatter) {
        this.volumeFormatter = formatter;
    }


    public void setDefaultAxisFormatter(e_2 defaultFormatter) {
        this.defaultFormatter = defaultFormatter;
    }

    public void setMacdValueFormatter(e_2 macdFormatter) {
        this.macdFormatter = macdFormatter;
    }

    public void setPercentValueFormatter(e_2 percentFormatter) {
        this.percentFormatter = percentFormatter;
    }

    @Override
    public void setOnChartGestureListener(c_2 l) {
        // The observer follows the current listener, so it is never left on an old
        // KlineGestureListener or registered twice.
        if (getOnChartGestureListener() != null && getOnChartGestureListener() instanceof KlineGestureListener) {
            ((KlineGestureListener) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);

        if (l != null && l instanceof KlineGestureListener) {
            ((KlineGestureListener) l).addObserver(this);
        }
    }

    @Override
    public void v() {
        super.v();
        u0 = new TopBarRenderer(u, j, i0);
    }

    @Override
    public void onRangeChanged(int range, int start, int end, String type) {
        //先重置可见区域
        if (range > 0) {
            adapter.setVisibleCount(range);
            getRendererXAxis().d().t(range);
        }
        setChartData(adapter.rebuildRange(start, end));
    }
}

package com.nortevio.chart.view;

import listener.ChartGestureListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.c_2;
import com.newchart.charting.components.d_2;

import chart.gesture2.ScrollGestureHandler;

import chart.model.DataPoint;

import app.chart.format3.DecimalAxisFormatter;
import app.chart.format3.PercentFormatter;
import app.chart.format3.AxisFormatter;
import app.chart.format3.ChineseUnitFormatter;

import app.chart.adapter.IndicatorChartAdapter;

import renderer.PointLabelRenderer;

import chart.theme2.ChartTheme;

/**
 * Indicator sub-chart. Its axis labels, range and formatter switch on the exact, case-sensitive
 * indicator name.
 */
public class IndexChartView<T extends IndicatorChartAdapter> extends ChartView<T>
        implements ScrollGestureHandler.ScrollEventListener {

    /**
     * These formatters are read in updateAxes, so a replacement made through a setter applies from
     * the next updateAxes call.
     */
    public DecimalAxisFormatter defaultAxisFormatter = new DecimalAxisFormatter(2);
    public DecimalAxisFormatter macdValueFormatter = new DecimalAxisFormatter(2);
    public AxisFormatter percentValueFormatter = new PercentFormatter(0);
    public AxisFormatter volumeValueFormatter = new ChineseUnitFormatter();

    public IndexChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupChart() {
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

        ChartTheme.CandleTheme candleTheme = ChartTheme.Theme.candle;
        setGridBackgroundColor(candleTheme.background);

        c_2 xAxis = getXAxis();
        xAxis.J(c_2.a_2.BOTTOM);
        xAxis.z(false);
        xAxis.y(true);
        xAxis.A(candleTheme.borderColor);
        xAxis.h(candleTheme.subtextColor);
        xAxis.v(candleTheme.iconColor);
        xAxis.x(true);
        xAxis.K(2);
        xAxis.B(0.5f);

        d_2 axisLeft = getAxisLeft();
        axisLeft.y(true);
        axisLeft.Y(3);
        axisLeft.c0(false);
        axisLeft.h(candleTheme.textColor);
        axisLeft.v(candleTheme.iconColor);
        // A fresh formatter is used here because setupChart runs from the ChartView constructor.
        // At that point this class's formatter fields are still null.
        axisLeft.d0(new DecimalAxisFormatter(2));
        axisLeft.Z(d_2.b_2.INSIDE_CHART);
        axisLeft.A(candleTheme.borderColor);
        axisLeft.B(0.5f);
        axisLeft.x(true);

        d_2 axisRight = getAxisRight();
        axisRight.g(false);

        getLegend().g(false);
    }


    @Override
    public CombinedChart.a_2[] createDrawOrder(){
        // Layers are listed in draw order: candles, then bars, then lines.
        return new a_2[] {
                a_2.CANDLE, a_2.BAR, a_2.LINE
        };
    }

    @Override
    public void updateAxes(){
        // Does nothing until the adapter is ready. MACD gets Y(2); every other indicator gets
        // Y(3).
        if(adapter != null && adapter.isReady()){
            d_2 axisLeft = getAxisLeft();
            if(adapter.getIndicator().equals("MACD")){
                axisLeft.Y(2);
            }else{
                axisLeft.Y(3);
            }
            // VOLUME uses volumeValueFormatter, KDJ and RSI use percentValueFormatter, MACD uses
            // macdValueFormatter, and everything else uses defaultAxisFormatter.
            if(adapter.getIndicator().equals("VOLUME")){
                axisLeft.c0(true);
                axisLeft.b0(10);
                axisLeft.a0(0);
                axisLeft.d0(volumeValueFormatter);
            }else{
                if(adapter.getIndicator().equals("KDJ") || adapter.getIndicator().equals("RSI")){
                    axisLeft.c0(false);
                    axisLeft.b0(0);
                    axisLeft.a0(0);
                    axisLeft.d0(percentValueFormatter);
                }else if (adapter.getIndicator().equals("MACD")){
                    axisLeft.c0(false);
                    axisLeft.b0(10);
                    axisLeft.a0(10);
                    axisLeft.d0(macdValueFormatter);
                }else{
                    axisLeft.c0(false);
                    axisLeft.b0(10);
                    axisLeft.a0(10);
                    axisLeft.d0(defaultAxisFormatter);
                }
            }

            if(adapter.getIndicator().equals("KDJ")){
                axisLeft.X(20, 80);
            }else{
                axisLeft.W();
            }
        }
    }


    @Override
    public void onScrolled(int from, int to, String action) {
        // Only "drag" and "scale" change full-screen mode. Any other action keeps the current mode
        // but still reloads the range.
        if(action.equals("drag")){
            setFullScreen(false);
        }else if(action.equals("scale")){
            setFullScreen(true);
        }
        updateData(adapter.loadRange(from, to));
    }

    @Override
    public float getYMaxOfLeftAxis() {
        float max = super.getYMaxOfLeftAxis();
        // When D() holds, the bar maximum is folded in. Otherwise RSI is pinned to 100, and KDJ
        // reaches at least 90: a data max of 75 gives 90, while 95 stays 95.
        if(D()){
            return Math.max(getBarData().getYMax(d_2.a_2.LEFT), max);
        }else {
            if(adapter.getIndicator().equals("RSI")){
                return 100;
            }else if(adapter.getIndicator().equals("KDJ")){
                return Math.max(max, 90);
            }
            return max;
        }
    }

    @Override
    public float getYMinOfLeftAxis() {
        float min = super.getYMinOfLeftAxis();
        // The lower bound mirrors the upper one. RSI is pinned to 0, and KDJ goes down to at least
        // 10: a min of 15 gives 10, while 3 stays 3.
        if(D()){
            return Math.min(getBarData().getYMin(d_2.a_2.LEFT), min);
        }else {
            if(adapter.getIndicator().equals("RSI")){
                return 0;
            }else if(adapter.getIndicator().equals("KDJ")){
                return Math.min(min, 10);
            }
            return min;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setOnChartGestureListener(ChartGestureListener listener) {
        // Moves the scroll registration from the old handler to the new one, so only the current
        // handler drives onScrolled.
        if(getOnChartGestureListener() != null && getOnChartGestureListener() instanceof ScrollGestureHandler){
            ((ScrollGestureHandler) getOnChartGestureListener()).removeScrollListener(this);
        }
        super.setOnChartGestureListener(listener);
        if(listener != null && listener instanceof ScrollGestureHandler){
            ((ScrollGestureHandler) listener).addScrollListener(this);
        }
    }

    @Override
    public DataPoint getIndexData(int index) {
        // This chart has no per-index data point and always returns null.
        return null;
    }

    @Override
    public void m(){
        super.m();
        // Assigned after super.m() so this renderer replaces any P set during that call.
        PointLabelRenderer labelRenderer = new PointLabelRenderer(t, K, N);
        P = labelRenderer;
    }

    public void setDefaultAxisFormatter(DecimalAxisFormatter defaultAxisFormatter){
        this.defaultAxisFormatter = defaultAxisFormatter;
    }

    public void setMacdValueFormatter(DecimalAxisFormatter macdValueFormatter){
        this.macdValueFormatter = macdValueFormatter;
    }

    public void setPercentValueFormatter(AxisFormatter percentValueFormatter) {
        this.percentValueFormatter = percentValueFormatter;
    }

    public void setVolumeValueFormatter(AxisFormatter volumeValueFormatter){
        this.volumeValueFormatter = volumeValueFormatter;
    }
}

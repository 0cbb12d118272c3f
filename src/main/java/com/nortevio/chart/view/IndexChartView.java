/*
 * A chart pane for a single technical indicator, placed under the main chart and fed by an
 * indicator adapter. setupChart fixes interaction and styling. updateAxes then retunes the left
 * axis by indicator name: label count, start at zero, top and bottom spacing, formatter, and KDJ
 * limit lines. The y-range overrides fold in bar data or clamp RSI and KDJ to fixed bounds. The
 * view listens to a ScrollGestureHandler: each scroll or scale reloads the visible range from the
 * adapter and sends it through updateData. setOnChartGestureListener keeps that subscription in
 * step with whichever listener is installed.
 */
package com.nortevio.chart.view;

import com.newchart.charting.listener.OnChartGestureListener;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.XAxis;
import com.newchart.charting.components.LimitLine;
import com.newchart.charting.components.YAxis;

import chart.gesture2.ScrollGestureHandler;

import chart.model.DataPoint;

import app.chart.format3.DecimalAxisFormatter;
import app.chart.format3.PercentFormatter;
import app.chart.format3.AxisFormatter;
import app.chart.format3.ChineseUnitFormatter;

import app.chart.adapter.IndicatorChartAdapter;

import app.chart.renderer2.XAxisLabelRenderer;

import chart.theme2.ChartTheme;

public class IndexChartView<T extends IndicatorChartAdapter> extends ChartView<T>
        implements ScrollGestureHandler.ScrollEventListener {

    /**
     * These formatters are picked in updateAxes by indicator and can be swapped through the
     * setters. They are still unassigned while setupChart runs from the base constructor.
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

        // A bottom extra offset of 5 is applied on this pane; the candle chart uses 0 for every
        // side.
        setExtraOffsets(0, 0, 0, 5);

        ChartTheme.CandleTheme candleTheme = ChartTheme.light.candle;
        setGridBackgroundColor(candleTheme.background);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(candleTheme.borderColor);
        xAxis.setTextColor(candleTheme.subtextColor);
        xAxis.setAxisLineColor(candleTheme.iconColor);
        xAxis.setDrawAxisLine(true);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setGridLineWidth(0.5f);

        YAxis axisLeft = getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setLabelCount(3);
        axisLeft.setStartAtZero(false);
        axisLeft.setTextColor(candleTheme.textColor);
        axisLeft.setAxisLineColor(candleTheme.iconColor);
        // A new formatter is created here because defaultAxisFormatter has not been initialised
        // yet when setupChart runs.
        axisLeft.setValueFormatter(new DecimalAxisFormatter(2));
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setGridColor(candleTheme.borderColor);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setDrawAxisLine(true);

        YAxis axisRight = getAxisRight();
        axisRight.setEnabled(false);

        getLegend().setEnabled(false);
    }


    @Override
    public CombinedChart.DrawOrder[] createDrawOrder(){
        return new CombinedChart.DrawOrder[] {
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void updateAxes(){
        // Does nothing until the adapter is ready. MACD gets setLabelCount(2); every other
        // indicator gets setLabelCount(3).
        if(adapter != null && adapter.isReady()){
            YAxis axisLeft = getAxisLeft();
            if(adapter.getIndicator().equals("MACD")){
                axisLeft.setLabelCount(2);
            }else{
                axisLeft.setLabelCount(3);
            }
            // With VOLUME the axis starts at zero, keeps 10 spacing on top and none below, and
            // uses the volume formatter. KDJ and RSI get no spacing and the percent formatter.
            // MACD and every other indicator get 10 spacing at each end, each with its own
            // formatter.
            if(adapter.getIndicator().equals("VOLUME")){
                axisLeft.setStartAtZero(true);
                axisLeft.setSpaceTop(10);
                axisLeft.setSpaceBottom(0);
                axisLeft.setValueFormatter(volumeValueFormatter);
            }else{
                if(adapter.getIndicator().equals("KDJ") || adapter.getIndicator().equals("RSI")){
                    axisLeft.setStartAtZero(false);
                    axisLeft.setSpaceTop(0);
                    axisLeft.setSpaceBottom(0);
                    axisLeft.setValueFormatter(percentValueFormatter);
                }else if (adapter.getIndicator().equals("MACD")){
                    axisLeft.setStartAtZero(false);
                    axisLeft.setSpaceTop(10);
                    axisLeft.setSpaceBottom(10);
                    axisLeft.setValueFormatter(macdValueFormatter);
                }else{
                    axisLeft.setStartAtZero(false);
                    axisLeft.setSpaceTop(10);
                    axisLeft.setSpaceBottom(10);
                    axisLeft.setValueFormatter(defaultAxisFormatter);
                }
            }

            // Limit lines are cleared in both branches, so switching away from KDJ removes them
            // and reapplying KDJ does not stack duplicates at 20 and 80.
            if(adapter.getIndicator().equals("KDJ")){
                axisLeft.removeAllLimitLines();
                axisLeft.addLimitLine(new LimitLine(20));
                axisLeft.addLimitLine(new LimitLine(80));
            }else{
                axisLeft.removeAllLimitLines();
            }
        }
    }


    @Override
    public void onGestureEvent(MotionEvent e) {
        // Raw gestures need no handling here: this chart follows the handler's scroll and highlight calls.
    }

    @Override
    public void onScrolled(int from, int to, String action) {
        // "drag" leaves full screen, "scale" enters it, and any other action leaves it as it is.
        // The requested range then goes through updateData, where a null result is ignored. An
        // adapter must already be set.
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
        // When getBarData() is not null, the bar maximum is folded in. Otherwise RSI is pinned to
        // 100, and KDJ reaches at least 90: a data max of 75 gives 90, while 95 stays 95.
        if(getBarData() != null){
            return Math.max(getBarData().getYMax(YAxis.AxisDependency.LEFT), max);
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
        // Mirrors the maximum: the bar minimum is folded in, RSI is pinned to 0, and KDJ reaches
        // at most 10. A data minimum of 25 gives 10, while 5 stays 5.
        if(getBarData() != null){
            return Math.min(getBarData().getYMin(YAxis.AxisDependency.LEFT), min);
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
    public void setOnChartGestureListener(OnChartGestureListener listener) {
        // Moves this view's scroll subscription from the old handler to the new one. Installing a
        // listener that is not a ScrollGestureHandler, or null, only unsubscribes.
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
        // This pane supplies no per-index data point and always returns null.
        return null;
    }

    @Override
    public void init(){
        super.init();
        // Assigned after super.init() so this renderer replaces any mXAxisRenderer set during that
        // call.
        XAxisLabelRenderer labelRenderer = new XAxisLabelRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mXAxisRenderer = labelRenderer;
    }

    /**
     * The formatter setters take effect on the next updateAxes call; the axis keeps its current
     * formatter until then.
     */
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

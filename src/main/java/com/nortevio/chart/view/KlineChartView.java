/*
 * A candlestick chart view backed by a candle adapter. setupChart sets the styling and zoom
 * behaviour. init then replaces the x-axis and left-axis renderers, enables a marker bound to this
 * chart, and swaps the first entry of the combined renderer list for a CandleHighlightRenderer.
 * updateAxes sets the price label decimals from the category of the adapter's symbol. As in the
 * indicator pane, scroll and scale events from a ScrollGestureHandler reload the visible range
 * from the adapter. getIndexData reads the DataPoint attached to a candle entry.
 */
package com.nortevio.chart.view;

import com.newchart.charting.listener.OnChartGestureListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nortevio.chart.data.CategoryProvider;
import com.nortevio.chart.widget.QuoteInfoView;
import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.components.XAxis;
import com.newchart.charting.components.YAxis;

import chart.gesture2.ScrollGestureHandler;

import chart.model.DataPoint;

import app.chart.format3.DecimalAxisFormatter;

import app.chart.adapter.CandleChartAdapter;

import com.newchart.charting.renderer.CombinedChartRenderer;

import app.chart.renderer2.AxisLineRenderer;
import app.chart.renderer2.CandleHighlightRenderer;
import app.chart.renderer2.XAxisLabelRenderer;

import chart.theme2.ChartTheme;

public class KlineChartView<T extends CandleChartAdapter> extends ChartView<T>
        implements ScrollGestureHandler.ScrollEventListener {

    /**
     * One formatter instance is reused; each updateAxes call sets its decimal count again.
     */
    public DecimalAxisFormatter priceFormatter = new DecimalAxisFormatter(0);

    public KlineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DataPoint getIndexData(int index) {
        // Requires candle data whose first data set has an entry at that x index; the entry's
        // attached data must be a DataPoint.
        return (DataPoint) getCandleData().getDataSetByIndex(0).getEntryForXIndex(index).getData();
    }

    @Override
    public void setupChart() {
        setMaxVisibleValueCount(0);
        ChartTheme.CandleTheme candleTheme = ChartTheme.light.candle;

        setPinchZoom(true);
        setScaleYEnabled(false);
        setDescription("");

        setDrawGridBackground(true);
        setDoubleTapToZoomEnabled(false);

        setLogEnabled(false);
        setExtraOffsets(0, 0, 0, 0);

        setGridBackgroundColor(candleTheme.background);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(candleTheme.borderColor);
        xAxis.setTextColor(candleTheme.subtextColor);
        xAxis.setAxisLineColor(candleTheme.iconColor);
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridLineWidth(0.5f);

        YAxis axisLeft = getAxisLeft();
        axisLeft.setLabelCount(3);
        axisLeft.setDrawGridLines(true);
        axisLeft.setStartAtZero(false);
        axisLeft.setGridColor(candleTheme.borderColor);
        axisLeft.setTextColor(candleTheme.textColor);
        axisLeft.setAxisLineColor(candleTheme.iconColor);
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setDrawAxisLine(true);

        YAxis axisRight = getAxisRight();
        axisRight.setEnabled(false);

        getLegend().setEnabled(false);
    }

    @Override
    public CombinedChart.DrawOrder[] createDrawOrder(){
        // Only candle and line layers are drawn here; the indicator pane also draws bars.
        return new CombinedChart.DrawOrder[] {
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void updateAxes(){
        // There is no readiness check, unlike the indicator pane: an adapter must be set and its
        // symbol must resolve to a category. A category with 3 decimal digits gives axis labels
        // with 3 decimals.
        YAxis axisLeft = getAxisLeft();
        int decimals = CategoryProvider.getCategory(adapter.getSymbol()).getDecimalDigits();
        axisLeft.setValueFormatter(priceFormatter.setDecimals(decimals));
    }

    /**
     * Does nothing without a renderer or when the renderer is not a CombinedChartRenderer.
     * Otherwise the entry at position 0 of its renderer list is removed and a
     * CandleHighlightRenderer is inserted in its place.
     */
    public final void installCandleRenderer() {
        if (getRenderer() == null) return;
        if (getRenderer() instanceof CombinedChartRenderer) {
            ((CombinedChartRenderer) getRenderer()).getRenderers().remove(0);
            ((CombinedChartRenderer) getRenderer()).getRenderers().add(0,
                    new CandleHighlightRenderer(this, getAnimator(), mViewPortHandler));
        }
    }

    @Override
    public void onGestureEvent(MotionEvent e) {
        // Raw gestures need no handling here: this chart follows the handler's scroll and highlight calls.
    }

    @Override
    public void onScrolled(int start, int end, String action) {
        // "drag" leaves full screen, "scale" enters it, and any other action leaves it as it is.
        // The loaded range then goes through updateData, which ignores null.
        if(action.equals("drag")){
            setFullScreen(false);
        }else if(action.equals("scale")){
            setFullScreen(true);
        }
        updateData(adapter.loadRange(start, end));
    }

    @Override
    public void init(){
        super.init();
        XAxisLabelRenderer labelRenderer = new XAxisLabelRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mXAxisRenderer = labelRenderer;
        // The left-axis renderer is replaced as well, after super.init(), so these two assignments
        // win over anything the base init set.
        mAxisRendererLeft = new AxisLineRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        setDrawMarkers(true);
        // Markers are switched on and shown through a QuoteInfoView that holds this chart.
        setMarkerView(new QuoteInfoView(this));
        // Runs last, after super.init() has applied the draw order and the renderers exist.
        installCandleRenderer();
    }

    @Override
    public void setOnChartGestureListener(OnChartGestureListener listener) {
        // Keeps the scroll subscription on the current ScrollGestureHandler only; any other
        // listener, or null, just drops the old subscription.
        if(getOnChartGestureListener() != null && getOnChartGestureListener() instanceof ScrollGestureHandler){
            ((ScrollGestureHandler) getOnChartGestureListener()).removeScrollListener(this);
        }
        super.setOnChartGestureListener(listener);
        if(listener != null && listener instanceof ScrollGestureHandler){
            ((ScrollGestureHandler) listener).addScrollListener(this);
        }
    }
}

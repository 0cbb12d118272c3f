/*
 * Candlestick chart view built on a combined chart, drawing candle data with line data on top.
 * initChart sets viewport padding, zoom rules and a default of 66 points per screen, then calls
 * applyChartStyle, which reads colours from the current ChartTheme and configures both axes. Data
 * comes through the adapter: onRangeChanged records the visible count and hands the rebuilt slice
 * to setChartData, while applyDataToAxes sets x labels, the left-axis range and the price
 * decimals. priceFormatter must be non-null before applyDataToAxes runs, and applyChartStyle
 * creates it when absent. When a KlineGestureListener is set as gesture listener, this view
 * registers itself with it as a highlight observer.
 */
package com.nortevio.stock.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import chart.core.KlineChart;
import com.nortevio.stock.chart.model.QuoteData;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import app.chart.format2.DecimalValueFormatter;
import chart.gesture.KlineGestureListener;
import chart.renderer.CombinedChartRenderer;
import chart.renderer.TopBarRenderer;
import theme.ChartTheme;
import chart.util2.ChartUtil;
import chart.util2.DensityUtils;
import chart.util2.TypefaceCache;

/**
 * k线图
 */

public class KlineChartView<T extends KlineChart> extends ChartView<T> implements KlineGestureListener.KlineHighlightObserver {

    /**
     * When true, applyDataToAxes pads the left axis around the data range instead of letting the
     * chart compute it.
     */
    public Boolean changeYLeftAxisMinAndMax = false;
    public DecimalValueFormatter priceFormatter;
    /**
     * While true, every dispatched touch event asks the parent not to intercept, so the parent
     * cannot take over the gesture.
     */
    public boolean requestDisallowInterceptTouchEvent = false;
    /**
     * Controls whether x-axis date labels are drawn, and with them the bottom padding and label
     * offset.
     */
    private boolean showTimerAxis;

    public KlineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KlineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs after super.init(), so the renderers assigned here replace whatever the superclass set
     * up.
     */
    @Override
    public void init() {
        super.init();
        setDrawMarkers(true);
        mXAxisRenderer = new TopBarRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mRenderer = new CombinedChartRenderer(this, mAnimator, getViewPortHandler());
    }

    @Override
    public void initChart() {

        // 6 dp in pixels for the left and right viewport padding; top and bottom get 1 px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6, getResources().getDisplayMetrics());
        // A limit of 0 keeps the library from drawing value text on the entries.
        setMaxVisibleValueCount(0);

        setViewPortOffsets(padding, 1, padding, 1);
        mViewPortHandler.restrainViewPort(padding, 1F, padding, 1F);

        setDescription(null);
        setScaleYEnabled(false);
        setScaleXEnabled(true);

        setPinchZoom(false);
        setDoubleTapToZoomEnabled(false);
        setDrawGridBackground(true);

        setLogEnabled(false);
        setAutoPerformHighlight(false);

        setCustomScaleEnable(true);

        // Default of 66 candles per screen until onRangeChanged reports a real visible count.
        getRendererXAxis().getTransformer().setPerScreenNumber(66);

        applyChartStyle();

        getLegend().setEnabled(false);
    }

    @Override
    public CombinedChart.DrawOrder[] getDrawOrders() {
        // Candles are drawn first, so line data is painted over them.
        return new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE
        };
    }

    @Override
    public void applyDataToAxes(CombinedData data) {
        XAxis xAxis = getXAxis();
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            // The index formatter maps each x value to the label at that position in
            // adapter.getXLabels(), and it is only installed when labels are shown.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(adapter.getXLabels()));
        }
        if (data != null) {
            com.github.mikephil.charting.components.AxisBase axisLeft = getAxisLeft();
            // An empty data set keeps the library's sentinel min and max (Float.MAX_VALUE and
            // -Float.MAX_VALUE); these fall back to -1 and 1 so the axis range stays finite.
            float minY = data.getYMin() == Float.MAX_VALUE ? -1
                    : data.getYMin();
            float maxY = data.getYMax() == -Float.MAX_VALUE ? 1
                    : data.getYMax();
            // A flat series gets one unit on each side: min = max = 10 gives an axis from 9 to 11
            // instead of a zero-height range.
            if (Math.abs(minY - maxY) < 0.01) {
                axisLeft.setAxisMinimum(minY - 1);
                axisLeft.setAxisMaximum(maxY + 1);
            } else if (changeYLeftAxisMinAndMax) {
                // Adds 20% of the range above and 10% below: min 10 and max 20 give an axis from 9
                // to 22.
                float space = maxY - minY;
                axisLeft.setAxisMaximum(maxY + space * 0.2F);
                axisLeft.setAxisMinimum(minY - space * 0.1F);
            } else {
                // Hands the range back to the library's auto-scaling, clearing limits set by an
                // earlier call.
                axisLeft.resetAxisMinimum();
                axisLeft.resetAxisMaximum();
            }
        }
        // Runs even when data is null, so priceFormatter must already exist.
        priceFormatter.setDecimalPlaces(adapter.getDecimalDigits());
    }

    @Override
    public void onRangeChanged(int visibleCount, int firstIndex, int lastIndex, String khour) {
        // A non-positive count keeps the previous zoom and only rebuilds the shown range.
        if (visibleCount > 0) {
            adapter.setVisibleCount(visibleCount);
            getRendererXAxis().getTransformer().setPerScreenNumber(visibleCount);
        }
        super.setChartData(adapter.rebuildRange(firstIndex, lastIndex));
    }

    /**
     * Entry formatter for x labels. Intraday line types show the date with minutes, other types
     * the date alone. The result is empty text when the entry has no quote or the adapter or its
     * line type is missing.
     */
    private String formatXLabel(Entry entry, com.github.mikephil.charting.components.AxisBase axis) {
        QuoteData quoteData = (QuoteData) entry.getData();
        if (quoteData != null && adapter != null && adapter.getLineType() != null) {
            if (ChartUtil.isIntradayType(adapter.getLineType())) {
                return quoteData.tradeDate.toString("yyyy-MM-dd HH:mm");
            } else {
                return quoteData.tradeDate.toString("yyyy-MM-dd");
            }
        }
        return "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is repeated on every event, down included, before normal dispatch.
        if (requestDisallowInterceptTouchEvent) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public Boolean getRequestDisallowInterceptTouchEvent() {
        return requestDisallowInterceptTouchEvent;
    }

    public void applyChartStyle() {
        // initFillPaint exists only on TopBarRenderer, which init installs; any other renderer is
        // left alone.
        if (mXAxisRenderer instanceof TopBarRenderer) {
            ((TopBarRenderer) mXAxisRenderer).initFillPaint();
        }

        ChartTheme.BarTheme theme = ChartTheme.current.barTheme;
        setGridBackgroundColor(theme.background);
        setBackgroundColor(theme.background);
        setBorderWidth(0.5f);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Uses the same offset as setShowTimerAxis, so restyling keeps the label layout that was
        // chosen there.
        xAxis.setYOffset(showTimerAxis ? 5 : 0f);
        xAxis.setSpaceMax(0.5f);
        // An axis minimum of -0.5 and 0.5 of space at the maximum leave half a slot beyond each
        // end, so the first and last candles centred on whole indices are not cut off.
        xAxis.setAxisMinimum(-0.5F);
        xAxis.setDrawGridLines(true);
        xAxis.setLabelCount(5, true);
        xAxis.setMaxLabels(5);
        xAxis.setGridColor(theme.surfaceColor);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisLineWidth(0.5F);
        xAxis.setTextSize(10f);
        xAxis.setTypeface(TypefaceCache.getTypeface(getContext()));
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineColor(theme.fillColor);
        xAxis.setTextColor(theme.axisColor);

        xAxis.setEntryFormatter(this::formatXLabel);

        xAxis.setDrawLabels(showTimerAxis);

        YAxis axisLeft = getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        axisLeft.setTextColor(theme.gridColor);
        axisLeft.setGridColor(theme.surfaceColor);
        axisLeft.setGridLineWidth(0.5f);
        axisLeft.setLabelCount(5, true);
        axisLeft.setTextSize(10f);
        axisLeft.setZeroLineWidth(3.0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setTypeface(TypefaceCache.getTypeface(getContext()));
        axisLeft.setXOffset(0f);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setDrawBottomYLabelEntry(true);
        axisLeft.setDrawTopYLabelEntry(true);

        // Created once with 2 decimals; applyDataToAxes later sets the adapter's digits, and a
        // formatter assigned from outside is kept.
        if (priceFormatter == null) {
            priceFormatter = new DecimalValueFormatter(2);
        }
        axisLeft.setValueFormatter(priceFormatter);

        com.github.mikephil.charting.components.YAxis axisRight = getAxisRight();
        axisRight.setEnabled(false);
        axisRight.setTypeface(TypefaceCache.getTypeface(getContext()));

        // Re-applies the new axis settings to the current data so the next draw uses them.
        notifyDataSetChanged();
    }

    @Override
    public void setOnChartGestureListener(com.github.mikephil.charting.listener.OnChartGestureListener l) {
        // The observer registration follows the listener: the old KlineGestureListener drops this
        // view before the new one adds it, so a replaced listener keeps no reference to it.
        if (getOnChartGestureListener() != null &&
                getOnChartGestureListener() instanceof KlineGestureListener) {
            ((KlineGestureListener) getOnChartGestureListener()).removeObserver(this);
        }
        super.setOnChartGestureListener(l);
        if (l != null && l instanceof KlineGestureListener) {
            ((KlineGestureListener) l).addObserver(this);
        }
    }

    public void setChangeYLeftAxisMinAndMax(boolean enabled) {
        changeYLeftAxisMinAndMax = enabled;
    }

    public void setRequestDisallowInterceptTouchEvent(Boolean requestDisallowInterceptTouchEvent) {
        this.requestDisallowInterceptTouchEvent = requestDisallowInterceptTouchEvent;
    }

    public void setShowTimerAxis(boolean show) {
        showTimerAxis = show;
        // 12 dp of bottom padding makes room for the date labels. Top padding becomes 0 here,
        // while initChart uses 1 px.
        float paddingBottom = 0;
        if (show) {
            paddingBottom = DensityUtils.dpToPx(12);
        }
        float padding = DensityUtils.dpToPx(6);
        setViewPortOffsets(padding, 0, padding, paddingBottom);
        mViewPortHandler.restrainViewPort(padding, 0, padding, paddingBottom);
        XAxis xAxis = getXAxis();
        xAxis.setDrawLabels(show);
        xAxis.setYOffset(show ? 5 : 0f);
        // Recomputes the chart with the new offsets and label settings.
        notifyDataSetChanged();
    }
}

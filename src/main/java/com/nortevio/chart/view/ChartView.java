/*
 * An abstract base for charts that combine several series types, driven by an adapter. The
 * constructor runs the subclass hook setupChart, and init applies the subclass's createDrawOrder
 * before the base init runs. setChartAdapter registers dataListener with the adapter. On each
 * change it rebuilds the data with adapter.buildChart and sends it through updateData, which calls
 * updateAxes, then setData, then postInvalidate. After the base drawing, onDraw calls
 * drawIndexLabels. That method builds a list of labelled, coloured items (the indicator's periods,
 * then one value per line or bar data set at the chosen x index) and hands it to a renderer
 * created on first use.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.common.base.Joiner;
import com.google.common.primitives.Ints;
import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.data.BarDataSet;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.DataSet;
import com.newchart.charting.data.Entry;
import com.newchart.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import app.chart.adapter.ChartAdapterBase;
import app.chart.adapter.IndicatorChartBase;
import app.chart.renderer2.BaseChartRenderer;
import app.chart.renderer2.LatestPriceRenderer;
import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import app.chart.format3.ValueFormatter;
import chart.model.DataPoint;
import chart.model.NamedItem;
import com.github.mikephil.charting.utils.Utils;

public abstract class ChartView<T extends IndicatorChartBase> extends CombinedChart {
    /**
     * Assigned only through setChartAdapter, which also moves dataListener's registration; direct
     * assignment skips that step.
     */
    public T adapter;
    public ChartLabelView chartLabelView;
    public BaseChartRenderer indexLabelRenderer = null;

    public abstract void setupChart();
    public abstract CombinedChart.DrawOrder[] createDrawOrder();
    public abstract void updateAxes();

    /**
     * A single listener instance per view, so the same object can be unregistered when the adapter
     * is replaced.
     */
    public ChartView<T>.DataListener dataListener = new ChartView.DataListener();

    public abstract DataPoint getIndexData(int index);

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // setupChart runs inside the base constructor, so in a subclass it runs before that
        // subclass's own field initializers: its fields are still null or zero at that point.
        setupChart();
    }

    public final float getLabelHeight(){
        // Adds mViewPortHandler.contentTop(), 10 and the height of "A" in the label paint. For
        // example, 20 + 10 + 12 gives 42.
        float h = mViewPortHandler.contentTop() + 10;
        // height of chart labels
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The typeface and size are copied from the left axis, so the measured height matches the
        // axis text.
        paint.setTypeface(mAxisLeft.getTypeface());
        paint.setTextSize(mAxisLeft.getTextSize());
        return h + Utils.calcTextHeight(paint, "A");
    }

    public void drawIndexLabels(Canvas canvas) {
        // Returns without drawing when there is no ready adapter, no renderer, or neither line nor
        // bar data sets.
        if (adapter == null || !adapter.isReady()) return;
        BaseChartRenderer renderer = getIndexLabelRendererBase();
        if (renderer == null) return;
        List<DataSet> dataSets = new ArrayList<>();
        if (getLineData() != null) {
            List<LineDataSet> l = getLineData().getDataSets();
            if (l != null) dataSets.addAll(l);
        }
        if (getBarData() != null) {
            List<BarDataSet> l = getBarData().getDataSets();
            if (l != null) dataSets.addAll(l);
        }
        if (dataSets.isEmpty()) return;
        // currentX defaults to the last entry's x index in the first data set, or 0 if that set is
        // empty.
        int currentX = 0;
        if (dataSets.get(0).getEntryCount() != 0)
            currentX = dataSets.get(0).getLastEntry().getXIndex();
        // Each highlight inside the axis range and inside the animated part replaces currentX, and
        // the last one that qualifies wins. With mAxisRange 100 and phaseX 0.5, a highlight at 40
        // is used and one at 60 is ignored.
        if (mIndicesToHighlight != null) {
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                int magnetX = (int) mIndicesToHighlight[i].getX();
                if (magnetX <= mXAxis.mAxisRange && magnetX <= mXAxis.mAxisRange * mAnimator.getPhaseX()) {
                    currentX = magnetX;
                }
            }
        }
        IndicatorCalculator calculator = IndicatorRegistry.getOrCreateCalculator(adapter.getSymbol(),
                adapter.getIndicator());
        List<NamedItem> datas = new ArrayList<>();
        // When the style has periods they become the first item in blue; periods {12, 26, 9} give
        // "(12,26,9)".
        if(calculator.getStyle().getPeriods().length > 0){
            int[] periods = calculator.getStyle().getPeriods();
            List<Integer> list = Ints.asList(periods);
            StringBuilder parameter = new StringBuilder();
            parameter.append("(");
            Joiner.on(",").appendTo(parameter,list);
            parameter.append(")");
            NamedItem data = new NamedItem(parameter.toString(), Color.BLUE);
            datas.add(data);
        }
        ValueFormatter formatter = renderer.getBuffer();
        for (DataSet dataSet : dataSets) {
            NamedItem data = null;
            String label = dataSet.getLabel() + ":";
            // A missing entry is read as 0, so both a missing entry and a real zero show "--". A
            // set labelled "MA5" with value 0 shows "MA5:--".
            Entry entry = dataSet.getEntryForXIndexWithNull(currentX);
            float value = (entry != null) ? entry.getVal() : 0f;
            if (value == 0) {
                label = label + "--";
            } else {
                label = label + formatter.formatValue(value, entry, mViewPortHandler);
            }
            data = new NamedItem(label, dataSet.getColor());
            datas.add(data);
        }
        renderer.drawContent(canvas, datas);
    }

    public void updateData(CombinedData data){
        // A null result from the adapter is ignored and the current data stays. updateAxes runs
        // before setData, so the axis settings are in place when the new data is applied.
        if(data != null){
            updateAxes();
            setData(data);
            postInvalidate();
        }
    }

    public final void resetView(){
        fitScreen();
        // disable full screen
        setFullScreen(false);
    }

    public T getAdapter(){
        return adapter;
    }

    /**
     * Returns the IndexLabelRendererBase object the chart uses.
     */
    public BaseChartRenderer getIndexLabelRendererBase() {
        // Created once and kept. It takes chartLabelView at creation, so setChartLabelView has to
        // be called before the first draw for the renderer to receive it.
        if (indexLabelRenderer == null) {
            indexLabelRenderer = new LatestPriceRenderer(mAxisLeft, mViewPortHandler);
            indexLabelRenderer.setLabelView(chartLabelView);
        }
        return indexLabelRenderer;
    }

    @Override
    public void init() {
        setDrawOrder(createDrawOrder());
        super.init();
    }

    public void setChartAdapter(T adapter){
        // Unregisters from the previous adapter so only the current one can trigger rebuilds; the
        // new adapter must not be null.
        if(this.adapter != null) {
            this.adapter.unregisterObserver(dataListener);
        }
        this.adapter = adapter;
        adapter.registerObserver(dataListener);
    }

    public void setChartLabelView(ChartLabelView chartLabelView) {
        this.chartLabelView = chartLabelView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While no data is set, only the base drawing runs and the index labels are skipped.
        if (mData == null) return;
        drawIndexLabels(canvas);
    }


    /**
     * Rebuilds the whole chart data on every change notification and ignores the call while no
     * adapter is set.
     */
    public class DataListener extends ChartAdapterBase.ChartObserver {

        @Override
        public void onChanged() {
            if(adapter != null){
                CombinedData data = adapter.buildChart();
                updateData(data);
            }
        }
    }
}

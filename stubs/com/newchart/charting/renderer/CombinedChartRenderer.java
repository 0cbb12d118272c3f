// Stand-in for the MPAndroidChart fork "newchart" (not published; 2.x-style x-index entries on the MPAndroidChart stand-in's code, in the fork's package): draws the sub data of a combined
// chart with one renderer per data type, in the chart's draw order.
package com.newchart.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.newchart.charting.charts.Chart;
import com.newchart.charting.charts.CombinedChart;
import com.newchart.charting.data.ChartData;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>(5);
    protected WeakReference<Chart> mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<Chart>(chart);
        createRenderers();
    }

    /** The sub renderers, in draw order; callers may replace entries. */
    public List<DataRenderer> getRenderers() {
        return mRenderers;
    }

    /** One renderer per draw-order entry (set data or not), in draw order; KlineChartView replaces slot 0. */
    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) return;
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                // A draw order with no case here, such as a scatter entry, adds no renderer.
                // MPAndroidChart adds a ScatterChartRenderer for it, and there each renderer is
                // added only when the chart's data of that type is non-null.
                default:
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) renderer.initBuffers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawValues(c);
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) renderer.drawExtras(c);
    }

    /** Gives each renderer the highlights whose data index is its data's. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        Chart chart = mChart.get();
        if (chart == null) return;
        CombinedData combined = (CombinedData) chart.getData();
        for (DataRenderer renderer : mRenderers) {
            ChartData data = null;
            if (renderer instanceof BarChartRenderer) data = ((BarChartRenderer) renderer).mChart.getBarData();
            else if (renderer instanceof LineChartRenderer) data = ((LineChartRenderer) renderer).mChart.getLineData();
            else if (renderer instanceof CandleStickChartRenderer) data = ((CandleStickChartRenderer) renderer).mChart.getCandleData();
            else if (renderer instanceof BubbleChartRenderer) data = ((BubbleChartRenderer) renderer).mChart.getBubbleData();
            int dataIndex = data == null ? -1 : combined.getAllData().indexOf(data);
            mHighlightBuffer.clear();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1) mHighlightBuffer.add(h);
            }
            renderer.drawHighlighted(c, mHighlightBuffer.toArray(new Highlight[0]));
        }
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }
}

// Stand-in for the MPAndroidChart 3.x fork "vacharting" (not published; the MPAndroidChart stand-in's code in the fork's package): draws the sub data of a combined
// chart with one renderer per data type, in the chart's draw order.
package com.github.mikephil.vacharting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.vacharting.charts.Chart;
import com.github.mikephil.vacharting.charts.CombinedChart;
import com.github.mikephil.vacharting.data.ChartData;
import com.github.mikephil.vacharting.data.CombinedData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds one sub-renderer for each draw-order type whose data is non-null, in the chart's draw
 * order, and keeps only a weak reference to the chart. Draw and buffer calls pass to the
 * sub-renderers in list order. `drawHighlighted` gives each sub-renderer the highlights whose data
 * index equals the position of its data in `getAllData()`, plus those with index -1.
 * `setDrawOrder` moves the first matching renderer to the front of the list.
 */
public class CombinedChartRenderer extends DataRenderer {
    protected List<DataRenderer> mRenderers = new ArrayList<>(5);
    protected WeakReference<Chart> mChart;
    protected List<Highlight> mHighlightBuffer = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = new WeakReference<Chart>(chart);
        createRenderers();
    }

    /** One renderer per data type present, in draw order. */
    public void createRenderers() {
        mRenderers.clear();
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) return;
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) mRenderers.add(new BarChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null) mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null) mRenderers.add(new LineChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
                    break;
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
            else if (renderer instanceof ScatterChartRenderer) data = ((ScatterChartRenderer) renderer).mChart.getScatterData();
            int dataIndex = data == null ? -1 : combined.getAllData().indexOf(data);
            mHighlightBuffer.clear();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1) mHighlightBuffer.add(h);
            }
            renderer.drawHighlighted(c, mHighlightBuffer.toArray(new Highlight[0]));
        }
    }

    /** Fork member: moves the renderer of the given data type to the front, so it draws first. */
    public void setDrawOrder(CombinedChart.DrawOrder first) {
        for (int i = 0; i < mRenderers.size(); i++) {
            DataRenderer r = mRenderers.get(i);
            boolean match = (first == CombinedChart.DrawOrder.BAR && r instanceof BarChartRenderer)
                    || (first == CombinedChart.DrawOrder.BUBBLE && r instanceof BubbleChartRenderer)
                    || (first == CombinedChart.DrawOrder.LINE && r instanceof LineChartRenderer)
                    || (first == CombinedChart.DrawOrder.CANDLE && r instanceof CandleStickChartRenderer)
                    || (first == CombinedChart.DrawOrder.SCATTER && r instanceof ScatterChartRenderer);
            if (match) {
                mRenderers.remove(i);
                mRenderers.add(0, r);
                return;
            }
        }
    }

    public List<DataRenderer> getSubRenderers() {
        return mRenderers;
    }
}

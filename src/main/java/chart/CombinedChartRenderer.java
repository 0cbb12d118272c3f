/*
 * Draws a combined chart by handing each drawing pass to a list of sub-renderers, one bar renderer
 * and one HighlightLineRenderer, created in the chart's draw order. The chart is held through a
 * weak reference. If it has been collected, createRenderers leaves the list empty and
 * drawHighlighted returns without drawing. For highlights, each sub-renderer's data object is
 * located in the combined data, and only the highlights that carry that index, or -1, are passed
 * to it through a reused buffer.
 */
package chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends DataRenderer {
    /** the combined chart bound to this renderer */
    public WeakReference<Chart> chartRef;

    /** all renderers used by the combined chart */
    public List<DataRenderer> renderers = new ArrayList<>(5);

    /** buffer for holding the highlights that are to be consumed by subrenderers */
    public List<Highlight> highlightBuffer = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, com.github.mikephil.charting.animation.ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        chartRef = new WeakReference<Chart>(chart);
        // createRenderers reads the chart from chartRef, so it has to run after the reference is
        // assigned.
        createRenderers();
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : renderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawExtras(Canvas canvas) {
        for (DataRenderer renderer : renderers) {
            renderer.drawExtras(canvas);
        }
    }


    @Override
    public void drawHighlighted(Canvas canvas, Highlight[] indices) {
        Chart chart = chartRef.get();
        if(chart == null) {
            return;
        }
        for(DataRenderer renderer : renderers)
        {
            // data stays null for any renderer type other than these two. Its dataIndex is then
            // -1, so it receives only the highlights whose data index is -1.
            BarLineScatterCandleBubbleData data = null;
            if(renderer instanceof BarChartRenderer) {
                data = ((CombinedData)chart.getData()).getBarData();
            } else if(renderer instanceof HighlightLineRenderer) {
                data = ((HighlightLineRenderer)renderer).getLineChart().getLineData();
            }

            // indexOf gives this data object's position in getAllData, or -1 if it is absent. For
            // example, with bar data at position 0 and line data at 1, a highlight with data index
            // 1 goes only to the line renderer.
            int dataIndex = data == null ? -1
                    : ((CombinedData)chart.getData()).getAllData().indexOf(data);
            // The buffer is shared across loop iterations, so it must be emptied for each
            // renderer; otherwise highlights accepted for one renderer would also be passed to the
            // next.
            highlightBuffer.clear();
            for (
                    Highlight h : indices) {
                // A highlight goes to a renderer whose dataIndex equals its getDataIndex() value,
                // or to every renderer when getDataIndex() is -1.
                if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1)
                    highlightBuffer.add(h);
            }
            renderer.drawHighlighted(canvas, highlightBuffer.toArray(new Highlight[highlightBuffer.size()]));
        }
    }
    @Override
    public void drawValues(Canvas canvas) {
        for(DataRenderer renderer : renderers)
        {
            renderer.drawValues(canvas);
        }
    }
    @Override
    public void initBuffers() {
        for(DataRenderer renderer : renderers)
            renderer.initBuffers();
    }



    public void createRenderers(){
        // Clearing first means a repeated call rebuilds the list instead of appending a second set
        // of renderers.
        renderers.clear();
        CombinedChart chart = (CombinedChart) chartRef.get();
        if(chart == null) {
            return;
        }
        // one sub-renderer per drawn data type, in the chart's draw order
        for(CombinedChart.DrawOrder ord : chart.getDrawOrder()) {
            // A renderer is added only when the chart holds data of that type. Draw-order values
            // other than BAR and LINE add nothing, so the list has at most one renderer per listed
            // BAR or LINE entry.
            switch(ord) {
                case BAR:
                    if(chart.getBarData() != null)
                        renderers.add(new BarChartRenderer(chart,this.mAnimator, mViewPortHandler));
                    break;

                case LINE:
                    if(chart.getLineData() != null)
                        renderers.add(new HighlightLineRenderer(chart, this.mAnimator, mViewPortHandler));
                    break;

                default:
                    break;
            }
        }
    }
}

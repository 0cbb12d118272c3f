package chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pa.d_2;

import ta.b_2;
import ta.g_2;

import va.j_2;

/**
 * Passes every draw pass on to one sub-renderer per data type. Only bar and line data get a
 * renderer.
 */
public class CombinedChartRenderer extends g_2 {
    /** the combined chart bound to this renderer */
    public WeakReference<Chart> chartRef;

    /** all renderers used by the combined chart */
    public List<g_2> renderers = new ArrayList<>(5);

    /** buffer for holding the highlights that are to be consumed by subrenderers */
    public List<d_2> highlightBuffer = new ArrayList<>();

    public CombinedChartRenderer(CombinedChart chart, la.a_2 animator, j_2 viewPortHandler) {
        super(animator, viewPortHandler);
        // Held weakly so the renderer does not keep the chart alive. Callers check for a cleared
        // reference.
        chartRef = new WeakReference<Chart>(chart);
        createRenderers();
    }

    @Override
    public void b(Canvas c) {
        for (g_2 renderer : renderers) {
            renderer.b(c);
        }
    }

    @Override
    public void c(Canvas canvas) {
        for (g_2 renderer : renderers) {
            renderer.c(canvas);
        }
    }


    @Override
    public void d(Canvas canvas, d_2[] indices) {
        // Once the chart is gone, no highlights are drawn.
        Chart chart = chartRef.get();
        if(chart == null) {
            return;
        }
        for(g_2 renderer : renderers)
        {
            BarLineScatterCandleBubbleData data = null;
            if(renderer instanceof b_2) {
                data = ((ChartWrapper)renderer).getChart().getBarData();
            } else if(renderer instanceof HighlightLineRenderer) {
                data = ((HighlightLineRenderer)renderer).getLineChart().getLineData();
            }

            // dataIndex is the position of this renderer's data within the combined data. It is -1
            // when the renderer is neither bar nor line.
            int dataIndex = data == null ? -1
                    : ((CombinedData)chart.getData()).getAllData().indexOf(data);
            // The buffer is shared across renderers, so it must be emptied before each one
            // collects.
            highlightBuffer.clear();
            for (
                    d_2 h : indices) {
                // A highlight goes to a renderer whose dataIndex equals its c() value, or to every
                // renderer when c() is -1.
                if (h.c() == dataIndex || h.c() == -1)
                    highlightBuffer.add(h);
            }
            renderer.d(canvas, highlightBuffer.toArray(new d_2[highlightBuffer.size()]));
        }
    }
    @Override
    public void f(Canvas canvas) {
        for(g_2 renderer : renderers)
        {
            renderer.f(canvas);
        }
    }
    @Override
    public void g() {
        for(g_2 renderer : renderers)
            renderer.g();
    }



    public void createRenderers(){
        // Clearing first lets this run again after a data change without duplicating renderers.
        renderers.clear();
        CombinedChart chart = (CombinedChart) chartRef.get();
        if(chart == null) {
            return;
        }
        // one sub-renderer per drawn data type, in the chart's draw order
        for(CombinedChart.DrawOrder ord : chart.getDrawOrder()) {
            switch(ord) {
                case BAR:
                    // Renderers exist only for data present when this runs. Data added later needs
                    // another createRenderers call.
                    if(chart.getBarData() != null)
                        renderers.add(new b_2(chart,this.b, a_5));
                    break;

                case LINE:
                    if(chart.getLineData() != null)
                        renderers.add(new HighlightLineRenderer(chart, this.b, a_5));
                    break;

                default:
                    break;
            }
        }
    }
}

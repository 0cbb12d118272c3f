/*
 * Draws a combined chart by passing each drawing pass to a list of sub-renderers, one bar or line
 * renderer per entry of the chart's draw order, which initRenderers builds from the constructor.
 * The chart is held only weakly, so passes that need it return early once it has been collected.
 * drawHighlighted hands each sub-renderer only the highlights whose data index matches that
 * renderer's data inside the combined data, plus those marked -1. The list reflects the draw order
 * at the time initRenderers last ran.
 */
package chart.render;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.Renderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends Renderer {

  /**
   * references to all sub-renderers
   */
  public List<Renderer> renderers = new ArrayList<Renderer>(5);

  /**
   * Weak so this renderer does not keep the chart alive; get() returns null after collection, and
   * each user checks for that.
   */
  public WeakReference<Chart> chartRef;
  /**
   * Reused across calls and cleared for every sub-renderer, so its content is valid only within
   * one iteration of drawHighlighted.
   */
  public List<Highlight> highlightBuffer = new ArrayList<>();

  public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator,
                               ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
    chartRef = new WeakReference<>(chart);
    initRenderers();
  }

  @Override public void drawData(Canvas c) {
    try {
      // A Throwable from any sub-renderer is printed and ends this pass, so the renderers after it
      // in the list draw nothing this frame.
      for (Renderer renderer : renderers)
        renderer.drawData(c);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override public void drawValues(Canvas c) {
    for (Renderer renderer : renderers) {
      renderer.drawValues(c);
    }
  }

  @Override public void drawHighlighted(Canvas c, Highlight[] highlights) {
    Chart chart = chartRef.get();
    if (chart == null) {
      return;
    }

    for (Renderer renderer : renderers) {
      BarLineScatterCandleBubbleData data = null;

      if (renderer instanceof BarHighlightRenderer) {
        BarHighlightRenderer backRenderer = (BarHighlightRenderer) renderer;
        data = backRenderer.getChart().getBarData();
      } else if (renderer instanceof LineHighlightRenderer) {
        LineHighlightRenderer backRenderer = (LineHighlightRenderer) renderer;
        data = backRenderer.getChart().getLineData();
      }

      // Example: if getAllData() lists line data first and bar data second, the bar renderer gets
      // index 1; a renderer of another type, or data not found, gets -1.
      int dataIndex = data == null ? -1
              : ((CombinedData) chart.getData()).getAllData().indexOf(data);


      highlightBuffer.clear();

      for (Highlight highlight : highlights) {
        // Highlights with data index -1 are not tied to one data object and go to every
        // sub-renderer.
        if (highlight.getDataIndex() == dataIndex || highlight.getDataIndex() == -1) {
          highlightBuffer.add(highlight);
        }
      }

      renderer.drawHighlighted(c, highlightBuffer.toArray(
          new Highlight[highlightBuffer.size()]
      ));
    }
  }

  @Override public void drawExtras(Canvas c) {
    if (chartRef.get() == null) {
      return;
    }


    // Without bar data the whole extras pass is skipped, line renderers included.
    BarData data = ((CombinedChart) chartRef.get()).getBarData();

    if (data == null) return;


    for (Renderer renderer : renderers) {
      renderer.drawExtras(c);
    }
  }

  @Override public void initBuffers() {
    for (Renderer renderer : renderers) {
      renderer.initBuffers();
    }
  }

  /**
   * Creates the renderers needed for this combined-renderer in the required order. Also takes the
   * DrawOrder into consideration.
   */
  @SuppressWarnings("incomplete-switch") public void initRenderers() {
    // Cleared first so repeated calls do not stack duplicates; if the chart is gone the list stays
    // empty and every pass draws nothing.
    renderers.clear();
    CombinedChart chart = (CombinedChart) chartRef.get();
    if (chart == null) {
      return;
    }

    // List order is drawing order, so later renderers paint over earlier ones; draw-order values
    // other than BAR and LINE add no renderer.
    for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
      switch (order) {
        case BAR:
          renderers.add(new BarHighlightRenderer(chart, animator, viewPortHandler));
          break;
        case LINE:
          renderers.add(new LineHighlightRenderer(chart, animator, viewPortHandler));
          break;
      }
    }
  }
}

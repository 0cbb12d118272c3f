package app.chart.candle;

import com.github.mikephil.vacharting.charts.CombinedChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import renderer.BarRenderer;
import renderer.BubbleRenderer;
import renderer.CandleRenderer;
import renderer.CombinedRendererBase;
import renderer.ScatterRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Same as the base combined renderer, except LINE layers use IndexLineRenderer, which adds WIN
 * labels, band colouring and custom highlights.
 */
public class CombinedRenderer extends CombinedRendererBase{

    public CombinedRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createSubRenderers() {
        // Cleared first so repeated calls rebuild the list instead of adding duplicates.
        subRenderers.clear();
        CombinedChart combinedChart = (CombinedChart) chartRef.get();
        if (combinedChart == null) {
            // With no chart, the list stays empty and no layer renders.
            return;
        }
        // The order of subRenderers follows the chart's getDrawOrder() list.
        for (CombinedChart.DrawOrder order : combinedChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    subRenderers.add(new BarRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case BUBBLE:
                    subRenderers.add(new BubbleRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case LINE:
                    subRenderers.add(new IndexLineRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    subRenderers.add(new CandleRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case SCATTER:
                    subRenderers.add(new ScatterRenderer(combinedChart, animator, viewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }
}

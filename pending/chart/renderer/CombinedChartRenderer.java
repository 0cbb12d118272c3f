package chart.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.charts.CombinedChart;

import chart.util2.TypefaceCache;

import renderer.BaseCombinedRenderer;

import renderer.BubbleRenderer;

import com.github.mikephil.charting.renderer.DataRenderer;

import renderer.LineRenderer;

import renderer.ScatterRenderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Builds one renderer per entry of the chart's draw order, in that order.
 */
public class CombinedChartRenderer extends BaseCombinedRenderer {
    public CombinedChartRenderer(CombinedChart chart,
                                 ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createRenderers() {
        // Cleared first so repeated calls do not stack renderers. If weakChart yields null, the
        // list stays empty.
        renderers.clear();
        CombinedChart chart = (CombinedChart) weakChart.get();
        if (chart == null) {
            return;
        }
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            // Order values other than these five add nothing. The bubble renderer is the only one
            // built without a typeface.
            switch (order) {
                case BAR:
                    renderers.add(
                            new DataRenderer(chart, animator, viewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case LINE:
                    renderers.add(
                            new LineRenderer(chart, animator, viewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case CANDLE:
                    renderers.add(
                            new KlineCandleStickRender(chart, animator, viewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case BUBBLE:
                    renderers.add(
                            new BubbleRenderer(chart, animator, viewPortHandler)
                    );
                    break;
                case SCATTER:
                    renderers.add(
                            new ScatterRenderer(chart, animator, viewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
            }
        }
    }
}

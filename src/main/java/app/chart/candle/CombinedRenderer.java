/*
 * Builds a combined chart's sub-renderer list. LINE data goes to IndexLineRenderer, which adds
 * index-specific labels, highlights and band coloring. Every other kind uses a stock library
 * renderer, with candles drawn by CandleStickChartRenderer. The list is rebuilt from scratch on
 * each call, and stays empty if the chart reference has been cleared.
 */
package app.chart.candle;

import com.github.mikephil.vacharting.charts.CombinedChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.vacharting.renderer.BarChartRenderer;
import com.github.mikephil.vacharting.renderer.BubbleChartRenderer;
import com.github.mikephil.vacharting.renderer.CandleStickChartRenderer;
import com.github.mikephil.vacharting.renderer.CombinedChartRenderer;
import com.github.mikephil.vacharting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedRenderer extends CombinedChartRenderer{

    public CombinedRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createRenderers() {
        // Cleared first so repeated calls don't leave duplicate renderers behind.
        mRenderers.clear();
        CombinedChart combinedChart = (CombinedChart) mChart.get();
        if (combinedChart == null) {
            return;
        }
        // The order of mRenderers follows the chart's getDrawOrder() list.
        for (CombinedChart.DrawOrder order : combinedChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    mRenderers.add(new BubbleChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    // LINE is the only kind routed to an app-specific renderer here.
                    mRenderers.add(new IndexLineRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    // Unlike CombinedCandleRenderer, no reference to the candle renderer is kept,
                    // so callers cannot reach it afterwards.
                    mRenderers.add(new CandleStickChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case SCATTER:
                    mRenderers.add(new ScatterChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }
}

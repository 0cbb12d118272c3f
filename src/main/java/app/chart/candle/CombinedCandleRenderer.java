/*
 * createRenderers rebuilds the base class's mRenderers list from scratch on each call, adding one
 * sub-renderer per entry in the chart's draw order. The chart is read through mChart.get(). If
 * that returns null, the list is left empty and the stored candle renderer is not touched. The
 * candle renderer reference is refreshed only when a rebuild meets a CANDLE entry.
 */
package app.chart.candle;

import com.github.mikephil.vacharting.charts.CombinedChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.vacharting.renderer.BarChartRenderer;
import com.github.mikephil.vacharting.renderer.BubbleChartRenderer;
import com.github.mikephil.vacharting.renderer.CombinedChartRenderer;
import com.github.mikephil.vacharting.renderer.LineChartRenderer;
import com.github.mikephil.vacharting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Candle-chart variant that uses a plain LineChartRenderer for lines and CandleChartRenderer for
 * candles, and keeps the candle renderer for direct access.
 */
public class CombinedCandleRenderer extends CombinedChartRenderer{

    /**
     * Null until a rebuild sees CANDLE. A later rebuild without CANDLE keeps the old instance
     * here, even though it is no longer in mRenderers.
     */
    public CandleChartRenderer candleRenderer;

    public CombinedCandleRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createRenderers() {
        // Clearing first stops repeated calls from appending duplicate renderers.
        mRenderers.clear();
        CombinedChart combinedChart = (CombinedChart) mChart.get();
        if (combinedChart == null) {
            return;
        }
        // List order follows getDrawOrder(). If the same order value appears twice, two renderers
        // of that kind are added, and for CANDLE the field keeps the last one.
        for (CombinedChart.DrawOrder order : combinedChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(new BarChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case BUBBLE:
                    mRenderers.add(new BubbleChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case LINE:
                    mRenderers.add(new LineChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                case CANDLE:
                    candleRenderer = new CandleChartRenderer(combinedChart, mAnimator, mViewPortHandler);
                    mRenderers.add(candleRenderer);
                    break;
                case SCATTER:
                    mRenderers.add(new ScatterChartRenderer(combinedChart, mAnimator, mViewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Can return null before createRenderers has run, or when the draw order has no CANDLE entry.
     */
    public CandleChartRenderer getCandleRenderer() {
        return candleRenderer;
    }
}

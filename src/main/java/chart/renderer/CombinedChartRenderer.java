/*
 * Builds the sub-renderers of a combined chart with the app's typeface. Each bar, line, candle and
 * scatter renderer receives TypefaceCache.getTypeface() for the chart's context, while the bubble
 * renderer takes none. createRenderers() walks the chart's draw order and adds one renderer per
 * entry to mRenderers, in that order.
 */
package chart.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.charts.CombinedChart;

import chart.util2.TypefaceCache;


import com.github.mikephil.charting.renderer.BubbleChartRenderer;

import com.github.mikephil.charting.renderer.BarChartRenderer;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.renderer.ScatterChartRenderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChartRenderer extends com.github.mikephil.charting.renderer.CombinedChartRenderer {
    public CombinedChartRenderer(CombinedChart chart,
                                 ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createRenderers() {
        // Cleared first so repeated calls do not stack mRenderers. If mChart yields null, the
        // list stays empty.
        mRenderers.clear();
        // The chart is read from mChart once and reused for every renderer built below.
        CombinedChart chart = (CombinedChart) mChart.get();
        if (chart == null) {
            return;
        }
        // A draw order that lists a type twice gets two renderers of that type.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    mRenderers.add(
                            new BarChartRenderer(chart, mAnimator, mViewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case LINE:
                    mRenderers.add(
                            new LineChartRenderer(chart, mAnimator, mViewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case CANDLE:
                    // Candles use this package's KlineCandleStickRender in place of a library
                    // renderer.
                    mRenderers.add(
                            new KlineCandleStickRender(chart, mAnimator, mViewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
                case BUBBLE:
                    mRenderers.add(
                            new BubbleChartRenderer(chart, mAnimator, mViewPortHandler)
                    );
                    break;
                case SCATTER:
                    mRenderers.add(
                            new ScatterChartRenderer(chart, mAnimator, mViewPortHandler, TypefaceCache.getTypeface(chart.getContext()))
                    );
                    break;
            }
        }
    }
}

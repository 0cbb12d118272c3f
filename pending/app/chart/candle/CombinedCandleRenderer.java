package app.chart.candle;

import com.github.mikephil.vacharting.charts.CombinedChart;

import com.github.mikephil.charting.animation.ChartAnimator;
import renderer.BarRenderer;
import renderer.BubbleRenderer;
import renderer.CombinedRendererBase;
import renderer.LineRenderer;
import renderer.ScatterRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Candle-chart variant that uses a plain LineRenderer for lines and CandleChartRenderer for
 * candles, and keeps the candle renderer for direct access.
 */
public class CombinedCandleRenderer extends CombinedRendererBase{

    /**
     * Null until a CANDLE order is seen. It is not reset by clear(), so after a rebuild without
     * CANDLE it still points to the old renderer.
     */
    public CandleChartRenderer candleRenderer;

    public CombinedCandleRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void createSubRenderers() {
        subRenderers.clear();
        CombinedChart combinedChart = (CombinedChart) chartRef.get();
        if (combinedChart == null) {
            return;
        }
        for (CombinedChart.DrawOrder order : combinedChart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    subRenderers.add(new BarRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case BUBBLE:
                    subRenderers.add(new BubbleRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case LINE:
                    subRenderers.add(new LineRenderer(combinedChart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    // If the draw order lists CANDLE more than once, the field holds the last
                    // instance.
                    candleRenderer = new CandleChartRenderer(combinedChart, animator, viewPortHandler);
                    subRenderers.add(candleRenderer);
                    break;
                case SCATTER:
                    subRenderers.add(new ScatterRenderer(combinedChart, animator, viewPortHandler));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * May return null; see the field.
     */
    public CandleChartRenderer getCandleRenderer() {
        return candleRenderer;
    }
}

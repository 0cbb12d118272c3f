/*
 * Computes one BIAS line, the percentage gap between each close and its moving average, for the
 * window from (inclusive) to to (exclusive). The period is the first effective parameter, so a
 * custom period overrides the default. The average comes from HotMoneyCategories.calculateMa and
 * is read by window offset.
 */
package app.chart.indicator;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import app.indicator.presets.BiasConfig;

/**
 * 乖离率BIAS绘制：(收盘价-均价)/均价*100
 */
public class BiasChartIndicator extends BaseIndexProvider<QuoteData> {

    public BiasChartIndicator() {
        super(new BiasConfig());
    }

    @Override
    public List<IndexLineData> buildIndexLines(String indicatorName, List<QuoteData> data, int from, int to) {
        List<IndexLineData> lineDataList = new ArrayList<>(1);
        float[] bias = computeBias(data, from, to);


        IndexLineData line1 = new IndexLineData(getDefinition().getLabels()[0], bias, getDefinition().getColors()[0]);
        lineDataList.add(line1);
        return lineDataList;
    }

    public final float[] computeBias(List<QuoteData> data, int from, int to) {
        int period = getDefinition().getEffectiveParams()[0];
        float[] ma = HotMoneyCategories.calculateMa(data, period, from, to);

        // i is the offset into the result and j the absolute index into data.
        float[] biasArray = new float[to - from];
        for (int i = 0, j = from; j < to; i++, j++) {
            // Absolute indices below period are NaN, e.g. period 6 leaves indices 0 to 5 blank.
            if (j < period) {
                biasArray[i] = Float.NaN;
            } else {
                float maValue = ma[i];
                // Close 10.5 over an average of 10 gives (0.5 / 10) * 100 = 5.
                biasArray[i] = (data.get(j).close - maValue) / maValue * 100;
            }
        }
        return biasArray;
    }
}

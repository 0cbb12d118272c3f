/*
 * Draws Bollinger-style bands from BollConfig. The middle line is the moving average over
 * params[0] bars, and the upper and lower lines sit params[1] standard deviations away.
 * buildIndexLines gets the average from HotMoneyCategories.calculateMa, passes it to
 * computeStdDev, then combines both per bar. Lines are returned middle, upper, lower, matching
 * labels and colors 0 to 2.
 */
package app.chart.indicator;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

import app.indicator.presets.BollConfig;

public class MacdChartIndicator extends BaseIndexProvider<QuoteData>{

    public MacdChartIndicator() {
        super(new BollConfig());
    }

    @Override
    public List<IndexLineData> buildIndexLines(String indicatorName, List<QuoteData> data, int from, int to) {
        int[] params = getDefinition().getEffectiveParams();
        int period = params[0];
        int width = params[1];

        float[] mid = HotMoneyCategories.calculateMa(data, period, from, to);
        float[] std = computeStdDev(data, mid, period, from, to);
        float[] upper = new float[to - from];
        float[] middle = new float[to - from];
        float[] lower = new float[to - from];

        for (int i = 0, j = from; j < to; i++, j++) {
            // Absolute indices below period have no full window, so all three bands are NaN there.
            if (j < period) {
                upper[i] = Float.NaN;
                middle[i] = Float.NaN;
                lower[i] = Float.NaN;
            } else {
                // Mid 20, deviation 1.5 and width 2 give upper 23 and lower 17.
                upper[i] = mid[i] + std[i] * width;
                middle[i] = mid[i];
                lower[i] = mid[i] - std[i] * width;
            }
        }

        List<IndexLineData> list = new ArrayList<>(3);
        list.add(new IndexLineData(getDefinition().getLabels()[0], middle, getDefinition().getColors()[0]));
        list.add(new IndexLineData(getDefinition().getLabels()[1], upper, getDefinition().getColors()[1]));
        list.add(new IndexLineData(getDefinition().getLabels()[2], lower, getDefinition().getColors()[2]));

        return list;
    }

    public final float[] computeStdDev(List<QuoteData> data, float[] mid, int period, int from, int to) {
        float[] result = new float[to - from];
        for (int i = 0, j = from; j < to; i++, j++) {
            if (j < period) {
                result[i] = Float.NaN;
            } else {
                float sum = 0;
                // Sums the squared deviations of the last period closes, k from j - period + 1
                // through j, from the average at the same bar.
                for (int k = j - period + 1; k < j + 1; k++) {
                    sum += Math.pow(data.get(k).close - mid[i], 2);
                }
                // Divides by period - 1: closes 1, 2, 3 with mid 2 and period 3 give sqrt(2 / 2) =
                // 1. A period of 1 divides by zero, giving NaN or infinity in float.
                result[i] = (float) Math.sqrt(sum / (period - 1));
            }
        }
        return result;
    }
}

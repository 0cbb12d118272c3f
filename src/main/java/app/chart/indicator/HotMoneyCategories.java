package app.chart.indicator;

import com.nortevio.stock.chart.model.QuoteData;

import java.util.List;

/**
 * Shared calculations of the chart indicators.
 */
public final class HotMoneyCategories {

    private HotMoneyCategories() {
    }

    /**
     * Simple moving average of the close over period items, for the items from (inclusive) to
     * to (exclusive); slot i holds the average ending at item from + i. Slots without a full
     * window (item index below period - 1) are NaN.
     */
    public static float[] calculateMa(List<QuoteData> data, int period, int from, int to) {
        float[] result = new float[to - from];
        for (int i = 0, j = from; j < to; i++, j++) {
            if (period <= 0 || j < period - 1) {
                result[i] = Float.NaN;
                continue;
            }
            float sum = 0f;
            for (int k = j - period + 1; k <= j; k++) {
                sum += data.get(k).close;
            }
            result[i] = sum / period;
        }
        return result;
    }
}

/*
 * Computes one %R line for each window length in the settings parameters, over bars [fromIndex,
 * toIndex). Line w takes the w-th label and the w-th colour. Each value scans back N - 1 bars from
 * its own bar, so the window may start before fromIndex.
 */
package indicator;

import app.indicator.config.WrStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Williams %R for each window N: (highest high of N - close) / (highest high of N - lowest low of
 * N) * 100. Bars before the N-th are NaN; a flat window gives 0.
 */
public class WilliamsRIndicator extends IndexLineBase<QuoteData> {

    public WilliamsRIndicator() {
        super(new WrStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] windows = getSettings().getParams();
        List<IndexLineData> lines = new ArrayList<>(windows.length);
        for (int w = 0; w < windows.length; w++) {
            int n = windows[w];
            float[] wr = new float[toIndex - fromIndex];
            for (int i = fromIndex; i < toIndex; i++) {
                if (i < n - 1) {
                    wr[i - fromIndex] = Float.NaN;
                    continue;
                }
                float highest = -Float.MAX_VALUE;
                float lowest = Float.MAX_VALUE;
                for (int p = i - n + 1; p <= i; p++) {
                    highest = Math.max(highest, datas.get(p).high);
                    lowest = Math.min(lowest, datas.get(p).low);
                }
                // Example with N = 3, highs 12, 14, 13, lows 9, 10, 11 and close 12: the highest
                // high is 14 and the lowest low is 9, so %R = (14 - 12) / 5 × 100 = 40. A close at
                // the high gives 0 and a close at the low gives 100.
                wr[i - fromIndex] = highest == lowest ? 0f : (highest - datas.get(i).close) / (highest - lowest) * 100f;
            }
            lines.add(new IndexLineData(getSettings().getLabels()[w], wr, getSettings().getColors()[w]));
        }
        return lines;
    }

    @Override
    public String getName() {
        return "WR";
    }
}

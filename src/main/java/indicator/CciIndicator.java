/*
 * Computes one CCI line for the bars in [fromIndex, toIndex) of the quote list. Each bar reads
 * back N - 1 bars, so its window may start before fromIndex. The window length N is the first
 * settings parameter, and the line takes the first label and first colour of the style.
 */
package indicator;

import app.indicator.config.CciStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * CCI(N): TP = (high + low + close) / 3, CCI = (TP - MA(TP, N)) / (0.015 * mean deviation of TP
 * over N). Bars before the N-th, and windows with no deviation, are NaN.
 */
public class CciIndicator extends IndexLineBase<QuoteData> {

    public CciIndicator() {
        super(new CciStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int n = getSettings().getParams()[0];
        float[] cci = new float[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            if (i < n - 1) {
                cci[i - fromIndex] = Float.NaN;
                continue;
            }
            double sum = 0;
            for (int p = i - n + 1; p <= i; p++) {
                sum += typicalPrice(datas.get(p));
            }
            double ma = sum / n;
            double deviation = 0;
            for (int p = i - n + 1; p <= i; p++) {
                deviation += Math.abs(typicalPrice(datas.get(p)) - ma);
            }
            deviation /= n;
            // Example with N = 3 and typical prices 10, 11, 12: the MA is 11 and the mean
            // deviation is (1 + 0 + 1) / 3 ≈ 0.667, so CCI = (12 - 11) / (0.015 × 0.667) = 100.
            cci[i - fromIndex] = deviation == 0 ? Float.NaN : (float) ((typicalPrice(datas.get(i)) - ma) / (0.015 * deviation));
        }
        List<IndexLineData> lines = new ArrayList<>(1);
        lines.add(new IndexLineData(getSettings().getLabels()[0], cci, getSettings().getColors()[0]));
        return lines;
    }

    private static double typicalPrice(QuoteData data) {
        return (data.high + data.low + data.close) / 3.0;
    }

    @Override
    public String getName() {
        return "CCI";
    }
}

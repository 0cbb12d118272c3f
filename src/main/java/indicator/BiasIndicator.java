/*
 * calculate builds one line per period in the style's parameters, in that order. Each line takes
 * its averages over [fromIndex, toIndex) from MaIndexLine.movingAverages, and its label and colour
 * from the same position as its period.
 */
package indicator;

import app.indicator.config.BiasStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * BIAS(N) for each window: (close - MA(close, N)) / MA(close, N) * 100. Bars before the N-th
 * are NaN.
 */
public class BiasIndicator extends IndexLineBase<QuoteData> {

    public BiasIndicator() {
        super(new BiasStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] windows = getSettings().getParams();
        List<IndexLineData> lines = new ArrayList<>(windows.length);
        for (int w = 0; w < windows.length; w++) {
            float[] ma = MaIndexLine.movingAverages(datas, windows[w], fromIndex, toIndex);
            float[] bias = new float[toIndex - fromIndex];
            for (int i = fromIndex; i < toIndex; i++) {
                float avg = ma[i - fromIndex];
                // A NaN or zero average gives NaN instead of a division by zero. For example,
                // close 11 over an average of 10 gives (11 - 10) / 10 * 100 = 10.
                bias[i - fromIndex] = Float.isNaN(avg) || avg == 0 ? Float.NaN : (datas.get(i).close - avg) / avg * 100f;
            }
            lines.add(new IndexLineData(getSettings().getLabels()[w], bias, getSettings().getColors()[w]));
        }
        return lines;
    }

    @Override
    public String getName() {
        return "BIAS";
    }
}

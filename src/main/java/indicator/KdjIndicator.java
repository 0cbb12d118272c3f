package indicator;

import app.indicator.config.KdjStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * KDJ(N, M1, M2): RSV = (close - lowest low of N) / (highest high of N - lowest low of N) * 100,
 * K = SMA(RSV, M1, 1), D = SMA(K, M2, 1), J = 3K - 2D. K and D start at 50, and the first N - 1
 * bars use the bars available so far. The whole series is computed and [fromIndex, toIndex) is
 * returned.
 */
public class KdjIndicator extends IndexLineBase<QuoteData> {

    public KdjIndicator() {
        super(new KdjStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] params = getSettings().getParams();
        int n = params[0];
        int m1 = params[1];
        int m2 = params[2];
        float[] k = new float[toIndex];
        float[] d = new float[toIndex];
        float[] j = new float[toIndex];
        float lastK = 50f;
        float lastD = 50f;
        for (int i = 0; i < toIndex; i++) {
            float highest = -Float.MAX_VALUE;
            float lowest = Float.MAX_VALUE;
            for (int p = Math.max(0, i - n + 1); p <= i; p++) {
                highest = Math.max(highest, datas.get(p).high);
                lowest = Math.min(lowest, datas.get(p).low);
            }
            // A flat range has no position within it and counts as the middle.
            float rsv = highest == lowest ? 50f : (datas.get(i).close - lowest) / (highest - lowest) * 100f;
            lastK = ((m1 - 1) * lastK + rsv) / m1;
            lastD = ((m2 - 1) * lastD + lastK) / m2;
            k[i] = lastK;
            d[i] = lastD;
            j[i] = 3 * lastK - 2 * lastD;
        }
        List<IndexLineData> lines = new ArrayList<>(3);
        lines.add(new IndexLineData(getSettings().getLabels()[0], Arrays.copyOfRange(k, fromIndex, toIndex), getSettings().getColors()[0]));
        lines.add(new IndexLineData(getSettings().getLabels()[1], Arrays.copyOfRange(d, fromIndex, toIndex), getSettings().getColors()[1]));
        lines.add(new IndexLineData(getSettings().getLabels()[2], Arrays.copyOfRange(j, fromIndex, toIndex), getSettings().getColors()[2]));
        return lines;
    }

    @Override
    public String getName() {
        return "KDJ";
    }
}

/*
 * calculate takes N and the width P from the first two style parameters. For each bar in
 * [fromIndex, toIndex) it walks the N closes ending at that bar twice, once for the mean and once
 * for the squared deviations. Sums stay in double and are cast to float only when stored. The
 * lines are returned as MID, UPPER and LOWER, using the style's first three labels and colours.
 */
package indicator;

import app.indicator.config.BollStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * BOLL(N, P): MID = MA(close, N), UPPER = MID + P * SD, LOWER = MID - P * SD, with SD the
 * population standard deviation of the last N closes. Bars before the N-th are NaN.
 */
public class BollIndicator extends IndexLineBase<QuoteData> {

    public BollIndicator() {
        super(new BollStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] params = getSettings().getParams();
        int n = params[0];
        int width = params[1];
        float[] mid = new float[toIndex - fromIndex];
        float[] upper = new float[toIndex - fromIndex];
        float[] lower = new float[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            int out = i - fromIndex;
            // The warm-up test uses the absolute index i, not the slot. With N 20 and fromIndex
            // 25, every bar already has a full window. The test also keeps p from going below 0.
            if (i < n - 1) {
                mid[out] = Float.NaN;
                upper[out] = Float.NaN;
                lower[out] = Float.NaN;
                continue;
            }
            double sum = 0;
            for (int p = i - n + 1; p <= i; p++) {
                sum += datas.get(p).close;
            }
            double ma = sum / n;
            double squares = 0;
            for (int p = i - n + 1; p <= i; p++) {
                double diff = datas.get(p).close - ma;
                squares += diff * diff;
            }
            // The variance divides by n, not n - 1. For closes 1, 2 and 3 the mean is 2, the
            // squares sum to 2, and SD = sqrt(2/3) ≈ 0.816.
            double sd = Math.sqrt(squares / n);
            mid[out] = (float) ma;
            upper[out] = (float) (ma + width * sd);
            lower[out] = (float) (ma - width * sd);
        }
        List<IndexLineData> lines = new ArrayList<>(3);
        lines.add(new IndexLineData(getSettings().getLabels()[0], mid, getSettings().getColors()[0]));
        lines.add(new IndexLineData(getSettings().getLabels()[1], upper, getSettings().getColors()[1]));
        lines.add(new IndexLineData(getSettings().getLabels()[2], lower, getSettings().getColors()[2]));
        return lines;
    }

    @Override
    public String getName() {
        return "BOLL";
    }
}

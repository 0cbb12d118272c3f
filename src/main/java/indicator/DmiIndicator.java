/*
 * Computes the four DMI lines, PDI, MDI, ADX and ADXR, for bars [fromIndex, toIndex). Each stage
 * fills its arrays from bar 0 up to toIndex because the sums and averages reach back before
 * fromIndex. Only the requested range is copied out at the end. The first parameter is N and the
 * second is M. Labels and colours are read by line position in the order PDI, MDI, ADX, ADXR.
 */
package indicator;

import app.indicator.config.DmiStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DMI(N, M): TR = max(high - low, |high - previous close|, |low - previous close|); +DM is the
 * rise of the high when it beats the fall of the low, -DM the reverse. PDI = sum(+DM, N) /
 * sum(TR, N) * 100, MDI likewise, ADX = MA(|MDI - PDI| / (MDI + PDI) * 100, M) and
 * ADXR = (ADX + ADX of M bars ago) / 2. Values not yet defined are NaN.
 */
public class DmiIndicator extends IndexLineBase<QuoteData> {

    public DmiIndicator() {
        super(new DmiStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] params = getSettings().getParams();
        int n = params[0];
        int m = params[1];
        // Bar 0 has no previous bar, so its TR, +DM and -DM stay 0.
        float[] tr = new float[toIndex];
        float[] plusDm = new float[toIndex];
        float[] minusDm = new float[toIndex];
        for (int i = 1; i < toIndex; i++) {
            QuoteData cur = datas.get(i);
            QuoteData prev = datas.get(i - 1);
            tr[i] = Math.max(cur.high - cur.low, Math.max(Math.abs(cur.high - prev.close), Math.abs(cur.low - prev.close)));
            float up = cur.high - prev.high;
            float down = prev.low - cur.low;
            plusDm[i] = up > 0 && up > down ? up : 0f;
            minusDm[i] = down > 0 && down > up ? down : 0f;
        }
        float[] pdi = new float[toIndex];
        float[] mdi = new float[toIndex];
        float[] dx = new float[toIndex];
        for (int i = 0; i < toIndex; i++) {
            // The first N-bar window spans bars 1 to N, so the zeros of bar 0 never enter a sum.
            // For example, N = 14 gives the first PDI and MDI at bar 14.
            if (i < n) {
                pdi[i] = mdi[i] = dx[i] = Float.NaN;
                continue;
            }
            float trSum = 0f, plusSum = 0f, minusSum = 0f;
            for (int p = i - n + 1; p <= i; p++) {
                trSum += tr[p];
                plusSum += plusDm[p];
                minusSum += minusDm[p];
            }
            pdi[i] = trSum == 0 ? Float.NaN : plusSum * 100f / trSum;
            mdi[i] = trSum == 0 ? Float.NaN : minusSum * 100f / trSum;
            float total = pdi[i] + mdi[i];
            // DX stays NaN when both indices are NaN because the window had no true range. It is
            // also NaN when both are 0 because there was no directional move.
            dx[i] = total == 0 || Float.isNaN(total) ? Float.NaN : Math.abs(mdi[i] - pdi[i]) / total * 100f;
        }
        float[] adx = new float[toIndex];
        float[] adxr = new float[toIndex];
        for (int i = 0; i < toIndex; i++) {
            // The first M defined DX values are at bars N to N + M - 1, so ADX starts at bar N + M
            // - 1. With N = 14 and M = 6 that is bar 19.
            if (i < n + m - 1) {
                adx[i] = Float.NaN;
            } else {
                float sum = 0f;
                for (int p = i - m + 1; p <= i; p++) {
                    sum += dx[p];
                }
                adx[i] = sum / m;
            }
            // The ADX of M bars ago stays NaN until bar N + 2M - 1, so ADXR only gets a number
            // from there on. With N = 14 and M = 6 that is bar 25.
            adxr[i] = i - m >= 0 ? (adx[i] + adx[i - m]) / 2f : Float.NaN;
        }
        List<IndexLineData> lines = new ArrayList<>(4);
        float[][] values = {pdi, mdi, adx, adxr};
        for (int l = 0; l < values.length; l++) {
            lines.add(new IndexLineData(getSettings().getLabels()[l], Arrays.copyOfRange(values[l], fromIndex, toIndex), getSettings().getColors()[l]));
        }
        return lines;
    }

    @Override
    public String getName() {
        return "DMI";
    }
}

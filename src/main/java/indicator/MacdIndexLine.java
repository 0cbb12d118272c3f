/*
 * Computes MACD lines from closing prices. Two exponential averages of the close (ax and bx) give
 * their difference DIF; an exponential average of DIF gives DEA; twice the gap between them forms
 * the third line. Each exponential average depends on its previous value. So after each call the
 * last settled ax, bx and DEA are stored per key in lastValues, and the next incremental call,
 * which starts right after them, continues from there.
 */
package indicator;

import app.indicator.config.MacdStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MacdIndexLine extends IndexLineBase<QuoteData> {
    /**
     * Keys are the series key plus "_lastAX", "_lastBX" or "_lastDEA"; a missing entry reads as 0.
     */
    public HashMap<String, Float> lastValues = new HashMap<>();

    public MacdIndexLine() {
        super(new MacdStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        // An empty range returns null, which appendSeries treats as nothing to merge.
        if (fromIndex == toIndex) return null;
        Float lastAxObj = lastValues.get(tag + "_lastAX");
        Float lastBxObj = lastValues.get(tag + "_lastBX");
        Float lastDeaObj = lastValues.get(tag + "_lastDEA");
        float lastAX = lastAxObj == null ? 0F : lastAxObj;
        float lastBX = lastBxObj == null ? 0F : lastBxObj;
        float lastDEA = lastDeaObj == null ? 0F : lastDeaObj;
        int[] params = getSettings().getParams();
        int tailIgnoreCount = 0;
        float[] values = extractValues(datas, fromIndex, toIndex, MacdIndexLine::closeOf);
        // The first param is the ax window, the third the bx window and the second the DEA window.
        int DIFF = params[0];
        int DEA = params[1];
        int MACD = params[2];


        float[] ax = smoothEma(values, DIFF, fromIndex, toIndex, lastAX);
        float[] bx = smoothEma(values, MACD, fromIndex, toIndex, lastBX);
        float[] dif = zipWith(ax, bx, MacdIndexLine::subtract);
        // dif covers only the range, so its index 0 lines up with fromIndex, which is what
        // smoothEma expects.
        float[] dea = smoothEma(dif, DEA, fromIndex, toIndex, lastDEA);
        float[] macd = zipWith(dif, dea, MacdIndexLine::doubleDifference);


        List<IndexLineData> indexLinesData = new ArrayList<>(3);
        indexLinesData.add(new IndexLineData(getSettings().getLabels()[0], dif, getSettings().getColors()[0]));
        indexLinesData.add(new IndexLineData(getSettings().getLabels()[1], dea, getSettings().getColors()[1]));
        // Only this third line is built with the extra true flag.
        indexLinesData.add(new IndexLineData(getSettings().getLabels()[2], macd, getSettings().getColors()[2], true));

        // Counts trailing quotePrice bars in the range; their values are provisional and must not
        // seed the next call.
        for (int i = toIndex - 1; i >= fromIndex; i--) {
            if (datas.get(i).quotePrice) {
                tailIgnoreCount += 1;
            } else {
                break;
            }
        }

        // State is saved at the last non-quote bar, which matches the base class restarting at the
        // first trailing quote bar. If every bar in the range is a quote bar, the index is
        // negative and the previous state stays.
        if (ax.length - 1 - tailIgnoreCount >= 0) {
            lastValues.put(tag + "_lastAX", ax[ax.length - 1 - tailIgnoreCount]);
            lastValues.put(tag + "_lastBX", bx[bx.length - 1 - tailIgnoreCount]);
            lastValues.put(tag + "_lastDEA", dea[dea.length - 1 - tailIgnoreCount]);
        }
        return indexLinesData;
    }


    @Override
    public String getName() {
        return "MACD";
    }

    public final float[] smoothEma(float[] values, int window, int fromIndex, int toIndex, float lastValueX) {
        float[] eaValues = new float[toIndex - fromIndex];
        float emaFactor = emaFactor(window);
        for (int i = 0, pos = fromIndex; pos < toIndex; i++, pos++) {
            float previous;
            // At absolute index 0 the average starts at the value itself, so a full recompute
            // never uses lastValueX.
            if (pos == 0) {
                eaValues[i] = values[i];
            } else {
                // The first bar of an incremental range continues from the saved state.
                if (pos == fromIndex) {
                    previous = lastValueX;
                } else {
                    previous = eaValues[i - 1];
                }
                float current = values[i];
                float delta = current - previous;
                // Example: window 12 gives factor 2/13; previous 10 and current 11.3 give 10 + 1.3
                // × 0.1538 ≈ 10.2.
                float ema = previous + delta * emaFactor;
                eaValues[i] = ema;
            }
        }
        return eaValues;
    }

    public interface BinaryOp<F1, F2, T> {
        T apply(F1 f1, F2 f2);
    }

    public final float[] extractValues(List<QuoteData> datas, int fromIndex, int toIndex, Function<QuoteData, Float> extractor) {
        float[] result = new float[toIndex - fromIndex];
        for (int i = 0, pos = fromIndex; pos < toIndex; i++, pos++) {
            // Values are unboxed into floats; result index 0 corresponds to fromIndex.
            result[i] = extractor.apply(datas.get(pos));
        }
        return result;
    }


    public static Float closeOf(QuoteData data) {
        return data.close;
    }

    public final float[] zipWith(float[] array1, float[] array2, BinaryOp<Float, Float, Float> operation) {
        // Output length follows array1, so array2 must be at least as long.
        float[] diff = new float[array1.length];
        for (int i = 0; i < diff.length; i++) {
            diff[i] = operation.apply(array1[i], array2[i]);
        }
        return diff;
    }


    public final float emaFactor(int period) {
        // Example: period 26 gives 2/27, about 0.074.
        return 2F / (period + 1);
    }


    public static Float subtract(Float x, Float y) {
        return x - y;
    }


    public static Float doubleDifference(Float x, Float y) {
        return (x - y) * 2;
    }

}

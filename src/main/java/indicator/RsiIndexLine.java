/*
 * Computes two RSI lines from closing prices with Wilder smoothing, using windows N and M from the
 * settings. Up and down moves are derived for the whole list, then each window is smoothed over
 * the requested range. The smoothed up and down averages at the last settled bar are kept per key
 * in statesByKey. A later incremental call then continues from them without rescanning earlier
 * bars.
 */
package indicator;

import app.indicator.config.RsiStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RsiIndexLine extends IndexLineBase<QuoteData> {

    /**
     * Holds four SmoothState entries per series key: up and down averages for each of N and M.
     * They are created on first use and updated in place by smoothRsi.
     */
    public HashMap<String, SmoothState> statesByKey = new HashMap<>();

    public RsiIndexLine() {
        super(new RsiStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        int[] params = getSettings().getParams();
        int N = params[0];
        int M = params[1];

        if (statesByKey.get(tag + "_lastUpAvgN") == null) {
            statesByKey.put(tag + "_lastUpAvgN", new SmoothState());
        }
        if (statesByKey.get(tag + "_lastDownAvgN") == null) {
            statesByKey.put(tag + "_lastDownAvgN", new SmoothState());
        }
        if (statesByKey.get(tag + "_lastUpAvgM") == null) {
            statesByKey.put(tag + "_lastUpAvgM", new SmoothState());
        }
        if (statesByKey.get(tag + "_lastDownAvgM") == null) {
            statesByKey.put(tag + "_lastDownAvgM", new SmoothState());
        }


        SmoothState lastUpAvgNWrapper = statesByKey.get(tag + "_lastUpAvgN");
        SmoothState lastDownAvgNWrapper = statesByKey.get(tag + "_lastDownAvgN");
        SmoothState lastUpAvgMWrapper = statesByKey.get(tag + "_lastUpAvgM");
        SmoothState lastDownAvgMWrapper = statesByKey.get(tag + "_lastDownAvgM");

        // These span the entire list, not just the range, because the seed average at pos ==
        // window reads changes 1 through window.
        float[] upMeans = new float[datas.size()];
        float[] downMeans = new float[datas.size()];
        priceChanges(upMeans, downMeans, datas);

        float[] valuesN = smoothRsi(datas, N, upMeans, downMeans, fromIndex, toIndex, lastUpAvgNWrapper, lastDownAvgNWrapper, true);
        float[] valuesM = smoothRsi(datas, M, upMeans, downMeans, fromIndex, toIndex, lastUpAvgMWrapper, lastDownAvgMWrapper, true);


        List<IndexLineData> lineDatas = new ArrayList<>();
        // The M line is listed first and takes the first label and color.
        lineDatas.add(new IndexLineData(getSettings().getLabels()[0], valuesM, getSettings().getColors()[0]));
        lineDatas.add(new IndexLineData(getSettings().getLabels()[1], valuesN, getSettings().getColors()[1]));
        return lineDatas;
    }

    @Override
    public String getName() {
        return "RSI";
    }

    public final float[] smoothRsi(List<QuoteData> datas, int window, float[] upMeans, float[] downMeans, int fromIndex, int toIndex, SmoothState lastUpAvgWrapper, SmoothState lastDownAvgWrapper, boolean stateUpdateEnable) {
        float[] upAvg = new float[toIndex - fromIndex];
        float[] downAvg = new float[toIndex - fromIndex];
        float[] rsi = new float[toIndex - fromIndex];
        int lastResultIndex = -1;
        for (int i = 0, pos = fromIndex; pos < toIndex; i++, pos++) {
            // Before a full window of changes exists, all three outputs are NaN.
            if (pos < window) {
                upAvg[i] = Float.NaN;
                downAvg[i] = Float.NaN;
                rsi[i] = Float.NaN;
            } else {
                float lastUpAvg;
                float lastDownAvg;
                // The seed is the plain mean of changes 1 through window; index 0 has no change
                // and is skipped. Example: window 6 averages the changes at indices 1–6.
                if (pos == window) {
                    upAvg[i] = sumRange(upMeans, 1, window + 1, window);
                    downAvg[i] = sumRange(downMeans, 1, window + 1, window);
                }
                if (pos >= window + 1) {
                    // The first bar of an incremental range reads the saved state, because the
                    // earlier averages are not in this call's arrays.
                    if (pos == fromIndex && fromIndex > window) {
                        lastUpAvg = lastUpAvgWrapper.value;
                        lastDownAvg = lastDownAvgWrapper.value;
                    } else {
                        lastUpAvg = upAvg[i - 1];
                        lastDownAvg = downAvg[i - 1];
                    }
                    // Example: window 6, previous up average 0.5 and new up move 1.1 give (0.5 × 5
                    // + 1.1) / 6 = 0.6.
                    upAvg[i] = (lastUpAvg * (window - 1) + upMeans[pos]) / window;
                    downAvg[i] = (lastDownAvg * (window - 1) + downMeans[pos]) / window;
                }

                if (pos >= window) {
                    float factor = upAvg[i] + downAvg[i];
                    // Example: up average 0.6 and down average 0.4 give 60. When both averages are
                    // 0 this is 0/0 and yields NaN.
                    rsi[i] = (upAvg[i] * 100 / factor);
                }

                // Only non-quote bars may become the saved state, so provisional quote prices are
                // recomputed on the next call.
                if (!datas.get(pos).quotePrice) {
                    lastResultIndex = i;
                }
            }
        }
        // Nothing is saved when the range has no settled bar at or past the window.
        if (stateUpdateEnable && lastResultIndex >= 0) {
            lastUpAvgWrapper.value = upAvg[lastResultIndex];
            lastDownAvgWrapper.value = downAvg[lastResultIndex];
        }
        return rsi;
    }

    public class SmoothState {
        /**
         * Stays NaN until smoothRsi stores a value.
         */
        public float value = Float.NaN;
    }


    public final float sumRange(float[] array, int start, int end, int window) {
        float sum = 0F;
        while (start < end) {
            // NaN entries add 0 but still count toward the divisor window.
            float value = Float.isNaN(array[start]) ? 0F : array[start];
            sum += value;
            start += 1;
        }
        return sum / window;
    }


    public final void priceChanges(float[] upMeans, float[] downMeans, List<QuoteData> datas) {
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            // The first bar has no previous close, so both arrays get NaN there. Later bars put a
            // rise in upMeans and a fall in downMeans, and the other array gets 0.
            if (i == 0) {
                upMeans[i] = Float.NaN;
                downMeans[i] = Float.NaN;
            } else {
                float currentClose = datas.get(i).close;
                float previousClose = datas.get(i - 1).close;
                upMeans[i] = Math.max(currentClose - previousClose, 0F);
                downMeans[i] = Math.max(previousClose - currentClose, 0F);
            }
        }
    }

}

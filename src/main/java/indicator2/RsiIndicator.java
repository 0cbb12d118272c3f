/*
 * Computes two RSI lines for the window from startIndex to endIndex, using the short and long
 * periods from the style. computeGains splits close-to-close changes into gains and losses.
 * computeRsi seeds the average at index period with a simple mean of the first period changes.
 * Each later point is smoothed as ((period-1)·previous + current)/period, and RSI =
 * 100·avgGain/(avgGain+avgLoss). The four AverageState fields carry averages between calls, so a
 * window that starts past period continues from the last run.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class RsiIndicator extends Indicator {
    /**
     * Each AverageState holds NaN until computeRsi first stores a value.
     */
    public AverageState shortAvgGain = new AverageState(); //昨日的短周期的平均涨幅
    public AverageState shortAvgLoss = new AverageState(); //昨日的短周期的平均跌幅
    public AverageState longAvgGain = new AverageState(); //昨日的长周期的平均涨幅
    public AverageState longAvgLoss = new AverageState(); //昨日的长周期的平均跌幅

    public class AverageState {
        public float value = Float.NaN;
    }

    public RsiIndicator() {
        super(IndicatorRegistry.getStyle("RSI"));
    }

    public String getIndicatorName() {
        return "RSI";
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> allDataPoints, int startIndex, int endIndex) {
        // The style must give at least two periods, names and colors; index 0 is short and index 1
        // is long.
        int[] ps = getStyle().getPeriods();
        int shortPeriod = ps[0];
        int longPeriod = ps[1];
        // Gains cover the whole list, because smoothing needs history from index 1 onward.
        float[] gains = new float[allDataPoints.size()];
        float[] losses = new float[allDataPoints.size()];
        computeGains(gains, losses, allDataPoints);
        float[] shortRsi = computeRsi(allDataPoints, shortPeriod, gains, losses, startIndex, endIndex, shortAvgGain, shortAvgLoss, true);
        float[] longRsi = computeRsi(allDataPoints, longPeriod, gains, losses, startIndex, endIndex, longAvgGain, longAvgLoss, true);
        List<IndexLineData2> result = new ArrayList<>();
        result.add(new IndexLineData2(getIndicatorName(), getStyle().getNames()[0], shortRsi, getStyle().getColors()[0]));
        result.add(new IndexLineData2(getIndicatorName(), getStyle().getNames()[1], longRsi, getStyle().getColors()[1]));
        return result;
    }

    /**
     * 忽略NaN对平均线的影响
     */
    public final float averageIgnoringNaN(float[] a, int start, int end, int count) {
        // NaN counts as 0 but still counts in the divisor. Example: [NaN, 2, 4] with count 3 gives
        // 2.
        float s = 0;
        for (int i = start; i < end; ++i) {
            s += Float.isNaN(a[i]) ? 0 : a[i];
        }
        return s / count;
    }

    public final float[] computeRsi(List<DataPoint> allData, int period, float[] gains, float[] losses,
                               int startIndex, int endIndex, AverageState yesterdayAvgGain, AverageState yesterdayAvgLoss, boolean storeState) {
        // Output arrays are relative to startIndex; i indexes them and j indexes the full data.
        int computeLength = endIndex - startIndex;
        float[] avgGains = new float[computeLength];
        float[] avgLosses = new float[computeLength];
        float[] rsi = new float[computeLength];
        int lastOkIndex = -1;

        for (int i = 0, j = startIndex; j < endIndex; ++i, ++j) {
            // Fewer than period changes exist before index period, so those outputs are NaN.
            if (j < period) {
                avgGains[i] = Float.NaN;
                avgLosses[i] = Float.NaN;
                rsi[i] = Float.NaN;
            } else {
                // j >= period, 需要用到全局数据的索引,因此要用j,而不是i
                if (j == period) {
                    // Example: with period 6, the seed is the plain mean of gains[1..6].
                    avgGains[i] = averageIgnoringNaN(gains, 1, period + 1, period);
                    avgLosses[i] = averageIgnoringNaN(losses, 1, period + 1, period);
                }
                if (j >= period + 1) {
                    float lastAvgGain;
                    float lastAvgLoss;
                    // The first point of a window starting after period takes the previous average
                    // from stored state. If nothing was stored, it is NaN and the NaN carries
                    // through the whole window.
                    if (j == startIndex && startIndex > period) {
                        // j > period 说明前面的值一定被计算过, 根据外面传进来的状态选择一个
                        lastAvgGain = yesterdayAvgGain.value;
                        lastAvgLoss = yesterdayAvgLoss.value;
                    } else {
                        lastAvgGain = avgGains[i - 1];
                        lastAvgLoss = avgLosses[i - 1];
                    }
                    avgGains[i] = ((period - 1) * lastAvgGain + gains[j]) / period;
                    avgLosses[i] = ((period - 1) * lastAvgLoss + losses[j]) / period;
                }

                if (j >= period) {
                    // When both averages are 0 (flat closes), the result is 0/0, which is NaN.
                    rsi[i] = 100 * avgGains[i] / (avgGains[i] + avgLosses[i]);
                }

                // Remembers the last point not flagged limitHit, so the saved state comes from
                // there.
                if (!allData.get(j).limitHit) {
                    lastOkIndex = i;
                }
            }
        }
        // Both compute calls pass true, so each call overwrites the saved averages.
        if (storeState && lastOkIndex >= 0) {
            yesterdayAvgGain.value = avgGains[lastOkIndex];
            yesterdayAvgLoss.value = avgLosses[lastOkIndex];
        }
        return rsi;
    }

    /**
     * Both arrays need at least allData.size() slots, and index 0 is NaN. Example: closes 10 then
     * 9.5 give gain 0 and loss 0.5.
     */
    public final void computeGains(float gains[], float losses[], List<DataPoint> allData) {
        int length = allData.size();
        for (int i = 0; i < length; ++i) {
            if (i == 0) {
                gains[i] = Float.NaN;
                losses[i] = Float.NaN;
            } else {
                float closeDiff = allData.get(i).close - allData.get(i - 1).close;
                gains[i] = Math.max(closeDiff, 0);
                losses[i] = Math.max(-closeDiff, 0);
            }
        }
    }
}

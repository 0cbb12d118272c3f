/*
 * Computes one Williams %R line per configured period. Each point is (highest high −
 * close)/(highest high − lowest low)·100 over its last period points, so 0 means a close at the
 * high and 100 a close at the low.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 威廉指标 %R ，用于衡量市场超买超卖的现象
 *
 */
public class WilliamsRIndicator extends Indicator {

    public WilliamsRIndicator() {
        super(IndicatorRegistry.getStyle("WR"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> allDataPoints, int startIndex, int endIndex) {
        int[] ps = getStyle().getPeriods();
        List<IndexLineData2> result = new ArrayList<>(ps.length);
        // The names and colors arrays must be at least as long as the periods array.
        for (int i = 0; i < ps.length; ++i) {
            result.add(new IndexLineData2(getDisplayName(), getStyle().getNames()[i], computeWilliamsR(allDataPoints, ps[i], startIndex, endIndex), getStyle().getColors()[i]));
        }
        return result;
    }

    public static float[] computeWilliamsR(List<DataPoint> allDataPoints, int period, int startIndex, int endIndex) {
        float[] williamsR = new float[endIndex - startIndex];
        int k = 0;
        // The loop stops at the end of the list; if endIndex is larger, the remaining slots stay
        // 0.
        for (int i = startIndex; i < endIndex && i < allDataPoints.size(); ++i, ++k) {
            // Points without a full period behind them are NaN; for example, period 14 leaves the
            // first 13 as NaN.
            if (i < period - 1) {
                williamsR[k] = Float.NaN;
            } else {
                List<DataPoint> rangePoints = allDataPoints.subList(i - period + 1, i + 1);
                float[] maxMin = findHighLowRange(rangePoints); //[0] 最大值, [1]最小值
                // A range with equal high and low divides by zero, giving NaN or infinity in float
                // arithmetic.
                williamsR[k] = (maxMin[0] - allDataPoints.get(i).close) / (maxMin[0] - maxMin[1]) * 100;
            }
        }
        return williamsR;
    }

    /**
     * Sorts copies to find the highest high and lowest low. Null input returns null, and an empty
     * list throws ArrayIndexOutOfBoundsException.
     */
    public static float[] findHighLowRange(List<DataPoint> list) {
        if (list == null) {
            return null;
        }
        float[] highs = new float[list.size()];
        float[] lows = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            highs[i] = list.get(i).high;
            lows[i] = list.get(i).low;
        }
        Arrays.sort(highs);
        Arrays.sort(lows);
        return new float[] {highs[list.size() - 1], lows[0]};
    }

    public String getDisplayName() {
        return "WR";
    }
}

/*
 * Draws one simple moving average of closes per configured custom period, pairing each period with
 * the style name and color at the same position. computeMovingAverage keeps a running sum; for a
 * range that starts later it first uses sumWindow to pre-load the closes before start.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class MaIndicator extends Indicator {

    public MaIndicator() {
        super(IndicatorRegistry.getStyle("MA"));
    }

    public static float[] computeMovingAverage(List<DataPoint> data, int period, int start, int end) {
        float[] values = new float[end - start];
        float sum = 0;
        if (start > 0) {
            sum = sumWindow(data, start, period);
        }
        // The first period - 1 points are NaN. E.g. period 5, start 10: the pre-loaded sum covers
        // 5..9, and adding close 10 and subtracting close 5 leaves the window 6..10.
        for (int i = start, j = 0; i < end; i++, j++) {
            sum += data.get(i).close;
            if (i < period - 1) {
                values[j] = Float.NaN;
            } else {
                int index = i - period;
                if (index >= 0) {
                    sum -= data.get(index).close;
                }
                values[j] = sum / period;
            }
        }
        return values;
    }

    public static float sumWindow(List<DataPoint> data, int end, int period) {
        float sum = 0;
        // With end 0 this returns the first close instead of an empty sum; computeMovingAverage
        // only calls it when start > 0.
        if (end == 0) {
            return data.get(0).close;
        }
        int i = Math.max(end - period, 0);
        for(; i < end; i++){
            sum += data.get(i).close;
        }
        return sum;
    }


    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        int[] periods = getStyle().getCustomPeriods();

        List<IndexLineData2> values = new ArrayList<>(periods.length);
        for (int i = 0; i < periods.length; i++) {
            values.add(new IndexLineData2(
                    getLabel(),
                    getStyle().getNames()[i],
                    computeMovingAverage(data, periods[i], start, end),
                    getStyle().getColors()[i]));
        }
        return values;
    }


    public String getLabel() {
        return "MA";
    }
}

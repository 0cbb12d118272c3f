/*
 * Computes one BIAS line: the percentage by which each close sits above or below its moving
 * average over the first custom period, with the mean taken from MaIndicator.computeMovingAverage.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class BiasIndicator extends Indicator {

    public BiasIndicator() {
        super(IndicatorRegistry.getStyle("BIAS"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        List<IndexLineData2> lines = new ArrayList<>(1);
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], computeBias(data, start, end), getStyle().getColors()[0]));
        return lines;
    }

    public final float[] computeBias(List<DataPoint> data, int start, int end) {
        int[] pars = getStyle().getCustomPeriods();
        int period = pars[0];
        int p = period;

        float[] ma = MaIndicator.computeMovingAverage(data, period, start, end);
        float[] bias = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            // Points before index period stay NaN, one more than the moving average leaves blank;
            // e.g. period 6, close 10.5 and average 10 give (10.5 - 10) / 10 * 100 = 5.
            if (i < p) {
                bias[j] = Float.NaN;
            } else {
                bias[j] = (data.get(i).close - ma[j]) / ma[j] * 100;
            }
        }
        return bias;
    }


    public String getLabel() {
        return "BIAS";
    }
}

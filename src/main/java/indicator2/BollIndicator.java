/*
 * Builds three Bollinger bands from closes: the middle is the moving average over the first custom
 * period, and the outer bands are that average plus or minus the population standard deviation
 * times the second custom period. The mean from MaIndicator feeds both computeStdDev and the band
 * loop, and both index the range from zero.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class BollIndicator extends Indicator {

    public BollIndicator() {
        super(IndicatorRegistry.getStyle("BOLL"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        // Both parameters are read as ints, so the band multiplier is a whole number.
        int period = getStyle().getCustomPeriods()[0];
        int times = getStyle().getCustomPeriods()[1];
        int p = period;

        float[] ma = MaIndicator.computeMovingAverage(data, period, start, end);
        float[] stdDev = computeStdDev(data, ma, period, start, end);

        float[] top = new float[end - start];
        float[] mid = new float[end - start];
        float[] bot = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            // Points before index period are NaN in all three bands, matching the NaN that
            // computeStdDev writes there.
            if (i < p) {
                top[j] = Float.NaN;
                mid[j] = Float.NaN;
                bot[j] = Float.NaN;
            } else {
                top[j] = ma[j] + stdDev[j] * times;
                mid[j] = ma[j];
                bot[j] = ma[j] - stdDev[j] * times;
            }
        }

        List<IndexLineData2> lines = new ArrayList<>(3);
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], top, getStyle().getColors()[0]));
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[1], mid, getStyle().getColors()[1]));
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[2], bot, getStyle().getColors()[2]));
        return lines;
    }

    public final float[] computeStdDev(List<DataPoint> data, float[] avg, int period, int start, int end) {
        int p = period;
        float[] stdDev = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            if (i < p) {
                stdDev[j] = Float.NaN;
            } else {
                float dn = 0;
                // deviations over the window are taken from the mean at the current position
                for (int l = i - p; ++l <= i; ) {
                    dn += Math.pow(data.get(l).close - avg[j], 2);
                }
                stdDev[j] = (float) Math.sqrt(dn / p);
            }
        }
        return stdDev;
    }

    public String getLabel() {
        return "BOLL";
    }
}

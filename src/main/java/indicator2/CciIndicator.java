/*
 * Computes a CCI line over [start, end): the typical price (high + low + close) / 3 is compared
 * with the moving average of closes and scaled by the mean absolute deviation of closes from that
 * average. computeCci is static, so it needs no style; compute only supplies the first custom
 * period and wraps the result.
 */
package indicator2;

import com.google.common.base.Function;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;
import chart.util.QuoteFieldExtractor;

import java.util.ArrayList;
import java.util.List;

public class CciIndicator extends Indicator {

    public CciIndicator() {
        super(IndicatorRegistry.getStyle("CCI"));
    }

    public static float[] computeCci(List<DataPoint> data, int start, int end, int period) {
        float[] tp = QuoteFieldExtractor.extractFields(data, start, end, new Function[]{new Function<DataPoint, Float>() {
            @Override
            public Float apply(DataPoint input) {
                return (input.high + input.low + input.close) / 3f;
            }
        }})[0];

        float[] ma = MaIndicator.computeMovingAverage(data, period, start, end);
        float[] md = new float[end - start];
        // i tracks the data index while j walks the output, so i = start + j throughout.
        int i = start;
        for (int j = 0; j < ma.length; j++) {
            // With fewer than period points up to i the deviation is NaN, which also makes CCI NaN
            // there.
            if (i < period - 1) {
                md[j] = Float.NaN;
            } else {
                float data2 = 0;
                // Sums the distance from the average over the period points ending at i; e.g.
                // period 3, closes 9, 10, 11 and average 10 give md = 2 / 3.
                for (int k = i; k > i - period; k--) {
                    data2 += Math.abs(ma[j] - data.get(k).close);
                }
                md[j] = data2 / period;
            }
            i++;
        }


        float[] CCI = new float[end - start];
        for (int j = 0; j < CCI.length; j++) {
            // If every close in a window equals the average, md is 0 and float division gives an
            // infinite or NaN value rather than an exception.
            CCI[j] = (tp[j] - ma[j]) / md[j] / 0.015f;
        }

        return CCI;
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        int period = getStyle().getCustomPeriods()[0];

        float[] cci = computeCci(data, start, end, period);

        List<IndexLineData2> lines = new ArrayList<>();
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], cci, getStyle().getColors()[0]));
        return lines;
    }

    public String getLabel() {
        return "CCI";
    }
}

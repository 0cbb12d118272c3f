/*
 * Turns a range of data points into chart lines: always a close-price line, plus a line of each
 * point's average field when the style, viewed as app.indicator.AvgIndicator, reports isEnabled.
 * Both lines go through extractValues, which maps the half-open range [start, end) to an array
 * indexed from zero.
 */
package indicator2;

import com.google.common.base.Function;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class AvgIndicator extends Indicator {

    public AvgIndicator() {
        super(IndicatorRegistry.getStyle("AVG"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        // The cast means the style registered as AVG must be an app.indicator.AvgIndicator, or
        // this throws ClassCastException.
        app.indicator.AvgIndicator as = (app.indicator.AvgIndicator) getStyle();
        List<IndexLineData2> lines = new ArrayList<>();

        float[] values1 = extractValues(data, start, end, new Function<DataPoint, Float>() {
            @Override
            public Float apply(DataPoint input) {
                return input.close;
            }
        });
        lines.add(new IndexLineData2(getLabel(), getStyle().getNames()[0], values1, getStyle().getColors()[0]));


        if (as.isEnabled()) {
            IndexLineData2 line2 = computeSecond(data, start, end);
            lines.add(line2);
        }

        return lines;
    }

    /**
     * Builds the average-field line with the second style name and color, so the style must hold
     * at least two of each.
     */
    public IndexLineData2 computeSecond(List<DataPoint> data, int start, int end) {
        float[] values = extractValues(data, start, end, new Function<DataPoint, Float>() {
            @Override
            public Float apply(DataPoint input) {
                return input.average;
            }
        });

        return new IndexLineData2(getLabel(), getStyle().getNames()[1], values, getStyle().getColors()[1]);
    }

    public final float[] extractValues(List<DataPoint> data, int start, int end, Function<DataPoint, Float> func) {
        // Position j holds point start + j, and a null point becomes NaN; e.g. start 5, end 8 with
        // data[6] null gives [f(5), NaN, f(7)].
        float[] values = new float[end - start];
        for (int i = start, j = 0; i < end; i++, j++) {
            DataPoint dp = data.get(i);
            if (dp != null) {
                values[j] = func.apply(dp);
            } else {
                values[j] = Float.NaN;
            }
        }
        return values;
    }

    public String getLabel() {
        return "AVG";
    }

}

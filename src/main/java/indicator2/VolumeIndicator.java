/*
 * Produces one line holding each point's raw volume in the window, with no smoothing.
 * extractFloats copies one float per point through a Guava Function.
 */
package indicator2;

import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.model.IndexLineData2;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交量指标
 *
 */
public class VolumeIndicator extends Indicator {

    /**
     * The Float from fn is unboxed, so a null return throws NullPointerException; an empty list
     * gives an empty array.
     */
    public static float[] extractFloats(List<DataPoint> list, Function<DataPoint, Float> fn) {
        int len = list.size();
        float[] arr = new float[len];
        for (int i = 0; i < len; ++i) {
            arr[i] = fn.apply(list.get(i));
        }
        return arr;
    }

    public VolumeIndicator() {
        super(IndicatorRegistry.getStyle("VOLUME"));
    }

    @Override
    public List<IndexLineData2> compute(List<DataPoint> allDataPoints, int startIndex, int endIndex) {
        // Requires 0 ≤ startIndex ≤ endIndex ≤ size, or subList throws IndexOutOfBoundsException.
        List<DataPoint> subList = allDataPoints.subList(startIndex, endIndex);
        float[] volumes = extractFloats(subList, new Function<DataPoint, Float>() {
            @Override
            public Float apply(DataPoint dataPoint) {
                return dataPoint.volume;
            }
        });
        List<IndexLineData2> result = new ArrayList<>(1);
        result.add(new IndexLineData2(getDisplayName(), getStyle().getNames()[0], volumes, getStyle().getColors()[0], true));
        return result;
    }

    public String getDisplayName() {
        return "VOLUME";
    }
}

/*
 * Shows only the average-field line from computeSecond, with no isEnabled check, reusing the
 * inherited AVG style and label.
 */
package indicator2;

import chart.model.DataPoint;
import chart.model.IndexLineData2;

import java.util.ArrayList;
import java.util.List;

public class SecondAvgIndicator extends AvgIndicator {
    @Override
    public List<IndexLineData2> compute(List<DataPoint> data, int start, int end) {
        List<IndexLineData2> lines = new ArrayList<>();
        lines.add(computeSecond(data, start, end));
        return lines;
    }
}

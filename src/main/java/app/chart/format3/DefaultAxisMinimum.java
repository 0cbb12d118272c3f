/*
 * Chooses a baseline y value for one data set from its own range, all of the chart's data and the
 * chart's y bounds.
 */
package app.chart.format3;

import app.chart5.LineDataProvider;

import com.newchart.charting.data.ChartData;
import com.newchart.charting.data.LineDataSet;

public class DefaultAxisMinimum implements AxisMinimumCalculator {
    @Override
    public float computeMinimum(LineDataSet dataSet, LineDataProvider dataProvider) {
        float yBenchLine = 0f;
        float yMax = dataProvider.getYChartMax();
        float yMin = dataProvider.getYChartMin();
        ChartData data = dataProvider.getLineData();

        // A set that spans zero gets 0.
        if (dataSet.getYMax() > 0f && dataSet.getYMin() < 0f) {
            return yBenchLine;
        } else {
            if (data.getYMax() > 0f) {
                yMax = 0f;
            }
            if (data.getYMin() < 0f) {
                yMin = 0f;
            }
            // A non-negative set gets the chart minimum, and any other set gets the chart maximum.
            // Either bound becomes 0 when the chart data reaches the other side of zero.
            return dataSet.getYMin() >= 0f ? yMin : yMax;
        }
    }
}

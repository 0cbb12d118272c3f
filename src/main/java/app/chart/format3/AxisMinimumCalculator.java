/*
 * Strategy that computes one y value for a line data set from the chart data.
 */
package app.chart.format3;

import app.chart5.LineDataProvider;

import com.newchart.charting.data.LineDataSet;

public interface AxisMinimumCalculator {
    float computeMinimum(LineDataSet dataSet, LineDataProvider dataProvider);
}

/*
 * Builds the indicator sub-chart for the current window from the selected indicator's bars and
 * lines, and adds a candle layer when the indicator is BOLL. X labels are plain counters rather
 * than dates, and when no end index has been set the window runs to the end of the data.
 */
package app.chart.adapter;

import android.graphics.Color;

import com.newchart.charting.data.BarData;
import com.newchart.charting.data.CandleData;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.util.ChartDataFactory;

public class IndicatorChartAdapter extends WindowedChartBase {

    /**
     * Gives one label per index in [start, end), counted from zero: start 5 and end 8 give "0",
     * "1", "2", and an end at or before start gives an empty list.
     */
    public List<String> indexLabels(int start, int end) {
        List<String> values = new ArrayList<>();
        int count = 0;
        for (int i = start; i < end; i++, count++) {
            values.add(String.valueOf(count));
        }
        return values;
    }

    @Override
    public CombinedData buildChart() {
        int end = getEndIndex();
        int start = getStartIndex();
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        BarData barData = ChartDataFactory.createBarData(indicatorCalculator.query(getSymbol(), getPeriod()), indicatorCalculator.load(getSymbol(), getPeriod()), start, end, false, null);
        LineData lineData = ChartDataFactory.createLineData(indicatorCalculator.query(getSymbol(), getPeriod()), indicatorCalculator.load(getSymbol(), getPeriod()), start, end, null);
        // Only one layer takes highlights: the lines when any line value exists, otherwise the
        // bars.
        if (lineData != null && lineData.getYValCount() > 0) {
            barData.setHighlightEnabled(false);
            lineData.setHighlightEnabled(true);
        } else {
            barData.setHighlightEnabled(true);
            lineData.setHighlightEnabled(false);
        }
        CombinedData combinedData = new CombinedData(indexLabels(start, end));
        if (getIndicator().equals("BOLL")) {
            CandleData candleData = ChartDataFactory.createCandleData(getData(), getPeriod(), start, end);
            if (candleData != null) {
                // The first candle set is drawn in one fixed color for rising, falling and
                // unchanged candles, shows no high and low labels and takes no highlight.
                candleData.getDataSets().get(0).setIsBoll(true);
                candleData.getDataSets().get(0).setDrawHighAndLowValue(false);
                candleData.getDataSets().get(0).setDecreasingColor(Color.parseColor("#115e9f"));
                candleData.getDataSets().get(0).setIncreasingColor(Color.parseColor("#115e9f"));
                candleData.getDataSets().get(0).setImmobileColor(Color.parseColor("#115e9f"));
                candleData.setHighlightEnabled(false);
                combinedData.setData(candleData);
            }
        }
        // Bars and lines are set after the optional candle layer; a null candle result leaves that
        // layer out.
        combinedData.setData(barData);
        combinedData.setData(lineData);
        return combinedData;
    }

    // Without a set range, the range ends at the last data point.
    @Override
    public int getEndIndex() {
        int endIndex = super.getEndIndex();
        if (endIndex == -1) {
            List<DataPoint> dataPoints = getData();
            endIndex = dataPoints == null ? 0 : dataPoints.size();
        }
        return endIndex;
    }
}

/*
 * Builds a combined price chart for the current window, with candles from the raw points and the
 * selected indicator's lines, both cut to the same start and end indexes.
 */
package app.chart.adapter;

import com.newchart.charting.data.CandleData;
import com.newchart.charting.data.CombinedData;
import com.newchart.charting.data.LineData;

import java.util.List;

import app.chart.format3.DecimalValueFormatter;
import app.indicator.core2.IndicatorCalculator;
import app.indicator.core2.IndicatorRegistry;
import chart.model.DataPoint;
import chart.util.ChartDataFactory;

public class CandleChartAdapter extends WindowedChartBase {

    public DecimalValueFormatter priceFormatter = new DecimalValueFormatter(2);

    @Override
    public CombinedData buildChart() {
        List<DataPoint> dataPoints = getData();
        int end = getEndIndex();
        int start = getStartIndex();
        IndicatorCalculator indicatorCalculator = IndicatorRegistry.getOrCreateCalculator(getSymbol(), getIndicator());
        // A null candle result ends the build with null, before any indicator line data is built.
        CandleData candleData = ChartDataFactory.createCandleData(dataPoints, getPeriod(), start, end);
        if (candleData == null) {
            return null;
        }
        candleData.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> priceFormatter.formatValue(value, entry, viewPortHandler));
        candleData.setHighlightEnabled(true);
        LineData lineData = ChartDataFactory.createLineData(indicatorCalculator.query(getSymbol(), getPeriod()), indicatorCalculator.load(getSymbol(), getPeriod()), start, end, null);
        lineData.setHighlightEnabled(false);
        // The x labels come from the candle data, so the indicator lines set on the same combined
        // chart share the candle x axis.
        CombinedData combinedData = new CombinedData(candleData.getXVals());
        combinedData.setData(candleData);
        combinedData.setData(lineData);
        return combinedData;
    }
}

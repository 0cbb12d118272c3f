/*
 * Builds two lines over the window from to to: the close of each quote and its avg field.
 * computeValues walks the window once per line, pulls a value through the given fetcher, and
 * writes NaN for null quotes. The average line is added to the result before the close line,
 * although it uses label and color index 1.
 */
package app.chart.indicator;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;
import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

import app.indicator.presets.AverageConfig;

public class CloseAvgChartIndicator extends BaseIndexProvider<QuoteData> {

    public CloseAvgChartIndicator() {
        super(new AverageConfig());
    }

    //取收盘价
    public static Float getClose(QuoteData q) {
        // Returned as Float so the method can serve as a Function<QuoteData, Float> for
        // computeValues.
        return q.close;
    }

    //取均价
    public static Float getAvg(QuoteData q) {
        return q.avg;
    }


    @Override
    public List<IndexLineData> buildIndexLines(String indicatorName, List<QuoteData> data, int from, int to) {
        List<IndexLineData> lineDataList = new ArrayList<>();
        float[] closes = computeValues(data, from, to, CloseAvgChartIndicator::getClose);
        float[] avgs = computeValues(data, from, to, CloseAvgChartIndicator::getAvg);


        IndexLineData line1 = new IndexLineData(getDefinition().getLabels()[0], closes, getDefinition().getColors()[0]);
        IndexLineData line2 = new IndexLineData(getDefinition().getLabels()[1], avgs, getDefinition().getColors()[1]);
        lineDataList.add(line2);
        lineDataList.add(line1);

        return lineDataList;
    }

    public final float[] computeValues(List<QuoteData> data, int from, int to, Function<QuoteData, Float> fetcher) {
        // Result slot i holds data index from + i; to must not exceed data.size() or get throws.
        float[] values = new float[to - from];
        for (int i = 0, j = from; j < to; i++, j++) {
            QuoteData quote = data.get(j);
            if (quote != null) {
                // The fetched Float is unboxed here, so a fetcher returning null would throw
                // NullPointerException.
                values[i] = fetcher.apply(quote);
            } else {
                values[i] = Float.NaN;
            }
        }
        return values;
    }
}

/*
 * calculate copies two fields of each quote in [fromIndex, toIndex) into parallel arrays, without
 * deriving any value. It wraps them as two lines whose labels and colours are the first two
 * entries of AvgStyle, with price before average.
 */
package indicator;

import app.indicator.config.AvgStyle;

import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday lines: the price (each bar's close) and the average price (the bar's avg).
 */
public class AverageIndicator extends IndexLineBase<QuoteData> {

    public AverageIndicator() {
        super(new AvgStyle());
    }

    @Override
    public List<IndexLineData> calculate(String tag, List<QuoteData> datas, int fromIndex, int toIndex) {
        // Slot i - fromIndex holds bar i. For example, fromIndex 3 and toIndex 6 give three slots,
        // for bars 3, 4 and 5.
        float[] price = new float[toIndex - fromIndex];
        float[] avg = new float[toIndex - fromIndex];
        for (int i = fromIndex; i < toIndex; i++) {
            price[i - fromIndex] = datas.get(i).close;
            avg[i - fromIndex] = datas.get(i).avg;
        }
        List<IndexLineData> lines = new ArrayList<>(2);
        lines.add(new IndexLineData(getSettings().getLabels()[0], price, getSettings().getColors()[0]));
        lines.add(new IndexLineData(getSettings().getLabels()[1], avg, getSettings().getColors()[1]));
        return lines;
    }

    @Override
    public String getName() {
        return "AVG";
    }
}

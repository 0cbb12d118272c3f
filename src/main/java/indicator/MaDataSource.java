package indicator;

import app.indicator.config.MaStyle;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Moving-average lines of the main K-line chart for one chart type. The chart builder hands it the
 * loaded quotes per line type and adjustment type (setQuotes); getMaValues then works out one
 * moving average of the closes per period over all quotes, e.g. periods {5, 10} give "MA5" and
 * "MA10", each with one value per quote (NaN while fewer than period quotes precede it).
 */
public class MaDataSource {

    public final String chartType;
    private final HashMap<String, List<QuoteData>> quotesByKey = new HashMap<>();

    public MaDataSource(String chartType) {
        this.chartType = chartType;
    }

    private static String key(FQType fqType, LineType lineType) {
        return (lineType == null ? "" : lineType.value) + "_" + (fqType == null ? "" : fqType.name());
    }

    public void setQuotes(FQType fqType, LineType lineType, List<QuoteData> quotes) {
        quotesByKey.put(key(fqType, lineType), quotes);
    }

    public List<QuoteData> getQuotes(FQType fqType, LineType lineType) {
        List<QuoteData> quotes = quotesByKey.get(key(fqType, lineType));
        return quotes == null ? new ArrayList<QuoteData>() : quotes;
    }

    /**
     * One line per period, in the order of periods; colours follow the MA style's colours.
     */
    public List<IndexLineData> getMaValues(FQType fqType, LineType lineType, int[] periods) {
        List<IndexLineData> lines = new ArrayList<>();
        if (periods == null) return lines;
        List<QuoteData> quotes = getQuotes(fqType, lineType);
        int[] colors = new MaStyle().getColors();
        List<String> labels = getMaLabels(fqType, lineType, periods);
        for (int i = 0; i < periods.length; i++) {
            float[] values = quotes.isEmpty() || periods[i] <= 0
                    ? new float[quotes.size()]
                    : MaIndexLine.movingAverages(quotes, periods[i], 0, quotes.size());
            int color = colors == null || colors.length == 0 ? 0 : colors[i % colors.length];
            lines.add(new IndexLineData(labels.get(i), values, color));
        }
        return lines;
    }

    public List<String> getMaLabels(FQType fqType, LineType lineType, int[] periods) {
        List<String> labels = new ArrayList<>();
        if (periods == null) return labels;
        for (int period : periods) {
            labels.add("MA" + period);
        }
        return labels;
    }
}

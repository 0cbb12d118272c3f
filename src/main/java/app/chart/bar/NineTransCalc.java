package app.chart.bar;

import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.vachart.model.NineTransData;
import com.nortevio.stock.vachart.util.CategoryHelper;

import java.util.HashMap;
import java.util.List;

import chart.touch.IndexHolder;

/**
 * Nine-transition (TD nine) marks of the K-line: the server's signs are keyed by trade date in the
 * line type's date pattern; a completed count (sign 9 or -9) marks the nine quotes that make it.
 */
public class NineTransCalc {

    /**
     * The sign data of the quote at index, or null when the quote has no trade date or the map has
     * no entry for it.
     */
    public static NineTransData calcNineTransData(List<QuoteData> quotes, HashMap<String, NineTransData> data,
                                                  int index, LineType lineType) {
        if (quotes == null || data == null || index < 0 || index >= quotes.size()) return null;
        QuoteData quote = quotes.get(index);
        if (quote == null || quote.tradeDate == null) return null;
        return data.get(quote.tradeDate.toString(CategoryHelper.getDatePattern(lineType)));
    }

    /**
     * Marks the count of a completed sequence ending at index: the quote at index gets the sign
     * (9 or -9) and the eight before it get 1..8 (negative for a downward count), e.g. index 20
     * upward gives quotes 12..20 the positions 1..9. Quotes before the start of the list are skipped.
     */
    public static void markNineTransSign(List<QuoteData> quotes, int index, int sign, boolean upward) {
        if (quotes == null || index < 0 || index >= quotes.size()) return;
        int count = Math.abs(sign);
        for (int k = 0; k < count; k++) {
            int pos = index - (count - 1) + k;
            if (pos < 0 || quotes.get(pos) == null) continue;
            quotes.get(pos).nineTransPositionType = new IndexHolder(upward ? k + 1 : -(k + 1));
        }
    }
}

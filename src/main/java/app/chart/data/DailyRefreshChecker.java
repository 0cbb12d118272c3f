/*
 * Clears a chart's QFQ daily, weekly and monthly caches when a quote arrives on a different trade
 * day from the chart's stored latest quote.
 */
package app.chart.data;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QuoteData;

public class DailyRefreshChecker {
  public CategoryChart chart;

  public DailyRefreshChecker(CategoryChart chart) {
    this.chart = chart;
  }

  /**
   * True only for a non-null quote with nonzero close when the chart has no latest quote or the
   * two trade dates differ as yyyy-MM-dd strings, so times within one day never trigger.
   */
  public boolean needsUpdate(QuoteData latestQuote) {
    return latestQuote != null
        && latestQuote.close != 0
        && (chart.latestQuote == null
            || !chart.latestQuote.tradeDate.toString("yyyy-MM-dd").equals(latestQuote.tradeDate.toString("yyyy-MM-dd")));
  }

  public void checkAndRefresh(QuoteData latestQuote) {
    if (needsUpdate(latestQuote)) {
      // 交易日变化时清除日、周、月K线缓存
      chart.clearCache(LineType.k1d, FQType.QFQ);
      chart.clearCache(LineType.k1w, FQType.QFQ);
      chart.clearCache(LineType.k1M, FQType.QFQ);
    }
  }
}

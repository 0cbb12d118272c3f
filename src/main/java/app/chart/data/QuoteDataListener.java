/*
 * Callback that receives one QuoteData per update.
 */
package app.chart.data;

import com.nortevio.stock.chart.model.QuoteData;

public interface QuoteDataListener {
  void onQuoteUpdate(QuoteData data);
}

/*
 * Contract for a chart quote source: requestQuotes asks by code, line type, query type and
 * adjustment, deliverQuotes returns results under the same keys, refreshLine reloads one line,
 * isReady reports availability.
 */
package app.chart.data;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;

import java.util.List;

/**
 * 行情数据的来源者.
 */
public interface ChartDataSource {

  /**
   * 请求数据
   */
  void requestQuotes(String code, LineType lineType, QueryType queryType, FQType type);

  void deliverQuotes(List<QuoteData> result, String code, LineType lineType, QueryType queryType, FQType type);

  void refreshLine(LineType lineType, FQType fqType);

  boolean isReady();
}

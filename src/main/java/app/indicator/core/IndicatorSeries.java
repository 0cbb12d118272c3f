package app.indicator.core;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.IndexLineData;
import com.nortevio.stock.chart.model.LineType;

import java.util.List;

/**
 * Interface for indicators series, e.g. used to store/fetch/clear indicator data
 *
 * @param <T> the data type
 */
public interface IndicatorSeries<T> extends NamedItem {

  /**
   * Series are addressed by the indicator, LineType and FQType together; the same triple goes to
   * get and clear.
   */
  void setSeries(String indicator, LineType type, List<T> series, FQType fqType);

  void appendSeries(String indicator, LineType type, List<T> series, FQType fqType);

  List<T> getSeries(String indicator, LineType type, FQType fqType);

  List<IndexLineData> getIndexLines(String indicator, LineType type, FQType fqType);

  void clearSeries(String indicator, LineType type, FQType fqType);
}

/*
 * Manages quote data for one instrument on top of DataProvider, handing out shared instances from
 * a static cache keyed by category id or by id plus tag. Requests, start/stop calls and merged
 * reads go to one of two fetchers built in the constructor: individualChart for isHsIndividual
 * categories (and, in refreshHistory and refreshTrend, type-2 indices), and indexChart otherwise.
 * The overridden DataProvider hooks decide cache reuse, re-dispatch and history loading by
 * category kind. For HS categories, each latest-quote update also goes through dailyRefresher.
 */
package app.chart.data;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.lorneza.data.index.TJX.TJXHttpBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import rx.Observable;

import chart.util2.ChartUtil;
import chart.util2.FifoCache;
import chart.util2.QuoteFormatter;
import solrira.KLineDataHelper;

/**
 * 单个品种的行情数据管理.
 */
public class CategoryChart extends DataProvider {

  /**
   * Shared by both getInstance overloads, so plain-id keys and id_tag keys live in the same cache,
   * constructed with size 15.
   */
  public static FifoCache<String, CategoryChart> instanceCache = new FifoCache<>(15);

  public String tag = "";
  public LineType lineType;
  public FQType fqType = FQType.QFQ;
  // 每日日线自动刷新
  public DailyRefreshChecker dailyRefresher;
  public QuoteDataProxy indexChart;
  public IndexAmbitionFetcher individualChart;

  public CategoryChart(CategoryInfo category) {
      super(category);
      this.dailyRefresher = new DailyRefreshChecker(this);
      this.indexChart = new QuoteDataProxy(this);
      this.individualChart = new IndexAmbitionFetcher(this);
  }

  /**
   * Lookup and insertion happen under the class lock so concurrent callers get one chart per id;
   * the category swap afterwards runs outside the lock and compares by reference, so the caller's
   * latest CategoryInfo object replaces the stored one even when it describes the same instrument.
   */
  public static CategoryChart getInstance(CategoryInfo category) {
      CategoryChart instance;
      synchronized (CategoryChart.class) {
          instance = instanceCache.get(category.id);
          if (instance == null) {
              instance = new CategoryChart(category);
              instanceCache.put(category.id, instance);
          }
      }
      if (category != instance.category) {
          instance.category = category;
      }
      return instance;
  }

  /**
   * Keyed by cacheKey, so one category with different tags gets separate charts, none sharing the
   * untagged instance; the tag is not stored on the chart.
   */
  public static CategoryChart getInstance(CategoryInfo category, String tag) {
    CategoryChart instance;
    synchronized (CategoryChart.class) {
      instance = instanceCache.get(cacheKey(category, tag));
      if (instance == null) {
        instance = new CategoryChart(category);
        instanceCache.put(cacheKey(category, tag), instance);
      }
    }
    if (category != instance.category) {
      instance.category = category;
    }
    return instance;
  }

  /**
   * For id "A" and tag "x" this gives "A_x".
   */
  public static String cacheKey(CategoryInfo category, String tag) {
    return category.id + "_" + tag;
  }

  /**
   * Resumes indexChart unless the quote source is 1, and always clears the today-and-history fetch
   * flag on the index-ambition parameters.
   */
  public void resetTodayFetch() {
    if (category.getQuoteSrc() != 1) {
        indexChart.onResume();
    }
    getIndexAmbitionParameter().haveFetchTodayAndHistory = false;
  }

  /**
   * Calls stop() on individualChart for isHsIndividual categories or type-2 indices, and on
   * indexChart otherwise; refreshTrend calls start() on the same choice.
   */
  public void refreshHistory() {
      if (category.isHsIndividual() || (category.type == 2 && category.isIndex())) {
          individualChart.stop();
      } else {
          indexChart.stop();
      }
  }

  public void refreshTrend() {
      if (category.isHsIndividual() || (category.type == 2 && category.isIndex())) {
          individualChart.start();
      } else {
          indexChart.start();
      }
  }

  public void setFqType(FQType fqType) {
    this.fqType = fqType;
  }

  public void setLineType(LineType lineType) {
    this.lineType = lineType;
  }

  /**
   * Returns a list aligned index by index with data, or null when the line type needs no TJX data,
   * data is empty, or the TJX map is missing or empty. Daily quotes are matched by yyyy-MM-dd and
   * 15- or 60-minute quotes by yyyy-MM-dd HH:mm; other line types, null dates and misses get an
   * empty TJXHttpBean placeholder.
   */
  public List<TJXHttpBean> attachTjxBeans(List<QuoteData> data, LineType lineType, String code) {
    if (!needsTjx(lineType) || data == null || data.size() == 0 ||
        getTjxMap(lineType) == null || getTjxMap(lineType).size() == 0) {
      return null;
    }
    HashMap<String, TJXHttpBean> tjxBeanHashMap = getTjxMap(lineType);
    List<TJXHttpBean> tjxBeanList = new ArrayList<>();
    for (int i = 0; i < data.size(); i++) {
      TJXHttpBean bean = null;
      DateTime tradeDate = data.get(i).tradeDate;
      if (tradeDate == null) {
        tjxBeanList.add(new TJXHttpBean());
      } else if (LineType.k1d.equals(lineType) && tjxBeanHashMap.containsKey(tradeDate.toString("yyyy-MM-dd"))) {
        bean = tjxBeanHashMap.get(tradeDate.toString("yyyy-MM-dd"));
        tjxBeanList.add(bean);
      } else if ((LineType.k15m.equals(lineType) || LineType.k60m.equals(lineType)) && tjxBeanHashMap.containsKey(tradeDate.toString("yyyy-MM-dd HH:mm"))) {
        bean = tjxBeanHashMap.get(tradeDate.toString("yyyy-MM-dd HH:mm"));
        tjxBeanList.add(bean);
      } else {
        tjxBeanList.add(new TJXHttpBean());
      }
      // Only matched quotes get tjxLabels, filled as support_pressure, change_point and
      // break_point with null fields read as 0; unmatched quotes keep their previous labels.
      if (bean != null) {
        QuoteData quoteData = data.get(i);
        quoteData.tjxLabels = new float[]{
                bean.support_pressure == null ? 0.0f : bean.support_pressure,
                bean.change_point == null ? 0.0f : bean.change_point,
                bean.break_point == null ? 0.0f : bean.break_point};
      }
    }
    return tjxBeanList;
  }

  @Override
  public String buildLoadKey(QueryType queryType, LineType lineType, FQType fqType) {
    return queryType + "_" + lineType + "_" + fqType;
  }

  /**
   * Special rules apply only to type 1 or 2 categories whose id formats as an INDEX quotation:
   * weekly and monthly are reusable when any data is cached, and daily when the last daily quote,
   * from memory or else KLineDataHelper, is 0 to 59 days before the current time. For example 10
   * days gives true, 60 gives false, and a missing quote yields -1 and false; other line types
   * defer to the base class.
   */
  @Override
  public boolean canUseCache(LineType lineType, FQType fqType) {
    if (category.type == 1 || category.type == 2) {
      if (QuoteFormatter.quotationTypeOf(category.id) == QuotationType.INDEX) {
        if (lineType == LineType.k1w || lineType == LineType.k1M) {
          int dataSize = getDataSize(lineType, fqType);
          return dataSize != 0;
        } else if (lineType == LineType.k1d) {
          QuoteData lastQuote = getLastData(LineType.k1d, fqType);
          if (lastQuote == null) {
            lastQuote = KLineDataHelper.getInstance().getQuoteData(category.id, LineType.k1d, fqType);
          }
          int diffDays = lastQuote == null ? -1 : Days.daysBetween(lastQuote.tradeDate, getCurrentTime()).getDays();
          return diffDays >= 0 && diffDays < 60;
        }
      }
    }
    return super.canUseCache(lineType, fqType);
  }

  @Override
  public void dispatchAsync(QuoteDataList data, QueryType loadType, LineType lineType, FQType type) {
    // isHs is tested first, so an HS category that is also an index follows the HS rule and
    // re-dispatches only daily-type lines with a non-QFQ adjustment.
    if (category.isHs()) {
      if (ChartUtil.isDailyType(lineType) && type != FQType.QFQ) {
        // 日线级别以上的周期, 只有非前复权的数据才重新推送
        super.dispatchAsync(data, loadType, lineType, type);
      }
    } else if (category.isIndex()) {
      // 指数分时与周、月线不重新推送数据
      if (!LineType.isAvgOrAvg5d(lineType)
              && lineType != LineType.k1w
              && lineType != LineType.k1M) {
        super.dispatchAsync(data, loadType, lineType, type);
      }
    } else {
      // 分时周期不重新推送数据
      if (!LineType.isAvgOrAvg5d(lineType)) {
        super.dispatchAsync(data, loadType, lineType, type);
      }
    }
  }

  @Override
  public boolean canStartLoading(LineType lineType, QueryType queryType, FQType fqType) {
    // History queries run only for HS daily-type lines; every other query type is left to the base
    // class.
    if (queryType == QueryType.HISTORY) {
      if (category.isHs() && ChartUtil.isDailyType(lineType)) {
        // 只有沪深日线级别以上的周期才请求历史数据
        return super.canStartLoading(lineType, queryType, fqType);
      }
      return false;
    }
    return super.canStartLoading(lineType, queryType, fqType);
  }

  @Override
  public void updateLatestQuote(QuoteData latestQuote) {
    super.updateLatestQuote(latestQuote);
    // The daily refresher sees the new quote only after the base class has handled it.
    if (category.isHs()) {
      dailyRefresher.checkAndRefresh(latestQuote);
    }
  }

  @Override
  public Observable<QuoteDataList> requestData(QueryType queryType, LineType lineType, FQType fqType) {
    // Routes only on isHsIndividual, unlike refreshTrend, so a type-2 index still requests data
    // through indexChart.
    if (category.isHsIndividual()) {
      return individualChart.fetchQuotesFor(queryType, lineType, fqType);
    } else {
      return indexChart.fetchQuotesFor(queryType, lineType, fqType);
    }
  }

  /**
   * data is null rather than an empty list, and info comes from the lineType field.
   */
  public QuoteDataList createEmptyList() {
      QuoteDataList quoteDataList = new QuoteDataList();
      quoteDataList.info = getCategoryInfo(lineType);
      quoteDataList.data = null;
      return quoteDataList;
  }

  @Override
  public Observable<QuoteDataList> requestRange(long stime, long etime) {
    // Range requests always use indexChart, whatever the category.
    return indexChart.fetchPeriodQuotes(stime, etime);
  }

  @Override
  public void onIndexAmbition(int ma, int k) {
      if (individualChart != null) {
          individualChart.refreshAmbition(ma, k);
      }
  }

  /**
   * Runs only when TJX is needed for the line type: the TJX range is loaded first when
   * hasTjxDataIfNeeded reports none, then the latest TJX values are always loaded, through
   * indexChart for INDEX quotation ids and individualChart otherwise.
   */
  @Override
  public void notifyLoaded(List<QuoteData> data, LineType lineType, FQType fqType) {
    if (individualChart != null && needsTjx(lineType)) {
      if (!hasTjxDataIfNeeded(lineType)) {
          if (QuoteFormatter.quotationTypeOf(category.id) == QuotationType.INDEX) {
              indexChart.loadTjxRange(data, lineType, fqType);
          } else {
              individualChart.loadTjxRange(data, lineType, fqType);
          }
      }
      if (QuoteFormatter.quotationTypeOf(category.id) == QuotationType.INDEX) {
          indexChart.loadTjxLatest(lineType, fqType);
      } else {
          individualChart.loadTjxLatest(lineType, fqType);
      }
    }
  }

  public List<QuoteData> getCachedData2(LineType lineType, FQType fqType) {
      if (category.isHsIndividual()) {
          return individualChart.getMergedQuotes(lineType, fqType);
      } else {
          return indexChart.getMergedQuotes(lineType, fqType);
      }
  }

  /**
   * Wraps the given list itself, with info for the lineType field; IndexAmbitionFetcher uses it
   * for fetched and cached K-lines.
   */
  public QuoteDataList wrapQuoteList(List<QuoteData> data) {
      QuoteDataList quoteDataList = new QuoteDataList();
      quoteDataList.info = getCategoryInfo(lineType);
      quoteDataList.data = data;
      return quoteDataList;
  }

  /**
   * Pauses indexChart unless the quote source is 1, the counterpart of the onResume in
   * resetTodayFetch.
   */
  public void refreshRealtimeData() {
      if (category.getQuoteSrc() != 1) {
          indexChart.onPause();
      }
  }
}

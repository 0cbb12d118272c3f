/*
 * Keeps one quote manager per category and suffix in a shared cache of size 15, and adjusts the
 * base class's caching, refresh and request rules by category type and quotation type. Fetching
 * quotes and building lists are handed to a QuoteDataProxy loader that is created with the
 * manager. The indicator loaders (DDX and bull/bear) read the cached quotes for a line type to set
 * a time window, then pass a current observable and a history observable to the loader to
 * subscribe. Live quotes go through setLatestQuote; for category type 0, a DayUpdater then
 * invalidates daily, weekly and monthly data when the trade day changes.
 */
package app.chart2;

import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.nortevio.stock.vachart.model.RequestIndexTimeType;
import com.nortevio.stock.vachart.util.CategoryHelper;
import com.nortevio.stock.vachart.util.DateUtils2;
import com.nortevio.stock.vachart.util.LruCache2;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.nortevio.stock.vachart.util.StockPermissionKt;

import jaldelor.VaKLineDataHelper;
import rx.Observable;

import java.util.HashMap;
import java.util.List;

import org.joda.time.Days;

/**
 * quote 层管理
 */
public class CategoryQuoteManager extends ChartDataManager {
    /**
     * Shared by all threads and keyed by makeKey, so there is one manager for each category id and
     * suffix pair.
     */
    public static LruCache2<String, CategoryQuoteManager> cache = new LruCache2<>(15);
    public String suffix = "";
    public QuoteDataProxy loader;
    public LineType lineType;
    public FQType fqType = FQType.QFQ;
    public DayUpdater dayUpdater = new DayUpdater(this);

    public CategoryQuoteManager(CategoryInfo category) {
        super(category);
        new HashMap<>();
        loader = new QuoteDataProxy(this);
    }

    /**
     * Double-checked creation: the unlocked lookup skips the lock when the entry exists, and the
     * second lookup under the class lock stops two threads from each creating a manager for the
     * same key. The cached manager then takes the caller's CategoryInfo object when the reference
     * differs, so its fields follow the latest instance.
     */
    public static CategoryQuoteManager getOrCreate(CategoryInfo category, String suffix) {
        if (cache.get(makeKey(category, suffix)) == null) {
            synchronized (CategoryQuoteManager.class) {
                if (cache.get(makeKey(category, suffix)) == null) {
                    CategoryQuoteManager manager = new CategoryQuoteManager(category);
                    cache.put(makeKey(category, suffix), manager);
                }
            }
        }
        CategoryQuoteManager manager = cache.get(makeKey(category, suffix));
        if (category != manager.category) {
            manager.category = category;
        }
        return manager;
    }

    /**
     * For example, id "SH1" with suffix "main" gives "SH1_main". An empty suffix still adds the
     * trailing underscore.
     */
    public static String makeKey(CategoryInfo category, String suffix) {
        return category.id + "_" + suffix;
    }


    /**
     * The category is left out of the key because each manager already belongs to one category;
     * only query type, line type and FQ type separate requests.
     */
    @Override
    public String requestKey(QueryType type, LineType lineType, FQType fqType) {
        return type + "_" + lineType + "_" + fqType;
    }

    /**
     * Only index quotations of category type 1 or 2 get their own rules; every other case falls
     * through to the base rule.
     */
    @Override
    public boolean needsRefresh(LineType lineType, FQType fqType) {
        if ((category.type == 1 ||
                category.type == 2) &&
                CategoryHelper.getQuotationType(category.id) == QuotationType.INDEX) {

            // 指数 周,月 无变化时往后不请求，直接拿缓存
            if (lineType == LineType.k1w || lineType == LineType.k1M) {
                // For weekly and monthly index lines, this returns true when any quotes are cached
                // and false when none are.
                int cachedCount = getCachedCount(lineType, fqType);
                return cachedCount != 0;
            }

            // 指数日线，60天 内实时更新，不缓存
            if (lineType == LineType.k1d) {
                // If this manager has no daily quote yet, it uses the last quote that
                // VaKLineDataHelper holds for this category.
                QuoteData last = getLastQuote(lineType, fqType);
                if (last == null) {
                    last = VaKLineDataHelper.getInstance().getQuoteData(category.id, lineType, fqType);
                }
                // diff counts the days from the last trade date to the current one, and is -1 when
                // no quote exists. For example, a gap of 10 days gives true, a gap of 60 days
                // gives false, and no quote or a future-dated quote gives false.
                int diff = last == null ? -1 :
                        Days.daysBetween(last.tradeDate, currentTradeDate()).getDays();
                return diff >= 0 && diff < 60;
            }
        }
        return super.needsRefresh(lineType, fqType);
    }

    @Override
    public void setLatestQuote(QuoteData latestQuote) {
        super.setLatestQuote(latestQuote);

        // The DayUpdater compares against owner.latestQuote, so what it sees depends on what the
        // super call leaves there.
        if (category.type == 0) {
            // 处理日以上类型，更新相关周期
            dayUpdater.updatePeriods(latestQuote);
        }
    }

    /**
     * This field, not a method parameter, chooses the info attached by toQuoteDataList and
     * createEmptyList.
     */
    public void setLineType(LineType lineType) {
        this.lineType = lineType;
    }

    public QuoteDataList toQuoteDataList(List<QuoteData> quotes) {
        QuoteDataList list = new QuoteDataList();
        list.info = getCategoryInfo(lineType);
        list.data = quotes;
        return list;
    }

    /**
     * Same info as toQuoteDataList, but data is null rather than an empty list.
     */
    public QuoteDataList createEmptyList() {
        QuoteDataList list = new QuoteDataList();
        list.info = getCategoryInfo(lineType);
        list.data = null;
        return list;
    }

    /**
     * Returns at once without cached quotes. Window ends come from trade dates turned to seconds
     * and then to milliseconds; a null first or last quote gives 0. The request time is recorded
     * under "BULL_BEAR" before any fetch.
     */
    public void loadBullBear(LineType lineType, FQType fqType) {
        List<QuoteData> quotes = getCachedQuotes(lineType, fqType);
        if (quotes == null || quotes.size() == 0) {
            return;
        }
        QuoteData last = quotes.get(quotes.size() - 1);
        long endTime = last != null ? toSeconds(last.tradeDate) * 1000L : 0;
        if (loader != null && StockPermissionKt.canUseBullBearSimple(category, lineType)) {
            putIndexTime(lineType, RequestIndexTimeType.QUOTE, "BULL_BEAR", System.currentTimeMillis());
            // If the indicator is not ready, data is fetched across the whole cached window;
            // otherwise the stored bull/bear map is sent again. In both branches, history is
            // fetched from the start of the last quote's day with an open end.
            if (!isIndicatorReady(lineType)) {
                QuoteData first = quotes.get(0);
                long startTime = first != null ? toSeconds(first.tradeDate) * 1000L : 0;
                Observable<HashMap<String, BullBearData>> currentObservable = this.loader.fetchBullBear(startTime, endTime, lineType);
                Observable<HashMap<String, BullBearData>> historyObservable = this.loader.fetchBullBear(DateUtils2.startOfDay(endTime), null, lineType);
                this.loader.subscribeBullBear(currentObservable, historyObservable, lineType);
            } else {
                Observable<HashMap<String, BullBearData>> ddxObservable = Observable.just(getBullBearMap(lineType));
                Observable<HashMap<String, BullBearData>> historyObservable = this.loader.fetchBullBear(DateUtils2.startOfDay(endTime), null, lineType);
                this.loader.subscribeBullBear(ddxObservable, historyObservable, lineType);
            }
        }
    }

    @Override
    public void saveAsync(QuoteDataList data, QueryType type, LineType lineType, FQType fqType) {
        // Save rules: for type 0, only day-or-above lines with an FQ type other than QFQ; for
        // index, all lines except avg, avg5d, k1w and k1M; for the rest, all lines except avg and
        // avg5d.
        if (category.type == 0) {
            // 日以下不缓存，日线以上缓存
            if (QuoteDataUtils.isDayOrAbove(lineType) && fqType != FQType.QFQ) {
                super.saveAsync(data, type, lineType, fqType);
            }
        } else if (CategoryHelper.getQuotationType(category.id) == QuotationType.INDEX) { // index
            if (lineType == LineType.avg || lineType == LineType.avg5d || lineType == LineType.k1w || lineType == LineType.k1M) {
                // 指数分时线，周，月不缓存
            } else {
                super.saveAsync(data, type, lineType, fqType);
            }
        } else {
            if (lineType == LineType.avg || lineType == LineType.avg5d) {
            } else {
                super.saveAsync(data, type, lineType, fqType);
            }
        }
    }

    public void loadDdx(LineType lineType, FQType fqType) {
        List<QuoteData> quotes = getCachedQuotes(lineType, fqType);
        if (quotes == null) return;

        long startTime;
        long endTime;
        // An empty list, unlike in loadBullBear, still goes on, using a window from 0 to now.
        if (quotes.size() > 0) {
            QuoteData first = quotes.get(0);
            QuoteData last = quotes.get(quotes.size() - 1);
            startTime = first != null ? toSeconds(first.tradeDate) * 1000L : 0;
            endTime = last != null ? toSeconds(last.tradeDate) * 1000L : 0;
        } else {
            endTime = System.currentTimeMillis();
            startTime = 0;
        }
        if (loader != null) {
            putIndexTime(lineType, RequestIndexTimeType.QUOTE, "DDX", System.currentTimeMillis());
            // A fetch runs only when there is more than one quote and no DDX data yet; otherwise
            // the stored map is sent. History is always an empty map.
            if (quotes.size() > 1 && !hasDDXData(lineType)) {
                Observable<HashMap<String, DDXGrp>> currentObservable = loader.fetchDdxGroups(startTime, endTime, lineType);
                Observable<HashMap<String, DDXGrp>> historyObservable = Observable.just(new HashMap<>());
                loader.subscribeDdx(currentObservable, historyObservable, lineType);
            } else {
                Observable<HashMap<String, DDXGrp>> ddxObservable = Observable.just(getDDXMap(lineType));
                Observable<HashMap<String, DDXGrp>> historyObservable = Observable.just(new HashMap<>());
                loader.subscribeDdx(ddxObservable, historyObservable, lineType);
            }
        }
    }

    /**
     * Every branch calls loader.buildQuotes with the same arguments.
     */
    public List<QuoteData> getQuoteList(LineType lineType, FQType fqType) {
        if (category.type == 1 || category.isPlate) {
            return loader.buildQuotes(lineType, fqType);
        } else if (category.type == 2) {
            return loader.buildQuotes(lineType, fqType);
        } else {
            return loader.buildQuotes(lineType, fqType);
        }
    }

    @Override
    public Observable<QuoteDataList> queryQuoteList(QueryType type, LineType lineType, FQType fqType) {
        return loader.fetchQuotes(type, lineType, fqType, category);
    }

    @Override
    public boolean shouldRequest(LineType lineType, QueryType type, FQType fqType) {
        // HISTORY requests pass on to the base rule only for type 0 day-or-above lines; every
        // other HISTORY request returns false.
        if (type == QueryType.HISTORY) {
            if (category.type == 0 && QuoteDataUtils.isDayOrAbove(lineType)) {
                return super.shouldRequest(lineType, type, fqType);
            }
            return false;
        }
        return super.shouldRequest(lineType, type, fqType);
    }

    public void reloadData() {
        // The loader is released for any quote source other than 1.
        if (category.getQuoteSrc() != 1) {
            loader.release();
        }
    }
}

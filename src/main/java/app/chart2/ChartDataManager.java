/*
 * Keeps candle lists in memory per adjustment type and line type, fetches them through RxJava,
 * merges each page into the cache, writes a copy to the local database on a background pool, and
 * tells registered listeners. loadData checks a ten-second throttle per requestKey, cancels any
 * older subscription for that key, then runs fetchQuotes on the io scheduler. fetchQuotes either
 * rebuilds the list from local storage or asks the subclass's queryQuoteList, storing the result
 * on the main thread before it reaches onDataFetched. A finished NORMAL load starts a FUTURE load.
 * Subclasses supply requestKey and queryQuoteList; the listener list must exist, through
 * addListener, before any load finishes.
 */
package app.chart2;

import android.text.TextUtils;

import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.nortevio.stock.vachart.model.RequestIndexTimeType;
import com.nortevio.stock.vachart.model.WinData;
import com.nortevio.stock.vachart.util.LogUtils;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.nortevio.stock.vachart.util.StockPermissionKt;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

import jaldelor.VaKLineDataHelper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 行情数据管理器
 */
public abstract class ChartDataManager {
    //缓存行情数据
    public HashMap<String, List<QuoteData>> quotesByKey = new HashMap<>();
    //缓存线的信息
    public HashMap<LineType, CategoryInfo> categoryInfos = new HashMap<>();

    /**
     * Its id keys every database read and write and every listener callback, and a type of 0 turns
     * on the day-or-above handling in markDataFlag, loadQuotes and dropIncompleteBar.
     */
    public CategoryInfo category;
    /**
     * Set through setLatestQuote; currentTradeDate reads it when checking whether local data is
     * fresh.
     */
    public QuoteData latestQuote;
    public WinData winData;
    public QuoteListListener tradeDataListener;
    public IndicatorListener indicatorListener;
    /**
     * Live request subscriptions by requestKey; cancelRequest unsubscribes them, but entries are
     * replaced, never removed.
     */
    public HashMap<String, Subscription> subscriptions = new HashMap<>();
    /**
     * Start time in milliseconds of the last request per requestKey; 0 or no entry means the next
     * loadData for that key is not throttled.
     */
    public HashMap<String, Long> lastRequestTimes = new HashMap<>();

    //数据监听器  quoteDatas
    public CopyOnWriteArrayList<LandaLixListener> dataListeners;
    //报价单tick监听器  数字报价单
    public CopyOnWriteArrayList<QuoteUpdateListener> tickListeners;

    //牛熊指标缓存的数据
    public HashMap<String, HashMap<String, BullBearData>> bullBearData = new HashMap<>();
    //指标请求时间的Map
    public HashMap<String, Long> indexTimes;

    //按线型和复权类型记录的标志
    public HashMap<String, Boolean> dataFlags;
    //DDX数据
    public HashMap<String, HashMap<String, DDXGrp>> ddxData = new HashMap<>();
    //数据库写入的线程池
    public static ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Only indexTimes and dataFlags are created here; dataListeners stays null until addListener
     * runs.
     */
    public ChartDataManager(CategoryInfo category) {
        indexTimes = new HashMap<>();
        dataFlags = new HashMap<>();
        this.category = category;
    }

    /**
     * Must be called on the main thread, since the request maps and the cache are plain HashMaps
     * that the Rx callbacks also change on the main thread.
     */
    public final void loadData(final LineType lineType, final QueryType queryType, final FQType fqType) {
        if (queryType == QueryType.NORMAL) {
            LogUtils.logWithTag("StockHotspot", "Start loadData, lineType: " + lineType + ", queryType: " + queryType);
        } else {
            LogUtils.log("Start get " + queryType + " lineType: " + lineType);
        }
        // Example: a request for the same key at 100000 ms and another at 105000 ms gives a gap of
        // 5000, not over 10000, so the second call does nothing.
        if (shouldRequest(lineType, queryType, fqType)) {
            //取消未完成的请求:
            cancelRequest(queryType, lineType, fqType);
            long curTime = System.currentTimeMillis();
            final String key = requestKey(queryType, lineType, fqType);
            // The time is stored before the request starts, so repeat calls inside the window are
            // dropped while this one is in flight.
            lastRequestTimes.put(key, curTime);//标记在一定时间达到前发多次数据
            // Wrapping in just(null).flatMap moves the fetchQuotes call itself, including
            // needsRefresh and the local database reads in loadQuotes, onto the io thread given by
            // subscribeOn.
            Subscription subscription = Observable.just(null).flatMap(new Func1<Object, Observable<List<QuoteData>>>() {
                @Override
                public Observable<List<QuoteData>> call(Object o) {
                    return fetchQuotesFor(queryType, lineType, fqType, o);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<QuoteData>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    try {
                        e.printStackTrace();
                        // Resetting to 0 lifts the throttle so notifyError's listeners can ask
                        // again at once.
                        lastRequestTimes.put(key, 0L);
                        notifyError(lineType, queryType, fqType);
                    } catch (Throwable tt) {
                        tt.printStackTrace();
                    }
                }

                @Override
                public void onNext(List<QuoteData> quoteData) {
                    // Clearing the time when data arrives lets the next request for this key go
                    // out without waiting ten seconds.
                    lastRequestTimes.put(key, 0L);
                    onDataFetched(quoteData, lineType, queryType, fqType);
                }
            });
            // Kept so a later cancelRequest or loadData for the same key can unsubscribe it.
            subscriptions.put(key, subscription);
        }
    }

    /**
     * 取数据
     */
    public final List<QuoteData> getCachedQuotes(LineType lineType, FQType fqType) {
        // Returns the cached list itself, not a copy, or null when nothing was stored for this
        // pair.
        return quotesByKey.get(cacheKey(lineType, fqType));
    }

    /**
     * The emitted value o is ignored; it only exists to start the flatMap chain.
     */
    private Observable<List<QuoteData>> fetchQuotesFor(QueryType queryType, final LineType lineType, final FQType fqType, Object o) {
        return fetchQuotes(queryType, lineType, fqType);
    }

    /**
     * Only a NORMAL query can be served from local data; HISTORY and FUTURE always go through
     * queryQuoteList.
     */
    public final Observable<List<QuoteData>> fetchQuotes(final QueryType queryType, final LineType lineType, final FQType fqType) {
        if (queryType == QueryType.NORMAL && needsRefresh(lineType, fqType)) {
            return loadQuotes(lineType, fqType);
        }

        Observable<QuoteDataList> quoteO = queryQuoteList(queryType, lineType, fqType);
        if (quoteO != null) {
            // Storing happens in doOnNext on the main thread, before map. The cache therefore
            // already holds the merged list when listeners get onNext.
            return quoteO.observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<QuoteDataList>() {
                @Override
                public void call(QuoteDataList quoteDataList) {
                    loadIfAllowed(lineType, queryType, fqType, quoteDataList);
                }
            }).map(new Func1<QuoteDataList, List<QuoteData>>() {
                @Override
                public List<QuoteData> call(QuoteDataList quoteDataList) {
                    return extractData(quoteDataList);
                }
            });
        } else {
            // A null from the subclass makes the stream emit null; onDataFetched then passes null
            // to listeners and skips the FUTURE follow-up.
            return Observable.just(null);
        }
    }

    private void loadIfAllowed(LineType lineType, QueryType queryType, FQType fqType, QuoteDataList quoteDataList) {
        if (allowStore(lineType, queryType, fqType)) {
            storeData(quoteDataList, queryType, lineType, fqType);
        }
    }

    /**
     * Hook for subclasses; when it returns false, fetched data still reaches listeners but neither
     * the cache nor the database is updated.
     */
    public boolean allowStore(LineType lineType, QueryType queryType, FQType fqType) {
        return true;
    }

    /**
     * After mergeIntoCache this is the same list object the cache holds, so listeners and the
     * cache share it.
     */
    public static List<QuoteData> extractData(QuoteDataList quoteDataList) {
        return quoteDataList.data;
    }

    /**
     * Keys both lastRequestTimes and subscriptions, so two requests with equal keys throttle and
     * cancel each other.
     */
    public abstract String requestKey(QueryType queryType, LineType lineType, FQType fqType);

    /**
     * May return null, which fetchQuotes turns into a single null emission.
     */
    public abstract Observable<QuoteDataList> queryQuoteList(QueryType queryType, LineType lineType, FQType fqType);

    /**
     * Falls back to the device clock before any live quote has been set.
     */
    public DateTime currentTradeDate() {
        return latestQuote != null ? latestQuote.tradeDate : DateTime.now();
    }

    public final DateTime getFirstTradeDate(LineType lineType, FQType fqType) {
        QuoteData quote = getFirstQuote(lineType, fqType);
        return quote == null ? null : quote.tradeDate;
    }

    /**
     * The head of the cached list, which the merge code keeps as the oldest bar.
     */
    public final QuoteData getFirstQuote(LineType lineType, FQType fqType) {
        List<QuoteData> list = getCachedQuotes(lineType, fqType);
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    public final DateTime getLastTradeDate(LineType lineType, FQType fqType) {
        QuoteData quote = getLastQuote(lineType, fqType);
        return quote == null ? null : quote.tradeDate;
    }

    /**
     * The tail of the cached list, the newest bar after a FUTURE merge.
     */
    public final QuoteData getLastQuote(LineType lineType, FQType fqType) {
        List<QuoteData> list = getCachedQuotes(lineType, fqType);
        if (list != null && !list.isEmpty()) {
            return list.get(list.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Integer division drops the remainder, so 1999 ms gives 1 s; a null time gives 0.
     */
    public final long toSeconds(DateTime time) {
        if (time == null) return 0L;

        return time.getMillis() / 1000L;
    }

    /**
     * 检测是否可以发起请求：距离上次请求超过10秒
     */
    public boolean shouldRequest(LineType lineType, QueryType queryType, FQType fqType) {
        // Math.abs also lets a request through when the clock has moved backwards by more than ten
        // seconds.
        long curTime = System.currentTimeMillis();
        final String key = requestKey(queryType, lineType, fqType);
        Long lastTime = lastRequestTimes.get(key);
        boolean notRequestedRecently = lastTime == null || Math.abs(curTime - lastTime) > 10 * 1000;

        //query history data, allow if not in request and already loaded normal data
        if (queryType == QueryType.HISTORY || queryType == QueryType.FUTURE) {
            // HISTORY and FUTURE pages extend an existing list, so they wait until a NORMAL result
            // is cached; an empty but non-null list counts.
            boolean hasNormalData = getCachedQuotes(lineType, fqType) != null;
            return notRequestedRecently && hasNormalData;
        }

        return notRequestedRecently;
    }

    /**
     * 检测本地数据是否可直接使用
     * 仅检测NORMAL
     */
    public boolean needsRefresh(LineType lineType, FQType fqType) {
        // True means fetchQuotes serves the list from loadQuotes instead of querying the subclass;
        // both avg branches ignore fqType and check the QFQ cache.
        if (lineType == LineType.avg) {
            int neededLen = 1;
            FQType qfq = FQType.QFQ;
            return getCachedCount(lineType, qfq) != 0 && getFirstTradeDate(lineType, qfq).plusDays(neededLen).isAfter(currentTradeDate());
        } else if (lineType == LineType.avg5d) {
            int neededLen = 1;
            FQType qfq = FQType.QFQ;
            // The last bar's date is moved to 23:00 before adding a day, so the local five-day
            // data counts as fresh until that day ends.
            return getCachedCount(lineType, qfq) != 0 && getLastTradeDate(lineType, qfq).withHourOfDay(23).plusDays(neededLen).isAfter(currentTradeDate());
        } else {
            //从缓存取数据
            if (getCachedCount(lineType, fqType) > 0) {
                // Any non-empty memory cache is used as it is, with no age check.
                return true;
            } else {
                //查看硬盘数据
                int cnt = VaKLineDataHelper.getInstance().getDataCount(category.id, lineType, fqType);
                if (cnt == 0) {
                    // Nothing in memory or in the database, so the subclass query must run.
                    return false;
                } else {
                    QuoteData quote = VaKLineDataHelper.getInstance().getQuoteData(category.id, lineType, fqType);
                    if (quote == null) return false;
                    if (QuoteDataUtils.isMinuteLine(lineType)) {
                        return quote.tradeDate.plusDays(1).isAfter(currentTradeDate());
                    } else {
                        // Example: a line whose minutesOfAdjacentData equals k1d's gives max(1,
                        // 60) = 60 days; one with half of k1d's gives 30; the floor is 1 day.
                        int neededLen = Math.max(1, lineType.minutesOfAdjacentData * 60 / LineType.k1d.minutesOfAdjacentData);
                        return quote.tradeDate.plusDays(neededLen).isAfter(currentTradeDate());
                    }

                }
            }
        }

    }

    public final int getCachedCount(LineType lineType, FQType fqType) {
        List<QuoteData> list = getCachedQuotes(lineType, fqType);

        return list == null ? 0 : list.size();
    }

    /**
     * A pair never marked reads as false.
     */
    public boolean isDataFlagged(LineType lineType, FQType fqType) {
        return dataFlags.get(flagKey(lineType, fqType)) == null ? false : dataFlags.get(flagKey(lineType, fqType));
    }

    /**
     * Same listener loop as onDataFetched, but with no FUTURE follow-up load; needs dataListeners
     * to exist.
     */
    public void dispatchReceived(List<QuoteData> data, LineType lineType, QueryType queryType, FQType fqType) {
        LogUtils.log("Just received data when fetch lineType: " + lineType + ", queryType: " + queryType);
        for (int j = 0; j < dataListeners.size(); j++) {
            LandaLixListener listener = dataListeners.get(j);
            if (listener != null)
                listener.onDataLoaded(data, category.id, lineType, queryType, fqType);
        }
    }

    /**
     * Only for category type 0, day-or-above lines and BFQ or HFQ; storeData calls it before
     * merging, so the cached head here is the head before the page is added.
     */
    public final void markDataFlag(List<QuoteData> data, LineType lineType, FQType fqType) {
        if (category.type != 0 || !QuoteDataUtils.isDayOrAbove(lineType) || (fqType != FQType.BFQ && fqType != FQType.HFQ)) {
            return;
        }

        QuoteData newFirst = null;
        if (data != null && !data.isEmpty()) {
            newFirst = data.get(0);
        }
        QuoteData cachedFirst = null;
        List<QuoteData> cachedList = getCachedQuotes(lineType, fqType);
        if (cachedList != null && !cachedList.isEmpty()) {
            cachedFirst = cachedList.get(0);
        }

        // The flag is set when either list is missing or empty, or the page and the cache start on
        // the same trade date; no shown code sets it back to false.
        if (newFirst == null || cachedFirst == null || newFirst.tradeDate.equals(cachedFirst.tradeDate)) {
            dataFlags.put(flagKey(lineType, fqType), true);
        }
    }

    /**
     * Unlike cacheKey this puts the line value first, and QFQ is folded into HFQ, so a QFQ lookup
     * and an HFQ lookup read the same flag.
     */
    public String flagKey(LineType lineType, FQType fqType) {
        //前复权与后复权共用同一标志
        if (fqType == FQType.QFQ) fqType = FQType.HFQ;
        return lineType.value + "_" + fqType;
    }

    public void setLoadingState(boolean isLoading) {
        if (tradeDataListener != null) {
            tradeDataListener.onRefreshChanged(isLoading);
        }

    }

    /**
     * A no-op before any listener has been added.
     */
    public void removeListener(LandaLixListener listener) {
        if (dataListeners != null) dataListeners.remove(listener);
    }

    /**
     * Creates the list on first use; a listener already present is not added twice.
     */
    public void addListener(LandaLixListener listener) {
        if (dataListeners == null) dataListeners = new CopyOnWriteArrayList<>();
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener);
        }
    }

    public void setIndicatorListener(IndicatorListener l) {
        indicatorListener = l;
    }

    /**
     * Calls with a null type or an empty code are ignored instead of writing a partial key.
     */
    public void putIndexTime(LineType lineType, RequestIndexTimeType requestIndexTimeType, String code, Long seconds) {
        if (lineType == null || requestIndexTimeType == null || TextUtils.isEmpty(code))
            return;
        indexTimes.put(indexKey(lineType, requestIndexTimeType, code), seconds);
    }

    /**
     * Joined as lineType.value, timeType name and code with colons in that order.
     */
    public final String indexKey(LineType lineType, RequestIndexTimeType timeType, String code) {
        return lineType.value + ":" + timeType.name() + ":" + code;
    }

    /**
     * True as soon as any listener reports no data; with no listeners it is false.
     */
    public boolean isLoading() {
        if (dataListeners != null) {
            for (LandaLixListener listener : dataListeners) {
                if (!listener.hasData()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only lines that pass the bull-bear permission check need a non-empty map; any other line
     * counts as ready.
     */
    public boolean isIndicatorReady(LineType lineType) {
        if (StockPermissionKt.canUseBullBearSimple(category, lineType)) {
            return getBullBearMap(lineType) != null && getBullBearMap(lineType).size() > 0;
        }
        return true;
    }

    public boolean hasDDXData(LineType lineType) {
        // Needs at least two entries; a map with a single group reads as no data.
        return getDDXMap(lineType) != null && getDDXMap(lineType).size() > 1;
    }

    /**
     * Passes data straight to the listener without caching it, and drops it when no listener is
     * set.
     */
    public void pushBullBearData(HashMap<String, BullBearData> data, LineType lineType) {
        if (indicatorListener == null) return;
        indicatorListener.onBullBearLoaded(data, lineType);
    }

    public void pushDDXData(HashMap<String, DDXGrp> data, LineType lineType) {
        if (indicatorListener == null) return;
        indicatorListener.onDdxLoaded(data, lineType);
    }

    /**
     * Leaves the entry in subscriptions and resets the key's time only when an entry exists; a
     * finished subscription is unsubscribed again harmlessly.
     */
    public void cancelRequest(QueryType queryType, LineType lineType, FQType fqType) {
        String key = requestKey(queryType, lineType, fqType);
        if (subscriptions.get(key) != null) {
            subscriptions.get(key).unsubscribe();
            lastRequestTimes.put(key, 0L);
        }
    }

    /**
     * 清除对应线型和复权方式的缓存并通知监听器
     */
    public void invalidate(LineType lineType, FQType fqType) {
        // Clears only the memory cache; database rows stay, so a later NORMAL load can rebuild the
        // list from them through loadQuotes. Every listener is called without a null check.
        quotesByKey.remove(cacheKey(lineType, fqType));
        for (int j = 0; j < dataListeners.size(); j++) {
            LandaLixListener listener = dataListeners.get(j);
            listener.onLineChanged(lineType, fqType);
        }
    }

    /**
     * Marks the given quote itself, so the argument must be non-null; it also becomes the
     * reference date for currentTradeDate.
     */
    public void setLatestQuote(QuoteData latestQuote) {
        latestQuote.quotePrice = true;
        this.latestQuote = latestQuote;
        notifyQuoteUpdated(latestQuote);
    }

    /**
     * Asks each listener to request the same data again after a failed fetch.
     */
    public void notifyError(LineType lineType, QueryType queryType, FQType fqType) {
        for (int j = 0; j < dataListeners.size(); j++) {
            LandaLixListener listener = dataListeners.get(j);
            if (listener != null)
                listener.requestData(category.id, lineType, queryType, fqType);
        }
    }

    public void notifyQuoteUpdated(QuoteData tick) {
        // No listeners are notified until tickListeners has been assigned.
        if (tickListeners == null) return;
        for (int j = 0; j < tickListeners.size(); j++) {
            QuoteUpdateListener listener = tickListeners.get(j);
            if (listener != null) {
                listener.onQuoteUpdated(tick);
            }
        }
    }

    public void notifyTrades(List<QuoteData> trades) {
        if (tradeDataListener != null) tradeDataListener.onQuotesLoaded(trades);
    }

    /**
     * 存储行情数据
     * 1、查询得到的行情数据存入缓存，并存入磁盘；
     * 2、将行情数据list的clone对象插入数据库；
     *
     * @param quoteDataList 行情数据
     * @param queryType     QueryType if need save DB
     * @param lineType      LineType
     * @param fqType        FQType if need save DB
     */
    public final void storeData(QuoteDataList quoteDataList, QueryType queryType, LineType lineType, FQType fqType) {
        // An empty page still goes through; only a missing list or a missing data list is skipped.
        if (quoteDataList == null || quoteDataList.data == null) {
            return;
        }
        if (queryType == QueryType.HISTORY) {
            markDataFlag(quoteDataList.data, lineType, fqType);
        }
        // The copy is taken before mergeIntoCache, which adds cached bars into quoteDataList.data
        // in place; the database gets the copy and the cache keeps the original.
        QuoteDataList copy = quoteDataList.copy();
        mergeIntoCache(quoteDataList, queryType, lineType, fqType);

        saveAsync(copy, queryType, lineType, fqType);
    }

    /**
     * For lists read back from the database: it fills preClose and caches as NORMAL but writes
     * nothing back, and a null list leaves the cache untouched.
     */
    public final void storeNormal(QuoteDataList quoteDataList, LineType lineType, FQType fqType) {
        if (quoteDataList == null) return;
        QuoteDataUtils.fillPreClose(quoteDataList.data, null, QueryType.NORMAL);
        mergeIntoCache(quoteDataList, QueryType.NORMAL, lineType, fqType);
    }

    /**
     * Expects both lists in ascending trade date order; the result replaces the cache entry, and
     * an empty HISTORY or FUTURE page changes nothing.
     */
    public void mergeIntoCache(QuoteDataList quoteDataList, QueryType queryType, LineType lineType, FQType fqType) {
        List<QuoteData> data = quoteDataList.data;
        List<QuoteData> cached;
        switch (queryType) {
            case NORMAL: {
                quotesByKey.put(cacheKey(lineType, fqType), data);
                // The line info from the response is kept for getCategoryInfo.
                categoryInfos.put(lineType, quoteDataList.info);
            }
            break;
            case HISTORY: {
                //processHistory
                if (!data.isEmpty()) {
                    //index of first cached item after the older data; sublist result from position[left, end).
                    int left = 0;
                    //merge to cache
                    cached = quotesByKey.get(cacheKey(lineType, fqType));
                    if (cached != null && cached.size() > 0) {
                        QuoteData lastOlder = data.get(data.size() - 1);
                        // Skips cached bars not newer than the last older bar. Example: page dates
                        // 1,2,3 and cached 3,4,5 give left 1, so the result is 1,2,3,4,5.
                        while (left < cached.size() && !cached.get(left).tradeDate.isAfter(lastOlder.tradeDate)) {
                            left += 1;
                        }

                        if (left < cached.size()) {
                            // The first kept cached bar takes its previous close from the page's
                            // last bar, linking the two parts.
                            cached.get(left).preClose = lastOlder.close;
                            data.addAll(cached.subList(left, cached.size()));
                        }
                    }
                    // When every cached bar is covered by the page, left equals the size and the
                    // page alone becomes the cache.
                    quotesByKey.put(cacheKey(lineType, fqType), data);
                }
            }
            break;
            case FUTURE:
                if (!data.isEmpty()) {
                    cached = quotesByKey.get(cacheKey(lineType, fqType));
                    // Runs before the overlap check, so for weekly and monthly lines the last
                    // cached bar is dropped even if its date is older than the page.
                    dropIncompleteBar(cached, lineType);

                    if (cached != null) {
                        int right = cached.size();

                        //right边界移动不超过始端时间
                        while (right - 1 >= 0 && !cached.get(right - 1).tradeDate.isBefore(data.get(0).tradeDate)){
                                right -= 1;
                        }

                        data.addAll(0, cached.subList(0, right));
                    }

                    quotesByKey.put(cacheKey(lineType, fqType), data);
                }
                break;
        }
    }

    /**
     * 存储读取数据到数据表
     * 在非主线程中异步操作
     *
     * @param quoteDataList quoteDataList
     * @param queryType     queryType
     * @param lineType      lineType
     * @param fqType        fqType
     */
    public void saveAsync(final QuoteDataList quoteDataList, final QueryType queryType, final LineType lineType, final FQType fqType) {
        // Runs on the shared static pool, so writes from several managers or requests may finish
        // in any order.
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                switch (queryType) {
                    case NORMAL:
                        // NORMAL replaces the stored list for this line and adjustment type;
                        // HISTORY and FUTURE pages are added with their query type.
                        VaKLineDataHelper.getInstance().saveOrUpdateKLineData(quoteDataList, category.id, lineType, fqType);
                        break;
                    case HISTORY:
                        VaKLineDataHelper.getInstance().addKLineData(quoteDataList.data, category.id, lineType, fqType, queryType);
                        break;
                    case FUTURE:
                        VaKLineDataHelper.getInstance().addKLineData(quoteDataList.data, category.id, lineType, fqType, queryType);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Adjustment type first, then line type; keys every quotesByKey read and write.
     */
    public final String cacheKey(LineType lineType, FQType fqType) {
        return fqType + "_" + lineType;
    }

    /**
     * Runs on the main thread from loadData's subscriber and needs dataListeners to exist.
     */
    public void onDataFetched(List<QuoteData> data, LineType lineType, QueryType queryType, FQType fqType) {
        LogUtils.log("Received data when fetch lineType: " + lineType + ", queryType: " + queryType);

        //onDataLoaded listener callback
        for (int j = 0; j < dataListeners.size(); j++) {
            LandaLixListener listener = dataListeners.get(j);
            if (listener != null) {
                listener.onDataLoaded(data, category.id, lineType, queryType, fqType);
            }
        }
        //加载正常数据后，继续拉取后续数据
        if (dataListeners.size() > 0 && queryType == QueryType.NORMAL && data != null) {
            loadData(lineType, QueryType.FUTURE, fqType);
        }
    }

    /**
     * Only for category type 0 weekly and monthly lines; it removes the list's last element in
     * place.
     */
    public final void dropIncompleteBar(List<QuoteData> data, LineType lineType) {
        if (category.type != 0) return;
        if (lineType == LineType.k1w || lineType == LineType.k1M) {
            if (data != null && !data.isEmpty()) {
                data.remove(data.size() - 1);
            }
        }
    }

    /**
     * Creates and stores an empty map on first use; a null line type gets a new map that is not
     * stored.
     */
    public HashMap<String, BullBearData> getBullBearMap(LineType lineType) {
        if (lineType == null) return new HashMap<>();
        if (bullBearData == null) {
            bullBearData = new HashMap<>();
        }
        if (bullBearData.get(lineType.value) == null) {
            bullBearData.put(lineType.value, new HashMap<String, BullBearData>());
        }
        return bullBearData.get(lineType.value);
    }

    /**
     * 从本地拉取数据
     */
    public Observable<List<QuoteData>> loadQuotes(final LineType lineType, final FQType fqType) {
        // Local storage is read only when memory has nothing; a cached list is returned as is.
        if (getCachedQuotes(lineType, fqType) == null || getCachedQuotes(lineType, fqType).isEmpty()) {
            QuoteDataList klineData;
            // For type 0 day-or-above lines both BFQ and HFQ are loaded whatever fqType was asked,
            // so a QFQ request then returns whatever the cache already held for QFQ, possibly
            // null.
            if (category.type == 0 && QuoteDataUtils.isDayOrAbove(lineType)) {
                klineData = VaKLineDataHelper.getInstance().getKLineData(category.id, lineType, FQType.BFQ);
                storeNormal(klineData, lineType, FQType.BFQ);

                klineData = VaKLineDataHelper.getInstance().getKLineData(category.id, lineType, FQType.HFQ);
                storeNormal(klineData, lineType, FQType.HFQ);
            } else {
                klineData = VaKLineDataHelper.getInstance().getKLineData(category.id, lineType, fqType);
                storeNormal(klineData, lineType, fqType);
            }
        }
        return Observable.just(getCachedQuotes(lineType, fqType));
    }

    /**
     * Falls back to a copy of the category marked with this line type when no response info is
     * cached.
     */
    public CategoryInfo getCategoryInfo(LineType lineType) {
        CategoryInfo info = categoryInfos.get(lineType);
        if (info == null) {
            info = category.copy();
            info.lineType = lineType;
        }
        // The category's preClose is written into the stored info object as well, so the cached
        // entry changes too.
        info.preClose = category.preClose;
        return info;
    }

    /**
     * Same lazy creation as getBullBearMap; a null line type gets a new unstored map.
     */
    public HashMap<String, DDXGrp> getDDXMap(LineType lineType) {
        if (lineType == null) return new HashMap<>();
        if (ddxData == null) {
            ddxData = new HashMap<>();
        }
        if (ddxData.get(lineType.value) == null) {
            ddxData.put(lineType.value, new HashMap<String, DDXGrp>());
        }
        return ddxData.get(lineType.value);
    }
}

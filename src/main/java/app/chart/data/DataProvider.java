/*
 * Keeps per-instrument K-line quote lists in memory, fetches them through Observables the subclass
 * supplies, merges each fetched page into the cache, saves pages to a local store on a shared
 * thread pool, and pushes results to registered chart receivers. startLoad guards each request
 * with a per-line-type bit in loadingMask and a 10-second per-key throttle in lastRequestTimes. It
 * runs loadData on the io scheduler and delivers on the Android main thread. loadData either
 * serves memory or the local store through ensureLoaded, or calls requestData and routes every
 * page through storeAndDispatch. A NORMAL delivery chains a FUTURE load for the same line.
 */
package app.chart.data;

import android.text.TextUtils;
import android.util.Log;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.IndexAmbitionParameterType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuotationType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.index.TJX.TJXHttpBean;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;

import solrira.KLineDataHelper;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import chart.util2.ChartUtil;
import chart.util2.QuoteFormatter;

/**
 * 数据供应者
 */

public abstract class DataProvider {
    /**
     * Source of the id, preClose and HS flags used throughout; most methods dereference it without
     * a null check.
     */
    public CategoryInfo category;
    //K线最新一条数据
    public QuoteData latestQuote;

    /**
     * Shared by every provider instance; used here only to run persistData off the calling thread.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Null until addReceiver is first called; notifyReceiverData, notifyLoadError and clearCache
     * iterate it directly, so a receiver must be added before loads or cache clears run.
     */
    public CopyOnWriteArrayList<ChartDataSource> dataReceivers;
    //以收到数据信息的监听接口
    public CopyOnWriteArrayList<QuoteDataListener> quoteListeners;

    //缓存数据
    public HashMap<String, List<QuoteData>> dataCache = new HashMap<>();

    /**
     * Filled only by NORMAL merges, with the info that came back with that page.
     */
    public HashMap<LineType, CategoryInfo> categoryInfos = new HashMap<>();//用于缓存品种基本信息
    /**
     * One live subscription per load key; cancelLoading unsubscribes the old one before a new load
     * for the same key is stored.
     */
    public HashMap<String, Subscription> subscriptions = new HashMap<>();
    //lineType对应的最后一次请求时间
    public HashMap<String, Long> lastRequestTimes = new HashMap<>();

    /**
     * isGkpReady requires this to be non-null for HS individual stocks on the daily line before
     * the cache may be used.
     */
    public List<GkpResponse.DataBean> gkpData;//gkp数据
    /**
     * Outer key is lineType.value; the inner map is filled through putTjxMap or by mutating the
     * map getTjxMap returns.
     */
    public HashMap<String, HashMap<String, TJXHttpBean>> tjxCache = new HashMap<>();
    /**
     * Keyed by lineType.value; getLastFetchTime seeds missing entries with 0.
     */
    public HashMap<String, Long> lastFetchTimes = new HashMap<>();
    //指数异动参数
    public IndexAmbitionParameterType indexAmbitionParameter = new IndexAmbitionParameterType();
    //fq/bfq 今天与历史都拉取过
    public HashMap<String, Boolean> fetchedFlags = new HashMap<>();

    // 数据正在加载的标记, 每一位标记标记对应的任务正在异步加载中
    public int loadingMask = 0;


    /**
     * Passing a null category leaves getCategoryId working but breaks getCategoryInfo, trimLastBar
     * and the load paths.
     */
    public DataProvider(CategoryInfo c) {
        category = c;
    }

    /**
     * Prefers the info recorded by the last NORMAL merge, else a copy of category tagged with this
     * line type; in both cases preClose is overwritten with the current category value, mutating
     * the cached object too.
     */
    public CategoryInfo getCategoryInfo(LineType lineType) {
        CategoryInfo info = categoryInfos.get(lineType);
        if (info == null) {
            info = category.copy();
            info.lineType = lineType;
        }
        info.preClose = category.preClose;
        return info;
    }

    public String getCategoryId() {
        // Falls back to the code when id is empty, and to "" when there is no category.
        return category != null ? !TextUtils.isEmpty(category.id) ? category.id : category.getCode() : "";
    }

    //key值，用于缓存取值
    public final String getCacheKey(LineType lineType, FQType fqType) {
        // Each fq/line pair gets its own slot in dataCache; QFQ and HFQ of one line are kept apart
        // here, unlike getFqKey.
        return fqType + "_" + lineType;
    }

    public HashMap<String, TJXHttpBean> getTjxMap(LineType lineType) {
        // Lazily stores an empty map on first read, so callers always get a map they can add to.
        if (tjxCache.get(lineType.value) == null) {
            tjxCache.put(lineType.value, new HashMap<String, TJXHttpBean>());
        }
        return tjxCache.get(lineType.value);
    }

    public String getFqKey(LineType lt, FQType fqType) {
        // QFQ is folded into HFQ, so both share one fetched flag while BFQ keeps its own.
        return lt.value + "_" + (fqType == FQType.QFQ ? FQType.HFQ : fqType);
    }

    public final long toUnixSeconds(DateTime dt) {

        // A missing date maps to 0 rather than throwing.
        if (dt == null) {
            return 0;
        }
        return dt.getMillis() / 1000;
    }

    /**
     * Drops only the in-memory slot, not what persistData saved, then asks every receiver to
     * redraw that line.
     */
    public void clearCache(LineType lineType, FQType fqType) {
        dataCache.remove(getCacheKey(lineType, fqType));
        for (int i = 0; i < dataReceivers.size(); i++) {
            ChartDataSource dataReceiver = dataReceivers.get(i);
            dataReceiver.refreshLine(lineType, fqType);
        }
    }

    public final List<QuoteData> getCachedData(LineType lineType, FQType fqType) {
        return dataCache.get(getCacheKey(lineType, fqType));
    }

    //更新最新一条数据
    public void updateLatestQuote(QuoteData quoteData) {
        // The flag is set before the quote is stored and published, so listeners always see it
        // marked.
        quoteData.quotePrice = true;
        latestQuote = quoteData;
        notifyQuoteUpdate(quoteData);
    }

    public DateTime getCurrentTime() {
        // Freshness checks in canUseCache compare against this, so cache validity follows the last
        // quote's market time when one exists, not the wall clock.
        return latestQuote != null ? latestQuote.tradeDate : DateTime.now();
    }

    //把最后一根柱子裁掉
    public final void trimLastBar(List<QuoteData> data, LineType lineType) {
        // Only HS weekly and monthly lines lose their last cached bar, which lets the FUTURE merge
        // re-take that period from the new page.
        if (category.isHs() && (lineType == LineType.k1w || lineType == LineType.k1M)) {
            if (data != null && data.size() > 0) {
                data.remove(data.size() - 1);
            }
        }

    }

    /**
     * 储存并分发数据
     */
    public final void storeAndDispatch(QuoteDataList dataList, QueryType queryType, LineType lineType, FQType fqType) {
        // A null list or null data is ignored entirely: nothing is merged, flagged or saved.
        if (dataList != null && dataList.data != null) {
            if (queryType == QueryType.HISTORY) {
                // Must run before mergeIntoCache, because the merge replaces the cached first bar
                // this compares against.
                markFetchedIfUnchanged(dataList.data, lineType, fqType);
            }
            // Taken before mergeIntoCache, which adds cached bars into dataList.data in place for
            // FUTURE and HISTORY pages.
            QuoteDataList copy = dataList.copy();
            mergeIntoCache(dataList, queryType, lineType, fqType);
            dispatchAsync(copy, queryType, lineType, fqType);
        }
    }

    //判断此次拉取与缓存的第一条数据时间是否不变
    //如果不变，则标志缓存此次拉取的历史日k 任务
    public final void markFetchedIfUnchanged(List<QuoteData> fetchedData, LineType lineType, FQType fqType) {
        // Only HS daily-type lines with BFQ or HFQ are tracked; QFQ and every other line return
        // early.
        if (!category.isHs() || !ChartUtil.isDailyType(lineType)) {
            return;
        }
        if (fqType != FQType.BFQ && fqType != FQType.HFQ) {
            return;
        }
        QuoteData firstFetched = null;
        if (fetchedData != null && !fetchedData.isEmpty()) {
            firstFetched = fetchedData.get(0);
        }
        List<QuoteData> cachedData = getCachedData(lineType, fqType);
        QuoteData firstCached = null;
        if (cachedData != null && !cachedData.isEmpty()) {
            firstCached = cachedData.get(0);
        }

        // The flag is set when a history page starts on the same day as the cache (no earlier bars
        // came back), or when either side is empty, so later checks treat that fq's history as
        // complete.
        if (firstFetched != null && firstCached != null) {
            if (firstFetched.tradeDate.equals(firstCached.tradeDate)) {
                fetchedFlags.put(getFqKey(lineType, fqType), true);
            }
        } else {
            fetchedFlags.put(getFqKey(lineType, fqType), true);
        }
    }

    public void setGkpData(List<GkpResponse.DataBean> gkpData) {
        this.gkpData = gkpData;
    }

    /**
     * Cached lists must be in ascending tradeDate order; both splice loops depend on it. NORMAL
     * replaces the slot outright, while an empty FUTURE or HISTORY page leaves the cache
     * untouched.
     */
    public void mergeIntoCache(QuoteDataList dataList, QueryType queryType, LineType lineType, FQType fqType) {
        List<QuoteData> data = dataList.data;
        switch (queryType) {
            case NORMAL:
                dataCache.put(getCacheKey(lineType, fqType), data);
                categoryInfos.put(lineType, dataList.info);
                break;
            case FUTURE:
                if (!data.isEmpty()) {
                    List<QuoteData> cacheData = dataCache.get(getCacheKey(lineType, fqType));
                    trimLastBar(cacheData, lineType);
                    if (cacheData != null) {
                        int cut = cacheData.size();
                        // Counts cached bars strictly before the new page's first date, scanning
                        // from the end. Example: cache days [1,2,3,4], page starts at 3: bars 4
                        // and 3 are skipped, bar 2 stops the loop, cut is 2, and the result is
                        // [1,2] plus the page.
                        for (int i = cacheData.size() - 1; i >= 0 && !cacheData.get(i).tradeDate.isBefore(data.get(0).tradeDate); i--) {
                            cut--;
                        }
                        // The fetched list becomes the cache, so overlapping days take the newly
                        // fetched bars.
                        data.addAll(0, cacheData.subList(0, cut));
                    }
                    dataCache.put(getCacheKey(lineType, fqType), data);
                }
                break;
            case HISTORY:

                // Counts cached bars dated on or before the page's last bar. Example: cache
                // [5,6,7], page [3,4,5]: day 5 counts, day 6 stops the loop, cut is 1, and the
                // cache becomes [3,4,5,6,7] with day 5 from the page.
                if (!data.isEmpty()) {
                    List<QuoteData> cacheData = dataCache.get(getCacheKey(lineType, fqType));
                    if (cacheData != null && cacheData.size() > 0) {
                        QuoteData end = data.get(data.size() - 1);
                        int cut = 0;
                        for (int i = 0; i < cacheData.size() && !cacheData.get(i).tradeDate.isAfter(end.tradeDate); i++) {
                            cut++;
                        }
                        // When cut equals the cache size, the page covers all cached days and
                        // replaces them.
                        if (cut < cacheData.size()) {
                            // Links the first kept cached bar to the close of the last fetched bar
                            // so the seam has a correct prior close.
                            cacheData.get(cut).preClose = end.close;
                            data.addAll(cacheData.subList(cut, cacheData.size()));
                        }
                    }
                    dataCache.put(getCacheKey(lineType, fqType), data);
                }
                break;
        }
    }

    //添加kline数据监听接口
    public void addReceiver(ChartDataSource receiver) {
        // Copy-on-write lets receivers be added or removed while callbacks are iterating the list.
        if (dataReceivers == null) {
            dataReceivers = new CopyOnWriteArrayList<>();
        }
        dataReceivers.add(receiver);
    }

    public void removeReceiver(ChartDataSource receiver) {
        if (dataReceivers != null) {
            dataReceivers.remove(receiver);
        }
    }

    //添加kline数据监听接口
    public void addQuoteListener(QuoteDataListener listener) {
        // Created on demand; notifyQuoteUpdate does nothing while it is null.
        if (quoteListeners == null) {
            quoteListeners = new CopyOnWriteArrayList<>();
        }
        quoteListeners.add(listener);
    }

    public void removeQuoteListener(QuoteDataListener listener) {
        if (quoteListeners != null) {
            quoteListeners.remove(listener);
        }
    }

    /**
     * Persistence runs on the shared pool so the merging thread is not held up by the local store.
     */
    public void dispatchAsync(final QuoteDataList dataList, final QueryType queryType, final LineType lineType, final FQType fqType) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                persistData(queryType, dataList, lineType, fqType);
            }
        });
    }

    //保存数据至缓存
    private void persistData(QueryType queryType, QuoteDataList dataList, LineType lineType, FQType fqType) {
        // A NORMAL page saves or updates the whole line; HISTORY and FUTURE pages are appended
        // together with their query type.
        switch (queryType) {
            case NORMAL:
                KLineDataHelper.getInstance().saveOrUpdateKLineData(dataList, category.id, lineType, fqType);
                break;
            case HISTORY:
            case FUTURE:
                KLineDataHelper.getInstance().addKLineData(dataList.data, category.id, lineType, fqType, queryType);
                break;
        }
    }

    // 开始加载数据, 如果当前 lineType 已经正在加载了, 那么会忽略该请求
    public final void startLoad(final LineType lineType, final QueryType queryType, final FQType fqType) {
        // The bit depends on the line type alone, so NORMAL and FUTURE loads of one line share it
        // and cannot run at once.
        final int taskId = LineType.getTaskId(lineType);

        // 如果这个任务已经在异步加载中, 就不在执行

        if ((loadingMask & taskId) != 0) {
            return;
        }

        // 检查是否可以开始加载
        if (canStartLoading(lineType, queryType, fqType)) {

            // Drops any earlier subscription for this key; its timestamp reset to 0 is overwritten
            // just below.
            cancelLoading(queryType, lineType, fqType);

            final long now = System.currentTimeMillis();
            final String loadKey = buildLoadKey(queryType, lineType, fqType);

            // The timestamp and mask bit are set before subscribing, so repeat calls within 10
            // seconds or during the load are turned away.
            lastRequestTimes.put(loadKey, now);
            loadingMask |= taskId;

            // just(null).flatMap defers calling loadData until subscription, so loadData and
            // requestData run on the io scheduler rather than the calling thread.
            Subscription subscription = Observable.just(null)
                    .flatMap(o -> queryForLoad(queryType, lineType, fqType, o))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<QuoteData>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the bit and zeroing the timestamp lets the retry that
                            // notifyLoadError triggers through the receivers pass both guards.
                            loadingMask &= ~taskId;
                            try {
                                e.printStackTrace();
                                lastRequestTimes.put(loadKey, 0L);
                                notifyLoadError(lineType, queryType, fqType);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<QuoteData> data) {
                            // The bit must be cleared before notifyReceiverData, because that call
                            // starts the chained FUTURE load for this line, which the still-set
                            // bit would otherwise reject.
                            loadingMask &= ~taskId;
                            lastRequestTimes.put(loadKey, 0L);
                            notifyReceiverData(data, lineType, queryType, fqType);
                            notifyLoaded(data, lineType, fqType);
                        }
                    });

            // Kept so cancelLoading can stop this load later.
            subscriptions.put(loadKey, subscription);
        }
    }

    /**
     * Clears the mask bit only for a subscription still running, since a finished one already
     * cleared it in onNext or onError; the zeroed timestamp lifts the throttle.
     */
    public void cancelLoading(QueryType queryType, LineType lineType, FQType fqType) {
        String loadKey = buildLoadKey(queryType, lineType, fqType);
        if (subscriptions.get(loadKey) != null) {
            if (!subscriptions.get(loadKey).isUnsubscribed()) {
                loadingMask &= ~LineType.getTaskId(lineType);
            }
            subscriptions.get(loadKey).unsubscribe();
            lastRequestTimes.put(loadKey, 0L);
        }
    }

    // 按时间区间拉取历史数据
    public void loadHistory(final long start, final long end, final FQType fqType) {
        // The load key is built from k1M, but results are merged into and delivered as
        // LineType.avg. This path skips the mask and throttle checks.
        final QueryType queryType = QueryType.HISTORY;
        final LineType lineType = LineType.k1M;
        cancelLoading(queryType, lineType, fqType);
        final long now = System.currentTimeMillis();
        final String loadKey = buildLoadKey(queryType, lineType, fqType);
        lastRequestTimes.put(loadKey, now);

        Subscription subscription = Observable.just(null)
                .flatMap(o -> queryRange(start, end, fqType, o))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<QuoteData>>() {
                    @Override
                    public void onCompleted() {
                        if (LineType.k1d.equals(lineType) && category.showIndexAmbition && !indexAmbitionParameter.haveFetchTodayAndHistory) {
                            onIndexAmbition(category.indexAmbtionDefaultParameterOne, category.indexAmbtionDefaultParameterTwo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            e.printStackTrace();
                            lastRequestTimes.put(loadKey, 0L);
                            notifyLoadError(lineType, queryType, fqType);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(List<QuoteData> data) {
                        // queryType is HISTORY here, so notifyReceiverData does not chain a FUTURE
                        // load.
                        lastRequestTimes.put(loadKey, 0L);
                        notifyReceiverData(data, LineType.avg, queryType, fqType);
                    }
                });

        subscriptions.put(loadKey, subscription);
    }

    //判断是否需要重新拉取数据
    public boolean canStartLoading(LineType lineType, QueryType queryType, FQType fqType) {
        // Example: a key stamped at time t is refused at t+9,000 ms and allowed at t+10,001 ms;
        // Math.abs also refuses stamps up to 10 s in the future. A completed load resets the stamp
        // to 0, which always passes.
        final long now = System.currentTimeMillis();
        String loadKey = buildLoadKey(queryType, lineType, fqType);

        boolean canLoad = true;
        Long lastRequestTime = lastRequestTimes.get(loadKey);
        if (lastRequestTime != null && Math.abs(now - lastRequestTime) <= 10000) {
            canLoad = false;
        }
        // HISTORY and FUTURE pages extend an existing slot, so they wait until a NORMAL load has
        // created one; even an empty list counts.
        if (queryType == QueryType.HISTORY || queryType == QueryType.FUTURE) {
            canLoad = canLoad && (getCachedData(lineType, fqType) != null);
        }

        Log.i("DataProvider", "---canLoading: " + canLoad + ", loadDatakey: " + loadKey);
        return canLoad;
    }

    public void notifyReceiverData(final List<QuoteData> data, final LineType lineType, final QueryType queryType, final FQType fqType) {
        // Each receiver gets the data. With several receivers, only the first NORMAL delivery
        // starts the FUTURE load; later calls find the mask bit set and return.
        for (int i = 0; i < dataReceivers.size(); i++) {
            ChartDataSource dataReceiver = dataReceivers.get(i);
            if (dataReceiver != null) {
                Log.i("DataProvider", "---notifyReceiverData: lineType： " + lineType + ", queryType: " + queryType + ", fqType: " + fqType);
                dataReceiver.deliverQuotes(data, category.id, lineType, queryType, fqType);
                if (queryType == QueryType.NORMAL && data != null) {
                    startLoad(lineType, QueryType.FUTURE, fqType);
                }
            }
        }
    }

    //数据获取失败
    public void notifyLoadError(final LineType lineType, final QueryType queryType, final FQType fqType) {
        // Errors are turned into a request back to each receiver, which decides whether to load
        // again.
        for (int i = 0; i < dataReceivers.size(); i++) {
            ChartDataSource dataReceiver = dataReceivers.get(i);
            if (dataReceiver != null) {
                dataReceiver.requestQuotes(category.id, lineType, queryType, fqType);
            }
        }
    }

    /**
     * Called only from startLoad's onNext, after receivers have been given the data.
     */
    public abstract void notifyLoaded(List<QuoteData> data, LineType lineType, FQType fqType);

    public void notifyQuoteUpdate(final QuoteData quoteData) {
        if (quoteListeners == null) {
            return;
        }
        for (int i = 0; i < quoteListeners.size(); i++) {
            QuoteDataListener quoteListener = quoteListeners.get(i);
            if (quoteListener != null) {
                quoteListener.onQuoteUpdate(quoteData);
            }
        }
    }

    /**
     * Fills preClose and replaces the memory slot through a NORMAL merge; nothing is saved or
     * dispatched.
     */
    public final void handleFetched(QuoteDataList dataList, LineType lineType, FQType fqType) {
        if (dataList != null) {
            ChartUtil.fillPreClose(dataList.data, null, QueryType.NORMAL);
            mergeIntoCache(dataList, QueryType.NORMAL, lineType, fqType);
        }
    }

    public void setLastFetchTime(LineType lineType, Long time) {
        lastFetchTimes.put(lineType.value, time);
    }

    /**
     * Seeding 0 means the unboxing on return never meets null.
     */
    public long getLastFetchTime(LineType lineType) {
        if (lastFetchTimes.get(lineType.value) == null) {
            lastFetchTimes.put(lineType.value, (long) 0);
        }
        return lastFetchTimes.get(lineType.value);
    }

    /**
     * Always true here; an override returning false makes fetched pages skip both caching and
     * persistence.
     */
    public boolean shouldSaveHistory(LineType lineType, QueryType queryType, FQType fqType) {
        return true;
    }

    /**
     * Minute lines always check the QFQ slot, whatever fqType is asked for.
     */
    public boolean canUseCache(LineType lt, FQType fqType) {
        LineType minuteType = LineType.avg;

        if (lt == minuteType) {
            FQType type = FQType.QFQ;
            // getDataSize is checked first, so getFirstTradeDate never returns null here; the
            // minute cache lasts until one day after its first bar.
            return getDataSize(lt, type) != 0 && getFirstTradeDate(lt, type).plusDays(1).isAfter(getCurrentTime());

        } else if (lt == LineType.avg5d) {

            FQType type = FQType.QFQ;
            // Five-day data stays valid until 23:00 on the day after its last bar.
            return getDataSize(lt, type) != 0 && getLastTradeDate(lt, type).withHourOfDay(23).plusDays(1).isAfter(getCurrentTime());

        } else {

            // Any bars in memory count as usable, with no date check.
            if (getDataSize(lt, fqType) > 0) {
                return true;
            }
            if (KLineDataHelper.getInstance().getDataCount(category.id, lt, fqType) == 0) {
                return false;
            }

            QuoteData data = KLineDataHelper.getInstance().getQuoteData(category.id, lt, fqType);
            if (data == null) {

                return false;
            }

            if (ChartUtil.isIntradayType(lt)) {

                return data.tradeDate.plusDays(1).isAfter(getCurrentTime());
            } else {

                // The validity window in days is this line's bar spacing times 60, divided by the
                // daily spacing with integer division, at least 1; a line spaced like daily gets
                // 60 days.
                return data.tradeDate.plusDays(Math.max(1, lt.minutesOfAdjacentData * 60 / LineType.k1d.minutesOfAdjacentData)).isAfter(getCurrentTime());
            }
        }
    }

    /**
     * A missing slot counts as 0.
     */
    public final int getDataSize(LineType lineType, FQType fqType) {
        List<QuoteData> data = getCachedData(lineType, fqType);
        return data == null ? 0 : data.size();
    }

    /**
     * An unset flag reads as false.
     */
    public boolean isFlagSet(LineType lineType, FQType fqType) {
        return fetchedFlags.get(getFqKey(lineType, fqType)) == null ? false : fetchedFlags.get(getFqKey(lineType, fqType));
    }

    public final DateTime getFirstTradeDate(LineType lineType, FQType fqType) {
        QuoteData data = getFirstData(lineType, fqType);
        return data == null ? null : data.tradeDate;
    }

    public final DateTime getLastTradeDate(LineType lineType, FQType fqType) {
        QuoteData data = getLastData(lineType, fqType);
        return data == null ? null : data.tradeDate;
    }

    public final QuoteData getFirstData(LineType lineType, FQType fqType) {
        List<QuoteData> data = getCachedData(lineType, fqType);
        return data != null && data.size() > 0 ? data.get(0) : null;
    }

    public final QuoteData getLastData(LineType lineType, FQType fqType) {
        List<QuoteData> data = getCachedData(lineType, fqType);
        return data == null || data.isEmpty() ? null : data.get(data.size() - 1);
    }

    public List<GkpResponse.DataBean> getGkpData() {
        return gkpData;
    }

    public IndexAmbitionParameterType getIndexAmbitionParameter() {
        return this.indexAmbitionParameter;
    }

    /**
     * Only HS individual stocks with showGkp on the daily line wait for gkpData; every other case
     * counts as ready.
     */
    public final boolean isGkpReady(LineType lineType) {
        if (category != null && category.isHs()
                && (QuoteFormatter.quotationTypeOf(category.id) == QuotationType.INDIVIDUAL)
                && category.showGkp && LineType.k1d.equals(lineType)) {
            return gkpData != null;
        }
        return true;
    }

    /**
     * True as soon as any registered receiver reports it is not ready; false when there are none.
     */
    public boolean hasUnfinishedReceiver() {
        if (dataReceivers != null) {
            for (ChartDataSource dataReceiver : dataReceivers) {
                if (!dataReceiver.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean needsTjx(LineType lineType) {
        return category != null && category.isHs() && category.showTJX && (LineType.k1d.equals(lineType) || LineType.k15m.equals(lineType) || LineType.k60m.equals(lineType));
    }

    public boolean hasTjxDataIfNeeded(LineType lineType) {
        // getTjxMap creates an empty entry when absent, so this reduces to whether that map has
        // any entries.
        return !needsTjx(lineType) || getTjxMap(lineType) != null && getTjxMap(lineType).size() > 0;
    }

    /**
     * Keys must separate query, line and fq types, since throttling, cancellation and
     * subscriptions are all keyed by them.
     */
    public abstract String buildLoadKey(QueryType queryType, LineType lineType, FQType fqType);

    /**
     * May return null, in which case loadData emits a single null list.
     */
    public abstract Observable<QuoteDataList> requestData(QueryType queryType, LineType lineType, FQType fqType);

    // 加载历史数据
    public abstract Observable<QuoteDataList> requestRange(long start, long end);

    // 加载指数异动参数
    public abstract void onIndexAmbition(int one, int two);

    /**
     * Replaces the whole map for that line rather than merging.
     */
    public void putTjxMap(LineType lineType, HashMap<String, TJXHttpBean> map) {
        tjxCache.put(lineType.value, map);
    }

    /**
     * The argument is the null from just(null) and is ignored.
     */
    private Observable<List<QuoteData>> queryForLoad(QueryType queryType, LineType lineType, FQType fqType, Object o) {
        return loadData(queryType, lineType, fqType);
    }

    private Observable<List<QuoteData>> queryRange(long start, long end, FQType fqType, Object o) {
        return loadRange(start, end, fqType);
    }

    /**
     * A null source emits null, which receivers get unchanged.
     */
    public final Observable<List<QuoteData>> loadRange(long start, final long end, final FQType fqType) {
        final Observable<QuoteDataList> dataListObservable = requestRange(start, end);
        if (dataListObservable != null) {
            return dataListObservable
                    .doOnNext(quoteDataList -> onHistoryChecked(fqType, quoteDataList))
                    .map(dataList -> extractData(dataList));
        }
        return Observable.just(null);
    }

    public final Observable<List<QuoteData>> loadData(final QueryType queryType, final LineType lineType, final FQType fqType) {
        // Only NORMAL loads may use the cache, and only when the data is fresh, GKP data is
        // present and any needed TJX data exists; cached results skip storeAndDispatch.
        if (queryType == QueryType.NORMAL && canUseCache(lineType, fqType) && isGkpReady(lineType) && hasTjxDataIfNeeded(lineType)) {
            Log.i("DataProvider", "loadData use cache, loadDatakey: " + buildLoadKey(queryType, lineType, fqType));
            return ensureLoaded(lineType, fqType);
        }

        final Observable<QuoteDataList> dataListObservable = requestData(queryType, lineType, fqType);
        if (dataListObservable != null) {
            return dataListObservable
                    // 将网络收到的数据写入, 并且分发到各个监听视图内
                    .doOnNext(dataList -> handleLoaded(lineType, queryType, fqType, dataList))
                    .map(dataList -> extractDataList(dataList));
        }
        return Observable.just(null);
    }

    /**
     * Merges and saves each network page before it is mapped to its bar list.
     */
    private void handleLoaded(LineType lineType, QueryType queryType, FQType fqType, QuoteDataList dataList) {
        if (shouldSaveHistory(lineType, queryType, fqType)) {
            storeAndDispatch(dataList, queryType, lineType, fqType);
        }
    }

    public static List extractDataList(QuoteDataList dataList) {
        return dataList.data;
    }

    public static List extractData(QuoteDataList dataList) {
        return dataList.data;
    }

    /**
     * History pages are stored in the minute slot, matching how loadHistory delivers them.
     */
    private void onHistoryChecked(FQType fqType, QuoteDataList dataList) {
        if (shouldSaveHistory(LineType.avg, QueryType.HISTORY, fqType)) {
            storeAndDispatch(dataList, QueryType.HISTORY, LineType.avg, fqType);
        }
    }

    /**
     * Falls back to the local store only when the memory slot is missing or empty.
     */
    public Observable<List<QuoteData>> ensureLoaded(LineType lt, FQType fqType) {
        if (getCachedData(lt, fqType) == null || getCachedData(lt, fqType).isEmpty()) {
            // HS daily-type lines load both the BFQ and HFQ slots, whatever fqType was asked for.
            if (category.isHs() && ChartUtil.isDailyType(lt)) {
                handleFetched(KLineDataHelper.getInstance().getKLineData(category.id, lt, FQType.BFQ), lt, FQType.BFQ);
                handleFetched(KLineDataHelper.getInstance().getKLineData(category.id, lt, FQType.HFQ), lt, FQType.HFQ);
            } else {
                handleFetched(KLineDataHelper.getInstance().getKLineData(category.id, lt, fqType), lt, fqType);
            }
        }
        return Observable.just(getCachedData(lt, fqType));
    }
}

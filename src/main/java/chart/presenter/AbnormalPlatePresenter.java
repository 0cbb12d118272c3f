/*
 * Keeps one presenter per category in a static map and routes each K-line request through the
 * ChartConnection provider. fetch chooses the provider call by CompareMode, cancels the running
 * request of that period and subscribes; onBundle then merges the result into the period's cache
 * under the lock and hands a copy of all bars to every live page. Errors reach the pages through
 * onFetchError. historyEnded records periods whose paging came back empty, and a NORMAL load
 * clears that mark again.
 */
package chart.presenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cache.AvgMemoryCache;
import cache.KlineMemoryCache;
import chart.connection.ChartConnection;
import chart.error.FetchError;
import chart.model.ChartSeries;
import chart.model.CompareMode;
import chart.model.DataBundle;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import com.nortevio.chart.data.Category;
import com.nortevio.chart.data.CategoryProvider;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.joda.time.DateTime;
import provider.BaseKlineProvider;

/**
 * The chart data of one category (market.securityId), shared by the chart pages that show it
 * (get(categoryId) gives the same presenter to each). It requests bars through the
 * ChartConnection's provider, keeps them in a KlineMemoryCache per period and the intraday
 * average line in an AvgMemoryCache, and tells the registered pages (held weakly) when a request
 * has been merged or has failed. One request per period runs at a time; cancel drops it.
 */
public class AbnormalPlatePresenter implements ChartBaseRenderer {

    private static final Map<String, AbnormalPlatePresenter> PRESENTERS = new HashMap<>();

    /**
     * Synchronized on the class, so two pages asking at the same moment get the same instance.
     */
    public static synchronized AbnormalPlatePresenter get(String categoryId) {
        AbnormalPlatePresenter presenter = PRESENTERS.get(categoryId);
        if (presenter == null) {
            presenter = new AbnormalPlatePresenter(categoryId);
            PRESENTERS.put(categoryId, presenter);
        }
        return presenter;
    }

    public final String categoryId;
    private final KlineMemoryCache klineCache = new KlineMemoryCache();
    private final AvgMemoryCache avgCache = new AvgMemoryCache();
    /**
     * Weak references let pages be collected without unregistering.
     */
    private final List<WeakReference<ChartDataCallback>> callbacks = new ArrayList<>();
    /**
     * At most one running request per period; a new fetch replaces it.
     */
    private final Map<KLinePeriod, Disposable> requests = new EnumMap<>(KLinePeriod.class);
    /**
     * Periods whose HISTORY request returned no bars; fetch stops paging these.
     */
    private final Set<KLinePeriod> historyEnded = EnumSet.noneOf(KLinePeriod.class);

    private AbnormalPlatePresenter(String categoryId) {
        this.categoryId = categoryId;
    }

    /** Adds a page (once); pages that were collected drop out. */
    public synchronized void register(ChartDataCallback callback) {
        // One pass both prunes collected pages and checks by identity whether this callback is
        // already in the list.
        Iterator<WeakReference<ChartDataCallback>> it = callbacks.iterator();
        while (it.hasNext()) {
            ChartDataCallback existing = it.next().get();
            if (existing == null) {
                it.remove();
            } else if (existing == callback) {
                return;
            }
        }
        callbacks.add(new WeakReference<>(callback));
    }

    public synchronized void unregister(ChartDataCallback callback) {
        Iterator<WeakReference<ChartDataCallback>> it = callbacks.iterator();
        while (it.hasNext()) {
            ChartDataCallback existing = it.next().get();
            if (existing == null || existing == callback) {
                it.remove();
            }
        }
    }

    /**
     * A snapshot taken under the lock, so callbacks run outside it and may register or unregister
     * without disturbing the iteration.
     */
    private synchronized List<ChartDataCallback> liveCallbacks() {
        List<ChartDataCallback> list = new ArrayList<>();
        for (WeakReference<ChartDataCallback> ref : callbacks) {
            ChartDataCallback callback = ref.get();
            if (callback != null) list.add(callback);
        }
        return list;
    }

    /** Takes a new average series; emits true when it was stored (the chart should redraw). */
    public Observable<Boolean> checkAbnormal(ChartSeries chartSeries) {
        return avgCache.setData(chartSeries);
    }

    /** Merges pushed points into the period's series; emits whether anything was merged. */
    public Observable<Boolean> fetchDataPoints(KLinePeriod period, String categoryId, List<DataPoint> dataList) {
        return klineCache.fixData(period, categoryId, dataList);
    }

    /** Asks for bars newer than the cached ones. */
    public void refresh(KLinePeriod lineType) {
        // With nothing cached there is no newest bar to ask beyond, so nothing is requested.
        if (!klineCache.getAll(lineType).isEmpty()) {
            fetch(lineType, CompareMode.FUTURE);
        }
    }

    @Override
    public void fetch(final KLinePeriod lineType, final CompareMode compareMode) {
        final BaseKlineProvider provider = ChartConnection.getInstance().getKlineProvider();
        Category category = CategoryProvider.getCategory(categoryId);
        if (provider == null || category == null) {
            notifyError(new FetchError(provider == null ? "no kline provider" : "unknown category " + categoryId),
                    lineType, compareMode);
            return;
        }
        // Once history has ended, paging requests are dropped silently, with no callback.
        if (compareMode == CompareMode.HISTORY && !hasHistory(lineType)) {
            return;
        }
        Observable<DataBundle> request;
        if (compareMode == CompareMode.FUTURE) {
            request = provider.requestLatestKlines(category.getMarket(), category.getSecurityId(), lineType);
        } else {
            // NORMAL requests use offset 0; HISTORY uses the time of the oldest cached bar in
            // milliseconds.
            long offset = 0L;
            if (compareMode == CompareMode.HISTORY) {
                DataPoint first = klineCache.getFirst(lineType);
                if (first == null || first.time == null) {
                    // Without a cached bar there is nothing to page from, so the request ends with
                    // no callback.
                    return;
                }
                offset = first.time.getMillis();
            }
            request = provider.requestKlines(category.getMarket(), category.getSecurityId(), lineType, offset);
        }
        // Cancelling before subscribing keeps the previous request of this period from merging its
        // result after the new one starts.
        cancel(lineType);
        // Results and errors are handled on the computation scheduler, so pages receive their
        // callbacks on that thread.
        Disposable disposable = request
                .observeOn(Schedulers.computation())
                .subscribe(bundle -> onBundle(bundle, lineType, compareMode),
                        error -> notifyError(new FetchError(error), lineType, compareMode));
        synchronized (this) {
            requests.put(lineType, disposable);
        }
    }

    private void onBundle(DataBundle bundle, KLinePeriod lineType, CompareMode compareMode) {
        boolean empty = bundle == null || bundle.points == null || bundle.points.isEmpty();
        synchronized (this) {
            // An empty HISTORY answer marks the period as ended; a NORMAL load makes paging
            // possible again.
            if (compareMode == CompareMode.HISTORY && empty) {
                historyEnded.add(lineType);
            } else if (compareMode == CompareMode.NORMAL) {
                historyEnded.remove(lineType);
            }
            // The merge shares the lock with historyEnded, so both change together.
            klineCache.update(bundle, compareMode, lineType);
        }
        // Every page gets the same copy, which later merges do not change.
        List<DataPoint> all = new ArrayList<>(klineCache.getAll(lineType));
        for (ChartDataCallback callback : liveCallbacks()) {
            callback.onDataLoaded(all, categoryId, lineType, compareMode);
        }
    }

    private void notifyError(FetchError error, KLinePeriod lineType, CompareMode compareMode) {
        for (ChartDataCallback callback : liveCallbacks()) {
            callback.onFetchError(error, categoryId, lineType, compareMode);
        }
    }

    /** Drops the running request of the period, if any. */
    public synchronized void cancel(KLinePeriod lineType) {
        // Removing before disposing means a later fetch never sees a stale entry.
        Disposable disposable = requests.remove(lineType);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public List<DataPoint> getDataList(KLinePeriod lineType) {
        List<DataPoint> items = klineCache.getAll(lineType);
        // A period that was never loaded gives an empty list, not null.
        return items == null ? Collections.<DataPoint>emptyList() : items;
    }

    @Override
    public List<DataPoint> getAvgExtra() {
        return avgCache.getItems();
    }

    @Override
    public synchronized boolean hasHistory(KLinePeriod lineType) {
        // A period counts as having history until a HISTORY answer came back empty, which includes
        // periods never loaded.
        return !historyEnded.contains(lineType);
    }

    @Override
    public Observable<Boolean> fetchAvgExtra(KLinePeriod lineType) {
        // Fills the average series up to the current time.
        return avgCache.fixAverageDataToTime(categoryId, DateTime.now());
    }
}

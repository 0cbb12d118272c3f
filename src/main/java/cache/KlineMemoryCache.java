/*
 * Keeps one list of data points and one MetaInfo per KLinePeriod. update dispatches on
 * CompareMode: NORMAL replaces the period's list and meta, HISTORY puts loaded points in front of
 * the cached ones, and FUTURE appends newer points after dropping cached points that overlap them.
 * fixData merges incoming points with SeriesUtils.mergeSeries on the named scheduler and sends the
 * result through the same FUTURE path. replaceLatest and mergeFuture mark the new last point
 * limitHit, and mergeFuture clears the flag on the old tail. Lists handed in are stored and
 * changed in place.
 */
package cache;

import chart.model.CompareMode;
import chart.model.DataBundle;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.MetaInfo;

import series.SeriesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import scheduler.SchedulerProvider;

public class KlineMemoryCache implements MemoryCache {
    /**
     * Read by the getters on the caller's thread and written inside fixData on the scheduler
     * thread.
     */
    public HashMap<KLinePeriod, List<DataPoint>> dataMap = new HashMap<>();
    public HashMap<KLinePeriod, MetaInfo> infoMap = new HashMap<>();

    @Override
    public DataPoint getFirst(KLinePeriod period) {
        List<DataPoint> items = dataMap.get(period);
        if (items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

    @Override
    public DataPoint getLast(KLinePeriod period) {
        List<DataPoint> items = dataMap.get(period);
        if (items != null && !items.isEmpty()) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    @Override
    public void update(DataBundle bundle, CompareMode compareMode, KLinePeriod period) {
        if (bundle == null) {
            return;
        }
        List<DataPoint> dataPoints = bundle.points;
        switch (compareMode) {
            case NORMAL:
                replaceLatest(bundle, period);
                break;
            case HISTORY:
                mergeHistory(period, dataPoints);
                break;
            case FUTURE:
                mergeFuture(period, dataPoints);
                break;
        }
    }

    /**
     * Returns false right away when nothing is cached for the period. Otherwise it emits true when
     * the merge produced a non-empty list.
     */
    @Override
    public Observable<Boolean> fixData(final KLinePeriod period, final String productSymbol, final List<DataPoint> dataPoints) {
        List<DataPoint> items = getAll(period);
        if (items == null || items.isEmpty()) {
            return Observable.just(false);
        }
        Scheduler scheduler = getScheduler();
        if (scheduler == null) {
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                // Read again on the scheduler thread, because the cache may have been replaced or
                // emptied between the call and the subscription.
                List<DataPoint> items = getAll(period);
                if (items == null ||items.isEmpty()) {
                    observableEmitter.onNext(false);
                    observableEmitter.onComplete();
                    return;
                }
                List<DataPoint> merged = SeriesUtils.mergeSeries(items,
                        dataPoints,
                        productSymbol,
                        period);
                mergeFuture(period, merged);
                observableEmitter.onNext(merged != null && !merged.isEmpty());
                observableEmitter.onComplete();
            }
        }).subscribeOn(scheduler);
    }

    @Override
    public List<DataPoint> getAll(KLinePeriod period) {
        List<DataPoint> items = dataMap.get(period);
        // Returns the live cached list, or the immutable empty list when the period has none.
        return items == null ? Collections.EMPTY_LIST : items;
    }

    public final Scheduler getScheduler() {
        return SchedulerProvider.getScheduler("kline_memory_cache_scheduler");
    }

    /**
     * The loaded list itself becomes the cache entry, with the cached points appended after it, so
     * it must hold older points. There is no duplicate check and limitHit is not touched.
     */
    public final void mergeHistory(KLinePeriod period, List<DataPoint> loadPoints) {
        if (loadPoints == null || loadPoints.isEmpty()) {
            return;
        }
        List<DataPoint> pointList = dataMap.get(period);
        if (pointList != null) {
            loadPoints.addAll(pointList);
        }
        dataMap.put(period, loadPoints);
    }

    /**
     * The bundle's list is stored as-is, and its meta replaces the period's info even when that
     * meta is null.
     */
    public final void replaceLatest(DataBundle bundle, KLinePeriod period) {
        if (bundle == null) {
            return;
        }
        List<DataPoint> points = bundle.points;
        if (points == null || points.isEmpty()) {
            return;
        }

        // 对于普通数据更新，设置limit
        points.get(points.size() - 1).limitHit = true;
        // 直接覆盖当前缓存的
        dataMap.put(period, points);
        infoMap.put(period, bundle.meta);
    }

    /**
     * Does nothing unless both the new list and the period's cached list are non-empty.
     */
    public void mergeFuture(KLinePeriod period, List<DataPoint> future) {
        if (future == null || future.isEmpty()) {
            return;
        }
        List<DataPoint> pointList = dataMap.get(period);
        if (pointList == null || pointList.isEmpty()) {
            return;
        }
        // 对加载数据设置limit
        future.get(future.size() - 1).limitHit = true;

        // 修改现有缓存最后一个点的limit
        int index = pointList.size() - 1;
        // The old tail is replaced by a copy with limitHit cleared instead of being edited
        // directly.
        DataPoint limitPoint = pointList.get(index).copy();
        limitPoint.limitHit = false;
        pointList.set(index, limitPoint);

        // index ends as the count of cached points before future's first time. Example: cached
        // times 1,2,3,4 and future from 3 gives index 2, so the result is 1,2 followed by the
        // future points.
        index = pointList.size();
        for (int i = pointList.size() - 1; i >= 0; i--) {
            if (!pointList.get(i).time.isBefore(future.get(0).time)) {
                index--;
            } else {
                break;
            }
        }
        future.addAll(0, pointList.subList(0, index));
        dataMap.put(period, future);
    }
}

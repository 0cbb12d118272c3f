/*
 * Holds one chart series in memory for the avg period and extends it forward in time. setData runs
 * SeriesUtils.fixSeries on the incoming items on the named scheduler, marks the last point
 * limitHit and only then stores the series in the data field. fixAverageDataToTime later appends
 * filler points one minute apart after the last stored point, following the sessions of the
 * product's TimerAxis2, up to a given time. Both methods return Observables that do their work
 * only when subscribed, on the scheduler from getScheduler, and emit one Boolean. The data field
 * is read and written by these calls with no locking shown.
 */
package cache;

import chart.model.ChartSeries;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.TimerAxis2;
import chart.util.DateTimeCompare;

import series.SeriesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import scheduler.SchedulerProvider;

import com.nortevio.logutil.Logger;

public class AvgMemoryCache {
    public ChartSeries data;

    /**
     * After this, getItems is empty, so fixAverageDataToTime returns true without work until
     * setData stores a series again.
     */
    public void clearData() {
        data = null;
    }

    /**
     * Returns false when the symbol has no timer axis or no scheduler, and true at once when
     * nothing is cached. Sessions are walked in getSessions order. Example: session 9:30–11:30,
     * last point 11:28, dateTime 11:45 adds 11:29 and 11:30, then continues only in later sessions
     * that start before 11:45.
     */
    public Observable<Boolean> fixAverageDataToTime(String productSymbol, DateTime dateTime) {
        final TimerAxis2 timerAxis = TimerAxis2.get(productSymbol);
        if (timerAxis == null) {
            return Observable.just(false);
        }
        // The list is captured now and appended to later on the scheduler thread, so a clearData
        // in between does not stop the fill reaching this list.
        final List<DataPoint> items = getItems();
        if (items.isEmpty()) {
            return Observable.just(true);
        }
        Scheduler scheduler = getScheduler();
        if (scheduler == null) {
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                Logger.debugWithTag("AvgMemoryCache", "===fixAverageDataToTime fix data, thread: " + Thread.currentThread().toString());
                List<DataPoint> newItems = new ArrayList<>();
                List<TimerAxis2.Session> sessions = timerAxis.getSessions();
                int size = items.size();
                DataPoint lastPoint = items.get(size - 1);
                DateTime startTime = lastPoint.time.plusMinutes(1);
                DateTime endTime = dateTime;
                for (TimerAxis2.Session session : sessions) {
                    // A cursor at or before a session start jumps to start plus one minute, so no
                    // filler lands exactly on a session start.
                    if (startTime.isAfter(session.getEnd())) {
                        continue;
                    }
                    if (DateTimeCompare.isNotAfter(startTime, session.getStart())) {
                        startTime = session.getStart().plusMinutes(1);
                    }
                    while (DateTimeCompare.isNotAfter(startTime, session.getEnd()) && DateTimeCompare.isNotAfter(startTime, endTime)) {
                        // Each filler is a copy of the last real point cleared by reset, then
                        // marked valid and stamped with the cursor time.
                        DataPoint dataPoint = lastPoint.copy();
                        dataPoint.reset();
                        dataPoint.valid = true;
                        dataPoint.time = startTime;
                        newItems.add(dataPoint);
                        startTime = startTime.plusMinutes(1);
                    }
                }
                // Fillers are gathered first and appended in one call after all sessions are
                // walked.
                items.addAll(newItems);
                observableEmitter.onNext(true);
                observableEmitter.onComplete();
            }
        }).subscribeOn(scheduler);
    }

    public List<DataPoint> getItems() {
        // Collections.EMPTY_LIST is immutable, so callers must not add to the result when no
        // series is set.
        return data == null ? Collections.EMPTY_LIST : data.getItems();
    }

    public final Scheduler getScheduler() {
        return SchedulerProvider.getScheduler("avg_memory_cache_scheduler");
    }

    /**
     * Emits false for null or empty input, or when fixSeries yields nothing; in those cases the
     * cached series is left as it was. On success the passed series has its items replaced and
     * becomes the cached one.
     */
    public Observable<Boolean> setData(final ChartSeries data) {
        if (data == null || data.getItems().isEmpty()) {
            return Observable.just(false);
        }
        Scheduler scheduler = getScheduler();
        if (scheduler == null) {
            return Observable.just(false);
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                Logger.debugWithTag("AvgMemoryCache", "===setData fix data, thread: " + Thread.currentThread().toString());
                List<DataPoint> items = data.getItems();
                List<DataPoint> fixedItems = SeriesUtils.fixSeries(items,
                        data.getCategoryId(),
                        KLinePeriod.avg);
                if (fixedItems.isEmpty()) {
                    observableEmitter.onNext(false);
                    observableEmitter.onComplete();
                    return;
                }
                fixedItems.get(fixedItems.size() - 1).limitHit = true;
                data.setItems(fixedItems);
                AvgMemoryCache.this.data = data;
                observableEmitter.onNext(true);
                observableEmitter.onComplete();
            }
        }).subscribeOn(scheduler);
    }
}

package chart.presenter;

import java.util.List;

import chart.model.CompareMode;
import chart.model.DataPoint;
import chart.model.KLinePeriod;
import io.reactivex.Observable;

/**
 * The data side of a chart page: the cached series of each period, the average line of the
 * intraday chart, and requests for more. The pages of the app's versions use two names for some
 * calls; the second name of each pair passes on to the first.
 */
public interface ChartBaseRenderer {

    /** The cached points of the period, oldest first; empty when none. */
    List<DataPoint> getDataList(KLinePeriod lineType);

    default List<DataPoint> getCachedData(KLinePeriod lineType) {
        return getDataList(lineType);
    }

    default List<DataPoint> getData(KLinePeriod lineType) {
        return getDataList(lineType);
    }

    /** The average-price line of the intraday chart. */
    List<DataPoint> getAvgExtra();

    default List<DataPoint> getAverageData() {
        return getAvgExtra();
    }

    /** False once a request for older points came back empty. */
    boolean hasHistory(KLinePeriod lineType);

    default boolean canQueryHistory(KLinePeriod lineType) {
        return hasHistory(lineType);
    }

    /** Requests points of the period: the latest bars (NORMAL), older (HISTORY) or newer (FUTURE). */
    void fetch(KLinePeriod lineType, CompareMode compareMode);

    default void query(KLinePeriod lineType, CompareMode compareMode) {
        fetch(lineType, compareMode);
    }

    /** Extends the average line up to now; emits whether it changed. */
    Observable<Boolean> fetchAvgExtra(KLinePeriod lineType);

    default Observable<Boolean> fetchFuture(KLinePeriod lineType) {
        return fetchAvgExtra(lineType);
    }
}

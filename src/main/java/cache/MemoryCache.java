/*
 * Contract for a per-KLinePeriod point cache: read the first, last or all points, apply a
 * DataBundle by CompareMode, and merge points asynchronously through fixData.
 */
package cache;

import io.reactivex.Observable;

import java.util.List;

import chart.model.CompareMode;
import chart.model.DataBundle;
import chart.model.DataPoint;
import chart.model.KLinePeriod;

public interface MemoryCache {
    DataPoint getFirst(KLinePeriod period);

    DataPoint getLast(KLinePeriod period);

    void update(DataBundle bundle, CompareMode compareMode, KLinePeriod period);

    Observable<Boolean> fixData(final KLinePeriod period, final String productSymbol, final List<DataPoint> dataPoints);

    List<DataPoint> getAll(KLinePeriod period);
}

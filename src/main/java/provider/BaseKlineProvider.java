package provider;

import chart.model.DataBundle;
import chart.model.KLinePeriod;

import io.reactivex.Observable;

/**
 * Source of K-line bars for a chart: pages of history before an offset, the latest bars, and
 * destroy() to end any live subscription it holds.
 */
public abstract class BaseKlineProvider {

    /** Bars of contractId on market for period, ending before lastOffset (0: the latest). */
    public abstract Observable<DataBundle> requestKlines(String contractId, String market, KLinePeriod period,
                                                         long lastOffset);

    /** The latest bars of contractId on market for period. */
    public abstract Observable<DataBundle> requestLatestKlines(String contractId, String market, KLinePeriod period);

    /** Ends what the provider keeps running (subscriptions). */
    public abstract void destroy();
}

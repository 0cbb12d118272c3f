/*
 * Base for chart adapters: subclasses build a combined chart on demand, and callers register
 * observers that the shared observable tells when the chart data has changed and should be
 * rebuilt.
 */
package app.chart.adapter;

import android.database.Observable;

import com.newchart.charting.data.CombinedData;

public abstract class ChartAdapterBase {

    public abstract CombinedData buildChart();

    public final ChartObservable observable = new ChartObservable();

    /**
     * Notifies the registered observers that the chart data has changed.
     */
    public final void notifyDataChanged() {
        observable.notifyObservers();
    }

    public void registerObserver(ChartObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(ChartObserver observer) {
        observable.unregisterObserver(observer);
    }

    public static class ChartObservable extends Observable<ChartObserver> {

        public void notifyObservers() {
            // Walks the observers from last to first, so an observer that unregisters itself
            // inside onChanged does not shift the indexes still to be visited.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public static abstract class ChartObserver {

        /**
         * Called when the chart data has changed.
         */
        public void onChanged() {
        }
    }
}

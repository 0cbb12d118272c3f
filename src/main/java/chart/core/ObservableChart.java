/*
 * Lets chart data notify registered ChartObserver instances through Android's Observable, while
 * subclasses build the drawable data in buildData().
 */
package chart.core;

import android.database.Observable;

import com.github.mikephil.charting.data.CombinedData;

/**
 * 持有图表数据, 数据变化时通知已注册的观察者.
 **/
public abstract class ObservableChart {

    public final DataObservable observable = new DataObservable();

    public static class DataObservable extends Observable<ChartObserver> {

        public void notifyObservers() {
            // Walks backwards so an observer that unregisters itself in onChanged() does not make
            // the loop skip another observer.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract CombinedData buildData();

    public abstract static class ChartObserver {

        public void onChanged() {

        }

    }

    public final void notifyDataChanged() {
        observable.notifyObservers();
    }

    public void addObserver(ChartObserver observer) {
        // Android's Observable throws on a null or already registered observer.
        observable.registerObserver(observer);
    }

    public void removeObserver(ChartObserver observer) {
        observable.unregisterObserver(observer);
    }
}

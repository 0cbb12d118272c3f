package builder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart data builders (adapters) of the vachart views: the views register a Listener
 * and rebuild their data when notifyDataChanged is called.
 */
public abstract class ChartBuilder {

    /** A view's hook; onDataChanged runs on the thread that notified. */
    public abstract static class Listener {
        public void onDataChanged() {
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Walks backwards so a listener that removes itself does not make another one be skipped. */
    public final void notifyDataChanged() {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onDataChanged();
        }
    }
}

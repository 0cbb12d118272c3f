/*
 * A process-wide singleton keeps a copy-on-write set of Runnables. Adding the same one twice
 * stores it once, and null is ignored. dispatchPause runs the listeners on the caller's thread
 * over a snapshot, so a listener may remove itself during dispatch.
 */
package lifecycle;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 页面 onPause 分发：NBBaseActivity 每次 onPause 调用 dispatchPause，通知登记的监听。
 */
public class PauseDispatcher {

    private static final PauseDispatcher INSTANCE = new PauseDispatcher();

    private final CopyOnWriteArraySet<Runnable> listeners = new CopyOnWriteArraySet<>();

    private PauseDispatcher() {
    }

    public static PauseDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void dispatchPause() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}

/*
 * Collects Tasks so they can be ended together by cancelAll or finishAll. Whichever of the two
 * runs first marks the group disposed under the lock, after which both methods and addTask do
 * nothing. Tasks already done are skipped.
 */
package app.quote.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskGroup {

    public volatile boolean disposed;
    public List<Task> tasks = new CopyOnWriteArrayList<>();

    public synchronized void addTask(Task t) {
        if (disposed) {
            return;
        }
        tasks.add(t);
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void cancelAll() {
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
        }
        for (Task task : tasks) {
            if (!task.isDone()) {
                task.cancel();
            }
        }
    }

    public void finishAll() {
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
        }
        for (Task task : tasks) {
            if (!task.isDone()) {
                task.finish();
            }
        }
    }
}

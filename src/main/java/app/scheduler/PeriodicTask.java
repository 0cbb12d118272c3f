/*
 * Repeats a callback about once a second on the thread whose Looper created the Handler, using a
 * single scheduler thread only for timing. start cancels any earlier schedule and ticks after 100
 * ms, then every 1000 ms, each tick posting the current callback to the Handler. stop cancels the
 * schedule, shuts the executor down for good and drops pending posts, so start does nothing
 * afterwards.
 */
package app.scheduler;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PeriodicTask {

    public final Handler handler = new Handler();
    public ScheduledFuture<?> task;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public Runnable callback;

    private void runCallback() {
        // Read once per tick, so a later setCallback does not change a run that is already posted.
        final Runnable cb = callback;
        if (cb != null) {
            // Checked again on the Handler's thread, so a tick posted while stop() runs is skipped.
            handler.post(() -> {
                if (!executor.isShutdown()) {
                    cb.run();
                }
            });
        }
    }

    public void stop() {
        cancelTask();
        executor.shutdown();
        handler.removeCallbacksAndMessages(null);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void start() {
        cancelTask();
        if (!executor.isShutdown()) {
            task = executor.scheduleAtFixedRate(() -> runCallback(), 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel(false);
        }
    }
}

package scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Named single-thread schedulers. Every caller asking for the same name gets the same scheduler,
 * so work posted under one name runs in order on one thread (the memory caches rely on this to
 * change their lists without locks). Threads are daemons and live for the process.
 */
public class SchedulerProvider {
    private static final Map<String, Scheduler> SCHEDULERS = new HashMap<>();

    /**
     * Creates the scheduler on first use. A null or empty name gives null.
     */
    public static synchronized Scheduler getScheduler(final String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Scheduler scheduler = SCHEDULERS.get(name);
        if (scheduler == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, name);
                    thread.setDaemon(true);
                    return thread;
                }
            });
            scheduler = Schedulers.from(executor);
            SCHEDULERS.put(name, scheduler);
        }
        return scheduler;
    }
}

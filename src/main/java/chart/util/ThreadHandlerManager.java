/*
 * Keeps at most one live ThreadHandler per tag in a static WeakHashMap, so an entry can vanish
 * once its tag key is unreachable. create makes a handler or replaces a released one, get hides
 * released ones, and destroy quits the handler and drops the entry.
 */
package chart.util;

import io.reactivex.annotations.Nullable;

import com.nortevio.logutil.Logger;

import java.util.WeakHashMap;

public class ThreadHandlerManager {
    public static WeakHashMap<Object, ThreadHandler> handlers = new WeakHashMap<>();

    public static void create(Object threadTag) {
        // Only the "chart_adapter_handler" tag ever gets a handler; any other tag is ignored, so
        // get returns null for it.
        if(!"chart_adapter_handler".equals(threadTag)){
            return;
        }
        ThreadHandler handler = handlers.get(threadTag);
        // A live handler is kept as is, while a released one is replaced by a fresh thread.
        if (handler != null && !handler.isReleased()) {
            Logger.warnWithTag("ThreadHandlerManager",
                String.format("create createThreadHandlerByTag %s already exist", threadTag.toString()));
        } else {
            handler = ThreadHandler.create(threadTag.toString());
            handlers.put(threadTag, handler);
        }
    }

    public static void destroy(Object threadTag) {
        ThreadHandler handler = handlers.get(threadTag);
        if (handler == null) {
            return;
        }

        // Quits before removal, so a caller still holding the handler sees isReleased return true.
        handler.quit();
        handlers.remove(threadTag);
    }

    @Nullable
    public static ThreadHandler get(Object threadTag) {
        ThreadHandler handler = handlers.get(threadTag);
        if (handler == null || handler.isReleased()) {
            return null;
        }
        return handler;
    }
}

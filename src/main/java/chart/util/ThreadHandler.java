/*
 * A Handler bound to its own HandlerThread, with a quitting flag that marks it released once quit
 * is called. WeakRunnable lets posted tasks reach a target without keeping it alive.
 */
package chart.util;

import android.os.Handler;
import android.os.HandlerThread;

import com.nortevio.logutil.Logger;

import java.lang.ref.WeakReference;

public class ThreadHandler extends Handler {
    public HandlerThread thread;
    public boolean quitting = false;
    public String tag = "ThreadHandler";
    
    public ThreadHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    public static ThreadHandler create(String tag) {
        HandlerThread thread = new HandlerThread("Thread of " + tag);
        // The thread must be started first, because getLooper returns null for a thread that is
        // not alive and otherwise waits until its looper exists.
        thread.start();
        return new ThreadHandler(thread);
    }

    public boolean isReleased() {
        if (this.thread == null) {
            return true;
        }
        return quitting;
    }

    public boolean quit() {
        Logger.debugWithTag(tag, thread.getName() + " is quitting ...");
        quitting = true;
        if (this.thread == null) {
            return true;
        }
        // HandlerThread.quit stops the looper without running pending messages.
        return this.thread.quit();
    }

    /**
     * get returns null once the target has been collected, so run bodies must check it.
     */
    public static abstract class WeakRunnable<T> implements Runnable {
        public WeakReference<T> ref;

        public WeakRunnable(T t) {
            ref = new WeakReference<>(t);
        }

        public T get() {
            return ref == null ? null : ref.get();
        }
    }
}

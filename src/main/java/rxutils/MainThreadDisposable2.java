package rxutils;

import app.ext.MainThreadUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Disposable whose disposal work always runs on the main thread.
 */
public abstract class MainThreadDisposable2 implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Called on the main thread when disposed.
     */
    public abstract void onDispose();

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of several concurrent dispose calls run onDispose.
        if (disposed.compareAndSet(false, true)) {
            if (MainThreadUtils.isMainThread()) {
                onDispose();
            } else {
                // From other threads, onDispose is posted, so isDisposed can already be true
                // before onDispose has run.
                AndroidSchedulers.mainThread().scheduleDirect(this::onDispose);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }
}

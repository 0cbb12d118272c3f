/*
 * Disposes the given Disposable unless it is null or already disposed.
 */
package app.util2;

import io.reactivex.disposables.Disposable;

/**
 * 简单的RX断开处理
 */
public class DisposableUtils {

    public static void dispose(final Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

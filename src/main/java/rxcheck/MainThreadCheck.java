package rxcheck;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

/**
 * Main-thread check for Observables that touch views: on another thread the observer gets an
 * empty disposable and an IllegalStateException, and the caller returns without subscribing.
 */
public final class MainThreadCheck {

    private MainThreadCheck() {
    }

    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}

package schedulers;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** RxJava 1 schedulers of the app's requests: work on the IO threads, results on the main thread. */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** The Android main thread, for observeOn. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** Subscribes on the IO threads and delivers on the main thread, for compose. */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * Runs blocks on the RxJava io scheduler. runAsync wraps a block that returns a value in an
 * Observable that emits that value, or its exception, on the Android main thread. runOnIo
 * subscribes right away and only logs failures.
 */
package app.util2

import com.nortevio.logutil.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxThreadUtil {
    companion object {
        private const val TAG = "RxThreadUtil"

        @JvmStatic
        fun <T> runAsync(func: () -> T): Observable<T> {
            // Nothing runs until the caller subscribes, and each subscription runs func again.
            return Observable.create<T> {
                runWithResult(func, it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }


        private fun <T> runWithResult(func: () -> T, it: ObservableEmitter<T>) {
            try {
                val result = func()
                it.onNext(result)
                it.onComplete()
            } catch (e: Exception) {
                // The exception is logged here and also passed to onError, so the subscriber must
                // handle it.
                Logger.errorWithThrowable(TAG, e)
                it.onError(e)
            }
        }

        @JvmStatic
        fun runOnIo(func: () -> Unit) {
            Observable.create<Any> {
                runAndNotify(func, it)
            }.subscribeOn(Schedulers.io()
            ).subscribe()
        }

        /**
         * Exceptions are only logged, never sent to onError, so the bare subscribe() in runOnIo
         * never sees a failure.
         */
        private fun runAndNotify(func: () -> Unit, it: ObservableEmitter<Any>) {
            try {
                func()
                Logger.debugWithTag(TAG,"currentThread:${Thread.currentThread().name}")
                it.onNext(true)
                it.onComplete()
            } catch (e: Exception) {
                Logger.errorWithThrowable(TAG, e)
            }
        }
    }
}

package request

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * One network request that several callers can share: while a fetch is running, later callers get
 * the same stream (unless they ask for a fresh one), every result passes through onResult, and
 * cancel() ends the running fetch.
 *
 * @param observerClass the observer type the callers subscribe with
 */
abstract class BaseRequest<T>(val observerClass: Class<*>) {

    private val lock = Any()
    private val cancelSignal = PublishSubject.create<Any>()
    private var running: Observable<T>? = null

    /** The last result passed to onResult, or null before the first one. */
    var lastResult: T? = null
        private set

    /** Builds the request's stream; called once per fetch. */
    abstract fun load(): Observable<T>

    /** Called with every result of a fetch, before the subscribers get it. */
    open fun onResult(result: T?) {
        lastResult = result
    }

    /**
     * Starts a fetch, or joins the running one when refresh is false.
     */
    fun fetch(refresh: Boolean): Observable<T> {
        synchronized(lock) {
            val current = running
            if (current != null && !refresh) {
                return current
            }
            lateinit var stream: Observable<T>
            stream = load()
                .takeUntil(cancelSignal)
                .doOnNext { onResult(it) }
                .doFinally {
                    synchronized(lock) {
                        if (running === stream) running = null
                    }
                }
                .share()
            running = stream
            return stream
        }
    }

    /** Ends the running fetch; its subscribers complete without a result. */
    fun cancel() {
        synchronized(lock) {
            running = null
        }
        cancelSignal.onNext(Unit)
    }
}

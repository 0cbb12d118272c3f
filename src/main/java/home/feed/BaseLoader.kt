package home.feed

import rx.Observable

/**
 * A loader keeps the last value its request delivered and hands it out again until it is stale;
 * then (or when a refresh is forced) the request runs again. Without its own rule a loader's value
 * stays fresh for the life of the process once it has been loaded.
 */
abstract class BaseLoader<T> {

    /** Time (System.currentTimeMillis) of the last successful load, 0 before the first. */
    protected var lastLoadTime: Long = 0L
        private set

    private var cached: T? = null

    protected abstract fun load(): Observable<T>

    protected open fun isStale(): Boolean = false

    @JvmOverloads
    fun getData(forceRefresh: Boolean = false): Observable<T> {
        val value = cached
        if (!forceRefresh && value != null && !isStale()) {
            return Observable.just(value)
        }
        return load().doOnNext {
            cached = it
            lastLoadTime = System.currentTimeMillis()
        }
    }

    /** Drops the kept value, so the next getData loads again. */
    fun clear() {
        cached = null
        lastLoadTime = 0L
    }
}

/*
 * Base class that fetches a Result from a subclass-provided Observable and publishes it on one
 * LiveData as a loading, success or error Resource. The first read of data calls refresh, which
 * resets the page counter to the start page and fetches it. retry advances the counter and fetches
 * that page. Results are observed on the main thread, so the LiveData value is set there. loaded
 * suppresses the loading state after a success or during a retry.
 */
package app.base.arch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicInteger

abstract class ResourceFetcher<R : Any> {

    companion object {}
    /**
     * Stays null until the first refresh, so calling retry before that does nothing.
     */
    private var requestId: AtomicInteger? = null
    protected val liveData = MutableLiveData<Resource<R>>()
    private var loaded = false
    private var initialized = false
    private var subscribeHook: ((ResultObserver<Result<R>>) -> Unit)? = null

    val data: MutableLiveData<Resource<R>>
        get() {
            if (!initialized) {
                // refresh runs before initialized is set, so the getter starts at most one fetch,
                // on its first read.
                refresh()
                initialized = true
            }
            return liveData
        }

    /**
     * The same LiveData as [data]: the first call starts the fetch.
     */
    fun asLiveData(): LiveData<Resource<R>> = data

    fun doFetchData(page: Int = getStartPage()): MutableLiveData<Resource<R>> {
        if (!loaded) {
            liveData.value = Resource.loading(null) //显示加载动画
        }
        val d = createObservable(page).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Result<R>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Any stream failure, including HTTP errors, becomes an error Resource
                        // with no message and code -9999, after ResultObserver's own handling.
                        liveData.value = Resource.error(null, null, -9999)
                    }

                    override fun onNext(t: Result<R>) {
                        if (isSuccess(t)) {
                            onCacheUpdated(isEmptyData(t.data))
                            val resource = Resource.success(t.data)
                            resource.setCurrentTime(t.currentTime)
                            liveData.value = resource
                            loaded = true
                        } else {
                            // A reply that fails isSuccess passes its own message and code into
                            // the error Resource.
                            liveData.value = Resource.error(t.message, null, t.code)
                        }
                    }

                })
        // Hands the hook each new observer once subscription has started.
        subscribeHook?.invoke(d)
        return liveData
    }

    protected open fun isSuccess(result: Result<R>): Boolean = result.isNewSuccess

    /**
     * 最新的请求
     */
    fun isRequestLatest(): Boolean = requestId?.get() == getStartPage()

    protected open fun isEmptyData(body: R?): Boolean = false

    /**
     * 创建新的
     */
    abstract fun createObservable(page: Int): Observable<Result<R>>

    fun refresh() {
        loaded = false
        if (requestId == null) {
            requestId = AtomicInteger(getStartPage())
        }
        requestId?.set(getStartPage())
        doFetchData()
    }

    fun retry() {
        val inc = requestId?.let {
            loaded = true
            it.incrementAndGet()
        }
        // Example: after refresh the counter is 1, so the first retry fetches page 2 and the next
        // fetches page 3.
        inc?.let { doFetchData(it) }
    }

    protected fun onCacheUpdated(isEmpty: Boolean) {
    }

    /**
     * 默认起始页码从 1 开始
     */
    protected open fun getStartPage(): Int = 1

    /**
     * 订阅监听
     */
    fun updateSubscribeHook(hook: ((ResultObserver<Result<R>>) -> Unit)?) {
        this.subscribeHook = hook
    }
}

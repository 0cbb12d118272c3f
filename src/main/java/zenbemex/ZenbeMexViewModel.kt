/*
 * Holds LiveData for the optional-stock list, a recommendation list, a selected stock and a
 * loading state, and fills the two lists from AppServices using RxJava. fetchOptionalList drives
 * the loading state and falls back to cached stocks on failure. loadRecommendStocks puts stocks
 * that are in the user's selected list first. Each loader passes its previous subscription to
 * GatewayUrls.unsubscribe before subscribing again, and onCleared does this for both.
 */
package zenbemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.GatewayUrls
import base.BaseViewModel
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.VaOptionalData
import rx.Subscription
import rx.schedulers.Schedulers
import subscriber.BaseSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1

class ZenbeMexViewModel : BaseViewModel() {
    /**
     * Latest fetchOptionalList subscription, kept so that a repeated fetch or onCleared can
     * release it.
     */
    private var refreshSubscription: Subscription? = null

    private val selectedStock: MutableLiveData<Stock> = MutableLiveData()

    private val optionalList: MutableLiveData<List<VaOptionalData>> =
        MutableLiveData()

    /**
     * Besides the codes listed at setState, fetchOptionalList sets 1 while a request is pending.
     */
    private val loadingState: MutableLiveData<Int> = MutableLiveData()

    private val recommendList: MutableLiveData<List<VaOptionalData>> =
        MutableLiveData()

    val loadingLiveData: LiveData<Int>
        get() = loadingState

    /** A page reports its state with the codes of loadingLiveData (0 shown, 2 empty/expired, 3 error). */
    fun setState(state: Int) {
        loadingState.value = state
    }

    /**
     * Returned as MutableLiveData, so pages can set the selected stock directly.
     */
    fun getSelectedStockLiveData(): MutableLiveData<Stock> {
        return selectedStock
    }

    fun getOptionalListLiveData(): MutableLiveData<List<VaOptionalData>> {
        return optionalList
    }

    fun getRecommendListLiveData(): MutableLiveData<List<VaOptionalData>> {
        return recommendList
    }

    override fun onCleared() {
        refreshSubscription?.let { GatewayUrls.unsubscribe(it) }
        GatewayUrls.unsubscribe(optionalSubscription)
        super.onCleared()
    }

    fun fetchOptionalList(fetchRemote: Boolean = false) {
        // setValue must run on the main thread, so this method has to be called from it.
        loadingState.setValue(1)
        refreshSubscription?.let { GatewayUrls.unsubscribe(it) }
        refreshSubscription = AppServices.service().queryOptionalStocks(fetchRemote).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseSubscriber<List<VaOptionalData>>() {
            override fun onFailure(throwable: Throwable?, message: String?) {
                super.onFailure(throwable, message)
                // On failure the list is still filled from the cache while the state becomes 3, so
                // list observers get data even on error.
                optionalList.setValue(AppServices.service().cachedOptionalStocks())
                loadingState.setValue(3)
            }

            override fun onNext(data: List<VaOptionalData>) {
                super.onNext(data)
                optionalList.setValue(data)
                // 根据数据是否为空来设置loading状态
                val isEmpty = data.isEmpty()
                // An empty reply gives 2; any non-empty reply gives 0.
                loadingState.setValue(if (isEmpty) 2 else 0)
            }
        })
    }

    private var optionalSubscription: Subscription? = null
    /**
     * Builds up to count entries (6 by default) and publishes them to recommendList.
     */
    fun loadRecommendStocks(count: Int = 6) {
        optionalSubscription?.let { GatewayUrls.unsubscribe(it) }
        optionalSubscription = AppServices.service().loadOptionalStocks()
            .map(object :
                Func1<List<VaOptionalData>?, List<VaOptionalData>> {
                override fun call(optionalList: List<VaOptionalData>?): List<VaOptionalData> {
                    val result: MutableList<VaOptionalData> = ArrayList<VaOptionalData>()
                    // 若列表为空，直接返回空列表
                    if (optionalList.isNullOrEmpty()) return emptyList()

                    val originList: List<Stock>? =
                        AppServices.service().selectedStockHolder()
                            .selectedStocks

                    // 1. 优先处理：列表中已在自选中的标的，按自选顺序排在前面
                    if (!originList.isNullOrEmpty()) {
                        // Walks the selected stocks in their own order, takes the first loaded
                        // item whose marketCode matches ignoring case, flags it as in-optional and
                        // stops once count is reached.
                        for (selectedStock in originList) {
                            val optionalTarget: VaOptionalData? = optionalList.firstOrNull {
                                selectedStock.marketCode.equals(
                                    it.marketCode(),
                                    true
                                )
                            }
                            if (optionalTarget != null) {
                                optionalTarget.isInOptional = true
                                result.add(optionalTarget)
                                if (result.size == count) break
                            }
                        }

                        // 2. 不足时用列表前count个的副本补足
                        if (result.size < count) {
                            // The fill entries are copies, so clearing their flag does not touch
                            // originals already added with the flag set.
                            val fillSource: List<VaOptionalData> = optionalList.take(count)
                                .map { it.copy().apply { isInOptional = false } }
                            result.addAll(fillSource)
                        }

                        // 3. 去重：基于 marketCode 去重
                        val uniqueResult = ArrayList<VaOptionalData>()
                        // Keeps the first entry for each marketCode, so a selected entry beats its
                        // fill copy. With count 3, loaded [A,B,C,D] and selected [C], the list
                        // [C,A',B',C'] becomes [C,A',B'].
                        val seen = HashSet<String?>()
                        for (optional in result) {
                            val key = optional.marketCode()
                            if (seen.add(key)) {
                                // 如果 set.add 返回 true，说明 key 之前不存在，可以添加
                                uniqueResult.add(optional)
                            }
                        }
                        return uniqueResult.take(count)
                    } else {
                        // 若自选为空，直接取前count个
                        result.addAll(optionalList.take(count))
                        // 标记为不在自选
                        for (optionalData in result) {
                            // With no selected stocks, the flag is cleared on the original objects
                            // rather than on copies.
                            optionalData.isInOptional = false
                        }
                        return result
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<List<VaOptionalData>>() {
                override fun onNext(data: List<VaOptionalData>) {
                    recommendList.setValue(data)
                }
            })
    }
}

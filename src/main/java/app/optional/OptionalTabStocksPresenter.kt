/*
 * Queries a keyword-scoped stock list from the repository and converts each Stock into an
 * OptionalListModel, merging it with a shared model cache. It then flags entries that match
 * fetched VA data, sorts by the current filter and sort types, and hands the result to the view.
 * The converted list is kept in stockModels, which quote pushes, reordering and filter changes
 * later read and mutate in place. onResume registers with EventBus and loads when a keyword is
 * set; onPause clears visible, cancels polling and unregisters, so the @Subscribe handlers only
 * receive events between those two calls.
 */
package app.optional

import android.os.Handler
import com.nortevio.logutil.Logger
import com.lorneza.data.Stock
import com.google.common.base.Strings
import com.google.common.collect.Ordering
import com.soltetec.newstar.module.quote.optional.OptionalTabStocksFragment
import com.soltetec.newstar.module.quote.quote.data.OptionalListModel
import com.soltetec.vitrualanchor.data.VaOptionalData
import com.sina.ggt.httpprovider.lifecycle.unSub
import app.base.arch.ApiResultException
import app.contract.ContractListUtil
import app.data.UserPermissionChangedEvent as UserPermissionEvent
import app.market.index.MarketIndex
import app.news2.KickEvent
import app.news2.StockEvent
import app.quote.avgchart.AvgChartManager
import app.quote.net.TaskGroup
import app.user.UserHelper
import event.SettingEvent
import app.util2.StockUtils as QuoteEventUtils
import zenbemex.AppServices
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import presenter.BasePresenter2
import subscriber.ApiSubscriber
import java.util.Date

/**
 * Desc: 自选股Tab列表Presenter
 */
class OptionalTabStocksPresenter(model: StockListRepository, view: OptionalTabStocksFragment) :
    BasePresenter2<StockListRepository, OptionalTabStocksFragment>(model, view) {

    /**
     * The in-flight list query; it is unsubscribed and replaced on every load, so only the latest
     * request delivers a result.
     */
    private var stockSubscription: Subscription? = null
    /**
     * Created without a Looper, so it is bound to the looper of the thread that constructs the
     * presenter; handlers use post to run view callbacks there.
     */
    private val handler = Handler()
    private var keyword: String? = null
    /**
     * Last converted list. It is null until the first load completes, and getSortedModels returns
     * an empty list in that case.
     */
    private var stockModels: MutableList<OptionalListModel>? = null
    private var vaSubscription: Subscription? = null

    // 页面是否处于可见状态
    private var visible = false

    // 筛选类型
    var filterType = ""

    // 排序类型
    var sortType = "default"


    private var pollingTimer: TaskGroup? = null


    /**
     * load stocks
     */
    fun loadOptionalStocks() {
        // Cancelling the previous query keeps a slower, older response from overwriting the result
        // for a newer keyword.
        stockSubscription?.unsubscribe()
        // The query is subscribed on the io scheduler, but observeOn(main) comes before flatMap.
        // toOptionalModels, which calls view.requireContext() and writes the shared cache,
        // therefore runs on the main thread.
        stockSubscription =
            model.queryStockList(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // 对结果做封装
                    toOptionalModels(it)
                }
                .subscribeOn(Schedulers.io())
                .subscribe(object : ApiSubscriber<MutableList<OptionalListModel>>() {
                    override fun onNext(optionalStockModelsBeen: MutableList<OptionalListModel>) {
                        // On the main thread here; loadVaOptionalData also delivers on the main
                        // thread.
                        loadVaOptionalData(optionalStockModelsBeen)
                    }
                })
        addSubscription(stockSubscription)
    }

    private fun loadVaOptionalData(stockList: MutableList<OptionalListModel>) {
        // Drops a pending VA request, so a result built on an older stock list cannot reach the
        // view.
        vaSubscription?.let { unSub(it) }
        // markAiVideoStocks runs inside map on the io scheduler and mutates the stock objects of
        // stockList in place; these are the same objects held in stockModels.
        vaSubscription = AppServices.getInstance().fetchVaOptionalData(false)
            .map {
                markAiVideoStocks(stockList, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<MutableList<OptionalListModel>>() {
                // If the VA request fails, the list is still shown, just without AI-video flags.
                override fun onFailure(exception: ApiResultException?) {
                    super.onFailure(exception)
                    updateFragmentList(stockList)
                }

                override fun onNext(optionalStockModelsBeen: MutableList<OptionalListModel>) {
                    updateFragmentList(optionalStockModelsBeen)
                }
            })
        addSubscription(vaSubscription)


    }

    companion object {
        /**
         * Compares market codes case-insensitively and stops at the first match per stock, so a
         * stock with code SH600000 and a VA entry with sh600000 is flagged. The flag is only ever
         * set to true here, never cleared.
         */
        private fun markAiVideoStocks(
            stockList: MutableList<OptionalListModel>,
            vaOptionalDatas: List<VaOptionalData>
        ): MutableList<OptionalListModel> {
            // When the feature is disabled, the list is returned untouched.
            if (AppServices.getInstance().getConfig().isAiVideoEnabled(null)) {
                // 因为所有的va数据都在这里打上标记
                for (stock in stockList) {
                    for (item in vaOptionalDatas) {
                        if (stock.stock.getMarketCode().equals(item.marketCode(), true)) {
                            stock.stock.isShowAiVideo = true
                            break
                        }
                    }
                }
            }

            return stockList
        }
    }

    /**
     * 把所有自选股排序并更新列表
     */
    private fun updateFragmentList(list: MutableList<OptionalListModel>) {
        // Sorts stockModels rather than the argument. In the normal path both are the same list
        // object, because toOptionalModels stores the list it returns.
        val sorted = getSortedModels()

        // Every load subscribes each listed stock again.
        sorted.forEach {
            // 对所有自选股的主力指标数据进行订阅
            AvgChartManager.subscribe(it.stock)
        }

        view.onOptionalListLoaded(sorted)

    }

    /**
     * 把Stock转换为OptionalModel
     */
    private fun toOptionalModels(target: MutableList<Stock>): Observable<MutableList<OptionalListModel>> {
        // Local list that shadows the field; it is published to this.stockModels only after
        // conversion finishes.
        val stockModels = mutableListOf<OptionalListModel>()
        // Walking backwards lets target.remove drop an element without shifting indices not yet
        // visited; for example, removing index 2 of 3 leaves indices 0 and 1 in place.
        for (index in target.size - 1 downTo 0) {
            val stock = target[index]

            // The exchange and name are rewritten before the exchange filter and the cache lookup
            // below.
            if ("上海黄金交易所" == stock.exchange) {
                stock.exchange = "SSGE"
            }
            if ("中小板指" == stock.name) {
                stock.name = "中小100"
            }
            if ("纳斯达克ETF" == stock.name) {
                stock.name = "纳斯达克100ETF"
            }
            // 对自选股进行过滤
            if (ContractListUtil.isFilteredExchange(stock.exchange)) {
                target.remove(stock)
                continue
            }

            // 对创建时间进行兼容
            if (stock.createTime <= 0) {
                stock.createTime = System.currentTimeMillis()
            }

            val key = stock.getMarketCode()
            // Cache hit: the cached stock's data overlays this stock, then the five per-user
            // fields read from the fresh query are restored.
            if (OptionalStockHelper.getModelCache().containsKey(key)) {
                //保存当前的创建时间
                val updatesTime: Long = stock.createTime
                //保存当前的自选股价格
                val optionalPrice: Double = stock.optionalPrice
                //保存当前的置顶状态
                val isTop = stock.isTop
                //保存当前的选择状态
                val isChecked = stock.checked
                //保存当前的添加自选状态
                val hasAdded = stock.isAdd

                val modelNew = OptionalStockHelper.getModelCache()[key]
                val stockCopy = modelNew?.stock
                //把缓存对象的数据复制到当前stock
                stock.copy(stockCopy!!)
                //恢复不需要被覆盖的字段
                stock.createTime = updatesTime
                stock.optionalPrice = optionalPrice
                stock.isTop = isTop
                stock.checked = isChecked
                stock.isAdd = hasAdded
                // On a hit the new model is not written back, so the cache keeps its earlier entry
                // until updateStockQuote or updateItemPosition replaces it.
                val model = OptionalStockHelper.createModel(view.requireContext(), stock)
                stockModels.add(model)
            } else {
                val model = OptionalStockHelper.createModel(view.requireContext(), stock)
                stockModels.add(model)
                // On a miss the new model is cached, so the next load for this key takes the hit
                // branch and copies from it.
                OptionalStockHelper.getModelCache()[key] = model
            }


        }
        // 倒序遍历后恢复原有顺序
        stockModels.reverse()
        // Published for sorting, quote updates and reordering.
        this.stockModels = stockModels
        return Observable.just(stockModels)
    }

    /**
     * onResume and the event handlers only call loadOptionalStocks when this is non-empty.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    /**
     * 设置筛选类型和排序类型并回调
     */
    fun setFilterAndSort(type: String, sortType: String) {
        // Re-sorts the models already held, without querying the repository again.
        this.filterType = type
        this.sortType = sortType

        view?.let {
            val sorted = getSortedModels()
            it.onOptionalDataUpdated(sorted)
        }
    }

    /**
     * 根据筛选和排序类型获取排序后的列表
     */
    private fun getSortedModels(): List<OptionalListModel> {
        // Ordering.sortedCopy returns a new sorted list, so stockModels keeps its load order.
        val comparator = OptionalComparator(filterType, sortType)

        return stockModels?.let {
            Ordering.from(comparator).sortedCopy(it)
        } ?: ArrayList()

    }

    /**
     * Does nothing while the timer is null or already disposed.
     */
    fun cancelPolling() {
        if (null != pollingTimer) {
            if (!pollingTimer!!.isDisposed) {
                pollingTimer!!.cancelAll()
            }
        }
    }

    /**
     * A top item moves to index 0. A non-top item moves to the index of the last top item: with
     * [A(top), B(top), C, D] and D at position 3, the last top index is 1, removeAt(3) gives [A,
     * B, C], and add(1, D) gives [A, D, B, C]. With no top items, index stays -1 and nothing
     * moves. The cache is only updated for keys it already holds.
     */
    fun updateItemPosition(item: OptionalListModel, position: Int) {
        var index: Int? = null
        if (item.stock.isTop) {
            stockModels!!.removeAt(position)
            stockModels!!.add(0, item)
        } else {
            if (stockModels != null) {
                index = -1
                for (i in stockModels!!.indices.reversed()) {
                    val model = stockModels!!.get(i)
                    if (model.stock.isTop) {
                        index = i
                        break
                    }
                }
            }
            if (index!! >= 0) {
                stockModels!!.removeAt(position)
                stockModels!!.add(index, item)
            }
        }
        val key = item.stock.getMarketCode()
        if (OptionalStockHelper.getModelCache().containsKey(key)) {
            OptionalStockHelper.getModelCache().put(key, item)
        }
    }

    /**
     * 更新模型内的Stock的行情数据
     */
    fun updateStockQuote(event: StockEvent) {
        // Nothing to update before the first load or when the list is empty.
        if (null == stockModels || stockModels!!.isEmpty()) return;
        stockModels!!.forEachIndexed { index, optionalListModel ->
            val stock = optionalListModel.stock
            // Every model whose stock matches the event is updated, not just the first one.
            if (QuoteEventUtils.isSameValidItem(event, stock)) {
                QuoteEventUtils.copyQuoteData(event, stock)
                // Rebuilds the model's display fields from the updated stock.
                OptionalStockHelper.fillModel(view.requireContext(), optionalListModel, stock)

                val key = optionalListModel.stock.getMarketCode()
                // Keeps the shared cache pointing at the refreshed model, so the next load's merge
                // copies these quote values.
                if (OptionalStockHelper.getModelCache().containsKey(key)) {
                    OptionalStockHelper.getModelCache().put(key, optionalListModel)
                }
            }
        }

        // The view is notified once per event, even when no model matched.
        view.onStockQuoteUpdated(event)
    }

    @Subscribe
    fun onKickEvent(event: KickEvent?) {
        if (!Strings.isNullOrEmpty(keyword)) {
            loadOptionalStocks()
            handler.post { view!!.onPlaceholder() }
        }
    }

    @Subscribe
    fun onReloadDataFromSharepSharedPreferenceEvent(event: SharedPreferencesChangeEvent?) {
        // Reloads only while the page is visible and a keyword is set.
        if (!Strings.isNullOrEmpty(keyword) && visible) {
            loadOptionalStocks()
        }
    }

    /**
     * 更新主力指标
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSimpleAvgChartView(event: OptionalStockHolder) {
        view!!.onAvgChartUpdated(event.stockInfo);
    }

    /**
     * 设置界面发生变化
     *
     * @param event
     */
    @Subscribe
    fun onSettingEvent(event: SettingEvent?) {}

    /**
     * 接收行情推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // dynaQuotation.time is multiplied by 1000 for Date, treating it as seconds; for example,
        // 1,000 becomes 1,000,000 ms.
        stockEvent.stock.apply {
            dynaQuotation?.apply {
                Logger.debugWithTag("延迟行情log", stockEvent.stock.name + "shijian " + Date(time * 1000L))
            }
        }

        // HK index codes are normalized in symbol, market and name before updateStockQuote matches
        // the event against the list.
        if (QuoteEventUtils.isHkIndexCodeAll(stockEvent.stock.getMarketCode())) {
            val stock = stockEvent.stock
            stock.symbol = MarketIndex.normalizeHkCode(stock.symbol)
            stock.market = MarketIndex.normalizeMarket(stock.market)
            stock.name = MarketIndex.getNameByCode(stock.getMarketCode())

        }
        updateStockQuote(stockEvent);
    }

    /**
     * 更新权限信息
     */
    @Subscribe
    fun onUserStockPermissionEvent(event: UserPermissionEvent?) {
        // Permission changes trigger a reload only in test mode; the placeholder is posted through
        // the handler, as in onKickEvent.
        if (UserHelper.getInstance().isTestMode) {
            loadOptionalStocks()
            handler.post { view!!.onPlaceholder() }
        }
    }

    @Subscribe
    fun optionalHeadRefreshEvent(event: AbnormalPlatePresenter?) {
        if (!Strings.isNullOrEmpty(keyword) && visible) {
            loadOptionalStocks()
        }
    }

    /**
     * Clears visible and cancels polling before unregistering from EventBus.
     */
    override fun onPause() {
        super.onPause()
        visible = false
        cancelPolling()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // The fragment library also calls onHiddenChanged(false) on child pages when their parent
        // is shown, so this can come twice without an onPause between.
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects registering the same subscriber twice, which is why the
            // isRegistered check precedes this call.
            EventBus.getDefault().register(this)
        }
        super.onResume()
        visible = true
        // Each resume with a non-empty keyword reloads the list.
        if (!Strings.isNullOrEmpty(keyword)) {
            loadOptionalStocks()
        }
    }
}

/*
 * Loads a sector's stock list, keeps its quotes live and pushes changes to the view. loadStocks
 * and loadMore request instrument ids for an industry built from stock and the sort flag. They
 * turn those ids into Stock objects, fill in names and markets from a second request, and hand the
 * list to the view. Each successful load calls bindSubscriptions, which cancels the old quote
 * batches and registers subscribeRunnable with the application's pendingTask. StockEvent pushes
 * update the matching stocks in place, and scheduleRefresh limits redraws to one per 1200 ms.
 * onDestroy undoes all of this.
 */
package plate

import android.os.Handler
import app.news2.StockEvent
import app.data.UserPermissionChangedEvent as UserPermissionEvent
import app.quote.net.InstrumentRepo
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.rx.convert.ObservableConverter
import app.user.UserHelper
import com.nortevio.logutil.Logger
import com.lorneza.data.Industry
import com.lorneza.data.Stock
import com.lorneza.data.result.FdResult
import com.lorneza.data.result.StockInfoResult
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.QuoteSortType
import network2.ApiProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.BasePresenter2
import rx.Observable
import rx.Subscriber
import rx.Subscription
import stock.quote.toApiSymbol
import stock.quote.toFullCode

/**
 * 板块加载股票列表
 */
class PlateStockPresenter(baseModel: ObservableConverter, view: PlateStockView) : BasePresenter2<ObservableConverter,PlateStockView>(baseModel, view) {
    /**
     * 股票列表请求
     */
    private var subscription: Subscription? = null
    /**
     * 行情订阅
     */
    private var firstBatch: TaskGroup? = null

    /**
     * Set only when the list has more than 20 stocks; it is cancelled together with firstBatch.
     */
    private var secondBatch: TaskGroup? = null
    /**
     * 板块参数
     */
    private var industry: Industry? = null

    /**
     * Last list delivered by a load. onStockEvent changes its items in place, and onStart uses it
     * to choose between resubscribing and reloading.
     */
    private var stockList: List<Stock>? = null
    /**
     * 是否正在刷新
     */
    private var loading = false
    /**
     * fd股票参数
     */
    private var stock: Stock? = null
    /**
     * 升序、降序标识
     */
    private var sortFlag: Boolean? = null
    /**
     * 返回数量少于请求数量时为true
     */
    private var hasMore = false
    /**
     * 控制刷新频率
     */
    private val handler = Handler()
    /**
     * 当前排序动作
     */
    private var sortType: QuoteSortType = QuoteSortType.DownHigh
    /**
     * fd行情查询的终止id
     */
    private var endId: Long = 100
    /**
     * fd行情查询的分页数量
     */
    private val pageSize: Long = 100

    /**
     * 按当前排序重新加载
     */
    private fun reloadSorted() {
        view.updateSortType(sortType)
        // Keeps the current stock and the current endId, so the reloaded list is as long as
        // load-more had reached.
        loadStocks(stock, sortFlag)
    }

    /**
     * 刷新状态设为false并刷新列表
     */
    private fun refreshView() {
        // When the view is detached this does nothing and loading stays true, so scheduleRefresh
        // posts nothing until cancelPending clears it.
        if (isViewAttached) {
            loading = false
            view.showStocks(stockList, hasMore)
        }
    }

    /**
     * Kept as fields so the same instances can later be removed from the handler and unregistered
     * from pendingTask.
     */
    private var refreshRunnable = Runnable { refreshView() }

    private var subscribeRunnable = Runnable { subscribeStocks() }
    /**
     * 重新订阅
     */
    private fun subscribeStocks() {
        // isHKEX reads industry, which requestStocks sets. HKEX outside test mode uses split
        // batches; every other case uses one batch.
        if (isHKEX()) {
            if (UserHelper.getInstance().isTestMode) {
                subscribeSingleBatch(stockList)
            } else {
                subscribeBatches(stockList)
            }
        } else {
            subscribeSingleBatch(stockList)
        }
    }
    /**
     * 股票排序
     */
    fun switchSort(sortType: QuoteSortType) {
        // Advances a three-step cycle from the given type: DownHigh goes to Normal (flag null),
        // Normal to HighDown (true), and HighDown to DownHigh (false). Any other type leaves both
        // fields unchanged but still reloads.
        when (sortType) {
            QuoteSortType.DownHigh -> {
                this.sortType = QuoteSortType.Normal
                this.sortFlag = null
            }

            QuoteSortType.Normal -> {
                this.sortType = QuoteSortType.HighDown
                this.sortFlag = true
            }

            QuoteSortType.HighDown -> {
                this.sortType = QuoteSortType.DownHigh
                this.sortFlag = false
            }
            else -> {}
        }
        reloadSorted()
    }

    /**
     * 控制下刷新频率
     *
     */
    private fun scheduleRefresh() {
        // The first push posts one refresh 1200 ms later. Pushes that arrive before it runs only
        // change the stock objects, and refreshView then shows them all and clears loading.
        if (!loading) {
            loading = true
            handler.postDelayed(refreshRunnable, 1200L)
        }
    }
    /**
     * 通过行情订阅获取通道获取最新的行情
     */
    private fun subscribeBatches(stocks: List<Stock>?) {
        if (stocks == null) {
            return
        }
        // Example: 45 stocks give a first batch of indices 0 to 19 and a second of 20 to 44, each
        // copied into a new ArrayList. With 20 or fewer stocks, secondBatch is not reassigned.
        if (stocks.size > 20) {
            firstBatch = ProfitCalculator.createFirstBatch(ArrayList(stocks.subList(0, 20)))
            secondBatch = ProfitCalculator.createSecondBatch(ArrayList(stocks.subList(20, stocks.size)))
        } else {
            firstBatch = ProfitCalculator.createFirstBatch(stocks)
        }
    }
    /**
     * 通过行情订阅获取通道获取最新的行情
     */
    private fun subscribeSingleBatch(stocks: List<Stock>?) {
        if (stocks != null) {
            firstBatch = ProfitCalculator.createBatch(stocks)
        }
    }
    /**
     * fd 网络请求
     */
    private fun requestStocks(stock: Stock?, sort: Boolean?, startId: Long, endId: Long): Observable<List<Stock>> {
        // Stores the industry as a side effect; isHKEX and buildStockList read it afterwards.
        industry = Industry.buildIndustry(stock, sort)
        Logger.debug("PlateStockPresenter${startId}startId-----${endId}endId")
        return  InstrumentRepo.requestInstrumentList(industry, startId, endId).flatMap { buildStockList(it) }
    }
    /**
     * 是否港股
     */
    private fun isHKEX(): Boolean {
        return industry?.exchange == "HKEX"
    }
    /**
     * 加载板块股票列表
     */
    fun loadStocks(stock: Stock?, sort: Boolean?) {
        // Stops pending redraws and resubscription, and cancels the quote batches and the previous
        // request. Without this, a result from the old request could still be delivered.
        cancelPending()
        cancelBatch(firstBatch)
        cancelBatch(secondBatch)
        subscription?.unsubscribe()
        // Always requests ids 0 to the current endId, and handles the results on the main thread.
        subscription = requestStocks(stock, sort, 0, endId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<Stock>>() {

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        view.showError()
                    }

                    override fun onNext(stockList: List<Stock>?) {
                        if (stockList != null && stockList.isNotEmpty()) {
                            this@PlateStockPresenter.stockList = stockList
                            view.hideLoading()
                            // True when fewer than endId + 1 items came back. With endId 100, 80
                            // stocks give true and 101 give false.
                            hasMore = stockList.size < endId + 1
                            view.showStocks(stockList, hasMore)
                            bindSubscriptions()
                        } else {
                            // A null or empty result shows the empty state and leaves stockList
                            // unchanged.
                            view.showEmpty()
                        }
                    }
                })
    }
    /**
     * 加载更多
     */
    fun loadMore() {
        // Widens the window instead of fetching the next page: endId 100 becomes 200, ids 0 to 200
        // are requested again, and the whole list is replaced.
        endId += pageSize
        subscription?.unsubscribe()
        subscription = requestStocks(stock, sortFlag, 0, endId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<Stock>>() {

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        view.showError()
                    }

                    override fun onNext(stockList: List<Stock>?) {
                        if (stockList != null && stockList.isNotEmpty()) {
                            this@PlateStockPresenter.stockList = stockList
                            hasMore = stockList.size < endId + 1
                            view.showStocks(stockList, hasMore)
                            bindSubscriptions()
                        } else {
                            view.showEmpty()
                        }
                    }
                })
    }
    /**
     * 重置排序
     */
    fun reloadWithDefaultSort() {
        // Shows HighDown while loading with sort true; the sortType and sortFlag fields are left
        // unchanged.
        view.updateSortType(QuoteSortType.HighDown)
        loadStocks(stock, true)
    }

    /**
     * 注册事件，已有数据时重新订阅行情，否则加载列表
     */
    override fun onStart() {
        super.onStart()
        registerEventBus()
        // If a list survives from before, only the quotes need resubscribing; otherwise the first
        // load uses sort true.
        if (stockList != null) {
            bindSubscriptions()
        } else {
            loadStocks(stock, true)
        }
    }
    /**
     * 这个就是板块股票的fd请求
     */
    private fun buildStockList(industryInformation: List<String>): Observable<List<Stock>> {
        val stocks: MutableList<Stock> = ArrayList(industryInformation.size)
        for (stockInfo in industryInformation) {
            val stock = Stock()
            stock.exchange = industry?.exchange
            // Keeps the text before the first '.'. An entry with no '.' makes substring throw, and
            // that error reaches onError, which shows the error state.
            stock.symbol = stockInfo.substring(0, stockInfo.indexOf("."))
            stock.symbol = stock.toApiSymbol()
            stocks.add(stock)
        }
        // All full codes are joined with commas so a single info request covers the whole list.
        val stocksCodes = stocks.joinToString(",") { it.toFullCode() }
        Logger.debug("PlateStockPresenter stocksCodes: $stocksCodes")
        return  ApiProvider.getStockInfoApi().getStockInfo("", stocksCodes).map { this.mergeStockInfo(stocks, it) }
    }
    /**
     * 补充股票名称和市场
     */
    private fun mergeStockInfo(stocks: List<Stock>, fdResult: FdResult<StockInfoResult>): List<Stock> {
        val data = fdResult.data
        val stockMap = data.stockMap
        // For each returned entry, the first stock with an equal full code gets that entry's name
        // and market. Stocks with no entry keep what they had, and the list order does not change.
        for (entry in stockMap) {
            for (stock in stocks) {
                if (stock.toFullCode() == entry.key ) {
                    stock.name = entry.value.name
                    Logger.debug("PlateStockPresenter${stock.name}name")
                    stock.market = entry.value.market
                    break;
                }
            }
        }
        return stocks
    }
    /**
     * 注册监听
     */
    private fun registerEventBus() {
        // Guarded because onStart can run more than once, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    /**
     * 暂停刷新
     */
    private fun cancelPending() {
        handler.removeCallbacks(refreshRunnable)
        NBApplication.instance().pendingTask.unregister(subscribeRunnable)
        // Clearing loading lets the next push schedule a refresh again.
        loading = false
    }

    fun setStock(stock: Stock?) {
        this.stock = stock
    }
    /**
     * 取消旧的行情订阅并重新订阅
     */
    private fun bindSubscriptions() {
        cancelBatch(firstBatch)
        cancelBatch(secondBatch)
        // subscribeRunnable is registered here, so new batches are built from the stockList
        // current when pendingTask runs it.
        NBApplication.instance().pendingTask.register(subscribeRunnable)
    }

    /**
     * 取消注册事件
     */
    private fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 取消订阅
     */
    private fun cancelSubscription(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /**
     * 取消行情订阅
     */
    private fun cancelBatch(taskGroup: TaskGroup?) {
        // Null or disposed groups are skipped. The cancel itself runs later through pendingTask,
        // not at this point.
        if (taskGroup != null && !taskGroup.isDisposed){
            NBApplication.instance().pendingTask.enqueue { taskGroup.cancelAll() }
        }
    }
    /**
     * 加载停止的时候取消订阅、取消事件监听、取消订阅
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
        cancelPending()
        cancelSubscription(subscription)
        cancelBatch(firstBatch)
        cancelBatch(secondBatch)
    }

    /**
     * 行情推送更新列表中的股票
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Only the first stock with the pushed symbol is updated, by copying the pushed fields
        // into it, and one throttled refresh follows. Symbols not in the list are ignored.
        stockList?.forEach {
            if (it.symbol == stockEvent.stock.symbol) {
                it.copy(stockEvent.stock)
                scheduleRefresh()
                return
            }
        }
    }
    /**
     * 用户权限变化
     */
    @Subscribe
    fun onUserStockPermissionEvent(stockPermission: UserPermissionEvent){
        // With no threadMode, EventBus delivers this on the posting thread. In test mode the list
        // reloads with the default sort; otherwise the view shows a permission tip.
        if (UserHelper.getInstance().isTestMode) {
            reloadWithDefaultSort()
        } else {
            view.showPermissionTip()
        }
    }
}

/*
 * Shows a paged list of research reports for the user's optional stocks, with pull-to-refresh,
 * load-more and an empty or error state. Each time the fragment becomes visible it rereads the
 * first ten optional stocks from storage, reloads page 0 only if that set changed, and subscribes
 * to quotes for them. Index stocks and other stocks get separate subscriptions, and all of them
 * are released when the fragment is hidden. Quote events and merged stock data update the cached
 * stocks, which are then handed to the adapter through cacheStocks. Ids of opened reports are
 * saved in a local cache file and applied to every page that loads, so those reports show as read.
 */
package com.soltetec.newstar.module.quote.optional

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eventbus.EventBusHelper
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.adapter.ResearchReportListAdapter
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult
import com.sina.ggt.httpprovider.data.optional.ResearchReportRequestBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import app.data.HeadlineRefreshEvent
import event.NetworkConnectEvent
import app.base.arch.ApiResultException
import kotlinx.android.synthetic.main.activity_research_report_list.*
import app.market.index.StockMapper
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import subscriber.ApiSubscriber
import app.util2.LannoTroStocks
import app.util2.StockUtils
import app.util2.addLannoTroCache
import app.util2.getLannoTroCache
import loadmore.LoadMoreView2
import app.webview.WebViewActivityUtil
import app.util.setEmptyState

/**
 * Implements the load-more listener so the adapter calls onLoadMoreRequested when the list reaches
 * its end.
 */
class ResearchReportListFragment : NBLazyFragment<BasePresenter2<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Index of the last requested page, starting at 0. Load-more increments it before the request,
     * and a failed load-more rolls it back.
     */
    private var pageNo: Int = 0
    private val adapter: ResearchReportListAdapter by lazy { ResearchReportListAdapter() }

    /**
     * Only one report request is live at a time, because loadPage unsubscribes the previous one
     * before it starts a new request.
     */
    private var requestSubscription: rx.Subscription? = null

    /**
     * Quote subscriptions for index stocks; otherStockSubscription below holds the ones for all
     * other stocks. Both are cancelled in onUserInvisible.
     */
    private var tradeStockSubscription: TaskGroup? = null
    private var otherStockSubscription: TaskGroup? = null

    private var subscribeStocks: List<Stock> = mutableListOf()
    /**
     * Holds at most ten stocks and is refilled in place with clear and addAll, so code holding
     * this list keeps seeing the current stocks.
     */
    private val topTenOptionalStocks: ArrayList<Stock> = arrayListOf()
    private var currentStock: Stock? = null

    /**
     * Called with the vertical scroll delta and false on every scroll, and with 0 and true when
     * the list jumps back to the top.
     */
    var scrollCallback: ((Int, Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so events also arrive while the view is
        // gone; several handlers check isAdded for that reason.
        EventBusHelper.register(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this);
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_research_report_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The first visibility always reloads, because the cached list is still empty. Later, ten
     * unchanged stocks skip the reload, but quote subscriptions are rebuilt every time since
     * hiding released them.
     */
    override fun onUserVisible() {
        super.onUserVisible()

        val isStockChanged = refreshTopTenStocks()
        if (isStockChanged) {
            loadPage()
        }
        setTopTenOptionalStock(topTenOptionalStocks)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        releaseAllSubscriptions()

        // Cancels any report request still in flight, so its response is not applied while the
        // fragment is hidden.
        cancelRequest(requestSubscription)
    }

    private fun initViews() {
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        // The whole item opens the report and the stock chip opens quote detail. The cast assumes
        // every adapter item is a ResearchReportListResult.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val report = adapter.data[position] as ResearchReportListResult
            when (view.id) {
                R.id.research_report_item -> {
                    onReportClick(report, position)
                }
                R.id.research_report_stock_item -> {
                    openStockDetail(report)
                }
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollCallback?.invoke(dy, false)
            }
        })

        // A pull-to-refresh always restarts at page 0 and replaces the list.
        refresh_layout.setOnRefreshListener {
            trackMainInformationFlow("xiala_refresh", "自选")
            loadPage()
        }

        progress_content.setEmptyState(
            com.hyphenate.im.R.mipmap.no_data,
            "你尚未添加自选股或暂无研报"
        )
        progress_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
                progress_content.showProgress()
                loadPage()
            }

            override fun onErrorClick() {
                progress_content.showProgress()
                loadPage()
            }
        })
        // Entering the second-level header posts HomeCloseStickyEvent to the default bus.
        twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            return@setOnTwoLevelListener false
        }
        // The progress view stays until the first response arrives. The first request itself comes
        // from onUserVisible, not from here.
        progress_content.showProgress()
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) return
        // Pull-to-refresh is enabled only while the event reports the bar as sticky. This handler
        // runs on the posting thread.
        refresh_layout.setEnableRefresh(event.isSticky)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(networkConnectEvent: NetworkConnectEvent) {
        // Every reconnect reloads page 0, which drops any pages loaded beyond it.
        loadPage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Each cached stock that matches the event gets its fields copied in place, and the
        // adapter is refreshed once for each match.
        for (stock in topTenOptionalStocks) {
            if (StockUtils.isSameValidItem(stockEvent, stock)) {
                Logger.debugWithTag("ResearchReportListActivity", stockEvent.stock.name)
                stock.copy(stockEvent.stock)
                refreshStockAdapter()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        if (!isAdded || view == null) return
        // Reacts only to refresh events keyed for the optional tab. It scrolls to the top, resets
        // the callback and then starts the layout's refresh.
        if (HeadlineTab.OPTIONAL.key == event.key) {
            recycler_view.scrollToPosition(0)
            scrollCallback?.invoke(0, true)
            refresh_layout.autoRefresh()
        }
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) return
        recycler_view.scrollToPosition(0)
        scrollCallback?.invoke(0, true)
    }

    override fun onLoadMoreRequested() {
        trackMainInformationFlow("xinxi_loading", "自选")
        // Pre-increment: with pageNo at 0 this requests page 1, and the field then holds 1.
        loadPage(++pageNo)
    }

    /**
     * Inside this method, pageNo means the parameter, and the subscriber below captures it. The
     * field is reached only through this or this@ResearchReportListFragment.
     */
    private fun loadPage(pageNo: Int = 0) {
        this.pageNo = pageNo
        cancelRequest(requestSubscription)
        val query = ResearchReportRequestBean().apply {
            this.pageNo = pageNo
            // The page size of 20 must match the size check in showReports, which treats a shorter
            // page as the last one.
            this.pageSize = 20
            // The request carries every news stock from LannoTroStocks, not only the ten cached
            // optional stocks.
            this.stocks = LannoTroStocks.getAllNewsStocks()
        }
        // Read ids are loaded once per request, before the response arrives.
        val readIds = getLannoTroCache(OPTIONAL_NEWS_FILE_KEY)
        requestSubscription = HttpApiFactory.getQuoteListApi()
            .getOptionalResearchReportList(query)
            .filter {
                // Marks the reports that were already opened
                it.data?.forEach { result ->
                    result.isRead = readIds?.contains(result.id.toString()) == true
                }
                true
            }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<ResearchReportListResult>>>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // A failed first page shows the error view. A failed later page restores the
                    // field, so the next load-more asks for the same page again; for example, page
                    // 2 fails, the field goes back to 1, and the retry requests 2.
                    if (pageNo == 0) {
                        progress_content?.showError()
                    } else {
                        this@ResearchReportListFragment.pageNo = pageNo - 1
                        adapter.loadMoreFail()
                    }
                    refresh_layout?.finishRefresh()
                }

                override fun onNext(result: Result<List<ResearchReportListResult>>) {
                    progress_content?.showContent()
                    refresh_layout?.finishRefresh()
                    // An empty or null result on page 0 shows the empty view, while on a later
                    // page it ends load-more.
                    if (result.data.isNullOrEmpty()) {
                        if (pageNo == 0) progress_content?.showEmpty() else adapter.loadMoreEnd()
                    } else {
                        showReports(result.data)
                        // After reports are shown, stock data is merged into the cached stocks and
                        // then passed to the adapter.
                        mergeStockQuotes(topTenOptionalStocks)
                        refreshStockAdapter()
                    }
                }
            })
    }

    private fun openStockDetail(item: ResearchReportListResult) {
        matchCurrentStock(item)
        // Nothing opens unless the report's first stock matched a cached optional stock that has
        // both a market code and a name.
        if (!currentStock?.marketCode.isNullOrEmpty() && !currentStock?.name.isNullOrEmpty()) {
            // A US index is converted with toUsIndex and an HK index code with toHkIndex; any
            // other stock opens as it is.
            val stock = if (StockUtils.isIndexStock(currentStock)) {
                StockUtils.toUsIndex(currentStock)
            } else if (StockUtils.isHkIndexCode(currentStock?.marketCode)) {
                StockUtils.toHkIndex(currentStock)
            } else {
                currentStock
            }
            startActivity(QuotationDetailActivity.buildIntent(activity, stock, "optional_other"))
        }
    }

    private fun showReports(reports: List<ResearchReportListResult>) {
        // Uses the field set by loadPage. Page 0 replaces the list and later pages append. A page
        // of 13 items ends load-more, and a page of 20 lets it continue.
        if (0 == pageNo) {
            adapter.setNewData(reports)
            if (reports.isEmpty()) {
                progress_content.showEmpty()
            } else {
                if (reports.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            }
        } else {
            if (reports.isNotEmpty()) {
                adapter.addData(reports)
            }
            if (reports.size < 20) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }

    private fun onReportClick(report: ResearchReportListResult, position: Int) {
        report.isRead = true
        // The adapter position includes header views, so the header count is added to the clicked
        // data index.
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
        // Saving the id lets later loads mark this report as read through the filter in loadPage.
        addLannoTroCache(report.id.toString(), OPTIONAL_NEWS_FILE_KEY)

        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("enter_yanbao_abstract_page")
            .withParam("enter_source", "自选")
            .track()

        // The matched stock may stay null, and the web page intent is built with whatever value it
        // has.
        matchCurrentStock(report)
        startActivity(
            WebViewActivityUtil.buildResearchReportListIntent(
                activity,
                report,
                currentStock
            )
        )
    }

    // Finds the optional stock that matches the first stock of the report
    private fun matchCurrentStock(item: ResearchReportListResult) {
        // Reset first, so a report without a match never keeps the stock from an earlier click.
        currentStock = null
        if (item.stocks.isNullOrEmpty()) {
            return
        }

        val stock = item.stocks[0]
        // The key trims and lowercases market plus symbol, so "HK" and "00700 " become "hk00700";
        // cached stocks get the same treatment, which lets differences in case and spacing still
        // match.
        val key = (stock.market.trim() + stock.symbol.trim()).toLowerCase()
        for (topTenOptionalStock in topTenOptionalStocks) {
            val loopTopTenStocksKey =
                (topTenOptionalStock.market.trim() + topTenOptionalStock.symbol.trim()).toLowerCase()
            if (loopTopTenStocksKey == key) {
                currentStock = topTenOptionalStock
                break;
            }
        }
    }

    companion object {
        /**
         * The same cache file is used both to read and to write read report ids.
         */
        private const val OPTIONAL_NEWS_FILE_KEY = "mmkv_file_optional_news"

        fun newInstance(): ResearchReportListFragment {
            return ResearchReportListFragment()
        }
    }

    /**
     * Index stocks are subscribed right away. All other stocks first pass through
     * StockMapper.applyIndexInfo and are then subscribed through a deferred task.
     */
    private fun setTopTenOptionalStock(stockList: List<Stock>) {
        subscribeStocks = stockList
        val otherStocks = mutableListOf<Stock>()
        val tradeStocks = mutableListOf<Stock>()
        subscribeStocks.forEach {
            if (StockUtils.isIndexStock(it)) {
                tradeStocks.add(it)
            } else {
                val stock = StockMapper.applyIndexInfo(it)
                otherStocks.add(stock)
            }
        }
        getLocalStockInfo(otherStocks)
        subscribeTradeStockList(tradeStocks)

    }

    private fun subscribeOtherStockList(otherStockList: List<Stock>) {
        // An empty list leaves any existing subscription untouched. Otherwise the old group is
        // cancelled before it is replaced.
        if (otherStockList.isNotEmpty()) {
            releaseStockSubscription(otherStockSubscription)
            otherStockSubscription = ProfitCalculator.subscribe(
                otherStockList
            )
        }
    }

    private fun getLocalStockInfo(stocks: List<Stock>?) {
        stocks?.takeIf { it.isNotEmpty() }?.let {
            // The subscription is posted to the application's pendingTask instead of running right
            // away, and the captured non-empty list is used when the task runs.
            NBApplication.getInstance().pendingTask.post {
                releaseStockSubscription(otherStockSubscription)
                subscribeOtherStockList(it)
            }
        }
    }

    private fun subscribeTradeStockList(indexStockList: List<Stock>) {
        if (indexStockList.isNotEmpty()) {
            releaseStockSubscription(tradeStockSubscription)
            tradeStockSubscription = ProfitCalculator.subscribe(
                indexStockList
            )
        }
    }

    // Reloads the first ten optional stocks and tells whether they differ from the previous ones
    private fun refreshTopTenStocks(): Boolean {
        var hasChanged = false
        // Previous stocks keyed by lowercased marketCode, for checking membership of the new list.
        val submitMap = HashMap<String, Stock?>()
        for (i in topTenOptionalStocks.indices) {
            submitMap[topTenOptionalStocks[i].marketCode.toLowerCase()] =
                topTenOptionalStocks[i]
        }
        val temp = getTopTenOptionalStocks()
        // Counts as changed when either list is empty or the sizes differ. Otherwise it is changed
        // only if a new code is missing from the old set, so a reordering from [A, B] to [B, A]
        // returns false.
        if (temp.size == 0 || topTenOptionalStocks.size == 0 || temp.size != topTenOptionalStocks.size) {
            hasChanged = true
        } else {
            for (k in temp.indices) {
                if (submitMap[temp[k].marketCode.toLowerCase()] == null) {
                    hasChanged = true
                    break
                }
            }
        }
        // Always replaced with the fresh list, even when nothing changed, so later in-place
        // updates apply to the current stock objects.
        topTenOptionalStocks.clear()
        topTenOptionalStocks.addAll(temp)
        return hasChanged
    }

    private fun releaseStockSubscription(m: TaskGroup?) {
        if (m != null) {
            m.cancelAll()
        }
    }

    private fun cancelRequest(subscription: rx.Subscription?) {
        // Skips null and already-unsubscribed requests, so this can be called on every load.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    private fun releaseAllSubscriptions() {
        releaseStockSubscription(otherStockSubscription)
        releaseStockSubscription(tradeStockSubscription)
    }

    private fun refreshStockAdapter() {
        // Hands the current cached stocks to the adapter. This runs after new reports load and
        // after each matching quote event.
        adapter.cacheStocks(topTenOptionalStocks)
    }

    private fun getTopTenOptionalStocks(): ArrayList<Stock> {
        val stocks = arrayListOf<Stock>()
        // Reads the optional stocks stored under the hashed ALL market label and keeps the first
        // ten in stored order.
        val allOptionalStocks = OptionalManager.readStocks(
            OptionalManager.md5Hex(OptionalManager.MarketType.ALL.label),
            OptionalManager.getStockStorageKey()
        )
        for (optionalStock in allOptionalStocks) {
            stocks.add(optionalStock)
            if (stocks.size == 10)
                break
        }
        return stocks
    }

    /**
     * For each stock, plate info is applied and, when completeStock returns data, that data is
     * copied over. isFromSina, market, isTop and name are saved before the copy and restored
     * afterwards, so those four fields survive it.
     */
    fun mergeStockQuotes(stockList: List<Stock>?) {
        if (stockList.isNullOrEmpty()) return
        for (stock in stockList) {
            stock.let {

                val stockDecorate = StockMapper.applyPlateInfo(stock)

                val isTop = stockDecorate.isTop
                val isFromSina = stockDecorate.isFromSina
                val market = stockDecorate.market
                val name = stockDecorate.name

                NBApplication.getInstance().completeStock(stockDecorate)?.let {
                    stockDecorate.copy(it)
                    stockDecorate.isFromSina = isFromSina
                    stockDecorate.market = market
                    stockDecorate.isTop = isTop
                    stockDecorate.name = name
                }
            }
        }
    }
}

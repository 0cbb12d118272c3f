/*
 * Shows a paged list of research reports for the user's first ten optional stocks and keeps live
 * quotes for those stocks flowing into the list. onCreate builds the list views, takes a snapshot
 * of the top ten stocks, requests page 0 and opens quote sockets for the snapshot. Each page of 20
 * reports is either set as the list or added to it. After each page, cached quotes are merged into
 * the snapshot and handed to the adapter; every StockEvent hands the snapshot to the adapter
 * again. The socket fields are shared between a background executor task and onDestroy, guarded by
 * socketLock and the socketsReleased flag. Taps open the report page or stock detail by matching
 * the report's first stock against the snapshot.
 */
package com.soltetec.newstar.module.quote.optional

import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.ngt.quotation.socket.QuotationSocketApi
import com.nortevio.ngt.quotation.socket.QuotationSubscription
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.R
import app.news2.StockEvent
import app.base.arch.BaseMvpPresenter
import com.soltetec.newstar.base.provider.framework.ProviderException as RequestException
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.adapter.ResearchReportListAdapter
import com.soltetec.newstar.module.quote.optional.manager.OptionalStockManager
import app.market.index.StockMapper
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.provider.framework.ProviderSubscriber as RequestSubscriber
import com.soltetec.newstar.support.utils.QuoteUtils
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import loadmore.CustomLoadMoreView as CommonLoadMoreView
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult
import com.sina.ggt.httpprovider.data.optional.ResearchReportRequestBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroStockBean
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.activity_research_report_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 自选股研究报告列表
 * @FileName:
 *      com.soltetec.newstar.module.quote.optional.ResearchReportListActivity
 */
class ResearchReportListActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Zero-based page of the latest request. onLoadMoreRequested increments it, showReportList
     * reads it to choose replace or append, and a failed later page rolls it back by one.
     */
    private var currentPage = 0
    private lateinit var adapter: ResearchReportListAdapter
    /**
     * The one in-flight report request. It is closed before a new request starts and in onDestroy,
     * so a stale response cannot change the list.
     */
    private var requestSubscription: Subscription? = null
    /**
     * Written by selectStockForReport and read right after it by the click handlers; it is null
     * when the report's stock is not in the snapshot.
     */
    private var selectedStock: Stock? = null
    private var stockList: List<Stock>? = ArrayList()
    /**
     * Snapshot of up to ten optional stocks in sorted order. refreshTopStocks replaces its
     * contents in place, and mergeStockQuotes writes quote fields into the stocks it resolves from
     * them.
     */
    private var theFirstTenOptionalStocks: ArrayList<Stock> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_research_report_list)
        // Registered before any load so onStockEvent can receive events; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
        initViews()
        // The snapshot is still empty on creation, so refreshTopStocks returns true here and page
        // 0 is always requested.
        if (refreshTopStocks()) {
            loadResearchReports()
        }
        // Runs after refreshTopStocks has filled the snapshot; before that the list would be empty
        // and no socket would open.
        updateStockList(theFirstTenOptionalStocks)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initViews() {
        adapter = ResearchReportListAdapter().apply {
            setLoadMoreView(CommonLoadMoreView())
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@ResearchReportListActivity, recycler_view)
            // Each row is cast to ResearchReportListResult; the id of the clicked child view picks
            // between the report page and the stock detail.
            setOnItemChildClickListener { adapter, view, position ->
                val result: ResearchReportListResult = adapter.data[position] as ResearchReportListResult
                when(view.id) {
                    R.id.research_report_item -> openResearchReportWeb(result)
                    R.id.research_report_stock_item -> openStockDetail(result)
                }
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        refresh_layout.setRefreshHeader(RefreshLottieHeader(this, "ResearchReportListActivity"))
        // Pull-to-refresh uses the default page 0, which replaces the list rather than appending
        // to it.
        refresh_layout.setOnRefreshListener {
            loadResearchReports()
        }
        // Both the error and the empty state show progress again and retry page 0.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showProgress()
                loadResearchReports()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                loadResearchReports()
            }

        })
        // The view stays in the progress state until the first response switches it to content,
        // empty or error.
        progress_content.showProgress()
    }

    /**
     * Splits stocks by market: quotation-market stocks go to the symbol socket, and all others are
     * normalized and go to the index task group. A non-null list is required because of the !!
     * below.
     */
    fun updateStockList(stocks: List<Stock>?) {
        stockList = stocks

        val indexes = mutableListOf<Stock>()
        val quotationStocks = mutableListOf<Stock>()

        for (stock in stockList!!) {
            if (QuoteUtils.isQuotationMarket(stock.marketCode)) {
                quotationStocks.add(stock)
            } else {
                indexes.add(StockMapper.normalizeSymbol(stock))
            }
        }

        updateMarketIndexes(indexes)
        subscribeSymbolQuotes(quotationStocks)
    }

    private fun unsubscribeAllSockets() {
        closeStockSocket(stockSocket)
        closeSymbolSocket(symbolSocket)
    }

    /**
     * Task group from ProfitCalculator for non-quotation stocks; it is written on the executor
     * thread under socketLock.
     */
    private var stockSocket: TaskGroup? = null
    private var symbolSocket: QuotationSubscription? = null
    private val socketLock = Any()
    /**
     * Set once in onDestroy under socketLock; afterwards no queued task may open a new stock
     * subscription.
     */
    private var socketsReleased = false

    /**
     * A null or empty list does nothing and keeps the current group. Otherwise the work runs on
     * the application executor, and the flag check inside the lock stops a task queued before
     * onDestroy from subscribing after it.
     */
    private fun updateMarketIndexes(indexes: List<Stock>?) {
        if (indexes != null && indexes.isNotEmpty()) {
            NBApplication.getInstance().taskExecutor.execute(Runnable {
                synchronized(socketLock) {
                    if (!socketsReleased) {
                        closeStockSocket(stockSocket)
                        resubscribeActivityStocks(indexes)
                    }
                }
            })
        }
    }

    /**
     * Cancels the previous group before storing the new one, so at most one group stays live; an
     * empty list keeps the old group.
     */
    private fun resubscribeActivityStocks(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            closeStockSocket(stockSocket)
            stockSocket = ProfitCalculator.subscribeStocks(stocks)
        }
    }

    /**
     * Runs on the caller's thread without the lock. Symbols are lower-cased and passed as varargs,
     * and an empty list keeps the previous subscription.
     */
    private fun subscribeSymbolQuotes(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            closeSymbolSocket(symbolSocket)
            symbolSocket = QuotationSocketApi.subscribeSymbols(*stocks.map { it.symbol.toLowerCase() }.toTypedArray())
        }
    }

    private fun closeSymbolSocket(symbolSocket: QuotationSubscription?) {
        symbolSocket?.unsubscribe()
    }

    private fun closeStockSocket(stockSocket: TaskGroup?) {
        stockSocket?.cancelAll()
    }

    /**
     * Delivered on the main thread. The event's content is ignored; the snapshot is only handed to
     * the adapter again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(@Suppress("UNUSED_PARAMETER")stockEvent: StockEvent) {
        updateAdapterData()
    }

    /**
     * Closes any earlier request first, so only the latest page's callbacks touch the views.
     */
    private fun loadResearchReports(pageIndex: Int = 0) {
        currentPage = pageIndex

        closeRequest(requestSubscription)
        val requestBean = ResearchReportRequestBean().apply {
            pageNo = pageIndex
            // Must match the threshold of 20 in showReportList, which treats a shorter page as the
            // last one.
            pageSize = 20
            // Reads OptionalStockManager afresh rather than using the snapshot, so the requested
            // stocks can differ from it.
            stocks = buildStockBeans()
        }
        requestSubscription = HttpApiFactory.getQuoteListApi().getOptionalResearchReportList(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RequestSubscriber<Result<List<ResearchReportListResult>>>() {
                    // On a later page, currentPage is rolled back so the next load-more asks for
                    // the same page again. For example, if page 2 fails, currentPage becomes 1 and
                    // the next ++ requests 2.
                    override fun onError(e: RequestException) {
                        super.onError(e)
                        if (pageIndex == 0) {
                            progress_content?.showError()
                        } else {
                            currentPage = pageIndex - 1
                            adapter.loadMoreFail()
                        }
                        refresh_layout?.finishRefresh()
                    }

                    override fun onNext(t: Result<List<ResearchReportListResult>>?) {
                        progress_content.showContent()
                        refresh_layout.finishRefresh()

                        // Null or empty data shows the empty view on page 0 and ends load-more on
                        // later pages; non-empty data also refreshes the snapshot's quotes.
                        if (t?.data != null && t.data.isNotEmpty()) {
                            showReportList(t.data)
                            mergeStockQuotes(theFirstTenOptionalStocks)
                            updateAdapterData()
                        } else if (pageIndex == 0) {
                            progress_content.showEmpty()
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                })
    }

    private fun updateAdapterData() {
        adapter.cacheStocks(theFirstTenOptionalStocks)
    }

    /**
     * Null or empty input returns at once. For each stock that has a cached quote, the quote is
     * copied onto the normalized stock, and then its top flag, source flag, market and name are
     * restored.
     */
    fun mergeStockQuotes(stocks: List<Stock>?) {
        if (stocks == null || stocks.isEmpty()) {
            return
        }

        for (i in 0 until stocks.size) {
            val stock = StockMapper.normalizeSymbol(stocks[i])

            // Captured before copy because copy overwrites these identity fields with the cached
            // quote's values.
            val isTop = stock.isTop
            val isFromSina = stock.isFromSina
            val market = stock.market
            val name = stock.name

            val quoteStock = NBApplication.getInstance().getCachedStock(stock)
            if (quoteStock != null) {
                stock.copy(quoteStock)

                stock.isFromSina = isFromSina
                stock.market = market
                stock.isTop = isTop
                stock.name = name
            }
        }
    }

    /**
     * Skips the three listed index entries (market compared case-insensitively) and stops at ten
     * beans. Skipped entries do not count, so a list that starts with sh000001 followed by ten
     * stocks gives beans for stocks 2 to 11, while the snapshot holds stocks 1 to 10.
     */
    private fun buildStockBeans(): Array<LannoTroStockBean> {
        val stockList = OptionalStockManager.sortStocks(
                OptionalStockManager.getStocks(OptionalStockManager.StockType.ALL.qid),
                OptionalStockManager.getSortType())
        val stocks = mutableListOf<LannoTroStockBean>()
        for (i in 0 until stockList.size) {
            // 如果是上证指数、深圳成指、创业板指数，直接跳过
            if (("000001" == stockList[i].symbol && "sh".equals(stockList[i].market, true))
                    || ("399001" == stockList[i].symbol && "sz".equals(stockList[i].market, true))
                    || ("399006" == stockList[i].symbol && "sz".equals(stockList[i].market, true))) continue

            val bean = LannoTroStockBean()
            bean.market = stockList[i].market
            bean.symbol = stockList[i].symbol
            stocks.add(bean)

            // 只取前 10 只股票
            if (stocks.size == 10) {
                break
            }
        }
        return stocks.toTypedArray()
    }

    /**
     * A null subscription is ignored, and only a still-active one is unsubscribed.
     */
    private fun closeRequest(subscription: Subscription?) {
        subscription?.also {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }

    /**
     * Returns true when either list is empty, the sizes differ, or any fresh stock's lower-cased
     * marketCode is missing from the current snapshot. The same stocks in a new order return
     * false. The snapshot is replaced in every case.
     */
    private fun refreshTopStocks(): Boolean {
        val tempStocks = HashMap<String, Stock>()
        theFirstTenOptionalStocks.run {
            for (i in 0 until this.size) {
                tempStocks[this[i].marketCode.toLowerCase()] = this[i]
            }
        }
        var bRefresh = false
        val firstTenStocks = getFirstTenStocks()
        // The labelled block lets return@breaking leave only this block, so the snapshot
        // replacement below still runs.
        kotlin.run breaking@{
            if (firstTenStocks.size == 0 || theFirstTenOptionalStocks.size == 0 || firstTenStocks.size != theFirstTenOptionalStocks.size) {
                bRefresh = true
                return@breaking
            }
            for (i in 0 until firstTenStocks.size) {
                // Reassigned on each pass; the loop stops at the first fresh stock that is not
                // found.
                bRefresh = tempStocks[firstTenStocks[i].marketCode.toLowerCase()] == null
                if (bRefresh) {
                    return@breaking
                }
            }
        }
        theFirstTenOptionalStocks.clear()
        theFirstTenOptionalStocks.addAll(firstTenStocks)
        return bRefresh
    }

    /**
     * 获取自选股前10只股票
     */
    private fun getFirstTenStocks(): ArrayList<Stock> {
        // Uses the same source and sort as buildStockBeans but does not skip index entries, so it
        // takes the first ten entries as they are.
        val stocks = ArrayList<Stock>()
        val stockList = OptionalStockManager.sortStocks(
                OptionalStockManager.getStocks(OptionalStockManager.StockType.ALL.qid),
                OptionalStockManager.getSortType())
        for (i in 0 until stockList!!.size) {
            stocks.add(stockList[i])
            if (stocks.size == 10) {
                break
            }
        }
        return stocks
    }

    /**
     * Does nothing when no snapshot stock matches or the match has no marketCode. Otherwise the
     * market decides whether the stock is converted to a quotation stock, an alternate stock, or
     * passed through unchanged.
     */
    private fun openStockDetail(result: ResearchReportListResult) {
        selectStockForReport(result)

        if (selectedStock?.marketCode.isNullOrEmpty()) {
            return
        }

        if (QuoteUtils.isQuotationMarket(selectedStock?.marketCode)) {
            startActivity(QuotationDetailActivity.buildIntent(this@ResearchReportListActivity, QuoteUtils.toQuotationStock(selectedStock), "optional_other"))
        } else if (QuoteUtils.isAlternateMarket(selectedStock?.marketCode)) {
            startActivity(QuotationDetailActivity.buildIntent(this@ResearchReportListActivity, QuoteUtils.toAlternateStock(selectedStock), "optional_other"))
        } else {
            startActivity(QuotationDetailActivity.buildIntent(this@ResearchReportListActivity, selectedStock, "optional_other"))
        }
    }

    /**
     * Matches the report's first stock against the top ten using trimmed, lower-cased
     * market+symbol. When there is no stock or no match, selectedStock is set to null.
     */
    private fun selectStockForReport(result: ResearchReportListResult) {
        selectedStock = null
        if (result.stocks == null) {
            return
        }

        if (result.stocks == null || result.stocks.size == 0) {
            return
        }

        // Key example: market "SH " and symbol "600000" give "sh600000", which matches a snapshot
        // stock with market "sh" and symbol "600000".
        val symbol = (result.stocks[0].market.trim() + result.stocks[0].symbol.trim()).toLowerCase()
        for (i in 0 until theFirstTenOptionalStocks.size) {
            val itemStock = theFirstTenOptionalStocks[i]
            val optionalSymbol = (itemStock.market.trim() + itemStock.symbol.trim()).toLowerCase()
            if (optionalSymbol == symbol) {
                selectedStock = itemStock
                break
            }
        }
    }

    /**
     * Records the click event first, then builds the report URL from the report id and the matched
     * stock, which may be null. The same URL and title go into the source map that is passed with
     * the intent.
     */
    private fun openResearchReportWeb(result: ResearchReportListResult) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_yanbao_abstract_page")
                .withParam("enter_source", "自选")
                .track()

        selectStockForReport(result)

        // 打开H5
        val url = WebViewActivityUtil.buildResearchReportUrl(result.id, selectedStock)
        val source = HashMap<String, String>().apply {
            put("source", "zixuan_yanbao")
            put("article_title", result.title)
            put("title", result.title)
            put("news_id", result.id.toString())
            put("url", url)
            put("type", "yanbao")
        }

        startActivity(WebViewActivityUtil.buildResearchReportWebIntent(this, result.title, url, source))
    }

    /**
     * Page 0 replaces the data and later pages append. Any page shorter than 20 ends load-more;
     * for example, a page 1 with 7 items is appended and marks the end.
     */
    private fun showReportList(list: List<ResearchReportListResult>) {
        if (currentPage == 0) {
            adapter.setNewData(list)

            if (list.isEmpty()) {
                progress_content.showEmpty()
            } else if (list.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            if (list.isNotEmpty()) {
                adapter.addData(list)
            }

            if (list.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    /**
     * The pre-increment means currentPage 0 requests page 1; loadResearchReports then sets
     * currentPage to that same value.
     */
    override fun onLoadMoreRequested() {
        loadResearchReports(++currentPage)
    }

    /**
     * Setting the flag and cancelling the sockets inside the lock makes any pending executor task
     * see the flag. Closing the request keeps late callbacks away from the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        synchronized(socketLock) {
            socketsReleased = true
            unsubscribeAllSockets()
        }
        closeRequest(requestSubscription)
    }

    /**
     * This and the lifecycle overrides below report begin and end points to the NBS
     * instrumentation around the superclass call and add no behaviour of their own.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}

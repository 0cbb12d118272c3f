/*
 * Shows a scrolling list of news and announcements for the first ten watchlist stocks, with
 * pull-to-refresh and paging. LannoTroPresenter fetches the data and calls back through the
 * LannoTroView methods here, which fill LannoTroAdapter and switch the ProgressContent between
 * loading, error, empty and content. The shared firstTenStocks list is rebuilt each time the
 * fragment becomes visible. It is handed to the presenter through provideStocks and to the
 * adapter's stock cache. The loadingMore flag stops repeated page requests from the scroll
 * listener. It is set when a page is requested and cleared in stopLoading. EventBus events can
 * scroll the list to the top, trigger a refresh, toggle pull-to-refresh or reload.
 */
package com.soltetec.newstar.module.quote.optional.news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.HeadlineRefreshEvent
import event.NetworkConnectEvent
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.quotation.optional.news.LannoTroActivity
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import app.util2.StockUtils
import common.addLannoTroCache
import fc.recycleview.LoadMoreRecycleView
import optional.news.adapter.LannoTroAdapter
import lannotro.LannoTroPresenter
import app.lannotro.LannoTroView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.rx.convert.ObservableConverter
import app.webview.WebViewActivityUtil
import app.util.setEmptyState

class LannoTroAndNoticeFragment : BaseSubscribeFragment<LannoTroPresenter>(), LannoTroView,
    LannoTroAdapter.LannoTroListener {

    /**
     * Read before appending a page and before the scroll listener asks for another page.
     */
    private var noMoreData = false

    /**
     * While true, the idle-scroll check sends no page request. Both a scroll-triggered request and
     * onRefreshComplete set it, and only resetLoadingMore, called from stopLoading, clears it.
     */
    private var loadingMore = false

    private var adapter: LannoTroAdapter? = null

    /**
     * Taken from the TYPE_NAME argument and compared against NoticeScope values. It also sets the
     * adapter's type, so it must be read before initRecyclerView runs.
     */
    private var newsType = -1

    //前十个自选股
    private var firstTenStocks = arrayListOf<Stock>()

    /**
     * Upper bound used by getFirstTenStocks when copying the watchlist.
     */
    private val maxStockCount = 10

    /**
     * Falls back to "other" when no source argument was passed. It is forwarded as the "source"
     * entry of the detail page's sensor data.
     */
    private var source = ""

    /**
     * Set on first visibility; it becomes the isShowTip flag of the next reload caused by a
     * changed stock list, and is then cleared.
     */
    private var needRefresh = false

    /**
     * Receives each scroll delta with toTop false, and (0, true) whenever the list is jumped back
     * to the top.
     */
    var scrollListener: ((dy: Int, toTop: Boolean) -> Unit)? = null


    override fun createPresenter(): LannoTroPresenter {
        return LannoTroPresenter(ObservableConverter(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here, before onViewCreated builds the adapter from newsType.
        readArguments()
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_optional_news_notice, container, false)
    }

    /**
     * Copies the stored watchlist in its stored order and stops after maxStockCount entries, so a
     * list of 25 yields its first 10. A null result from readStocks throws at the !! below.
     */
    private fun getFirstTenStocks(): ArrayList<Stock> {
        val optionalStocks = arrayListOf<Stock>()
        val stocks = OptionalManager.readStocks(
            OptionalManager.md5Hex(OptionalManager.MarketType.ALL.label),
            OptionalManager.getStockStorageKey()
        )
        for (stock in stocks!!) {
            optionalStocks.add(stock)
            if (optionalStocks.size == maxStockCount) break
        }
        return optionalStocks
    }

    /**
     * A tap on the error state runs the pull-refresh path with a tip; a tap on the empty state
     * does nothing.
     */
    private fun initEmptyView() {
        val progressContent = requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
        progressContent.setEmptyState(
            com.hyphenate.im.R.mipmap.no_data,
            "你尚未添加自选股或暂无相关动态"
        )
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requestData(true, true)
            }

            override fun onEmptyClick() {
            }
        })
    }

    /**
     * The adapter is kept in a field so the presenter callbacks can reach it without going through
     * the view. The fragment itself handles item taps through onNewsAction.
     */
    private fun initRecyclerView() {
        requireView()
            .findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)
            .apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = LannoTroAdapter(newsType).also {
                    this@LannoTroAndNoticeFragment.adapter = it
                }
                this@LannoTroAndNoticeFragment.adapter!!.setListener(this@LannoTroAndNoticeFragment)
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        scrollListener?.invoke(dy, false)
                    }

                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The list view is looked up again here, so a scroll event that arrives
                        // after the view is gone does nothing.
                        this@LannoTroAndNoticeFragment.view
                            ?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)
                            ?.adapter?.let { adapter ->
                            if (!loadingMore && adapter.itemCount > 0) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    //没有更多数据的时候不做请求
                                    if (noMoreData && adapter.itemCount >= 21) {
                                        return
                                    }
                                    //加载更多
                                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                                    // Counts the rows below the last visible one: with 20 items
                                    // and the last visible at position 18, block is 2, so the next
                                    // page is requested.
                                    val block = adapter.itemCount - lastPosition
                                    if (block <= 2) {
                                        requestData(false, false)
                                        loadingMore = true
                                    }
                                }
                            }
                        }
                    }
                })
            }
    }

    /**
     * The layout's own load-more is off because paging comes from the scroll listener; a pull
     * reloads from scratch without a tip.
     */
    private fun initRefreshListeners() {
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setOnRefreshListener { requestData(true, false) }
        requireView().findViewById<TwoLevelHeaderCompat>(R.id.twoLevelHeader).setOnTwoLevelListener {
            // Opening the two-level header also posts the event that onCloseStickyEvent handles,
            // scrolling this list to the top.
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
    }

    /**
     * Marks the item read and caches its news_id before navigating. Sensor data uses eventId when
     * news_id is null or empty. type is trimmed and parsed as Int, so a non-numeric value throws.
     * A type matching neither NoticeScope value opens nothing.
     */
    private fun openNewsDetail(
        bean: LannoTroReponseListBean,
        stock: Stock,
        source: String
    ) {
        //详情页
        bean.isRead = true
        bean.news_id.addLannoTroCache("file_headline_optional_news")

        val extraSensorData = hashMapOf(
            "news_id" to if (bean.news_id.isNullOrEmpty()) {
                bean.eventId
            } else {
                bean.news_id
            },
            "url" to bean.url,
            "title" to bean.title,
            "type" to "zixun",
            "source" to source
        )
        val target = bean.type.trim().toInt()
        when {
            target == NoticeScope.ONLY_OPTIONAL_NOTICE.value -> {
                requireActivity().run {
                    startActivity(
                        WebViewActivityUtil.buildOptionalAnnouncementIntent(
                            this,
                            bean,
                            stock,
                            extraSensorData
                        )
                    )
                }
            }
            target == NoticeScope.OPTIONAL_NEWS_AND_NOTICE.value -> {
                requireActivity().run {
                    startActivity(
                        WebViewActivityUtil.buildLannoTroIntent(
                            this,
                            bean,
                            stock,
                            extraSensorData
                        )
                    )
                }
            }
        }
    }

    private fun openStockDetail(
        stock: Stock,
        intentType: LannoTroAndNoticeIntentType
    ) {
        // The sensor tag depends on the hosting activity; anything other than LannoTroActivity
        // reports "headline_optional".
        val extraSensorData = when (activity) {
            is MainActivity -> "headline_optional"
            is LannoTroActivity -> "optional_other"
            else -> "headline_optional"
        }
        // Index stocks are converted to US or HK index form before the intent is built. Does
        // nothing if the fragment is detached.
        activity?.run {
            when {
                StockUtils.isIndexStock(stock) -> {
                    startActivity(
                        QuotationDetailActivity.buildIntent(this, StockUtils.toUsIndex(stock), extraSensorData)
                    )
                }
                StockUtils.isHkIndexCode(stock.marketCode) -> {
                    startActivity(
                        QuotationDetailActivity.buildIntent(this, StockUtils.toHkIndex(stock), extraSensorData)
                    )
                }
                else -> {
                    startActivity(
                        QuotationDetailActivity.buildIntent(this, stock, extraSensorData)
                    )
                }
            }
        }
    }

    /**
     * Both paths record a tracking event. The pull path reloads through the presenter; the other
     * path calls presenter.refresh, and the scroll listener uses it to load further pages.
     */
    private fun requestData(isPullRefresh: Boolean, isShowTip: Boolean) {
        if (isPullRefresh) {
            trackMainInformationFlow("xiala_refresh", "自选")
            requestNewsList(isShowTip)
        } else {
            trackMainInformationFlow("xinxi_loading", "自选")
            presenter.refresh()
        }
    }

    private fun readArguments() {
        // Throws if the fragment was not given arguments; newInstance always supplies these keys.
        newsType = arguments!!.getInt("TYPE_NAME")
        arguments!!.getString("TYPE_FROM")
        source = arguments!!.getString("source", "other")
    }

    private fun requestNewsList(isShowTip: Boolean) {
        presenter.reload(isShowTip)
    }

    override fun hideLoading() {
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)
            .finishLoading()
    }

    override fun showLoading() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showProgress()
    }

    /**
     * Setting loadingMore here blocks scroll-triggered requests after the footer shows no more
     * data. stopLoading is what clears the flag again.
     */
    override fun onRefreshComplete() {
        loadingMore = true
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)
            .showNoMoreData()
    }

    override fun onLoadMoreComplete() {}

    /**
     * Null entries are dropped before reaching the adapter.
     */
    override fun appendNews(news: List<LannoTroReponseListBean?>) {
        if (!noMoreData) {
            adapter?.appendNews(news.filterNotNull())
        }
    }

    /**
     * ONLY_OPTIONAL_NOTICE yields [2]; every other newsType yields [1, 2].
     */
    override val visibleRange: IntArray? get() {
        return if (NoticeScope.ONLY_OPTIONAL_NOTICE.value == newsType) {
            intArrayOf(2)
        } else intArrayOf(1, 2)
    }

    override fun showRetry() {
        adapter?.notifyDataChanged()
    }

    /**
     * Ends the pull-refresh animation and reopens scroll paging by clearing loadingMore.
     */
    override fun stopLoading() {
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh).finishRefresh()
        resetLoadingMore()
    }

    override fun showError() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showError()
    }

    override fun showEmpty() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showEmpty()
    }

    /**
     * Only true changes anything, by switching from the progress or empty state to the list; false
     * leaves the state as it is.
     */
    override fun setLoadMoreEnabled(enabled: Boolean) {
        if (enabled) {
            val progressContent = requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
            progressContent.showContent()
        }
    }

    /**
     * Returns the live list, which updateFirstTenStocks changes in place rather than replacing.
     */
    override fun provideStocks(): List<Stock> {
        return firstTenStocks
    }

    /**
     * Skipped when the view is gone. After replacing the rows and scrolling to the top, it
     * refreshes quotes for the current stocks and reloads the adapter's stock cache.
     */
    override fun setNews(news: List<LannoTroReponseListBean?>) {
        view?.findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)?.let {
            adapter?.replaceNews(news.filterNotNull())
            it.scrollToPosition(0)
            //主动刷新行情信息
            refreshQuotes(firstTenStocks)
            //刷新行情状态
            refreshAdapterStocks()
        }
    }

    private fun resetLoadingMore() {
        loadingMore = false
    }

    override fun refreshAdapter() {
        refreshAdapterStocks()
    }

    /**
     * 更新股票缓存
     */
    private fun refreshAdapterStocks() {
        adapter?.updateStockCache(firstTenStocks)
    }

    /**
     * Reloads only when the first-ten list has changed since the last check, so returning to an
     * unchanged tab keeps the current rows.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (updateFirstTenStocks()) {
            requestNewsList(needRefresh)
            needRefresh = false
        }
        stocks = firstTenStocks
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        unsubscribe()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        needRefresh = true
    }

    /**
     * Items are matched to a watchlist stock by trimmed, lowercased market plus symbol, e.g. "SH"
     * and " 600000" give "sh600000". Items with no stock, or whose stock is not among the first
     * ten, are ignored.
     */
    override fun onNewsAction(
        lannoTroReponseListBean: LannoTroReponseListBean,
        optionalNewAndNoticeIntentType: LannoTroAndNoticeIntentType
    ) {
        lannoTroReponseListBean.stock?.let { stockBean ->
            val key = "${stockBean.market.trim()}${stockBean.symbol.trim()}".toLowerCase()
            val stock = firstTenStocks.find {
                val itKey = "${it.market.trim()}${it.symbol.trim()}".toLowerCase()
                itKey == key
            } ?: return
            when (optionalNewAndNoticeIntentType) {
                LannoTroAndNoticeIntentType.STOCK_DETAIL_ACTIVITY -> {
                    openStockDetail(stock, optionalNewAndNoticeIntentType)
                }
                LannoTroAndNoticeIntentType.NEW_OR_NOTICE_DETAIL -> {
                    openNewsDetail(lannoTroReponseListBean, stock, source)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so the check guards repeated
        // onCreate calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 更新自选股缓存
     */
    private fun updateFirstTenStocks(): Boolean {
        // Old codes are keyed by lowercased marketCode. The lists count as equal only when both
        // are non-empty, have the same size, and every new code exists in the old set. Order is
        // ignored, so [A, B] then [B, A] gives no reload. An empty list on either side always
        // counts as changed. The list is then refilled in place, and true means changed.
        val map = hashMapOf<String, Stock>()
        firstTenStocks.forEachIndexed { index, stock ->
            map[stock.marketCode.toLowerCase()] = firstTenStocks[index]
        }
        val newOptionalList = getFirstTenStocks()
        val equal = if (newOptionalList.isEmpty() || firstTenStocks.isEmpty()) {
            false
        } else {
            newOptionalList.size == firstTenStocks.size && newOptionalList.all { stock ->
                map[stock.marketCode.toLowerCase()] != null
            }
        }
        firstTenStocks.clear()
        firstTenStocks.addAll(newOptionalList)
        return !equal
    }

    /**
     * The recycler view must be set up first, since the refresh and empty-state setup below do not
     * create the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //列表初始化
        initRecyclerView()
        //SmartRefreshLayout配置
        initRefreshListeners()
        //初始空状态
        initEmptyView()
    }

    /**
     * Handled only when the OPTIONAL tab is re-selected and the view exists. autoRefresh fires the
     * pull listener, which runs requestData(true, false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        if (!isAdded || view == null) return
        if (HeadlineTab.OPTIONAL.key == event.key) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_optional_news).scrollToPosition(0)
            scrollListener?.invoke(0, true)
            requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
                .autoRefresh()
        }
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread, including the post from
     * the two-level header listener.
     */
    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        if (!isAdded) {
            return
        }
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news).scrollToPosition(0)
        scrollListener?.invoke(0, true)
    }

    /**
     * Pull-to-refresh is allowed only while the event reports the tab bar as sticky.
     */
    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded()) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setEnableRefresh(event.isSticky)
    }

    /**
     * 网络连接回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Runs on every connect event, whether or not the fragment is visible, and reloads without
        // a tip.
        presenter.reload(false)
    }

    companion object {
        /**
         * The bundle keys here must match those read in readArguments.
         */
        fun newInstance(
            lannoTroType: NoticeScope,
            type: String,
            source: String
        ): LannoTroAndNoticeFragment {
            val lannoTroFragment = LannoTroAndNoticeFragment()
            val bundle = Bundle()
            bundle.putInt("TYPE_NAME", lannoTroType.value)
            bundle.putString("TYPE_FROM", type)
            bundle.putString("source", source)
            lannoTroFragment.arguments = bundle
            return lannoTroFragment
        }
    }
}

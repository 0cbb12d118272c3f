/*
 * Shows a sortable fund-flow table for the stocks in the user's HS-market watchlist, inside a
 * lazily loaded fragment with pull-to-refresh and loading, empty and error states. Visibility
 * callbacks, EventBus events, header clicks, pull-to-refresh and retry all lead to loadData.
 * loadData clears stockChanged, shows loading and calls requestFundFlow. requestFundFlow cancels
 * the previous request, builds a new one from the stored stocks and the current sort item, and
 * applies the result on the main thread. buildStockBeans fills stockMap and onItemClick reads it,
 * while isVisibleToUser, stockChanged and hasData decide when to reload and whether an error view
 * appears. onViewCreated must build the sort views and adapter before any load, because
 * requestFundFlow dereferences currentSortItem with !!.
 */
package com.soltetec.newstar.module.quote.optional.fundFlow.optional

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart3.ChartSelection
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowRequestBean
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroStockBean
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowRefreshEvent as RefreshEvent
import app.renvomex.ToggleState
import ext.getDrawableCompat
import app.ext.setGone
import app.ext.setVisible
import fc.recycleview.LoadMoreRecycleView
import app.quote.fundflow2.OptionalFundFlowAdapter
import app.base.arch.ApiResultException
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import presenter.BasePresenter2
import rx.Subscription
import fundflow.type.FundFlowSortKey
import fundflow.type.FundFlowSortTextView
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
/**
 * 自选tab，资金流向Fragment
 */
class BaseOptionalFundFlowFragment : NBLazyFragment<BasePresenter2<*, *>>(), View.OnClickListener,
    OptionalFundFlowAdapter.OnItemClickListener {

    /**
     * 当前排序对象
     */
    private var currentSortItem: FundFlowSortTextView? = null

    /**
     * 资金流向
     */
    private var adapter: OptionalFundFlowAdapter? = null

    /**
     * 资金流向请求
     */
    private var requestSubscription: Subscription? = null

    /**
     * Fragment 是否可见
     */
    private var isVisibleToUser: Boolean = false

    /**
     * stock是否改变
     */
    private var stockChanged: Boolean = false

    /**
     * 数据是否加载成功过
     */
    private var hasData: Boolean = false
    /**
     * Maps each sortable header view id to its sort state. selectSort reads this map with !!, so
     * every id that onClick routes there needs an entry added in initSortViews.
     */
    private val sortItemsById: HashMap<Int, FundFlowSortTextView> = HashMap()
    /**
     * The key is the trimmed, lowercased market, symbol and name joined together. buildStockBeans
     * fills it on each request and onItemClick reads it to find the Stock for a tapped row.
     * Entries are added or overwritten but never removed here.
     */
    private var stockMap: HashMap<String, Stock> = HashMap()

    /**
     * Puts the order's drawable at the end side of the text. setBounds is required because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds already set on
     * the drawable. Without a context the when yields null and the old icon stays.
     */
    fun updateSortIcon(textView: TextView, sortOrder: SortOrder) {
        val icon = when (sortOrder) {
            SortOrder.DEFAULT -> context?.getDrawableCompat(R.mipmap.ic_sort_default)
            SortOrder.DES -> context?.getDrawableCompat(R.mipmap.ic_sort_descending)
            SortOrder.ASC -> context?.getDrawableCompat(R.mipmap.ic_sort_ascending)
        } ?: return
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        textView.setCompoundDrawables(null, null, icon, null)
    }

    /**
     * Each listed header id goes to selectSort with the clicked id; any other id is ignored, and a
     * null view throws.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.stock_large_single_net_tv,
            R.id.stock_up_down_percentage_tv -> selectSort(v.id)
            R.id.stock_main_inflow_tv,
            R.id.stock_main_net_inflow_tv,
            R.id.stock_main_outflow_tv -> selectSort(v.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fund_base, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the instance returned by ChartSelection.getInstance once the fragment itself is
        // destroyed, after onDestroyView has run.
        ChartSelection.getInstance().release()
    }

    /**
     * The request callbacks call requireView(), so the in-flight request is cancelled before the
     * view goes away. Unregistering balances the register in onViewCreated, which runs again if
     * the view is recreated; EventBus rejects registering the same subscriber twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelRequest(requestSubscription)
        EventBus.getDefault().unregister(this)
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first visible moment loads with the full-screen loading indicator, using whatever
        // sort item is current at that point.
        loadData(currentSortItem, true)
    }

    @Subscribe
    fun onFundFlowRefreshEvent(fundFlowRefreshEvent: RefreshEvent) {
        // Refresh events reload only while the page is visible. A hidden page drops the event
        // without setting any flag.
        if (isVisibleToUser) {
            loadData(currentSortItem, false)
        }
    }

    override fun onItemClick(position: Int) {
        // The lookup key here is the trimmed security code plus the untrimmed name, lowercased. A
        // tap opens the detail screen only if that key matches a stockMap key and the fragment is
        // attached to an activity; otherwise it does nothing.
        val fundFlow = adapter!!.getItem(position) as OptionalFundFlowResponseBean
        val stock =
            stockMap[(fundFlow.securityCode.trim() + fundFlow.securityName).toLowerCase()]
                ?: return
        activity?.let {
            it.startActivity(QuotationDetailActivity.buildIntent(it, stock, "optional_other"))
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        isVisibleToUser = false
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Re-syncs the horizontal scroll of the rows before marking the page visible. A full
        // reload runs only if the watchlist changed while the page was hidden.
        adapter?.notifyScrollSync()
        isVisibleToUser = true
        if (stockChanged) {
            loadData(currentSortItem, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sort views must exist before any load, and the adapter must exist before updateList.
        // Registering last means events arrive only after setup is done.
        initSortViews()
        initRecyclerView()
        initRefreshLayout()
        initProgress()
        EventBus.getDefault().register(this)
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun optionalStockChangeEvent(optionalStockChangeEvent: OptionalTextHolder) {
        // Only records the change. The reload waits for the next onUserVisible, and loadData
        // clears the flag.
        stockChanged = true
    }

    fun updateList(news: List<OptionalFundFlowResponseBean>) {
        // Data is set only when the list view exists. The list then returns to its first row so a
        // re-sorted list starts at the top.
        if (requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news) != null) {
            adapter?.setData(news)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_optional_news)
                ?.scrollToPosition(0)
        }
    }

    /**
     * Reads the stored HS watchlist into request beans that carry only market and symbol, in
     * stored order. As a side effect it fills stockMap. For example, market " SH ", symbol
     * "600000" and name "Ab" give the key "sh600000ab". An empty watchlist gives an empty array.
     */
    fun buildStockBeans(): Array<LannoTroStockBean> {
        val tempStocks =
            OptionalManager.readStocks(
                OptionalManager.md5Hex(OptionalManager.MarketType.HS.label),
                OptionalManager.getStockStorageKey()
            )
        val results: Array<LannoTroStockBean> =
            Array(tempStocks.size) { LannoTroStockBean() }

        tempStocks.forEachIndexed { i, stock ->
            val finalKey =
                "${stock.market.trim().toLowerCase()}${stock.symbol.trim().toLowerCase()}${stock.name.trim()
                    .toLowerCase()}"
            stockMap[finalKey] = stock
            results[i].market = tempStocks[i].market
            results[i].symbol = tempStocks[i].symbol
        }

        return results
    }

    fun clearList() {
        adapter?.refresh()
    }

    /**
     * currentSortItem starts as its own object in DEFAULT order, not as the map entry for the same
     * view. So the first load uses DEFAULT order, while the icons drawn below come from the map
     * entries.
     */
    fun initSortViews() {
        // 主力净流入及排序
        currentSortItem = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_main_net_inflow_tv), SortOrder.DEFAULT,
            FundFlowSortKey.NetMainIn
        )
        sortItemsById[R.id.stock_main_net_inflow_tv] = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_main_net_inflow_tv), SortOrder.DES,
            FundFlowSortKey.NetMainIn
        )

        // 主力流入及排序
        sortItemsById[R.id.stock_main_inflow_tv] = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_main_inflow_tv), SortOrder.DEFAULT,
            FundFlowSortKey.MainIn
        )

        // 主力流出及排序
        sortItemsById[R.id.stock_main_outflow_tv] = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_main_outflow_tv), SortOrder.DEFAULT,
            FundFlowSortKey.MainOut
        )

        // 大单流入净额及排序
        sortItemsById[R.id.stock_large_single_net_tv] = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_large_single_net_tv), SortOrder.DEFAULT,
            FundFlowSortKey.NetMaxOrd
        )

        // 涨跌幅及排序
        sortItemsById[R.id.stock_up_down_percentage_tv] = FundFlowSortTextView(
            requireView().findViewById(R.id.stock_up_down_percentage_tv), SortOrder.DEFAULT,
            FundFlowSortKey.PlateRate
        )

        // 初始化监听
        requireView().findViewById<TextView>(R.id.stock_main_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stock_main_outflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stock_main_net_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stock_large_single_net_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stock_up_down_percentage_tv)
            .setOnClickListener(this)
        // Draws each header's starting icon from its map entry's order.
        sortItemsById.entries.forEach {
            updateSortIcon(it.value.textView, it.value.rankType)
        }
    }

    fun initProgress() {
        // Sets up the empty state: a prompt text and a button whose child click opens search so
        // the user can add stocks.
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).setEmptyText("你还没有添加自选哦~")
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).setEmptyButton(R.id.tv_add_stock)
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
            .setOnProgressItemChildClickListener {
                startActivity(
                    SearchActivity.createCommonIntent(
                        activity!!,
                        "other"
                    )
                )
            }
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress)
            .setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                // Retry reloads with the current sort but without the full-screen loading
                // indicator.
                override fun onRetry() {
                    loadData(currentSortItem, false)
                }

                override fun onEmptyClick() {

                }
            })
    }

    /**
     * 开始加载数据
     * @param showLoading 是否显示进度条
     */
    fun startLoading(showLoading: Boolean) {
        // ToggleState(true) is posted on every load start, and both request callbacks post
        // ToggleState(false).
        if (showLoading) requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showLoading()
        EventBus.getDefault().post(ToggleState(true))
    }

    /**
     * 选择排序方式，升序 / 降序
     * @param id
     */
    fun selectSort(id: Int) {
        // cycleSort advances the clicked column's order, reset is called on every other column,
        // and then all icons are redrawn. Only after that does the clicked map entry become the
        // current sort for the reload.
        val currentSortItem = sortItemsById[id]!!
        currentSortItem.cycleSort()
        for ((key, value) in sortItemsById.entries) {
            if (key != id) {
                value.reset()
            }
            updateSortIcon(value.textView, value.rankType)
        }
        this.currentSortItem = sortItemsById[id]

        //变更后重新加载数据
        loadData(this.currentSortItem, false)
    }

    fun initRecyclerView() {
        // LinearLayoutManager, the adapter, and a binding to the header scroll view so the rows
        // scroll together with the header.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_optional_news)?.layoutManager =
            LinearLayoutManager(activity!!)
        adapter = OptionalFundFlowAdapter().apply {
            setOnItemClickListener(this@BaseOptionalFundFlowFragment)
        }
        requireView().findViewById<LoadMoreRecycleView>(R.id.recycler_view_optional_news)?.adapter =
            adapter
        adapter!!.bindScrollView(requireView().findViewById<NewHorizontalScrollView>(R.id.scroll_view),
            object : OptionalFundFlowAdapter.ScrollCallback {
                // The shadow view shows only when the content is scrolled right of its origin,
                // i.e. scrollX > 0. view? is used because this callback can fire when the fragment
                // has no view.
                override fun onScrolled(scrollX: Int) {
                    view?.findViewById<View>(R.id.v_shadow)
                        ?.visibility = if (scrollX > 0) View.VISIBLE else View.INVISIBLE
                }
            })
    }

    fun initRefreshLayout() {
        // Pull-to-refresh reloads with the current sort. Load-more is off, so each response
        // replaces the list and never appends to it.
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setRefreshHeader(RefreshLottieHeader(activity!!, "BaseOptionalFundFlowFragment"))
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
            .setOnRefreshListener { loadData(currentSortItem, false) }
    }

    fun requestFundFlow(fundFlowSort: FundFlowSortTextView?) {
        // Cancelling first keeps an older, slower response from overwriting the result of a newer
        // sort. A null sort item throws at the !! below.
        cancelRequest(requestSubscription)
        val sortField = fundFlowSort!!.sortKey.code
        val sortType = fundFlowSort.rankType.code
        val stockList = buildStockBeans()
        val query = OptionalFundFlowRequestBean(sortField, sortType, stockList)
        requestSubscription =
            HttpApiFactory.getQuoteListApi().getOptionalFundFlow(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    ApiSubscriber<Result<List<OptionalFundFlowResponseBean>>>() {

                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        // Ends the refresh animation and sends the ToggleState(false) that pairs
                        // with the one from startLoading.
                        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
                            .finishRefresh()
                        EventBus.getDefault().post(ToggleState(false))
                        // The error view is shown only if no request has ever succeeded.
                        // After one success, a failed refresh keeps the old list on screen.
                        if (!hasData) showError()
                    }

                    override fun onNext(home: Result<List<OptionalFundFlowResponseBean>>?) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.optional_news_refresh)
                            .finishRefresh()
                        EventBus.getDefault().post(ToggleState(false))
                        // Both branches call showError and then showContent, so the progress
                        // container ends on content with rl_header gone. Null or empty data clears
                        // the list; non-empty data sets hasData, which keeps later failures from
                        // showing the error view.
                        showError()
                        if (home?.data == null || home.data.isEmpty()) {
                            //空数据
                            clearList()
                            showContent()
                        } else {
                            hasData = true
                            updateList(home.data!!)
                            showContent()
                        }
                    }
                })
    }

    fun loadData(sortField: FundFlowSortTextView?, showLoading: Boolean) {
        // Clearing stockChanged before the request means a watchlist change that arrives during
        // the request sets the flag again for the next onUserVisible.
        stockChanged = false
        startLoading(showLoading)
        requestFundFlow(sortField)
    }

    fun showLoading() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showLoading()
    }

    fun showContent() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showContent()
        // Content hides rl_header, and showError makes it visible again.
        requireView().findViewById<RelativeLayout>(R.id.rl_header).setGone()
    }

    fun showError() {
        requireView().findViewById<ProgressContent>(R.id.optional_news_progress).showError()
        requireView().findViewById<RelativeLayout>(R.id.rl_header).setVisible()
    }

    /**
     * 取消请求
     */
    fun cancelRequest(subscription: Subscription?) {
        // Null or already-unsubscribed subscriptions are skipped.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    companion object
}

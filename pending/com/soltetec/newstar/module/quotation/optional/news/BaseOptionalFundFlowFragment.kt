/*
 * Shows the fund-flow list for the user's watchlist stocks, sortable by five column headers,
 * inside a lazily shown fragment. Every load goes through requestOptionalFundFlow, which posts a
 * loading event, cancels any earlier request and sends the watchlist with the current sort field
 * and direction. The response fills FundFlowAdapter or switches ProgressContent to its empty or
 * error state. Requests come from first display, header taps, pull-to-refresh, the error view,
 * FundFlowRefreshEvent, and becoming visible after a watchlist change. stockMap, filled while the
 * request is built, lets a tapped row be mapped back to its Stock.
 */
package com.soltetec.newstar.module.quotation.optional.news

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import presenter.BasePresenter2 as Presenter
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import app.net.error.ApiException
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.OptionalStockChangeEvent
import com.soltetec.newstar.module.quote.optional.manager.OptionalStockManager
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowLoadingEvent
import com.soltetec.newstar.module.quote.optional.fundFlow.FundFlowRefreshEvent
import com.soltetec.newstar.module.quote.optional.fundFlow.model.SortItem
import com.soltetec.newstar.module.quote.optional.fundFlow.model.FundFlowField
import com.soltetec.newstar.module.quote.optional.fundFlow.model.SortType
import com.soltetec.newstar.module.quote.optional.fundFlow.adapter.FundFlowAdapter
import com.soltetec.newstar.module.quote.quote.quotelist.widget.HorizontalScrollManager
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.provider.framework.BaseSubscriber
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowRequestBean
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroStockBean
import fc.recycleview.LoadMoreRecycleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.HashMap

class BaseOptionalFundFlowFragment : NBLazyFragment<Presenter<*, *>>(), View.OnClickListener,
    FundFlowAdapter.FundFlowAdapterListener {

    /**
     * True between onUserVisible and onUserInvisible; FundFlowRefreshEvent is ignored while it is
     * false.
     */
    private var userVisible = false
    /**
     * Set by a watchlist change and cleared by each request, so one change causes at most one
     * reload on the next onUserVisible.
     */
    private var needRefresh = false
    /**
     * Set by the first non-empty response and never reset, so once data has been shown a later
     * failure keeps the old list instead of the error view.
     */
    private var hasNewsData = false

    /**
     * Keyed by header view id and filled in initSortViews; selectSort looks items up here.
     */
    private val sortItemMap = hashMapOf<Int, SortItem>()
    /**
     * Must be non-null before any request, because requestFundFlow dereferences it with !!;
     * initSortViews sets it first.
     */
    private var currentSort: SortItem? = null
    private var adapter: FundFlowAdapter? = null
    /**
     * Maps lower-cased market+symbol+name to the watchlist Stock, filled by buildRequestStocks and
     * read by openStockDetail.
     */
    private var stockMap: HashMap<String, Stock> = HashMap()

    override fun onUserVisible() {
        super.onUserVisible()
        adapter?.onVisible()
        userVisible = true

        // Reloads with the full loading view only if the watchlist changed while hidden.
        if (needRefresh) {
            requestOptionalFundFlow(currentSort, true)
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels an in-flight request so its callbacks, which call requireView, cannot run after
        // the view is gone.
        unsubscribeIfActive(subscription)
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onFundFlowRefreshEvent(fundFlowRefreshEvent: FundFlowRefreshEvent) {
        if (userVisible)
            requestOptionalFundFlow(currentSort, false)
    }

    @Subscribe
    fun optionalStockChangeEvent(optionalStockChangeEvent: OptionalStockChangeEvent) {
        needRefresh = true
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.stock_main_inflow_tv,
            R.id.stock_main_outflow_tv,
            R.id.stock_main_net_inflow_tv,
            R.id.stock_large_single_net_tv,
            R.id.stock_up_down_percentage_tv -> {
                // Any view id missing from this branch never reaches selectSort, whose map lookup
                // would throw.
                selectSort(v.id)
            }
            else -> {
            }
        }
    }

    private fun selectSort(id: Int) {
        // Throws if the id was not registered in initSortViews.
        val currentItem = sortItemMap[id]!!

        // The tapped item goes through switchSort and every other item through resetSort. Then all
        // drawables are redrawn, the tapped one included, so the arrows match the new state.
        currentItem.switchSort()
        sortItemMap.forEach {
            if (it.key != id) {
                it.value.resetSort()
            }
            setSortDrawable(it.value.view, it.value.sortType)
        }

        // Points currentSort at the map entry, replacing the separate item created in
        // initSortViews, so later switchSort calls change the state that is sent.
        currentSort = sortItemMap[id]
        requestOptionalFundFlow(currentSort, false)
    }

    private fun setSortDrawable(view: TextView?, sortType: SortType) {
        val drawable: Drawable = when (sortType) {
            SortType.DEFAULT -> {
                resources.getDrawable(com.soltetec.newstar.R.mipmap.ic_sort_default)
            }
            SortType.ASC -> {
                resources.getDrawable(com.soltetec.newstar.R.mipmap.ic_sort_ascending)
            }
            SortType.DES -> {
                resources.getDrawable(com.soltetec.newstar.R.mipmap.ic_sort_descending)
            }
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. The icon then goes in the right-hand slot.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view?.setCompoundDrawables(null, null, drawable, null)
    }

    fun showLoadingState(forceRefresh: Boolean) {
        // Only forced loads cover the list with the loading view; refreshes keep the current rows
        // on screen.
        if (forceRefresh) {
            requireView().findViewById<ProgressContent>(com.soltetec.newstar.R.id.optional_news_progress).showLoading()
        }
        // Always posted; handleResult and onError post the matching FundFlowLoadingEvent(false).
        EventBus.getDefault().post(FundFlowLoadingEvent(true))
    }

    fun clearAdapter() {
        adapter?.onInvisible()
    }

    fun showEmpty() {
        requireView().findViewById<ProgressContent>(com.soltetec.newstar.R.id.optional_news_progress).showEmpty()
    }

    fun hideLoading() {
        requireView().findViewById<ProgressContent>(com.soltetec.newstar.R.id.optional_news_progress).hideLoading()
    }

    /**
     * Does nothing if the view is already gone. Otherwise it replaces the rows and scrolls back to
     * the top, so a new sort order is shown from its first row.
     */
    fun updateNewsList(news: List<OptionalFundFlowResponseBean>) {
        val recyclerView = view?.findViewById<LoadMoreRecycleView>(com.soltetec.newstar.R.id.recycler_view_optional_news)
        if (recyclerView != null) {
            adapter?.updateList(news)
            recyclerView.scrollToPosition(0)
        }
    }

    fun showError() {
        requireView().findViewById<ProgressContent>(com.soltetec.newstar.R.id.optional_news_progress).showError()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.soltetec.newstar.R.layout.fragment_fund_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initSortViews runs first because it sets currentSort, which every later request needs.
        initSortViews()
        initRecyclerView()
        initRefreshLayout()

        setupProgressContent()

        // Registered last, so event handlers only run once the views and adapter exist.
        EventBus.getDefault().register(this)
    }

    private fun setupProgressContent() {
        requireView().findViewById<ProgressContent>(com.soltetec.newstar.R.id.optional_news_progress).run {
            setEmptyImgRes(com.soltetec.newstar.R.mipmap.empty_logo_no_optional_stock)

            setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onEmptyClick() {
                    // The empty view means no watchlist stocks, so tapping it opens search to add
                    // some.
                    startActivity(SearchActivity.buildIntent(activity!!, "other"))
                }

                override fun onErrorClick() {
                    // Retries with the current sort and no full loading view.
                    requestOptionalFundFlow(currentSort, false)
                }

            })
        }
    }

    private fun initSortViews() {
        // The default sort is main inflow, descending. This item starts as DES, matching the map
        // entry for the same header, so both show the same state.
        currentSort = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_main_inflow_tv),
            SortType.DES,
            FundFlowField.MainIn
        )
        sortItemMap[R.id.stock_main_inflow_tv] = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_main_inflow_tv),
            SortType.DES,
            FundFlowField.MainIn
        )
        sortItemMap[R.id.stock_main_outflow_tv] = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_main_outflow_tv),
            SortType.DEFAULT,
            FundFlowField.MainOut
        )
        sortItemMap[R.id.stock_main_net_inflow_tv] = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_main_net_inflow_tv),
            SortType.DEFAULT,
            FundFlowField.NetMainIn
        )
        sortItemMap[R.id.stock_large_single_net_tv] = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_large_single_net_tv),
            SortType.DEFAULT,
            FundFlowField.NetMaxOrd
        )
        sortItemMap[R.id.stock_up_down_percentage_tv] = SortItem(
            requireView().findViewById(com.soltetec.newstar.R.id.stock_up_down_percentage_tv),
            SortType.DEFAULT,
            FundFlowField.PlateRate
        )

        requireView().findViewById<TextView>(com.soltetec.newstar.R.id.stock_main_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(com.soltetec.newstar.R.id.stock_main_outflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(com.soltetec.newstar.R.id.stock_main_net_inflow_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(com.soltetec.newstar.R.id.stock_large_single_net_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(com.soltetec.newstar.R.id.stock_up_down_percentage_tv).setOnClickListener(this)
        // Draws the initial arrow on each header: descending on main inflow, default on the other
        // four.
        sortItemMap.forEach {
            setSortDrawable(it.value.view, it.value.sortType)
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The first display always shows the full loading view, since there is no data yet.
        requestOptionalFundFlow(currentSort, true)
    }

    private fun initRecyclerView() {
        requireView().findViewById<LoadMoreRecycleView>(com.soltetec.newstar.R.id.recycler_view_optional_news)
            ?.layoutManager =
            LinearLayoutManager(activity!!)

        adapter = FundFlowAdapter()
        adapter!!.setListener(this)

        requireView().findViewById<LoadMoreRecycleView>(com.soltetec.newstar.R.id.recycler_view_optional_news)
            ?.adapter = adapter
        // The adapter receives the header's NewHorizontalScrollView; HorizontalScrollManager's
        // singleton is released in onDestroy.
        adapter!!.bindScrollView(requireView().findViewById<NewHorizontalScrollView>(com.soltetec.newstar.R.id.scroll_view))
    }

    override fun openStockDetail(position: Int) {
        val item = adapter!!.getItem(position) as OptionalFundFlowResponseBean
        // Built as the trimmed security code followed by the name, lower-cased. For code
        // "sh600000" and name "Bank" the key is "sh600000bank". That matches buildRequestStocks'
        // key for market "SH", symbol "600000", name "Bank", so the code must already carry the
        // market prefix.
        val market = "${item.securityCode.trim()}${item.securityName}".toLowerCase()
        // A row with no matching watchlist stock is ignored silently.
        val stock = stockMap[market] ?: return

        activity?.startActivity(
            QuotationDetailActivity.buildIntent(
                activity,
                stock,
                "optional_other"
            )
        )
    }

    private fun initRefreshLayout() {
        requireView().findViewById<SmartRefreshLayout>(com.soltetec.newstar.R.id.optional_news_refresh).setRefreshHeader(RefreshLottieHeader(activity!!, TAG))
        requireView().findViewById<SmartRefreshLayout>(com.soltetec.newstar.R.id.optional_news_refresh).a(false)
        // Pull-to-refresh keeps the list visible and relies on the refresh header, so it requests
        // without the loading view.
        requireView().findViewById<SmartRefreshLayout>(com.soltetec.newstar.R.id.optional_news_refresh).setOnRefreshListener { requestOptionalFundFlow(currentSort, false) }
    }

    fun requestOptionalFundFlow(sort: SortItem?, isShowLoading: Boolean) {
        // Cleared before the request is sent, so a watchlist change arriving during the request
        // sets it again and is not lost.
        needRefresh = false
        showLoadingState(isShowLoading)

        requestFundFlow(sort)
    }

    private var subscription: Subscription? = null

    private fun requestFundFlow(sort: SortItem?) {
        // Only the newest request may update the UI; an older response that arrives late would
        // otherwise overwrite the current sort's list.
        unsubscribeIfActive(subscription)

        // The sort field and direction are sent as their codes; a null sort throws here.
        val activeType = sort!!.field.code
        val sortType = sort.sortType.code
        val request = OptionalFundFlowRequestBean(activeType, sortType, buildRequestStocks())
        subscription = HttpApiFactory.getNewStockApi().getOptionalFundFlow(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseSubscriber<Result<List<OptionalFundFlowResponseBean>>>() {
                    // Delivered on the main thread because of observeOn, so handleResult can touch
                    // views.
                    override fun onNext(t: Result<List<OptionalFundFlowResponseBean>>?) {
                        handleResult(t)
                    }

                    override fun onError(e: ApiException) {
                        super.onError(e)

                        // Same ending steps as handleResult. The refresh layout and loading event
                        // are finished before the state is chosen, so the spinner stops on failure
                        // too.
                        requireView().findViewById<SmartRefreshLayout>(com.soltetec.newstar.R.id.optional_news_refresh).l()
                        EventBus.getDefault().post(FundFlowLoadingEvent(false))
                        hideLoading()
                        if (!hasNewsData) {
                            showError()
                        }
                    }

                    private fun handleResult(result: Result<List<OptionalFundFlowResponseBean>>?) {
                        requireView().findViewById<SmartRefreshLayout>(com.soltetec.newstar.R.id.optional_news_refresh).l()
                        EventBus.getDefault().post(FundFlowLoadingEvent(false))
                        hideLoading()
                        // A null result, null data or an empty list all count as empty and show
                        // the empty view, not the error view.
                        if (result?.data != null && !result.data.isEmpty()) {
                            hasNewsData = true
                            updateNewsList(result.data)
                        } else {
                            // clearAdapter calls the adapter's onInvisible; the rows themselves
                            // are not replaced here.
                            clearAdapter()
                            showEmpty()
                        }
                    }

                })
    }

    private fun buildRequestStocks(): Array<LannoTroStockBean> {
        //获取自选股票列表
        val stocks = OptionalStockManager.sortStocks(
            OptionalStockManager.getStocks(OptionalStockManager.StockType.HS.qid),
            OptionalStockManager.getSortType()
        )
        // An empty watchlist gives an empty array, and the request is still sent.
        val stocksRequest = Array<LannoTroStockBean>(stocks.size) { index ->
            val market = "${stocks[index].market.trim().toLowerCase()}${stocks[index].symbol.trim().toLowerCase()}${stocks[index].name.trim().toLowerCase()}"
            // Entries are added or overwritten on each request and never removed, so stale keys
            // stay until the fragment is recreated.
            stockMap[market] = stocks[index]

            // Only market and symbol are sent; the name is used only in the local lookup key.
            val stock = LannoTroStockBean()
            stock.market = stocks[index].market
            stock.symbol = stocks[index].symbol
            stock
        }
        return stocksRequest
    }

    private fun unsubscribeIfActive(subscription: Subscription?) {
        // Skips null and already finished subscriptions.
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here, not in onDestroyView, so it lasts for the fragment's whole life.
        HorizontalScrollManager.getInstance().release()
    }

    companion object {
        /**
         * Passed to RefreshLottieHeader in initRefreshLayout.
         */
        private val TAG = "BaseOptionalFundFlowFragment"
    }
}

/*
 * Shows a paged, sortable ranking list fetched with getHSHotRank, with a header row of text views
 * that choose the sort column and direction. onCreate builds the column configs and picks
 * currentConfig, optionally from a "sortConfig" argument; initView pairs each config with a header
 * view by index and wires the adapter. loadRankData requests the page at currentConfig.position
 * and either replaces the list (first page) or appends to it. Pull-to-refresh and header clicks
 * both post EnabledFlag(true), which onRefreshEvent receives only while the fragment is
 * registered, between onUserVisible and onUserInvisible. The subscription field holds the single
 * in-flight request, and each new load cancels the previous one.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.rank

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.HSHotRankQuote
import app.data.EnabledFlag
import app.base.arch.ApiResultException
import kotlinx.android.synthetic.main.fragment_quote_rank_hs.*
import loadmore.LoadMoreView2
import presenter.BasePresenter2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.quote.hotRanksToStocks
import subscriber.ApiSubscriber

class HSZenriMexFragment: NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set in initView; onUserVisible calls adapter.reportScrollPosition(), so it fails if it runs
     * before initView.
     */
    lateinit var adapter: HSZenriMexAdapter
    private lateinit var currentConfig: RankSortConfig
    /**
     * Index i of configs belongs to headerViews[i]; both hold ten entries, so adding or reordering
     * one requires the same change to the other.
     */
    private lateinit var configs: Array<RankSortConfig>
    private lateinit var headerViews: List<TextView>

    /**
     * The request in flight; it is replaced on every load and cancelled in onDestroyView.
     */
    private var subscription: rx.Subscription? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_rank_hs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
        loadRankData(showLoading = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configs = arrayOf(
            RankSortConfig("股票名称", false),
            RankSortConfig("最新价", true, "price", sortType = SortOrder.DES, defaultPosition = 1),
            RankSortConfig("涨跌幅", true, "percent", defaultPosition = 1),
            RankSortConfig("涨跌额", true, "change", defaultPosition = 1),
            RankSortConfig("昨收", true, "prevclose", defaultPosition = 1),
            RankSortConfig("今开", true, "open", defaultPosition = 1),
            RankSortConfig("最高", true, "high", defaultPosition = 1),
            RankSortConfig("最低", true, "low", defaultPosition = 1),
            RankSortConfig("成交量(手)", true, "totalVolume", defaultPosition = 1),
            RankSortConfig("成交额", true, "totalAmount", defaultPosition = 1)
        );

        // 取第一个已启用且带排序方向的排序项
        currentConfig = if (configs.any { it.enabled }) {
            // When any config is enabled, arguments must be non-null or the !! throws. The passed
            // config is read here only for its sortKey and sortType: the matching enabled column
            // takes that sortType and every other enabled column is reset to DEFAULT.
            if (arguments!!.containsKey("sortConfig") && arguments!!.getParcelable<RankSortConfig>("sortConfig") != null) {
                currentConfig = arguments!!.getParcelable("sortConfig") ?: RankSortConfig()
                // 同步最新的排序状态
                configs.filter { conf ->
                    conf.enabled
                }.forEach {conf ->
                    conf.sortType = if (conf.sortKey == currentConfig.sortKey) {
                        currentConfig.sortType
                    } else {
                        SortOrder.DEFAULT
                    }
                }
            }

            // first() throws NoSuchElementException if no enabled config has a sort direction, for
            // example when the passed sortKey matches no enabled column, since the loop above then
            // resets them all to DEFAULT.
            configs.first { config ->
                config.enabled && config.sortType != SortOrder.DEFAULT
            }
        } else {
            // With no column enabled, the enabled check is dropped and any config with a direction
            // is taken.
            configs.first { config ->
                config.sortType != SortOrder.DEFAULT
            }
        }

    }

    /**
     * The page number is advanced before the request; onApiError steps it back on failure, so the
     * next load-more asks for the same page again.
     */
    override fun onLoadMoreRequested() {
        currentConfig.apply {
            this.position++
        }
        loadRankData(currentConfig)
    }

    //刷新list
    fun onRefresh() {
        // Resetting the page counter makes onNext treat the response as a first page only when
        // position then equals defaultPosition, which replaces the list instead of appending.
        currentConfig.resetPosition()
        loadRankData();

        // 停下刷新动画
        refresh_layout.finishRefresh();
    }

    /**
     * Refreshes reach here only while the fragment is registered, so a refresh posted while it is
     * invisible is not handled by it.
     */
    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        if (event.enabled) {
            onRefresh()
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        adapter.reportScrollPosition()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放资源
        ChartSelection.getInstance().release();
    }

    /**
     * Cancelling before super keeps a late onNext or onApiError from touching views of a destroyed
     * layout; unregister only if onUserInvisible has not already done so.
     */
    override fun onDestroyView() {
        cancelRequest(subscription)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    fun initView(){
        //显示进度条
        progress_content.showProgress()

        // 设置点击重试回调
        progress_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onErrorClick() {
                // Retry after a first-page error reloads the current page with the progress view
                // shown.
                loadRankData(showLoading = true)
            }
        })

        refresh_layout.apply {
            this.setRefreshHeader(RefreshLottieHeader(this@HSZenriMexFragment.context!!, ""))
            // Paging is driven by the adapter's own load-more, not by the refresh layout.
            this.setEnableLoadMore(false)
            this.setOnRefreshListener {
                // The refresh is routed through EventBus, so it runs via onRefreshEvent rather
                // than calling onRefresh directly.
                EventBus.getDefault().post(EnabledFlag(true))
            }
        }

        headerViews = listOf(
            tv_name,
            tv_price,
            tv_percent,
            tv_change,
            tv_prev_close,
            tv_open,
            tv_high,
            tv_low,
            tv_total_volume,
            tv_total_amount
        )

        // 绑定点击事件
        configs.forEachIndexed(){ index, config ->
            val textView = headerViews[index]
            // headerViews[index] throws if configs ever has more entries than headerViews.
            textView.text = config.name;
            textView.visibility = View.VISIBLE
            textView.setOnClickListener() {
                // Columns with enabled false (the name column) keep their label but ignore clicks.
                if (!config.enabled) {
                    return@setOnClickListener
                }

                // The other columns are found by name, so names must be unique, and they are reset
                // before updateHeaderIcons so only the clicked column shows a direction.
                config.cycleSortOrder()

                // 刷新ui状态
                configs.filter { it.name != config.name }.forEach { it.resetSort() }
                updateHeaderIcons()

                // 切换当前排序项
                currentConfig = config

                // 重新加载
                EventBus.getDefault().post(EnabledFlag(true))
            }
        }
        // Draws the starting icons from the sort state chosen in onCreate.
        updateHeaderIcons()

        adapter = HSZenriMexAdapter()
        adapter.bindScrollView(scroll_view)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recycler_view)
        // The tapped row becomes the current stock, and the whole loaded list is passed along with
        // it to the detail screen.
        adapter.clickListener = {

            val currentStock = Stock()
            currentStock.name = it.name
            currentStock.symbol = it.code
            currentStock.market = it.exchange

            val stocks = hotRanksToStocks(adapter.data)

            requireActivity().startActivity(
                QuotationDetailActivity.buildIntentWithList(context, currentStock, stocks, "hushen_hot_list")
            )
        }
        recycler_view.apply {
            layoutManager = LinearLayoutManager(activity!!)
            adapter = this@HSZenriMexFragment.adapter
        }
    }

    /**
     * The sortKey comes from config, while the order, position and pageSize come from
     * currentConfig; every caller passes currentConfig, so both refer to the same object.
     */
    fun loadRankData(config: RankSortConfig = currentConfig, showLoading: Boolean = false) {
        if (showLoading) {
            progress_content.showProgress()
        }

        // Only ASC maps to 1; DES and DEFAULT both send 0.
        val order = if (currentConfig.sortType == SortOrder.ASC) 1 else 0
        cancelRequest(subscription)
        val listApi = HttpApiFactory.getQuoteListApi()
        subscription = listApi.getHSHotRank(config.sortKey, order, currentConfig.position, currentConfig.pageSize)
            .map { it.data }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<HSHotRankQuote>>() {
                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    // A failed first page shows the error view. A failed later page undoes the
                    // increment from onLoadMoreRequested, for example 2 back to 1, and marks
                    // load-more as failed.
                    if (config.position == config.defaultPosition) {
                        progress_content.showError()
                    } else {
                        config.position--
                        adapter.loadMoreFail()
                    }
                }

                override fun onNext(result: List<HSHotRankQuote>) {
                    progress_content.showContent()


                    // A first page scrolls to the top and replaces the data. Any page shorter than
                    // pageSize ends paging; for example, with a pageSize of 20, 13 rows stop
                    // further requests while 20 rows allow another.
                    if (config.position == config.defaultPosition) {
                        recycler_view.scrollToPosition(0)
                        adapter.setNewData(result)
                        if (result.size < config.pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    } else {
                        adapter.addData(result)
                        if (result.size < config.pageSize) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()

                        }
                    }
                }
            })
    }

    /**
     * Null or already finished subscriptions are left alone, so this is safe to call before any
     * request exists.
     */
    fun cancelRequest(s: rx.Subscription?) {
        if (s != null && !s.isUnsubscribed()) {
            s.unsubscribe()
        }
    }

    fun updateHeaderIcons() {
        // Only enabled columns get a sort icon; disabled ones keep whatever drawable the layout
        // gave them.
        headerViews.forEachIndexed { index, textView ->
            if (configs[index].enabled) {
                val rightDrawable = when(configs[index].sortType) {
                    SortOrder.DES -> R.mipmap.ic_sort_descending
                    SortOrder.ASC -> R.mipmap.ic_sort_ascending
                    else -> R.mipmap.ic_sort_default
                }
                // right drawable
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0)
            }
        }
    }
}

/*
 * Shows a paged, sortable table of ranked stocks under eight header columns. Header TextViews and
 * configArray entries are paired by index; clicking a sortable header advances that column's sort,
 * resets the other columns, makes it currentConfig and reloads page 1. Requests go through
 * DtRankingViewModel, whose stockRanking, stockState and initialTradeDay LiveData drive rendering,
 * load-more state and reloads. onResume and onPause track visibility, so a trade-day change while
 * hidden only sets needRefresh, and the next onPageShow does the deferred load.
 */
package com.soltetec.newstar.module.quote.dragon

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentStockRankBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sina.ggt.httpprovider.data.quote.DtSortFieldType
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockItem
import com.sina.ggt.httpprovider.data.quote.StockRankConfig
import com.sina.ggt.httpprovider.data.quote.StockRankSortType
import chart3.ChartSelection
import loadstate.LoadState
import app.viewmodel.createViewModel
import ext.show
import loadmore.LoadMoreView2
import delegate.Delegates

class StockRankFragment : BaseMVVMFragment<LifecycleViewModel, FragmentStockRankBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Ordered to match headerViews index by index; both updateSortIndicators and initViews read
     * configArray[index] for each header, so the two lists must keep the same length and order.
     */
    private lateinit var configArray: Array<StockRankConfig>
    /**
     * Starts as a separate default object, not an element of configArray; after a header click it
     * is the clicked array element, so nextSort and pageNum changes act on that shared instance.
     */
    private lateinit var currentConfig: StockRankConfig
    private lateinit var headerViews: List<TextView>
    private lateinit var adapter: StockRankAdapter
    /**
     * Compared against the config's sort key so a non-forced request with the same key is dropped.
     */
    private var lastSortConfigKey: String? = null

    /**
     * Nullable because onCreate builds it from context, which may be null; every use goes through
     * a safe call.
     */
    private var rankingViewModel: DtRankingViewModel? = null

    /** 是否在页面前景 */
    private var isShow = false
    /** 是否需要重新刷新数据 */
    private var needRefresh = true

    /** 页面来源 */
    private var mPageSource by Delegates.argument<String?>()
    /** Tab title*/
    private var tabTitle by Delegates.argument<String?>()
    /** 强制刷新 */
    private var forceRefresh by Delegates.argument<Boolean?>()

    companion object {
        // The three arguments are assigned on the new instance before it is attached; isRefresh
        // later lets a trade-day change reload even while the page is hidden.
        fun newInstance(pageSource: String? = null, tabTitle: String? = null, isRefresh: Boolean? = false): StockRankFragment {
            return StockRankFragment().apply {
                mPageSource = pageSource
                this.tabTitle = tabTitle
                forceRefresh = isRefresh
            }
        }
    }

    /**
     * Builds a fresh descending net-buy config each call, so resetting to the default never reuses
     * a config whose sort or page was changed.
     */
    private fun defaultConfig(): StockRankConfig = StockRankConfig("净买额", true,
        DtSortFieldType.NET_SUM, StockRankSortType.DES)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
        // Only the first and last columns are built with sorting disabled; their headers ignore
        // clicks and keep their look in updateSortIndicators.
        configArray = arrayOf(
            StockRankConfig("股票/代码", false),
            StockRankConfig("涨跌幅", true, DtSortFieldType.UP_DOWN),
            StockRankConfig("净买额", true, DtSortFieldType.NET_SUM),
            StockRankConfig("净买占总成交额", true, DtSortFieldType.NET_FOR_AMOUNT),
            StockRankConfig("买入额", true, DtSortFieldType.BUY_SUM),
            StockRankConfig("卖出额", true, DtSortFieldType.SALE_SUM),
            StockRankConfig("龙虎榜成交总额", true, DtSortFieldType.DT_AMOUNT),
            StockRankConfig("上榜理由", false))
        currentConfig = defaultConfig()
    }

    override fun initViewModel() {
        rankingViewModel?.stockRanking?.observe(viewLifecycleOwner, Observer {
            renderRanking(it)
        })

        // A new trade day either defers the reload by setting needRefresh (page hidden and not
        // forced) or resets to the default sort and reloads at once.
        rankingViewModel?.initialTradeDay?.observe(viewLifecycleOwner) {
            if (!isShow && forceRefresh != true) {
                needRefresh = true
            } else {
                currentConfig = defaultConfig()
                updateSortIndicators()
                requestRanking(force = true, config = currentConfig)
            }
        }

        // NOMORE only ends paging in the adapter; any state not listed falls through to the empty
        // view.
        rankingViewModel?.stockState?.observe(viewLifecycleOwner, Observer {
            when (it) {
                LoadState.NORMAL -> {
                    viewBinding.progressContent.showContent()
                }
                LoadState.REFRESH_ERROR -> {
                    viewBinding.progressContent.showError()
                }
                LoadState.EMPTY -> {
                    viewBinding.progressContent.showEmpty()
                }
                LoadState.NOMORE -> {
                    adapter.loadMoreEnd()
                }
                else -> {
                    viewBinding.progressContent.showEmpty()
                }
            }
        })
    }

    private fun requestRanking(config: StockRankConfig = currentConfig, showLoading: Boolean = false,
                               force: Boolean = false) {
        // equals(..., false) is a case-sensitive match; every caller in this class passes force =
        // true, which skips this check.
        if (!force && this.lastSortConfigKey != null && this.lastSortConfigKey.equals(
                config.getRankSortConfigKey(), false)) {
            // 强制刷新不受影响
            // 相同的条件不再请求
            return
        }
        if (showLoading) {
            viewBinding.progressContent.showProgress()
        }
        // Sort type, field, page and page size come from the config; the trade date is read from
        // the view model at call time.
        rankingViewModel?.fetchStockRanking(config.sortType.sortType, config.sortKey.sortField,
            config.pageNum, config.pageSize, rankingViewModel?.tradeDate)
    }

    /**
     * Advances the page on currentConfig itself, so renderRanking sees pageNum > 1 and appends
     * rather than replaces.
     */
    override fun onLoadMoreRequested() {
        currentConfig.pageNum++
        requestRanking(force = true, config = currentConfig)
    }

    fun onRefresh() {
        currentConfig.resetPageNo()
        requestRanking(force = true)
    }

    /**
     * The view argument is not used.
     */
    private fun onHeaderClick(config: StockRankConfig, view: View) {
        if (!config.sortEnable) {
            //不支持排序
            return
        }
        config.nextSort()
        //清理其他项
        val otherConfig = configArray.filter { it.name != config.name }
        otherConfig.forEach { it.resetSort() }
        currentConfig = config
        updateSortIndicators()
        onRefresh()
    }

    /**
     * 更新排序指标
     */
    private fun updateSortIndicators() {
        // Only sortable columns are restyled; the active column (matched by sortKey) gets a darker
        // colour and an icon for its sort direction, the rest get the default icon.
        headerViews.forEachIndexed { index, textView ->
            val config = configArray[index]
            if (config.sortEnable) {
                val icon =
                    if (config.sortKey == currentConfig.sortKey) {
                        when (config.sortType) {
                            StockRankSortType.DES -> R.mipmap.ic_sort_descending
                            StockRankSortType.ASC -> R.mipmap.ic_sort_ascending
                            else -> R.mipmap.ic_sort_descending
                        }
                    } else {
                        R.mipmap.ic_sort_default
                    }
                val color = if (config.sortKey == currentConfig.sortKey) "#444444" else "#999999"
                textView.setTextColor(Color.parseColor(color))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.progressContent.showProgress()
        viewBinding.progressContent.setEmptyText("当日无符合条件上榜股票")
        // Tapping the error or empty view retries with a spinner, bypassing the duplicate check.
        viewBinding.progressContent.setProgressItemClickListener {
            requestRanking(showLoading = true, force = true)
        }
        headerViews = listOf(viewBinding.tvName, viewBinding.tvUpDownLabel, viewBinding.tvNetSumLabel,
            viewBinding.tvNetForAmountLabel, viewBinding.tvBuySumLabel, viewBinding.tvSaleSumLabel,
            viewBinding.tvDtAmountLabel, viewBinding.tvReasonLabel)
        headerViews.forEachIndexed { index, textView ->
            val sortConfig = configArray[index]
            textView.text = sortConfig.name
            textView.show()
            if (sortConfig.sortKey == currentConfig.sortKey) {
                // Posted so the header is laid out and view.left holds its real position when the
                // scroll offset is taken.
                textView.post { scrollToSortedColumn(textView) }
            }
            textView.setOnClickListener {
                onHeaderClick(sortConfig, it)
            }
        }
        updateSortIndicators()
        adapter = StockRankAdapter()
        adapter.bindToRecyclerView(viewBinding.recyclerView)
        // Links the rows' horizontal scrolling to the header's HorizontalScrollView so columns
        // stay aligned.
        adapter.bindScrollView(viewBinding.horizontalScrollView, null)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, viewBinding.recyclerView)
        // Copies only name, symbol and market into a new Stock before opening the detail screen.
        adapter.clickListener = { stockItem ->
            val stock = Stock()
            stock.name = stockItem.name
            stock.symbol = stockItem.symbol
            stock.market = stockItem.market
            IndividualDragonActivity.start(context, stock, mPageSource, tabTitle)
        }
    }

    /**
     * 当前排序项自动滚动过去
     */
    private fun scrollToSortedColumn(view: TextView) {
        // With locationView set, the adapter scrolls the rows so the sorted column's left edge is
        // in view.
        if (currentConfig.locationView) {
            adapter.scrollOffset = view.left
        }
    }

    /**
     * A null bean counts as a failed load: error view if nothing is shown yet, otherwise the
     * existing rows stay.
     */
    private fun renderRanking(stockRankList: RankingBean<StockItem>?) {
        if (stockRankList != null) {
            viewBinding.progressContent.showContent()
            val list = stockRankList.list?.toMutableList() ?: mutableListOf()
            list.forEach {
                it?.setIsLoadingData(false)
            }
            // Page 1 replaces the data and scrolls to the top; later pages append. In both cases a
            // short page ends paging, e.g. pageSize 20 with 12 rows calls loadMoreEnd, while 20
            // rows calls loadMoreComplete.
            if (currentConfig.pageNum == 1) {
                viewBinding.recyclerView.scrollToPosition(0)
                if (list.size < (stockRankList.list?.size ?: 0)) {
                    for (i in list.size until (stockRankList.list?.size ?: 0)) {
                        list.add(StockItem())
                    }
                }
                adapter.setNewData(list)
                if (list.size < currentConfig.pageSize) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            } else {
                adapter.addData(list)
                if (list.size < currentConfig.pageSize) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        } else {
            val data = adapter.data
            if (data == null || data.isEmpty()) {
                viewBinding.progressContent.showError()
            } else {
                viewBinding.progressContent.showContent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isShow = true
        // onResume runs after onViewCreated, so the lateinit adapter used in onPageShow is set by
        // then; calling onPageShow earlier would throw.
        onPageShow()
    }

    fun onPageShow() {
        rankingViewModel?.category = "stock_rank_all"
        // Only when the grandparent fragment is a DtRankFragment is it asked to dispatch its
        // ranking bean.
        val rankFragment = parentFragment?.parentFragment
        if (rankFragment is DtRankFragment) {
            rankFragment.dispatchRankingBean()
        }

        adapter.saveScrollOffset()

        // needRefresh starts true, so the first show loads with a spinner; it is cleared after the
        // request so later resumes do not reload unless a trade-day change set it again.
        if (needRefresh) {
            requestRanking(showLoading = true, force = true)
            needRefresh = false
        }
    }

    override fun onPause() {
        super.onPause()
        isShow = false
        onPageHidden()
    }

    fun onPageHidden() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ChartSelection singleton when this fragment's view is destroyed.
        ChartSelection.getInstance().release()
    }
}

/*
 * Shows one tab of a paged, sortable ranking table of FloatingItem rows, with the tab chosen by
 * the position argument. Each header TextView is paired by index with a FloatingConfig from
 * configArray. Tapping a sortable header changes the sort and reloads from the first page.
 * DtRankingViewModel LiveData drives the table: handleRankingResult fills or appends rows,
 * netStateReceiver switches the progress layout, and refreshReceiver resets the sort when the
 * trade day changes. The first load waits for onResume through the isFirstLoad flag, and adapter
 * load-more requests raise pageNum on currentConfig before fetching the next page.
 */
package com.soltetec.newstar.module.quote.dragon

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import chart3.ChartSelection
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentFloatingMoneyBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragon.individual.IndividualDragonActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.quote.FloatingConfig
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.NetState
import com.sina.ggt.httpprovider.data.quote.NetStateBean
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.StockRankSortType
import com.sina.ggt.httpprovider.data.quote.ZmSortFieldType
import app.ext.setVisible
import loadmore.LoadMoreView2
import app.viewmodel.createViewModel

class FloatingMoneyFragment : BaseMVVMFragment<LifecycleViewModel, FragmentFloatingMoneyBinding>(), BaseQuickAdapter.RequestLoadMoreListener {
    companion object {
        private const val KEY_POSITION = "key_position"
        /**
         * The position goes into the arguments Bundle so onCreate can read it back, including
         * after the fragment is recreated.
         */
        fun newInstance(position: Int): FloatingMoneyFragment = FloatingMoneyFragment().also {
            it.arguments = Bundle().apply { putInt(KEY_POSITION, position) }
        }
    }

    /**
     * Stays null if the argument is missing or not an Int; loadData then sends tab 1, while
     * refreshOnResume sets an empty category.
     */
    private var position: Int? = null

    private var rankingViewModel: DtRankingViewModel? = null
    /**
     * A trade-day emission while resumed resets to the default sort and reloads without the
     * spinner; otherwise it only sets isFirstLoad so the next onResume performs the load.
     */
    private val refreshReceiver = Observer<Long> {
        if (isResumed) {
            currentConfig = createDefaultConfig()
            updateHeaderSortIcons()
            loadData(currentConfig, isShowLoading = false, ignoreDateSupport = true)
        } else {
            isFirstLoad = true
        }
    }
    private val netStateReceiver = Observer<NetStateBean> {
        // The view model's net state is shared by all tabs, so only updates tagged with this
        // fragment's position are applied.
        if (position == it.currentTab) {
            when (it.netState) {
                NetState.REFRESH_ERROR -> {
                    viewBinding.progressContent.showError()
                }

                NetState.EMPTY -> {
                    viewBinding.progressContent.showEmpty()
                }

                NetState.NO_MORE -> {
                    adapter.loadMoreEnd()
                }

                NetState.SUCCESS -> {
                    viewBinding.progressContent.showContent()
                }

                else -> viewBinding.progressContent.showEmpty()
            }
        }
    }
    private lateinit var configArray: Array<FloatingConfig>
    private lateinit var currentConfig: FloatingConfig
    private lateinit var headerViews: List<TextView>
    private lateinit var adapter: FloatingMoneyAdapter
    private var lastSortConfigKey: String? = null

    private val listReceiver = Observer<RankingBean<FloatingItem>?> { ranking ->
        handleRankingResult(ranking)
    }

    private var isFirstLoad = true
    /**
     * Tracked by hand so refreshReceiver can tell whether to load now or defer to onResume.
     */
    private var isResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.get(KEY_POSITION) as? Int
        rankingViewModel = context?.let {
            createViewModel(it, DtRankingViewModel::class.java)
        }
        // Must run after position is set, because createConfigArray picks its header labels from
        // position.
        configArray = createConfigArray()
        // A fresh instance separate from the matching configArray entry; headers are matched to it
        // by sortKey, not by identity.
        currentConfig = createDefaultConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.progressContent.showLoading()
        viewBinding.progressContent.setEmptyText("当日无符合条件上榜股票")
        viewBinding.progressContent.setProgressItemClickListener { onRetryClicked() }

        // Order must match createConfigArray entry for entry, 12 each; configArray is iterated by
        // index into this list, so a longer array would throw.
        headerViews = listOf(
            viewBinding.tvName, viewBinding.tvUpDownLabel, viewBinding.tvBoNetSumLabel,
            viewBinding.tvBoNumLabel, viewBinding.tvBoBuyNumLabel, viewBinding.tvBoSaleNumLabel,
            viewBinding.tvNetSumLabel, viewBinding.tvNetForAmountLabel, viewBinding.tvBuySumLabel,
            viewBinding.tvSaleSumLabel, viewBinding.tvDtAmountLabel, viewBinding.tvReasonLabel
        )

        var sortedHeaderView: TextView? = null
        configArray.forEachIndexed { index, item ->
            headerViews[index].text = item.name
            headerViews[index].setVisible()
            // If several entries share the default sortKey, the last match is kept as the header
            // to scroll to.
            if (item.sortKey == currentConfig.sortKey) {
                sortedHeaderView = headerViews[index]
            }
            headerViews[index].setOnClickListener {
                onHeaderClick(item, it)
            }
        }
        updateHeaderSortIcons()

        adapter = FloatingMoneyAdapter()
        adapter.bindToRecyclerView(viewBinding.recyclerView)
        // Posted so the header has been laid out and its left coordinate is real when it is read.
        sortedHeaderView?.let { view ->
            view.post {
                scrollToSortedHeader(view)
            }
        }
        adapter.bindScrollView(viewBinding.horizontalScrollView, null)
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, viewBinding.recyclerView)
        // A row tap copies name, symbol and market into a new Stock and opens the individual
        // detail screen with a fixed source tag.
        adapter.clickListener = { item ->
            val stock = Stock()
            stock.name = item.name
            stock.symbol = item.symbol
            stock.market = item.market
            IndividualDragonActivity.start(context, stock,"winners_list")
        }
    }

    private fun scrollToSortedHeader(it: TextView) {
        // The offset is only applied when the current config asks for it; otherwise the scroll
        // position is left unchanged.
        if (currentConfig.locationView) {
            adapter.scrollOffset = it.left
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared ChartSelection singleton together with this fragment's view.
        ChartSelection.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        clearPendingRequests()
    }

    private fun clearPendingRequests() {
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        refreshOnResume()
    }

    private fun refreshOnResume() {
        // The category is reassigned on every resume because the view model is shared by several
        // tabs and must reflect the visible one.
        rankingViewModel?.category = when (position) {
            1 -> "stock_rank_famous_hot_money"
            2 -> "stock_rank_front_line_hot_money"
            3 -> "stock_rank_body_seat"
            else -> ""
        }
        // The grandparent fragment, not the direct parent, is asked to redispatch its ranking
        // data.
        val parent = parentFragment?.parentFragment
        if (parent is DtRankFragment) {
            parent.dispatchRankingBean()
        }
        adapter.reportScrollOffset()
        // Only the first resume, or one after a deferred trade-day refresh, triggers a load with
        // the spinner; the flag is cleared so later resumes reuse the data on screen.
        if (isFirstLoad) {
            loadData(isShowLoading = true, ignoreDateSupport = true)
            isFirstLoad = false
        }
    }

    override fun initViewModel() {
        // Bound to viewLifecycleOwner so the observers are dropped with the view and not
        // duplicated when the view is recreated.
        rankingViewModel?.floatingRankingByTab(position)?.observe(viewLifecycleOwner, listReceiver)
        rankingViewModel?.initialTradeDay?.observe(viewLifecycleOwner, refreshReceiver)
        rankingViewModel?.floatingNetState?.observe(viewLifecycleOwner, netStateReceiver)
    }

    private fun handleRankingResult(ranking: RankingBean<FloatingItem>?) {
        if (ranking != null) {
            viewBinding.progressContent.showContent()
            // A null list becomes an empty one, so the paging checks below still run.
            val newList = ranking.list?.toMutableList() ?: mutableListOf()
            for (item in newList) {
                item?.setIsLoadingData(false)
            }
            // The first page replaces the data and scrolls to the top; any later page is appended
            // to the rows already shown.
            if (currentConfig.pageNum == currentConfig.defaultPageNo) {
                viewBinding.recyclerView.scrollToPosition(0)
                // Pad with placeholder items up to the size of the returned list
                if (newList.size < (ranking.list?.size ?: 0)) {
                    for (index in newList.size until (ranking.list?.size ?: 0)) {
                        newList += FloatingItem()
                    }
                }
                adapter.setNewData(newList)
                when {
                    // A short page marks the end: with pageSize 20, 13 rows gives loadMoreEnd,
                    // while 20 rows gives loadMoreComplete so the adapter may request page
                    // pageNum+1.
                    newList.size < currentConfig.pageSize -> {
                        adapter.loadMoreEnd()
                    }
                    else -> {
                        adapter.loadMoreComplete()
                    }
                }
            }else {
                adapter.addData(newList)
                when {
                    newList.size < currentConfig.pageSize -> {
                        adapter.loadMoreEnd()
                    }
                    else -> {
                        adapter.loadMoreComplete()
                    }
                }
            }
        } else {
            // A failed result shows the error view only when nothing is displayed, so rows already
            // loaded stay visible.
            if (adapter.data.isEmpty()) {
                viewBinding.progressContent.showError()
            } else {
                viewBinding.progressContent.showContent()
            }
        }
    }

    private fun onRetryClicked() {
        loadData(ignoreDateSupport = true, isShowLoading = true)
    }

    /**
     * Sends the config's sort direction, field and paging, plus this tab's position and the view
     * model's tradeDate; the result arrives later through listReceiver.
     */
    fun loadData(
        config: FloatingConfig = currentConfig,
        isShowLoading: Boolean = false,
        ignoreDateSupport: Boolean = false
    ) {
        if (!ignoreDateSupport && lastSortConfigKey?.contains(config.rankSortConfigKey) == true) {
            return
        }
        if (isShowLoading) {
            viewBinding.progressContent.showLoading()
        }
        rankingViewModel?.apply {
            fetchFloatingRanking(
                config.sortType.sortType, config.sortKey.sortField,
                config.pageNum, config.pageSize,
                position ?: 1,
                tradeDate
            )
        }
    }

    /**
     * Non-sortable headers still report the click to analytics but leave the sort and the data
     * unchanged.
     */
    private fun onHeaderClick(item: FloatingConfig, view: View) {
        if (item.sortEnable) {
            item.nextSort()
            val otherConfigList = mutableListOf<FloatingConfig>()
            // Other columns are found by comparing display names, so each name in configArray must
            // be unique for the reset to skip only the tapped column.
            configArray.forEach { config ->
                if (config.name != item.name) {
                    otherConfigList += config
                }
            }
            otherConfigList.forEach {
                it.resetSort()
            }
            // The tapped entry becomes currentConfig, so its own pageNum now drives onRefresh and
            // load-more paging.
            currentConfig = item
            updateHeaderSortIcons()
            onRefresh()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onRefresh() {
        // The page is reset before loading so handleRankingResult sees the first page and replaces
        // the rows instead of appending.
        currentConfig.resetPageNo()
        loadData(ignoreDateSupport = true)
    }

    override fun onLoadMoreRequested() {
        // Raised before loading so the response counts as a later page and is appended.
        currentConfig.pageNum++
        loadData(ignoreDateSupport = true)
    }

    private fun updateHeaderSortIcons() {
        // Non-sortable headers keep their layout styling; the active sortable column turns dark
        // with an ascending or descending icon, and the others turn grey with the neutral icon.
        headerViews.forEachIndexed { index, textView ->
            with(configArray[index]) {
                @DrawableRes var drawable = 0
                if (sortEnable) {
                    val color = if (sortKey == currentConfig.sortKey) {
                        drawable = when (sortType) {
                            StockRankSortType.ASC -> R.mipmap.ic_sort_ascending
                            else -> R.mipmap.ic_sort_descending
                        }
                        "#444444"
                    } else {
                        drawable = R.mipmap.ic_sort_default
                        "#999999"
                    }
                    textView.setTextColor(Color.parseColor(color))
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0)
                }
            }
        }
    }

    /**
     * The default order is BO_NET_SUM, descending, and a new instance starts with its own page
     * number at the default.
     */
    private fun createDefaultConfig(): FloatingConfig {
        return FloatingConfig("净买额", sortEnable = true, ZmSortFieldType.BO_NET_SUM, StockRankSortType.DES)
    }

    private fun createConfigArray(): Array<FloatingConfig> {
        // Only position 3 uses the alternate prefix in the header labels that include the
        // organization name; every other position, including null, uses the first one.
        val orgName = when (position) {
            3 -> {
                "机构"
            }
            else -> {
                "游资"
            }
        }
        return arrayOf(FloatingConfig("股票/代码", sortEnable = false),
            FloatingConfig("涨跌幅", sortEnable = true, ZmSortFieldType.UP_DOWN), FloatingConfig("${orgName}净买额", sortEnable = true, ZmSortFieldType.BO_NET_SUM),
            FloatingConfig("${orgName}数量", sortEnable = true, ZmSortFieldType.BO_NUM), FloatingConfig("买方${orgName}数量", sortEnable = true, ZmSortFieldType.BO_BUY_NUM),
            FloatingConfig("卖方${orgName}数量", sortEnable = true, ZmSortFieldType.BO_SALE_NUM), FloatingConfig("净买额", sortEnable = true, ZmSortFieldType.NET_SUM),
            FloatingConfig("净买占总成交额", sortEnable = true, ZmSortFieldType.NET_FOR_AMOUNT), FloatingConfig("买入额", sortEnable = true, ZmSortFieldType.BUY_SUM),
            FloatingConfig("卖出额", sortEnable = true, ZmSortFieldType.SALE_SUM), FloatingConfig("龙虎榜成交总额", sortEnable = true, ZmSortFieldType.DT_AMOUNT),
            FloatingConfig("上榜理由", sortEnable = false))
    }
}

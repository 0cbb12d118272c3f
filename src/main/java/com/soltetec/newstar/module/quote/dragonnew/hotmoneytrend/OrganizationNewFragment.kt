/*
 * Shows one page-by-page ranking of sales departments for one of two tabs, chosen by the
 * tab_position argument. onCreate picks the filter key for the tab, initView builds the adapter
 * and view model, and initViewModel observes the ranking, trade-day and load-state data. Showing
 * the tab sets the view model category and loads page 1 once, and scrolling to the end asks for
 * the next page. The fields page, resumed and needsInitialLoad link these steps: page decides
 * whether a result replaces the list or is appended to it.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.os.Bundle
import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentOrganizationNewBinding
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import app.data.UserPermissionChangedEvent
import app.dragon.detail.HotTopicFilters
import androidx.core.os.bundleOf
import eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import loadstate.LoadState
import app.viewmodel.createViewModel
import loadmore.LoadMoreView2

/**
 * 营业部排行列表。
 *
 * arguments 中带 tab_position：0 对应 sales_department_famous_hot_money，1 对应 sales_department_front_line_hot_money。
 */
class OrganizationNewFragment :
    BaseMVVMFragment<DtRankingViewModel, FragmentOrganizationNewBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The tab position goes into the arguments Bundle, which Android restores when it recreates
     * the fragment.
     */
    companion object {
        fun newInstance(tabPosition: Int): OrganizationNewFragment {
            return OrganizationNewFragment().apply {
                arguments = bundleOf("tab_position" to tabPosition)
            }
        }
    }

    /**
     * 0 selects the famous-hot-money tab; any other value is treated as the front-line tab for the
     * category and tabKey.
     */
    private var tabPosition = 0

    private var adapter: OrganizationNewAdapter? = null

    /**
     * True only between onResume and onPause; onRefreshTick uses it to decide whether to load now
     * or wait.
     */
    private var resumed = false
    private var rankingViewModel: DtRankingViewModel? = null

    /**
     * A 1-based page index, set by loadData before each fetch so showRankingData knows whether to
     * replace the list or append to it.
     */
    private var page = 1
    private val pageSize = 30

    /** 是否需要在 onResume 时加载数据 */
    private var needsInitialLoad = true

    /** 当前 tab 对应的排行筛选项 */
    private var tabKey: String = HotTopicFilters.getYearRankOptions()[0]

    /**
     * Passed to setNamesVisible on each first-page load.
     */
    private var expandable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing; the Elvis covers null arguments.
        tabPosition = arguments?.getInt("tab_position") ?: 0
        // Tab 0 maps to the first year-rank option and every other position to the second, so both
        // must exist.
        tabKey = if (tabPosition == 0)
            HotTopicFilters.getYearRankOptions()[0]
        else
            HotTopicFilters.getYearRankOptions()[1]
    }

    override fun initView() {
        // Stops setup if the fragment has no context, which leaves adapter and rankingViewModel
        // null.
        context ?: return
        rankingViewModel = context?.let { createViewModel(it, DtRankingViewModel::class.java) }
        rankingViewModel?.reset()

        val bd = binding
        adapter = OrganizationNewAdapter()
        adapter?.run {
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(true)
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
            // Scrolling to the end of recyclerView calls onLoadMoreRequested.
            setOnLoadMoreListener(this@OrganizationNewFragment, bd.recyclerView)
        }
        bd.recyclerView.adapter = adapter

        // Tapping the progress view reloads page 1 without showing the progress indicator.
        bd.progressContent.setProgressItemClickListener {
            reloadData()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds SecurityItem rows; tv_more and clWrapper both open
        // the same detail page.
        val data = adapter.data[position] as SecurityItem
        when (view.id) {
            R.id.tv_more -> openDetail(data)
            R.id.clWrapper -> openDetail(data)
            else -> {
            }
        }
    }

    private fun openDetail(item: SecurityItem) {
        // Tab 0 opens the hot-money detail page, and tab 1 opens the business detail page, which
        // also gets the name; other positions do nothing.
        when (tabPosition) {
            0 ->
                HotMoneyDetailActivity.start(
                    requireContext(), item.code, item.category, "hot_money", "winner_market_page"
                )
            1 ->
                DtBusiDetailActivity.start(
                    requireContext(), item.code, item.category, item.name, "winner_market_page", "hot_money"
                )
        }
    }

    /**
     * The page advances before the request, so a failed fetch still leaves page incremented.
     */
    override fun onLoadMoreRequested() {
        page += 1
        loadData(false, page)
    }

    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        // Subscribing only while visible means permission events reach this fragment only when it
        // is shown.
        EventBusHelper.register(this)
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
        EventBusHelper.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes later refresh ticks wait for the next onResume.
        resumed = false
        onTabHidden()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        onTabShown()
    }

    private fun onTabHidden() {
    }

    private fun onTabShown() {
        // The category is set on every show, before the parent dispatches the ranking bean, so the
        // view model matches this tab.
        rankingViewModel?.category =
            if (tabPosition == 0) "sales_department_famous_hot_money" else "sales_department_front_line_hot_money"
        (parentFragment?.parentFragment as? DtRankFragment)?.dispatchRankingBean()
        // Page 1 loads with progress only when nothing has loaded yet or a refresh came in while
        // paused.
        if (needsInitialLoad) {
            loadData(true, 1)
            needsInitialLoad = false
        }
    }

    override fun initViewModel() {
        // Observers are registered only if initView has already created rankingViewModel; if it is
        // null, no data ever arrives.
        rankingViewModel?.salesRankingByCategory(tabKey)?.observe(viewLifecycleOwner) { bean ->
            onRankingLoaded(bean)
        }
        rankingViewModel?.initialTradeDay?.observe(viewLifecycleOwner) { tradeDay ->
            onRefreshTick(tradeDay)
        }
        rankingViewModel?.salesState?.observe(viewLifecycleOwner) { loadState ->
            onLoadStateChanged(loadState)
        }
    }

    fun onRankingLoaded(bean: RankingBean<SecurityItem>?) {
        showRankingData(bean)
    }

    /** 收到刷新通知：页面可见时重新加载第一页，否则等 onResume 时加载 */
    fun onRefreshTick(tradeDay: Long?) {
        // For example, a tick while paused sets needsInitialLoad, so the next onResume loads page
        // 1 with progress shown.
        if (resumed) {
            loadData(false, 1)
        } else {
            needsInitialLoad = true
        }
    }

    fun reloadData() {
        loadData(false, 1)
    }

    private fun loadData(first: Boolean, pageNum: Int) {
        // Progress shows only on a first load; the request always sorts "down" by "netSum",
        // pageSize rows at a time.
        if (first) binding.progressContent.showProgress()
        page = pageNum
        rankingViewModel?.fetchSalesRanking("down", "netSum", pageNum, pageSize, tabKey)
    }

    private fun showRankingData(data: RankingBean<SecurityItem>?) {
        if (data != null) {
            // A null list is treated as an empty page.
            val list = data.list ?: arrayListOf()
            binding.progressContent.showContent()
            // Page 1 scrolls to the top and replaces the data, and later pages append. A short
            // page ends load-more: 12 rows calls loadMoreEnd, while 30 calls loadMoreComplete and
            // allows another request.
            if (page == 1) {
                binding.recyclerView.scrollToPosition(0)
                adapter?.setNewData(list)
                adapter?.setNamesVisible(expandable)
                if (list.size < pageSize) adapter?.loadMoreEnd() else adapter?.loadMoreComplete()
            } else {
                adapter?.addData(list)
                if (list.size < pageSize) adapter?.loadMoreEnd() else adapter?.loadMoreComplete()
            }
        } else {
            // A null result shows an error only when no rows are on screen; otherwise the rows
            // already shown stay.
            if (adapter?.data.isNullOrEmpty()) binding.progressContent.showError() else binding.progressContent.showContent()
        }
    }

    /** 营业部状态变更 */
    fun onLoadStateChanged(state: LoadState?) {
        // NOMORE only ends load-more and leaves the content state alone; null and unlisted states
        // show the empty view.
        when (state) {
            LoadState.NORMAL -> binding.progressContent.showContent()
            LoadState.EMPTY -> binding.progressContent.showEmpty()
            LoadState.REFRESH_ERROR -> binding.progressContent.showError()
            LoadState.NOMORE -> adapter?.loadMoreEnd()
            else -> binding.progressContent.showEmpty()
        }
    }

    /** 用户权限变更事件，当前不做处理 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserPermissionChange(userPermissionChange: UserPermissionChangedEvent) {
    }
}

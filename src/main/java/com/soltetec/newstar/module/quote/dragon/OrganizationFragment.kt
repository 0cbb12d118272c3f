/*
 * Shows a paged ranking of sales departments for one of two tabs, picked by the tab position
 * argument that onCreate turns into rankType. initView builds the list adapter with a load-more
 * footer, and initViewModel observes three things from DtRankingViewModel: the ranking result, the
 * trade-day signal and the load state. Each onResume calls onShow, which sets the view model
 * category, asks the grandparent DtRankFragment to dispatch, and loads page 1 only on the first
 * show. Reaching the end of the list advances page and fetches again, and renderRanking then
 * either replaces or appends rows depending on page.
 */
package com.soltetec.newstar.module.quote.dragon

import android.os.Bundle
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentOrganizationBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.RankingBean
import com.sina.ggt.httpprovider.data.quote.SecurityItem
import androidx.core.os.bundleOf
import app.dragon.detail.HotTopicFilters
import loadmore.LoadMoreView2
import loadstate.LoadState
import app.viewmodel.createViewModel

/**
 * @description 机构
 */
class OrganizationFragment : BaseMVVMFragment<DtRankingViewModel, FragmentOrganizationBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * 0 selects the first year rank option and the famous hot money category; any other value
     * selects the second option and the front line category.
     */
    private var tabPosition = 0
    private var adapter: OrganizationAdapter? = null
    /**
     * One-based page of the latest request: loadData sets it, load-more pre-increments it and a
     * null result rolls it back.
     */
    private var page = 1
    private var pageSize = 30
    /**
     * True until onShow does its first page-1 load; a trade-day change while paused sets it again
     * so the next onShow reloads.
     */
    private var firstLoad = true
    private var rankType: String = HotTopicFilters.getYearRankOptions()[0]

    private var resumed = false

    private var rankingViewModel: DtRankingViewModel? = null

    /**
     * Null means the fetch failed. Otherwise, with pageSize 30, a page 2 result of 12 rows is
     * appended and ends load-more, while 30 rows completes it so the next scroll asks for page 3.
     */
    private fun renderRanking(data: RankingBean<SecurityItem>?) {
        if (data == null) {
            // A failed page 3 puts page back to 2, so the next load-more asks for 3 again; page
            // never drops below 1.
            if (page > 1) page--
            if (adapter?.data.isNullOrEmpty()) {
                // The error screen appears only when no rows are shown; otherwise the rows already
                // loaded stay visible.
                binding.progressContent.showError()
            } else {
                binding.progressContent.showContent()
            }
            return
        }
        // A null list counts as empty, so on page 1 it clears the rows and ends load-more because
        // 0 is below pageSize.
        val array: List<SecurityItem> = data.list ?: ArrayList()
        binding.progressContent.showContent()
        if (page == 1) {
            // Page 1 replaces the whole list, so the scroll position goes back to the top first.
            binding.recyclerView.scrollToPosition(0)
            adapter?.setNewData(array)
            if (array.size < pageSize) {
                adapter?.loadMoreEnd()
            } else {
                adapter?.loadMoreComplete()
            }
        } else {
            adapter?.addData(array)
            if (array.size < pageSize) {
                adapter?.loadMoreEnd()
            } else {
                adapter?.loadMoreComplete()
            }
        }
    }

    override fun initView() {
        // Without a context nothing is built, and the later adapter and view model calls are
        // skipped by their safe calls.
        if (context == null) return
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
        binding.apply {
            adapter = OrganizationAdapter().apply { setLoadMoreView(LoadMoreView2()) }
            adapter?.setEnableLoadMore(true)
            adapter?.setOnLoadMoreListener(this@OrganizationFragment, binding.recyclerView)
            recyclerView.adapter = adapter
            progressContent.setEmptyText("当日无符合条件上榜营业部")
        }
    }

    override fun initViewModel() {
        rankingViewModel?.run {
            // rankType has already been fixed by onCreate when this observation starts.
            salesRankingByCategory(rankType)?.observe(viewLifecycleOwner, Observer {
                renderRanking(it)
            })

            // A new trade day reloads page 1 at once, without the progress view, only while
            // resumed; otherwise the reload waits for the next onShow.
            initialTradeDay?.observe(viewLifecycleOwner, Observer {
                if (resumed) {
                    loadData(needLoading = false, targetPage = 1)
                } else {
                    firstLoad = true
                }
            })

            salesState?.observe(viewLifecycleOwner, Observer {
                when (it) {
                    LoadState.NORMAL -> binding.progressContent.showContent()
                    LoadState.REFRESH_ERROR -> binding.progressContent.showError()
                    LoadState.EMPTY -> {
                        binding.progressContent.showEmpty()
                    }

                    // NOMORE only closes the load-more footer and leaves the content state as it
                    // is; any state not listed shows the empty view.
                    LoadState.NOMORE -> adapter?.loadMoreEnd()
                    else -> binding.progressContent.showEmpty()
                }
            })
        }
    }

    private fun loadData(needLoading: Boolean, targetPage: Int) {
        page = targetPage
        if (needLoading) {
            binding.progressContent.showProgress()
        }
        // Sort arguments are fixed, and the result comes back through the observed ranking
        // LiveData, not through a return value.
        rankingViewModel?.fetchSalesRanking("down", "netSum", targetPage, pageSize, rankType)
    }

    override fun onLoadMoreRequested() {
        // The field is incremented before the call, and loadData then assigns that same value to
        // it.
        loadData(false, ++page)
    }

    fun onHide() {
    }

    fun onShow() {
        // The category is set on every show, before the grandparent dispatches.
        rankingViewModel?.category = if (tabPosition == 0) "sales_department_famous_hot_money" else "sales_department_front_line_hot_money"
        val parentF = parentFragment?.parentFragment
        if (parentF is DtRankFragment) {
            parentF.dispatchRankingBean()
        }

        if (firstLoad) {
            loadData(true, 1)
            firstLoad = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        tabPosition = bundle?.getInt(TAB_POSITION) ?: 0
        // Index 0 or 1 of the year rank options, kept in line with the category chosen in onShow.
        rankType = if (tabPosition == 0) HotTopicFilters.getYearRankOptions()[0] else HotTopicFilters.getYearRankOptions()[1]
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        onHide()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        onShow()
    }

    companion object {
        private const val TAB_POSITION = "tab_position"
        /**
         * The tab position goes into the fragment's arguments and is read back in onCreate.
         */
        fun newInstance(
                tabPosition: Int,
        ): OrganizationFragment {
            val fragment = OrganizationFragment()
            val bundle = bundleOf(
                    TAB_POSITION to tabPosition,
            )

            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows a paged list of hot-money introductions, requesting each page from the view model and
 * showing the results through the LiveData observer. The first load, the retry click and load-more
 * all go through loadData, which asks for pageNum. pageNum is the next page to request and moves
 * forward only in updateList after a successful response. lastPage holds the page number from
 * before a retry, so a failed retry can restore it. The observer uses pageNum to choose between
 * the empty view, the error view, replacing the list and appending to it.
 */
package com.soltetec.newstar.module.quote.dragonnew

import app.base.arch.onCallback
import loadmore.LoadMoreView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentHotMoneyIntroduceBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyDetailActivity
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.HotMoneyIntroduceAdapter
import com.sina.ggt.httpprovider.data.quote.HotMoneyIntroduceData

/**
 * 游资介绍
 *
 */
class HotMoneyIntroduceFragment : BaseMVVMFragment<DtRankingViewModel, FragmentHotMoneyIntroduceBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    // 当前请求页面
    private var pageNum = 1
    // 上一次请求成功的页面
    private var lastPage = 1
    /**
     * Built lazily on first use, which is in initView. Tapping a row opens the detail screen with
     * that row's code and category.
     */
    private val adapter by lazy {
        HotMoneyIntroduceAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreView2())
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as HotMoneyIntroduceData
                HotMoneyDetailActivity.start(requireContext(), item.code, item.category,
                    "hot_money_Introduction", "winner_market_page")
            }
        }
    }

    override fun initArgs() {
        arguments
    }

    override fun initView() {
        with(binding) {
            rvList.adapter = adapter
            // Registers this fragment as the load-more listener, so onLoadMoreRequested runs when
            // rvList scrolls to its end.
            adapter.setOnLoadMoreListener(this@HotMoneyIntroduceFragment, rvList)
            progressContent.setProgressItemClickListener {
                // 重新从第一页加载，失败时恢复到之前的页码
                lastPage = pageNum
                pageNum = 1
                loadData()
                progressContent.showLoading()
            }
            progressContent.showLoading()
            loadData()
        }
    }

    override fun initViewModel() {
        bindViewModel {
            hotMoneyIntroduceData.observe(viewLifecycleOwner) {
                it.onCallback {
                    onSuccess {
                        // A null payload shows the empty view only on the first page. On later
                        // pages the rows already shown are kept.
                        it.data?.let { data -> updateList(data) } ?: kotlin.run {
                            if (pageNum == 1) {
                                binding.progressContent.showEmpty()
                            }
                        }
                    }
                    onError {
                        // A failure on page 1 restores the saved page. The error view appears only
                        // if that restored page is also 1. For example, a retry after pages 1 and
                        // 2 had loaded restores pageNum to 3, so no error view is shown.
                        if (pageNum == 1) {
                            pageNum = lastPage
                            if (pageNum == 1) {
                                binding.progressContent.showError()
                            }
                        } else {
                            // pageNum is not advanced here, so the next load-more request asks for
                            // the same page again.
                            adapter.loadMoreFail()
                        }
                    }
                }
            }
        }
    }

    private fun updateList(list: List<HotMoneyIntroduceData>?) {
        // An empty result shows the empty view only for page 1. An empty later page falls through
        // and ends load-more below.
        if (list.isNullOrEmpty() && pageNum == 1) {
            binding.progressContent.showEmpty()
            return
        }
        binding.progressContent.showContent()
        // Page 1 replaces the adapter data, so a retry starts a fresh list. Later pages are
        // appended. In both cases pageNum is then incremented.
        when (pageNum) {
            1 -> {
                adapter.setNewData(list)
                pageNum++
            }
            else -> {
                list?.let {
                    adapter.addData(it)
                    pageNum++
                }
            }
        }
        list?.let {
            // A page with fewer than 20 rows is treated as the last one. For example, 15 rows
            // calls loadMoreEnd, while exactly 20 calls loadMoreComplete so that one more page can
            // be requested.
            if (it.size < 20) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    override fun onLoadMoreRequested() {
        loadData()
    }

    private fun loadData() {
        viewModel.fetchHotMoneyIntroduceList(pageNum)
    }

    companion object {

        fun newInstance(): HotMoneyIntroduceFragment {
            return HotMoneyIntroduceFragment()
        }
    }
}

/*
 * Shows paged fund search results backed by FundSearchViewModel. search() resets to page 0 and
 * requests data, and onLoadMoreRequested() asks for the next page. Each reply arrives through
 * searchResultLiveData and reaches showResult, which either replaces the list (page 0) or appends
 * to it. pageNum and keyword are shared by these paths, so a reply is read against the page that
 * was last requested.
 */
package com.soltetec.newstar.module.fund.search

import androidx.lifecycle.Observer
import app.base.arch.onCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentFundSearchResultBinding
import com.sina.ggt.httpprovider.data.fund.HistoryInfo
import com.sina.ggt.httpprovider.data.search.StockBean
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.fund.search.FundSearchHistory
import app.webview.WebViewActivityUtil
import loadmore.LoadMoreView2

class FundSearchResultFragment :
    BaseMVVMFragment<FundSearchViewModel, FragmentFundSearchResultBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Zero-based page index. Page 0 means a fresh search, and a higher value means an appended
     * page.
     */
    private var pageNum = 0
    private var keyword = ""

    override fun initViewModel() {
        bindViewModel {
            searchResultLiveData.observe(this@FundSearchResultFragment, Observer {
                it.onCallback {
                    onSuccess {
                        showResult(it.data.stock)
                    }
                    onError {
                        // A failed first page shows the error state. A failed later page steps
                        // pageNum back, so the next load-more asks for the same page again.
                        if (pageNum == 0) {
                            viewBinding.progressContent.showError()
                        } else {
                            pageNum--
                        }
                    }
                }
            })
        }
    }

    fun search(key: String) {
        keyword = key
        pageNum = 0
        viewModel.searchFund(key, 0)
    }

    private fun showResult(list: List<StockBean>?) {
        // The keyword is set before setNewData or addData so the rows bound next highlight the
        // current search term.
        adapter.keyword = keyword
        // An empty list only shows the empty state on page 0. An empty later page still reaches
        // the else branch and ends load-more.
        if (list.isNullOrEmpty() && (pageNum == 0)) {
            viewBinding.progressContent.showEmpty()
        } else {
            viewBinding.progressContent.showContent()
            if (pageNum == 0) {
                adapter.setNewData(list)
            } else {
                list?.let {
                    adapter.addData(it)
                }
            }
            list?.let {
                // 20 acts as the page size. A full page of 20 allows another load-more, while a
                // short page, such as 7 items, ends paging.
                if (it.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun initView() {
        viewBinding.progressContent.setEmptyText("暂无匹配信息")
        viewBinding.listView.adapter = adapter
        adapter.setOnLoadMoreListener(this, viewBinding.listView)
    }

    override fun onLoadMoreRequested() {
        // pageNum is incremented before the request. onError undoes this if the page fails.
        pageNum ++
        viewModel.searchFund(keyword, pageNum)
    }

    /**
     * Built once on first use. initView and the view-model callbacks share this one instance.
     */
    private val adapter: FundSearchResultAdapter by lazy {
        FundSearchResultAdapter().also { s ->
            s.let {
                it.setEnableLoadMore(true)
                it.setLoadMoreView(LoadMoreView2())
                // A tap saves the fund to search history, logs a click event with its name and
                // code, and then opens the fund's web page.
                it.setOnItemChildClickListener { adapter, _, position ->
                    val item = adapter.data[position] as StockBean
                    val historyInfo = HistoryInfo()
                    historyInfo.fundName = item.name
                    historyInfo.fundCode = item.symbol
                    SensorsBaseEvent.onEvent(
                        "click_jj_search",
                        "name",
                        item.name,
                        "code",
                        item.symbol
                    )
                    FundSearchHistory.addHistory(historyInfo)
                    requireContext().startActivity(WebViewActivityUtil.buildHowbuyFundIntent(context, item.symbol))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): FundSearchResultFragment {
            return FundSearchResultFragment()
        }
    }
}

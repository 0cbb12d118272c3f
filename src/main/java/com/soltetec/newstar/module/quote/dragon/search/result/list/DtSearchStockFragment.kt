/*
 * Pages stock search results the same way as the department list. initView builds a
 * DtSearchStockAdapter wired for load-more. initViewModel observes netState and searchResult,
 * acting only on entries whose searchTab includes SearchCategory.STOCK.typeList. The keyword from
 * each stock result is kept for onLoadMoreRequested, which asks for the next page with
 * SearchCategory.STOCK. Adapter calls are null-safe, so no rows appear until initView has run.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.createViewModel
import loadmore.LoadMoreView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentEvviTixSearchStockBinding
import com.soltetec.newstar.module.quote.dragon.search.DtSearchViewModel
import com.soltetec.newstar.module.search.SearchCategory
import com.sina.ggt.httpprovider.data.quote.NetState

/**
 * Lists stock search results from DtSearchViewModel and fetches further pages through the
 * adapter's load-more callback. Each page arrives through the searchResult observer.
 */
open class DtSearchStockFragment : BaseMVVMFragment<LifecycleViewModel, FragmentEvviTixSearchStockBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    private var searchViewModel: DtSearchViewModel? = null
    /**
     * Rows in a full page; a shorter page ends paging.
     */
    private var pageSize = 30
    private var adapter: DtSearchStockAdapter? = null
    /**
     * Zero-based page index. onLoadMoreRequested raises it before each request, and a first-page
     * result sets it back to 0.
     */
    private var page = 0

    /**
     * Keyword of the latest stock result; while it is null or empty, load-more sends no request.
     */
    private var keyWord: String? = null

    override fun initView() {
        // Runs the base class setup before the adapter is built.
        super.initView()
        binding.run {
            adapter = DtSearchStockAdapter().apply {
                setLoadMoreView(LoadMoreView2())
                setEnableLoadMore(true)
            }
            adapter?.setOnLoadMoreListener(this@DtSearchStockFragment, recyclerView)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        searchViewModel?.loading?.value = true
                    }
                }
            })
        }
    }


    override fun onLoadMoreRequested() {
        // Raised before the request: after a first page of 30 rows the next call sends page 1,
        // then 2.
        page++
        val key = keyWord
        if (!key.isNullOrEmpty()) {
            searchViewModel?.search(key, SearchCategory.STOCK, page)
        }
    }

    override fun initViewModel() {
        searchViewModel = context?.let { createViewModel(it, DtSearchViewModel::class.java) }
        searchViewModel?.netState?.observe(viewLifecycleOwner, Observer { t ->
            // 仅处理股票标签的状态
            if (t.searchTab?.contains(SearchCategory.STOCK.typeList) == true) {
                // SUCCESS and REFRESH_ERROR get their own views; EMPTY and any other state show
                // the empty view.
                when(t.netState) {
                    NetState.SUCCESS -> {
                        binding.progressContent.showContent()
                    }
                    NetState.REFRESH_ERROR -> {
                        binding.progressContent.showError()
                    }
                    NetState.EMPTY -> {
                        binding.progressContent.showEmpty()
                    }
                    else -> binding.progressContent.showEmpty()
                }
            }
        })

        searchViewModel?.searchResult?.observe(viewLifecycleOwner, Observer { t ->
            // 仅处理股票标签的结果
            if (t.searchTab?.contains(SearchCategory.STOCK.typeList) == true) {
                // Stored before any branch, so it is updated even when the result is null.
                keyWord = t.currentKeyWord
                if (t.result != null) {
                    //结果为空
                    if (t.result?.stock?.isEmpty() == true && t.pageNo == 0) {
                        // An empty first page clears the rows and shows the empty view.
                        adapter?.run {
                            // Unlike the department list, page is not reset here; it keeps the
                            // value onLoadMoreRequested last set until a non-empty first page
                            // arrives.
                            setNewData(mutableListOf())
                        }
                        binding.progressContent.showEmpty()
                    } else {
                        // 第一页
                        if (t.pageNo == 0) {
                            page = 0
                            adapter?.run {
                                setNewData(t.result?.stock)
                            }
                            // Fewer than pageSize rows, such as 7, calls loadMoreEnd so no more
                            // pages are requested; exactly 30 calls loadMoreComplete and keeps
                            // paging open.
                            if (t.result?.stock?.size!! < pageSize) {
                                adapter?.loadMoreEnd()
                            } else {
                                adapter?.loadMoreComplete()
                            }
                        } else {
                            adapter?.run {
                                // Later pages append; a later page with zero rows adds nothing
                                // and, being under pageSize, ends paging.
                                addData(t.result?.stock!!)
                            }
                            if (t.result?.stock?.size!! < pageSize) {
                                adapter?.loadMoreEnd()
                            } else {
                                adapter?.loadMoreComplete()
                            }
                        }
                    }
                } else {
                    // 清空数据
                    adapter?.run {
                        // A null result clears the rows without touching page or the progress
                        // view.
                        setNewData(mutableListOf())
                    }
                }
            }
        })

    }
}

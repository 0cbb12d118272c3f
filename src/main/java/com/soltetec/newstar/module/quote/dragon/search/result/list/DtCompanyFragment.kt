/*
 * Shows department search results from DtSearchViewModel in a paged list inside progressContent.
 * initViewModel observes two LiveData streams and acts only on entries whose searchTab includes
 * SearchCategory.DEPARTMENT.typeList. netState picks the content, error or empty view, and
 * searchResult fills or extends the adapter. Each result also stores its keyword, which
 * onLoadMoreRequested reuses with the next page number, so paging can start only after a first
 * result has arrived. The observers reach the adapter null-safely, so rows appear only once
 * initView has built it.
 */
package com.soltetec.newstar.module.quote.dragon.search.result.list

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.createViewModel
import loadmore.LoadMoreView2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.FragmentEvviTixCompanyBinding
import com.soltetec.newstar.module.quote.dragon.search.DtSearchViewModel
import com.soltetec.newstar.module.search.SearchCategory
import com.sina.ggt.httpprovider.data.quote.NetState

class DtCompanyFragment: BaseMVVMFragment<LifecycleViewModel, FragmentEvviTixCompanyBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    private var searchViewModel: DtSearchViewModel? = null
    /**
     * Rows in a full page; a page shorter than this is taken as the last one.
     */
    private var pageSize = 30
    private var adapter: DtSearchCompanyAdapter? = null
    /**
     * Zero-based page index. onLoadMoreRequested raises it before each request, and a
     * first-page or null result sets it back to 0.
     */
    private var page = 0
    /**
     * Keyword of the latest department result; onLoadMoreRequested sends nothing while it is null
     * or empty.
     */
    private var keyWord: String? = null

    override fun initView() {
        binding.run {
            // LoadMoreView2 draws the footer and load-more is enabled from the start, so the
            // adapter calls onLoadMoreRequested as its footer comes into view.
            adapter = DtSearchCompanyAdapter().apply {
                setLoadMoreView(LoadMoreView2())
                setEnableLoadMore(true)
            }
            adapter?.setOnLoadMoreListener(this@DtCompanyFragment, recyclerView)
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Sets the view model's loading flag whenever scrolling stops or a drag
                    // starts; a fling settling does not trigger it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        searchViewModel?.loading?.value = true
                    }
                }
            })
        }
    }

    override fun onLoadMoreRequested() {
        // Raised before the request, so the first load-more after a page-0 result asks for page 1,
        // the next for page 2.
        page++
        val key = keyWord
        if (!key.isNullOrEmpty()) {
            searchViewModel?.search(key, SearchCategory.DEPARTMENT, page)
        }
    }

    override fun initViewModel() {
        searchViewModel = context?.let { createViewModel(it, DtSearchViewModel::class.java) }
        searchViewModel?.netState?.observe(viewLifecycleOwner, Observer { t ->
            // 仅处理营业部标签的状态
            if (t.searchTab?.contains(SearchCategory.DEPARTMENT.typeList) == true) {
                // EMPTY and every state not listed here both show the empty view.
                when (t.netState) {
                    NetState.SUCCESS -> {
                        binding.progressContent.showContent()
                    }
                    NetState.REFRESH_ERROR -> {
                        binding.progressContent.showError()
                    }
                    NetState.EMPTY -> {
                        binding.progressContent.showEmpty()
                    }
                    else -> {
                        binding.progressContent.showEmpty()
                    }
                }
            }
        })

        searchViewModel?.searchResult?.observe(viewLifecycleOwner, Observer { t ->
            // 仅处理营业部标签的结果
            if (t.searchTab?.contains(SearchCategory.DEPARTMENT.typeList) == true) {
                // Stored before any branch so later load-more calls search the same keyword.
                keyWord = t.currentKeyWord
                if (t.result != null) {
                    //结果为空
                    if (t.result?.department?.isEmpty() == true && t.pageNo == 0) {
                        // An empty first page clears the rows and restarts paging.
                        page = 0
                        adapter?.run {
                            setNewData(mutableListOf())
                        }
                        binding.progressContent.showEmpty()
                    } else {
                        // 第一页
                        if (t.pageNo == 0) {
                            page = 0
                            adapter?.run {
                                setNewData(t.result?.department)
                            }
                            // Example: 30 rows calls loadMoreComplete so another page may be
                            // requested; 12 rows calls loadMoreEnd and paging stops.
                            if (t.result?.department?.size!! < pageSize) {
                                adapter?.loadMoreEnd()
                            } else {
                                adapter?.loadMoreComplete()
                            }
                        } else {
                            // Later pages append to the existing rows; page stays as
                            // onLoadMoreRequested raised it.
                            adapter?.run {
                                addData(t.result?.department!!)
                            }
                            if (t.result?.department?.size!! < pageSize) {
                                adapter?.loadMoreEnd()
                            } else {
                                adapter?.loadMoreComplete()
                            }
                        }
                    }
                } else {
                    // 清空数据
                    page = 0
                    // Unlike the empty first page, a null result leaves the progress view to the
                    // netState observer.
                    adapter?.run {
                        setNewData(mutableListOf())
                    }
                }
            }
        })

    }
}

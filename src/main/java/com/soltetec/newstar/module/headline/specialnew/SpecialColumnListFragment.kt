/*
 * Shows one special column as a paged, refreshable list. Pages of 20 are requested through the
 * view model, keyed by a sortTimestamp cursor: a null nextCursor means the first page, otherwise
 * the page after that timestamp. Results arrive in initViewModel, are wrapped as header or article
 * rows and passed to showItems. showItems either replaces or appends the rows and advances the
 * cursor. requestCursor holds the last good cursor so that a failed request can restore it.
 */
package com.soltetec.newstar.module.headline.specialnew

import app.base.arch.onCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentSpecialColumnListBinding
import com.sina.ggt.httpprovider.data.home.RecommendMultiItem
import delegate.argument
import headline.toApngTag
import headline.openRecommendDetail
import loadmore.LoadMoreView2

class SpecialColumnListFragment :
    BaseMVVMFragment<SpecialNewViewModel, FragmentSpecialColumnListBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by newInstance through the argument delegate before the fragment is shown.
     */
    private var code: String by argument()

    // 下一页的游标
    private var nextCursor: Long? = null

    // 请求失败时用于恢复的游标
    private var requestCursor: Long? = null

    private val adapter: SpecialColumnAdapter by lazy {
        SpecialColumnAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreView2())
            setOnItemClickListener { adapter, view, position ->
                val r = (data[position] as RecommendMultiItem).columnItem
                r?.let {
                    openRecommendDetail(
                        context = requireContext(),
                        recommendInfo = r,
                        source = code.toApngTag(),
                        columnCode = code
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance(mCode: String): SpecialColumnListFragment {
            return SpecialColumnListFragment().apply {
                code = mCode
            }
        }
    }

    fun requestPage() {
        bindViewModel {
            // A null nextCursor requests the first page.
            loadRecommendList(code, 20, nextCursor, true)
        }
    }

    fun showItems(list: List<RecommendMultiItem>?) {
        // The empty view shows only when the first page comes back empty. An empty later page ends
        // load-more below instead.
        if (list.isNullOrEmpty() && nextCursor == null) {
            binding.progressContent.showEmpty()
            return
        }
        binding.progressContent.showContent()
        if (nextCursor == null) {
            // 加载新的
            adapter.setNewData(list)
            // A first page replaces all rows, and its last item's timestamp becomes the cursor for
            // the next load-more.
            nextCursor = list?.lastOrNull()?.columnItem?.sortTimestamp
        } else {
            if (list.isNullOrEmpty()) {
                adapter.loadMoreEnd()
            } else {
                adapter.addData(list)
                // A short page means nothing follows. For example, appending 13 items ends
                // load-more, while a full 20 allows another request.
                if (list.size < 20) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
                nextCursor = list.lastOrNull()?.columnItem?.sortTimestamp
            }
        }
        // Remembers the cursor that just succeeded, so a failed next request rolls back to this
        // point.
        requestCursor = nextCursor
    }

    override fun initView() {
        super.initView()
        val binding = binding
        (activity as SpecialColumnListActivity).initStatusBar()
        binding.titleBar.setTitle(
            SpecialNewsType.fromType(code).title
        )
        binding.titleBar.setLeftIconAction {
            requireActivity().finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            // Saves the current cursor so a failed refresh can restore it, then clears nextCursor
            // to refetch page one.
            requestCursor = nextCursor
            nextCursor = null
            requestPage()
        }
        binding.recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(this, binding.recyclerView)
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() { }

            override fun onErrorClick() {
                // Both cursors are cleared so the retry starts from the first page.
                requestCursor = null
                nextCursor = null
                requestPage()
                binding.progressContent.showProgress()
            }
        })
        binding.progressContent.showProgress()
    }

    override fun initData() {
        requestPage()
    }

    override fun onLoadMoreRequested() {
        requestPage()
    }

    override fun initViewModel() {
        observe2({ recommendLiveData }) {
            it.onCallback {
                onSuccess {
                    binding.refreshLayout.finishRefresh()
                    val data = mutableListOf<RecommendMultiItem>()
                    it.data.forEachIndexed { index, item ->
                        data.add(
                            RecommendMultiItem().apply {
                                columnItem = item
                                // The index restarts at 0 for each response page, so rows 0, 4, 8
                                // and so on of every page become headers. For example, 6 items
                                // give 110, 111, 111, 111, 110, 111.
                                type = if (index % 4 == 0) {
                                    110
                                } else {
                                    111
                                }
                            }
                        )
                    }
                    showItems(data)
                }
                onError {
                    // Restores the last good cursor. If it is null, the error view shows only when
                    // no rows are displayed yet; otherwise the load-more footer shows a failure.
                    nextCursor = requestCursor
                    binding.refreshLayout.finishRefresh()
                    if (nextCursor == null) {
                        if (adapter.data.isNullOrEmpty()) {
                            binding.progressContent.showError()
                        }
                    } else {
                        adapter.loadMoreFail()
                    }
                }
            }
        }
    }
}

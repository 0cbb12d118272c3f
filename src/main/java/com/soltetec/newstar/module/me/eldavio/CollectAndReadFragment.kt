/*
 * Shows one page-by-page list of CollectData rows: the collected list when index is 0, or the read
 * list when index is 2. Each row can open its detail screen and toggle a like or a collect.
 * Becoming visible, pull-to-refresh and retry all reset pageNumber to 1 and call loadCurrentPage,
 * while load-more advances it. The ViewModel's list results come back through the observers into
 * showList, which replaces or appends rows. A like or collect tap first stores selectedPosition
 * and then starts a request, and the matching result observer updates that row in place instead of
 * reloading.
 */
package com.soltetec.newstar.module.me.eldavio

import app.base.arch.handleResource
import app.base.arch.observeResource
import delegate.argument
import ext.getStringRes
import app.ext.orZero
import app.user.UserHelper
import app.util.ToastUtil
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentCollectBinding
import com.soltetec.newstar.module.headline.viewpoint.detail.ViewPointDetailActivity
import com.soltetec.newstar.module.me.eldavio.adapter.EldaVioCollectAdapter
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.eldavio.CollectData
import com.sina.ggt.sensorsdata.clickCollectEvent
import com.sina.ggt.sensorsdata.clickCommentEvent
import com.sina.ggt.sensorsdata.clickLikeEvent
import loadmore.LoadMoreFooterView

class CollectAndReadFragment : BaseMVVMFragment<HistoricalEldaVioViewModel, FragmentCollectBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Chooses which list is loaded, which display mode the adapter uses and which label the
     * comment and like events send; values other than 0 and 2 load nothing.
     */
    private var index: Int by argument() // 页面类型： 0-收藏；2-已读

    /**
     * Page numbers start at 1; onLoadMoreRequested raises this before it requests a page, and
     * finishLoading lowers it again when a later page fails.
     */
    private var pageNumber = 1 // 页码

    /**
     * Row of the most recent like or collect tap; only one row is kept, so each result updates
     * whichever row was tapped last.
     */
    private var selectedPosition = 0
    /**
     * Built on first use in initView; one child-click listener handles every row button, telling
     * them apart by view id.
     */
    private val adapter: EldaVioCollectAdapter by lazy {
        EldaVioCollectAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreFooterView())
            setOnItemChildClickListener { adapter, view, position ->
                val collect = adapter.data[position] as CollectData
                when (view.id) {
                    R.id.ll_main_layout -> {
                        //跳转详情
                        if (collect.type == 4) {//观点
                            // Passes false here, while the comment button below makes the same
                            // call with true.
                            ViewPointDetailActivity.launch(
                                requireContext(),
                                collect.productId ?: "",
                                false,
                                "other"
                            )
                        } else {
                            // This intent is the same as the comment-button one except for the
                            // sixth argument, 0 here and 1 there.
                            startActivity(
                                WebViewActivityUtil.buildRecoArticleDetailIntent(
                                    requireContext(),
                                    "",
                                    collect.productId,
                                    UserHelper.getInstance().token, 0, 0, "", 0,
                                    RecommendInfo().apply {
                                        this.newsId = collect.productId
                                        this.title = collect.collectDetail?.title
                                    }, "other", ""
                                )
                            )
                        }
                    }
                    R.id.tv_comment -> {
                        //评论
                        clickCommentEvent(if (index == 0) "shoucang" else "yuedu")
                        if (collect.type == 4) {//观点
                            ViewPointDetailActivity.launch(
                                requireContext(),
                                collect.productId ?: "",
                                true,
                                "other"
                            )
                        } else {
                            // Same article intent as the row tap but with 1 as the sixth argument.
                            startActivity(
                                WebViewActivityUtil.buildRecoArticleDetailIntent(
                                    requireContext(),
                                    "",
                                    collect.productId,
                                    UserHelper.getInstance().token, 0, 1, "", 0,
                                    RecommendInfo().apply {
                                        this.newsId = collect.productId
                                        this.title = collect.collectDetail?.title
                                    }, "other", ""
                                )
                            )
                        }
                    }
                    R.id.tv_like -> {
                        //顶
                        clickLikeEvent(if (index == 0) "shoucang" else "yuedu")
                        // Must be set before the request starts, because the result observers read
                        // it to find the row they update.
                        selectedPosition = position
                        // A row without collectDetail ignores the tap and sends no request.
                        collect.collectDetail?.let { detail ->
                            if (detail.support()) {
                                // The liked state decides the direction: a supported row is
                                // un-liked, otherwise it is liked. The id is productId for type 4
                                // and circleNewsId for every other type.
                                viewModel.setCancelLikeTrigger(if (collect.type == 4) collect.productId else detail.circleNewsId)
                            } else {
                                viewModel.setLikeTrigger(if (collect.type == 4) collect.productId else detail.circleNewsId)
                            }
                        }
                    }
                    R.id.collect_view -> {
                        //收藏或取消收藏
                        selectedPosition = position
                        // The current isCollect flag decides whether this tap uncollects or
                        // collects.
                        collect.collectDetail?.let { collectDetail ->
                            if (collectDetail.isCollect) {
                                clickCollectEvent("mineshoucang", "quxiao")
                                // Types 2 and 3 are both sent as 2 and other types are sent
                                // unchanged, so a type 4 row is sent as 4.
                                viewModel.unCollect(
                                    collect.productId ?: "",
                                    if (collect.type == 2 || collect.type == 3) 2 else collect.type
                                )
                            } else {
                                clickCollectEvent("mineshoucang", "shoucang")
                                viewModel.collect(
                                    collect.productId ?: "",
                                    if (collect.type == 2 || collect.type == 3) 2 else collect.type
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads page 1 on every visibility callback, whether visibleToUser is true or false.
     */
    override fun onFragmentVisible(visibleToUser: Boolean) {
        super.onFragmentVisible(visibleToUser)
        pageNumber = 1
        loadCurrentPage()
    }

    /**
     * Sends one request for pageNumber; the answer comes back through readListResult or
     * collectListResult.
     */
    private fun loadCurrentPage() {
        if (index == 0) {
            viewModel.queryCollectList(pageNumber)
        } else if (2 == index) {
            viewModel.queryReadList(pageNumber)
        }
    }

    /**
     * Treats a page with fewer than 20 rows as the last one. For example, page 1 with 20 rows
     * replaces the list and keeps load-more open, and page 2 with 7 rows is appended and ends
     * paging.
     */
    private fun showList(list: MutableList<CollectData>?) {
        adapter.setDisplayMode(index)
        // An empty page 1 shows the empty state; an empty later page only ends load-more and keeps
        // the rows already shown.
        if (list.isNullOrEmpty()) {
            if (pageNumber != 1) {
                adapter.loadMoreEnd()
            } else {
                binding.progressContent.showEmpty()
            }
            return
        }
        binding.progressContent.showContent()
        if (pageNumber == 1) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        if (list.size < 20) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * Shows the loading state until the first list result arrives; refresh and retry both restart
     * from page 1.
     */
    override fun initView() {
        binding.rvList.adapter = adapter
        // Ties load-more to this RecyclerView, so scrolling to the footer calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, binding.rvList)
        binding.refreshLayout.setOnRefreshListener {
            pageNumber = 1
            loadCurrentPage()
        }
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onRetry() {
                pageNumber = 1
                loadCurrentPage()
            }

            override fun onDismiss() {

            }

        })
        binding.progressContent.showLoading()
    }

    override fun initViewModel() {
        withViewModel {
            // The read-list and collect-list observers run the same steps; only the one that
            // matches index gets a request.
            readListResult.observe(this@CollectAndReadFragment) {
                it.handleResource {
                    onFailure {
                        finishLoading()
                    }
                    onSuccess {
                        binding.refreshLayout.finishRefresh()
                        // Null data only shows the empty state on page 1; on a later page null
                        // goes on to showList, which ends load-more.
                        if (it.data == null && pageNumber == 1) {
                            binding.progressContent.showEmpty()
                            return@onSuccess
                        }
                        showList(it.data?.data?.toMutableList())
                    }
                }
            }
            collectListResult.observe(this@CollectAndReadFragment) {
                it.handleResource {
                    onFailure {
                        finishLoading()
                    }
                    onSuccess {
                        binding.refreshLayout.finishRefresh()
                        if (it.data == null && pageNumber == 1) {
                            binding.progressContent.showEmpty()
                            return@onSuccess
                        }
                        showList(it.data?.data?.toMutableList())
                    }
                }
            }
            // A successful collect only sets the stored row's flag and redraws it. The size check
            // skips the update if a refresh has shortened the list since the tap.
            collectResult.observe(this@CollectAndReadFragment) {
                it.handleResource {
                    onFailure {
                        ToastUtil.showNewToast("收藏失败，请稍候重试")
                    }
                    onSuccess {
                        if (selectedPosition < adapter.data.size) {
                            val collect = adapter.data[selectedPosition] as CollectData
                            collect.collectDetail?.isCollect = true
                            adapter.notifyCollectChanged(selectedPosition)
                        }
                    }
                }
            }
            // Same as the collect observer, but clears isCollect and shows a different failure
            // toast.
            unCollectResult.observe(this@CollectAndReadFragment) {
                it.handleResource {
                    onFailure {
                        ToastUtil.showNewToast("取消失败，请稍候重试")
                    }
                    onSuccess {
                        if (selectedPosition < adapter.data.size) {
                            val collect = adapter.data[selectedPosition] as CollectData
                            collect.collectDetail?.isCollect = false
                            adapter.notifyCollectChanged(selectedPosition)
                        }
                    }
                }
            }

            // Takes the server's supportCount rather than counting locally, with orZero turning a
            // missing count into 0. The row is then marked not supported.
            cancelLikeResult.observeResource(
                viewLifecycleOwner,
                onSuccess = {
                    val supportCount = it.data?.supportCount.orZero()
                    if (selectedPosition < adapter.data.size) {
                        val collect = adapter.data[selectedPosition] as CollectData
                        collect.collectDetail?.apply {
                            isSupport = 0
                            this.supportCount = supportCount
                        }
                        adapter.notifySupportChanged(selectedPosition)
                    }
                },
                onError = {
                    ToastUtil.showNewToast(
                        requireContext().getStringRes(
                            R.string.short_video_cancel_like_fail
                        )
                    )
                })

            // Same as the cancel-like observer, but marks the row as supported.
            likeResult.observeResource(
                viewLifecycleOwner,
                onSuccess = {
                    val supportCount = it.data?.supportCount.orZero()
                    if (selectedPosition < adapter.data.size) {
                        val collect = adapter.data[selectedPosition] as CollectData
                        collect.collectDetail?.apply {
                            isSupport = 1
                            this.supportCount = supportCount
                        }
                        adapter.notifySupportChanged(selectedPosition)
                    }
                },
                onError = {
                    ToastUtil.showNewToast(requireContext().getStringRes(R.string.short_video_like_fail))
                })
        }
    }

    /**
     * On a page 1 failure the error view with retry is shown. On a later page, pageNumber steps
     * back and load-more shows its failed state, so the next attempt asks for the same page again:
     * page 3 fails, the number drops to 2, and the retry raises it to 3.
     */
    private fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        if (pageNumber == 1) {
            binding.progressContent.showError()
        }
        if (pageNumber > 1) {
            pageNumber--
            adapter.loadMoreFail()
        }
    }

    /**
     * Raises pageNumber before the request; a failure undoes this in finishLoading.
     */
    override fun onLoadMoreRequested() {
        pageNumber++
        loadCurrentPage()
    }

    companion object {
        /**
         * Sets index right after creating the fragment, before it is attached, through the
         * argument delegate.
         */
        fun newInstance(index: Int): CollectAndReadFragment {
            val collectAndReadFragment = CollectAndReadFragment()
            collectAndReadFragment.index = index
            return collectAndReadFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a paged list of items the user has liked and routes taps on each row to a video player, a
 * viewpoint page or a web article, or likes and unlikes the item through the view model. Pages are
 * requested with the view model's queryThumbsList using the page counter held here. renderList
 * turns each page into FootprintItem rows, replacing the list on page 1 and appending on later
 * pages. A like tap records the row index in clickPosition before firing a trigger, and the four
 * result observers later read that index to patch the row's like flag and count in place. The
 * videoMode field carries the result of a column scan from each tap to the launch choice that
 * follows it.
 */
package com.soltetec.newstar.module.me.eldavio

import android.text.TextUtils
import androidx.lifecycle.Observer
import app.base.arch.observeResource
import app.base.arch.onCallback
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.user.UserHelper
import app.util.ToastUtil
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentLikeListBinding
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.viewpoint.detail.ViewPointDetailActivity
import com.soltetec.newstar.module.me.eldavio.adapter.LikeListMultiAdapter
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.eldavio.CollectData
import com.sina.ggt.sensorsdata.clickCommentEvent
import com.sina.ggt.sensorsdata.clickLikeEvent
import footprint.FootprintItem
import loadmore.LoadMoreFooterView
import app.webview.WebViewActivityUtil

/**
 * Acts as its own load-more listener, so the adapter calls onLoadMoreRequested when the footer is
 * reached.
 */
class LikeListFragment : BaseMVVMFragment<HistoricalEldaVioViewModel, FragmentLikeListBinding>(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {

        fun create(): LikeListFragment {
            return LikeListFragment()
        }
    }

    /**
     * Adapter index of the last tapped like button, starting at 0. The like and comment-like
     * result observers use it to find the row to update, so it is set before any trigger fires.
     */
    private var clickPosition: Int = 0
    /**
     * Built on first access, which happens in initView when it is bound to the RecyclerView. Load
     * more is enabled from the start and uses the custom footer.
     */
    private val listAdapter: LikeListMultiAdapter by lazy {
        LikeListMultiAdapter().apply {
            setEnableLoadMore(true)
            setLoadMoreView(LoadMoreFooterView())
            // Each branch reads the row's CollectData and returns early when its collectDetail is
            // null, so a row without detail ignores the tap.
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data[position] as FootprintItem
                val itemData = item.data
                when (view.id) {
                    R.id.ll_main_layout -> {

                        val collectData = itemData.collectDetail
                        if (collectData == null) {
                            return@setOnItemChildClickListener
                        }

                        // Reset before scanning so a flag left over from an earlier tap cannot
                        // pick the short-video player. The scan stops at the first bean whose code
                        // is "hxg_dsp".
                        videoMode = false
                        collectData.columnBeans?.run columnBeans@{
                            for(data in this){
                                if("hxg_dsp" == data.code){
                                    videoMode = true
                                    return@columnBeans
                                }
                            }
                        }
                        // Type 3 with data type 4 opens a video: the short-video player when the
                        // scan matched, otherwise the video detail screen, and both get false here
                        // where the comment tap passes true. Type 4 opens a viewpoint, with an
                        // empty id when id is null, and any other type opens the web article.
                        if (itemData.type == 3 && collectData.dataType == 4) {
                            if (videoMode) {
                                videoMode = false
                                ShortVideoPlayActivity.startWithComment(requireContext(), false, collectData.id)
                            } else {
                                VideoDetailActivity.startVideoDetailFromComment(requireActivity(), collectData.id, false)
                            }
                        } else if (itemData.type == 4) {
                            ViewPointDetailActivity.launch(requireContext(), collectData.id ?: "", false, "other")
                        } else {
                            // The 0 fills the same argument slot where the comment tap passes 1.
                            startCollectDetail(0, itemData)
                        }
                    }
                    // Follows the same routing as the row tap with the launch flag set to true,
                    // and adds a type 5 branch that routes by the sub fields.
                    R.id.tv_comment -> {
                        //评论点击
                        clickCommentEvent("dianzan")
                        val collectData = itemData.collectDetail
                        if (collectData == null) {
                            return@setOnItemChildClickListener
                        }
                        videoMode = false
                        collectData.columnBeans?.run columnBeans@{
                            for(data in this){
                                if("hxg_dsp" == data.code){
                                    videoMode = true
                                    return@columnBeans
                                }
                            }
                        }
                        if (itemData.type == 3 && collectData.dataType == 4) {
                            if (videoMode) {
                                videoMode = false
                                ShortVideoPlayActivity.startWithComment(requireContext(), true, collectData.id)
                            } else {
                                VideoDetailActivity.startVideoDetailFromComment(requireActivity(), collectData.id, true)
                            }
                        } else if (itemData.type == 4) {
                            ViewPointDetailActivity.launch(requireContext(), collectData.id ?: "", true, "other"
                            )
                        } else if (itemData.type == 5) {
                            // For type 5, subType 2 or 3 with subDataType 4 goes to a video,
                            // subType 4 goes to a viewpoint, and anything else opens the web
                            // article for subId.
                            val subCollectDetail = itemData.collectDetail ?: return@setOnItemChildClickListener

                            subCollectDetail.subColumnBeans?.run columnBeans@{
                                for(data in this){
                                    if("hxg_dsp" == data.code){
                                        videoMode = true
                                        return@columnBeans
                                    }
                                }
                            }
                            if ((subCollectDetail.subType == 3 || subCollectDetail.subType == 2) && subCollectDetail.subDataType == 4) {
                                if (videoMode) {
                                    videoMode = false
                                    ShortVideoPlayActivity.startWithComment(requireContext(), true, subCollectDetail.subId)
                                } else {
                                    VideoDetailActivity.startVideoDetailFromComment(requireActivity(), subCollectDetail.subId, true)
                                }

                            } else if (subCollectDetail.subType == 4) {
                                ViewPointDetailActivity.launch(requireContext(), subCollectDetail.subId
                                        ?: "", true, "other")
                            } else {
                                // The article is keyed by subId, while its title comes from the
                                // parent detail's title.
                                startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(requireContext(), "", subCollectDetail.subId, UserHelper.getInstance().token,
                                        0, 1, "", 0, RecommendInfo().apply {
                                    newsId = subCollectDetail.subId
                                    title = itemData.collectDetail?.title
                                }, "other", ""))
                            }
                        } else {
                            startCollectDetail(1, itemData)
                        }
                    }
                    // Taps on the quoted parent or reply area route by the sub fields. The launch
                    // flag is true only when subAnchorName is non-empty, so an empty name gives
                    // false to the players and 0 in the article builder's flag slot.
                    R.id.tv_parent_content, R.id.rl_replay_container -> {
                        val subCollectDetail = itemData.collectDetail ?: return@setOnItemChildClickListener
                        videoMode = false
                        subCollectDetail.subColumnBeans?.run columnBeans@{
                            for(data in this){
                                if("hxg_dsp" == data.code){
                                    videoMode = true
                                    return@columnBeans
                                }
                            }
                        }
                        if ((subCollectDetail.subType == 3 || subCollectDetail.subType == 2) && subCollectDetail.subDataType == 4) {
                            if (videoMode) {
                                videoMode = false
                                ShortVideoPlayActivity.startWithComment(requireContext(), !TextUtils.isEmpty(subCollectDetail.subAnchorName), subCollectDetail.subId)
                            } else {
                                VideoDetailActivity.startVideoDetailFromComment(requireActivity(), subCollectDetail.subId,
                                        !TextUtils.isEmpty(subCollectDetail.subAnchorName))
                            }
                        } else if (subCollectDetail.subType == 4) {
                            ViewPointDetailActivity.launch(requireContext(), subCollectDetail.subId
                                    ?: "", !TextUtils.isEmpty(subCollectDetail.subAnchorName), "other")
                        } else {
                            startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(requireContext(), "", subCollectDetail.subId, UserHelper.getInstance().token,
                                    0, if (TextUtils.isEmpty(subCollectDetail.subAnchorName)) 0 else 1, "", 0, RecommendInfo().apply {
                                newsId = subCollectDetail.subId
                                title = itemData.collectDetail?.title
                            }, "other", ""))
                        }
                    }
                    // Uses the same sub-field routing as the parent tap but always passes true.
                    // The view id comes from the other R class, which is referenced by its full
                    // name.
                    com.hyphenate.im.R.id.tv_content -> {
                        val data = itemData.collectDetail
                        if (data == null) {
                            return@setOnItemChildClickListener
                        }
                        videoMode = false
                        data.subColumnBeans?.run columnBeans@{
                            for(data in this){
                                if("hxg_dsp" == data.code){
                                    videoMode = true
                                    return@columnBeans
                                }
                            }
                        }
                        if ((data.subType == 3 || data.subType == 2) && data.subDataType == 4) {
                            if (videoMode){
                                videoMode = false
                                ShortVideoPlayActivity.startWithComment(requireContext(), true, data.subId)
                            }else{
                                VideoDetailActivity.startVideoDetailFromComment(requireActivity(), data.subId,true)
                            }
                        } else if (data.subType == 4) {
                            ViewPointDetailActivity.launch(requireContext(), data.subId
                                    ?: "", true, "other")
                        } else {
                            startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(requireContext(), "", data.subId, UserHelper.getInstance().token,
                                    0, 1, "", 0, RecommendInfo().apply {
                                newsId = data.subId
                                title = itemData.collectDetail?.title
                            }, "other", ""))
                        }
                    }
                    // The index is stored first because the outcome arrives later through an
                    // observer that patches this row.
                    R.id.tv_like -> {
                        //点赞点击
                        clickPosition = position
                        clickLikeEvent("dianzan")
                        val collectData = itemData.collectDetail ?: return@setOnItemChildClickListener
                        // Type 5 rows use the comment-like triggers with a sub target plus the
                        // row's own id. The target is subId when subType is 4 and subCircleNewsId
                        // otherwise, and support() picks the direction: true cancels the like,
                        // false adds it.
                        if (itemData.type == 5) {
                            if (collectData.support()) {
                                if (collectData.subType == 4) {
                                    viewModel.setCommentCancelTrigger(collectData.subId, collectData.id)
                                } else {
                                    viewModel.setCommentCancelTrigger(collectData.subCircleNewsId, collectData.id)
                                }
                            } else {
                                if (collectData.subType == 4) {
                                    viewModel.setCommentLikeTrigger(collectData.subId, collectData.id)
                                } else {
                                    viewModel.setCommentLikeTrigger(collectData.subCircleNewsId, collectData.id)
                                }
                            }
                        } else {
                            if (collectData.support()) {
                                // Other rows pass id for type 4 and circleNewsId for any other
                                // type.
                                viewModel.setCancelLikeTrigger(if (itemData.type == 4) collectData.id else collectData.circleNewsId)
                            } else {
                                viewModel.setLikeTrigger(if (itemData.type == 4) collectData.id else collectData.circleNewsId)
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Page number to request, starting at 1. Refresh, retry and visibility reset it to 1 for a
     * full reload, load more increments it, and a failed load more steps it back.
     */
    private var page: Int = 1
    /**
     * Set when a tapped item's column list holds a bean with code "hxg_dsp", and cleared when that
     * choice opens the short-video player or when a tap starts a new scan. The flag lives on the fragment, not the item, so
     * it keeps its value between clicks on different rows.
     */
    private var videoMode = false

    /**
     * Opens the web article for the row's own detail id and returns without navigating when the
     * detail is null. The position value goes into the same builder slot that other taps fill with
     * 0 or 1.
     */
    private fun startCollectDetail(position: Int, data: CollectData) {
        val collectDetail = data.collectDetail ?: return

        startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(requireContext(), "", collectDetail.id, UserHelper.getInstance().token,
                0, position, "", 0, RecommendInfo().apply {
            newsId = collectDetail.id
            title = data.collectDetail?.title
        }, "other", ""))
    }

    /**
     * A null or empty page shows the empty state on page 1. On later pages it only closes load
     * more, so rows already loaded stay visible.
     */
    private fun renderList(list: List<CollectData>?) {
        if (list.isNullOrEmpty()) {
            if (page != 1) {
                listAdapter.loadMoreEnd()
            } else {
                binding.progressContent.showEmpty()
            }
            return
        }

        binding.progressContent.showContent()

        if (page == 1) {
            listAdapter.run {
                setNewData(list.map {
                    FootprintItem(it)
                })
            }
        } else {
            listAdapter.addData(list.map {
                FootprintItem(it)
            })
        }
        // Fewer than 20 rows is treated as the last page, so 13 rows ends load more. Exactly 20
        // leaves it open, and if the next page then comes back empty, the branch above ends it.
        if (list.size < 20) {
            listAdapter.loadMoreEnd()
        } else {
            listAdapter.loadMoreComplete()
        }
    }

    /**
     * Wires the list, refresh and retry, then shows the loading state. initView makes no request
     * itself; the first query comes from onFragmentVisible.
     */
    override fun initView() {
        binding.run {
            rvList.adapter = listAdapter
            listAdapter.setOnLoadMoreListener(this@LikeListFragment, rvList)
            // Pull to refresh and error retry both restart at page 1. The refresh spinner is
            // stopped by the list observer on both success and error.
            refreshLayout.setOnRefreshListener {
                page = 1
                viewModel.queryThumbsList(page)
            }
            progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onRetry() {
                    page = 1
                    viewModel.queryThumbsList(page)
                }

                override fun onEmptyClick() {
                }

            })
            progressContent.showLoading()
        }
    }

    /**
     * The page is advanced before the request. If the request fails, the error handler steps it
     * back: page 2 goes to 3, the load fails, page returns to 2, and the next load more asks for 3
     * again.
     */
    override fun onLoadMoreRequested() {
        page++
        viewModel.queryThumbsList(page)
    }

    /**
     * Restarts at page 1 on every call, whatever the value of isVisibleToUser, so each visibility
     * change reloads the list from the top.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        page = 1
        viewModel.queryThumbsList(page)
    }

    override fun initViewModel() {
        bindViewModel {
            // Observed with the fragment itself as owner. On success the inner list is rendered
            // only when the response's data is non-null. On error the error screen appears only
            // for the first page, while failed later pages just roll the counter back.
            thumbsListResult.observe(this@LikeListFragment, Observer {
                it.onCallback {
                    onSuccess {
                        binding.refreshLayout.finishRefresh()
                        if (it.data != null) {
                            renderList(it.data?.data)
                        }
                    }
                    onError {
                        binding.refreshLayout.finishRefresh()
                        if (page == 1) {
                            binding.progressContent.showError()
                        }
                        if (page > 1) {
                            page--
                        }

                    }
                }
            })

            // Sets the count from the response's supportCount, converted by NumberUtils.toLong.
            // The row at clickPosition is patched in place, and only its like views are refreshed
            // through notifySupportChanged. The bounds check skips the update when the list has
            // shrunk below that index.
            cancelLikeResult.observeResource(viewLifecycleOwner, {
                val likeCount = NumberUtils.toLong(it.data?.supportCount)
                if (clickPosition < listAdapter.data.size) {
                    val data = listAdapter.data[clickPosition] as FootprintItem
                    data.data.collectDetail?.run {
                        isSupport = 0
                        supportCount = likeCount
                    }
                    listAdapter.notifySupportChanged(clickPosition)
                }
            }, {
                ToastUtil.showNewToast(ColorUtils.getString(requireContext(), R.string.short_video_cancel_like_fail))
            })

            // Same in-place patch as the cancel observer, but it marks the row as liked.
            likeResult.observeResource(viewLifecycleOwner, {
                val likeCount = NumberUtils.toLong(it.data?.supportCount)
                if (clickPosition < listAdapter.data.size) {
                    val data = listAdapter.data[clickPosition] as FootprintItem
                    data.data.collectDetail?.run {
                        isSupport = 1
                        supportCount = likeCount
                    }
                    listAdapter.notifySupportChanged(clickPosition)
                }
            }, {
                ToastUtil.showNewToast(ColorUtils.getString(requireContext(), R.string.short_video_like_fail))
            })

            // Comment likes change the stored count by one locally instead of reading it from the
            // response, so a count of 7 becomes 6 on cancel and 8 on like.
            commentCancelResult.observeResource(viewLifecycleOwner, {
                if (clickPosition < listAdapter.data.size) {
                    val data = listAdapter.data[clickPosition] as FootprintItem
                    data.data.collectDetail?.run {
                        isSupport = 0
                        supportCount = supportCount - 1
                    }
                    listAdapter.notifySupportChanged(clickPosition)
                }
            }, {
                ToastUtil.showNewToast(ColorUtils.getString(requireContext(), R.string.short_video_cancel_like_fail))
            })

            commentLikeResult.observeResource(viewLifecycleOwner, {
                if (clickPosition < listAdapter.data.size) {
                    val data = listAdapter.data[clickPosition] as FootprintItem
                    data.data.collectDetail?.run {
                        isSupport = 1
                        supportCount = supportCount + 1
                    }
                    listAdapter.notifySupportChanged(clickPosition)
                }
            }, {
                ToastUtil.showNewToast(ColorUtils.getString(requireContext(), R.string.short_video_like_fail))
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

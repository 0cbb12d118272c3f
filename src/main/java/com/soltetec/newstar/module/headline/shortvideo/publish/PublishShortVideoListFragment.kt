/*
 * Shows one author's published short videos in a two-column grid and keeps their like and follow
 * state in step with EventBus events. initView wires the list, pull-to-refresh and the progress
 * view, and registers on EventBus; onDestroyView unregisters. initData and reloadList request the
 * first page, and the observers in initViewModel feed results to the adapter and record
 * lastTimestamp, which onSelect reuses. A like tap stores clickedPosition; the like result is
 * posted as a NewsReadState, and onShortVideoLikeEvent applies it to the matching item. authorCode
 * must be set through newInstance before any request runs.
 */
package com.soltetec.newstar.module.headline.shortvideo.publish

import android.app.Activity
import app.base.arch.observeResource
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ComplianceDialog
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentPublisherShortVideoListBinding
import com.soltetec.newstar.module.headline.shortvideo.adapter.PublishShortVideoListAdapter
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.tencent.liteav.demo.play.transition.ViewAttr
import common.TextCountHolder
import list.SpaceItemDecoration
import app.data.LevelTypeItem
import app.data.NewsReadState
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import eventbus.EventBusHelper
import kotlin.properties.Delegates
import app.listener.ItemEventListener
import app.login.LoginHelper
import app.login.buildLoginCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import transition.playEnterAnimation
import app.user.UserHelper
import app.util.AuthorizeExpiry
import app.util.ToastUtil
import app.viewmodel.createViewModel

class PublishShortVideoListFragment : BaseMVVMFragment<ShortVideoModel, FragmentPublisherShortVideoListBinding>(),
    ItemEventListener {
    /**
     * Read once on first access and never refreshed afterwards.
     */
    private val userId: String by lazy { UserHelper.getInstance().userId }

    /**
     * Taken from the first item of the last non-empty result. It is null when the list is reloaded
     * from the top.
     */
    private var lastTimestamp: Long? = null
    /**
     * Reading this before it is assigned throws IllegalStateException, so the fragment must be
     * created through newInstance.
     */
    var authorCode by Delegates.notNull<String>()
    /**
     * Set only by an item click. onActivityResult uses it as the view to animate back into.
     */
    private var clickedView: View? = null
    /**
     * Stays -1 until the first like tap. The like result observers then find no item at that index
     * and post nothing.
     */
    private var clickedPosition: Int = -1

    private val layoutManager: GridLayoutManager by lazy { GridLayoutManager(requireContext(), 2) }
    private val shortVideoAdapter: PublishShortVideoListAdapter by lazy {
        PublishShortVideoListAdapter(this).apply {
            // Only the llLike child reacts. The like call runs inside the login callback, so a
            // user who is not logged in must log in first.
            setOnItemChildClickListener { _, view, position ->
                val shortVideo = data[position]
                if (view.id == R.id.llLike) {
                    LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
                        setLoginOkCallback {
                            updateLike(shortVideo, position)
                        }
                    })
                }
            }
            // An expired authorization shows the compliance dialog instead of opening the player.
            setOnItemClickListener { _, view, position ->
                if (AuthorizeExpiry.isAuthorizeExpired()) {
                    ComplianceDialog(requireContext()).show()
                } else {
                    // Hands the position and the current list to a ShortVideoModel built from the
                    // application context, so the player can start at the tapped video.
                    val model = createViewModel(requireContext().applicationContext, ShortVideoModel::class.java)!!
                    model.setPositionList(position, data)
                    ShortVideoPlayActivity.startFromFragment(this@PublishShortVideoListFragment, true, authorCode, view)
                    // A zero transition stops the system animation, so only the custom view
                    // animation is seen.
                    requireActivity().overridePendingTransition(0, 0)
                    clickedView = view
                }
            }
        }
    }

    /**
     * Each tap toggles the like state. For example, if supports() is true, the tap sends a
     * cancel-like request.
     */
    private fun updateLike(shortVideoInfo: ShortVideoInfo, position: Int) {
        clickedPosition = position
        val newsId = shortVideoInfo.getCircleNewsId()
        if (shortVideoInfo.supports()) {
            viewModel.triggerCancelLike(newsId)
        } else {
            viewModel.triggerLike(newsId)
        }
    }

    /**
     * Clears the paging state and the timestamp, so the request starts from the newest videos.
     */
    private fun reloadList() {
        shortVideoAdapter.resetCurrentPage()
        lastTimestamp = null
        viewModel.triggerVideoList(lastTimestamp, authorCode)
    }

    override fun onStart2() {
        binding.progressContent.showContent()
    }

    override fun onPause2() {
        binding.progressContent.showEmpty()
    }

    override fun onResume2() {
        binding.progressContent.showError()
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView. Without that pairing, events would reach a
        // fragment whose view is gone.
        EventBusHelper.register(this)
        binding.apply {
            shortVideoAdapter.setRefreshing(true)
            recyclerView.apply {
                layoutManager = this@PublishShortVideoListFragment.layoutManager
                adapter = shortVideoAdapter
                addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(3f)))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Posts the vertical scroll delta of every scroll step, tagged with the
                        // short-video tab key, to any subscriber.
                        EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.SHORT_VIDEO.key))
                    }
                })
            }

            refreshLayout.apply {
                // Only pull-to-refresh loads data here; loading more at the bottom is turned off.
                setEnableLoadMore(false)
                setOnRefreshListener {
                    reloadList()
                }
            }

            progressContent.apply {
                showProgress()
                setEmptyText("暂无数据")
                setOnProgressItemChildClickListener {
                    initData()
                }
                // Retry shows the spinner again before reloading. Tapping the empty state does
                // nothing.
                setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                    override fun onRetry() {
                        showProgress()
                        initData()
                    }

                    override fun onClickEmpty() {
                    }
                })
            }
        }
    }

    override fun initData() {
        shortVideoAdapter.resetCurrentPage()
        reloadList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the player: animate back into the clicked item
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && clickedView != null) {
            // The player is expected to return the item's view attributes under this key. Without
            // them, no animation plays.
            val viewAttr = data?.getParcelableExtra<ViewAttr>("short_video_view_attr")
            if (viewAttr != null) {
                clickedView!!.playEnterAnimation(viewAttr)
            }
        }
    }

    @Subscribe
    fun onConcernChangedEvent(holder: TextCountHolder) {
        // Holder text that is empty is ignored. Otherwise the follow state is applied to every
        // item by that author, with a count of 1 meaning followed.
        if (TextUtils.isEmpty(holder.text)) return
        // return@forEach skips only the current item, so every item by the same author is updated.
        shortVideoAdapter.data.forEach {
            if (it.author.id != holder.text) return@forEach
            (it).apply {
                author.isFollow = holder.count == 1
                author.isConcern = holder.count
            }
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Both branches end the refresh animation, so the spinner stops whether the request
            // succeeds or fails.
            videoListResult.observeResource(viewLifecycleOwner, {
                binding.refreshLayout.finishRefresh()
                val list = it.data
                // An empty or null list leaves lastTimestamp unchanged, so the next onSelect asks
                // with the earlier value.
                list?.firstOrNull()?.sortTimestamp?.let { timestamp ->
                    if (!list.isNullOrEmpty()) {
                        lastTimestamp = timestamp
                    }
                }

                // The list is passed on as a success even when it is null or empty. The adapter
                // decides how to show that case.
                shortVideoAdapter.observeResource(Resource.success(list))
            }, {
                binding.refreshLayout.finishRefresh()
                shortVideoAdapter.observeResource(Resource.error())
            })
            // On success, the item at clickedPosition is posted as not liked, with the server's
            // support count. This fragment's own onShortVideoLikeEvent then updates the cell.
            cancelLikeResult.observeResource(viewLifecycleOwner, {
                shortVideoAdapter.data.getOrNull(clickedPosition)?.apply {
                    EventBus.getDefault().post(NewsReadState(getCircleNewsId().orEmpty(), false, NumberUtils.toLong(it.data.supportCount)))
                }
            }, {
                ToastUtil.showToast(ColorUtils.getString(requireContext(), R.string.short_video_like_fail))
            })
            // Same as the cancel path, but posts the item as liked.
            likeResult.observeResource(viewLifecycleOwner, {
                shortVideoAdapter.data.getOrNull(clickedPosition)?.apply {
                    EventBus.getDefault().post(NewsReadState(getCircleNewsId().orEmpty(), true, NumberUtils.toLong(it.data.supportCount)))
                }
            }, {
                ToastUtil.showToast(ColorUtils.getString(requireContext(), R.string.short_video_cancel_like_fail))
            })
        }
    }

    override fun onSelect() {
        // Requests again with the stored timestamp instead of clearing it as reloadList does.
        viewModel.triggerVideoList(lastTimestamp, authorCode)
    }

    override fun onCancel() {
    }

    override fun onError2() {
    }

    override fun onComplete() {
    }

    override fun onRetry() {
    }


    @Subscribe
    fun onShortVideoLikeEvent(informationUpDown: NewsReadState) {
        val newsId = informationUpDown.newsId
        if (TextUtils.isEmpty(newsId)) return
        // Only the first item whose id matches is updated. The return leaves the whole method, not
        // just the loop.
        shortVideoAdapter.data.forEachIndexed { index, it ->
            if (newsId == it.getCircleNewsId()) {
                val isLike = informationUpDown.read
                // For example, read = true stores 1L in isSupport, and the event's publishTime
                // value becomes the praise count.
                it.isSupport = if (isLike) 1L else 0L
                it.praisesCount = informationUpDown.publishTime
                shortVideoAdapter.updateLikeState(index, informationUpDown)
                return
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    companion object {

        /**
         * Assigns authorCode right after construction. The notNull delegate needs that value
         * before initData or onSelect runs.
         */
        fun newInstance(authorCode: String): PublishShortVideoListFragment {
            return PublishShortVideoListFragment().apply {
                this.authorCode = authorCode
            }
        }
    }
}

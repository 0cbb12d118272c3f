/*
 * Shows short videos in a two-column grid, with a header row of live rooms, and keeps both lists
 * in step with ShortVideoModel results and EventBus events. Loads start in loadFirstPage, which
 * clears the adapter's page and the timestamp cursor and asks the view model for both the video
 * list and the live list. The observers in initViewModel then feed the two adapters. A like tap
 * first passes a login check, then toggleLike records the item's position; like results are
 * re-posted as NewsReadState, which onShortVideoLikeEvent writes back into the matching item. The
 * EventBus subscribers live from initView until onDestroyView.
 */
package com.soltetec.newstar.module.headline.shortvideo

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ComplianceDialog
import app.base.arch.observeResource
import app.ext.ColorUtils
import ext.getStringFromRes
import app.ext.setGone
import app.ext.setVisible
import app.listener.ItemEventListener
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.util.AuthorizeExpiry
import app.util.ToastUtil
import app.util2.DeviceInfo2
import app.viewmodel.createViewModel
import app.shortvideo3.ShortVideoUtils
import app.shortvideo3.ViewTransitionHelper
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent.ProgressItemClickListener
import com.soltetec.newstar.databinding.FragmentShortVideoListBinding
import com.soltetec.newstar.databinding.LayoutShortVideoListHeaderBinding
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.shortvideo.adapter.ShortVideoListAdapter
import com.soltetec.newstar.module.headline.shortvideo.adapter.ShortVideoLivingListAdapter
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import com.tencent.liteav.demo.play.transition.ViewAttr
import common.TextCountHolder
import app.data.LevelTypeItem
import app.data.HeadlineRefreshEvent
import app.data.NewsReadState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper

/**
 * Description: 短视频列表
 **/
class ShortVideoListFragment : BaseMVVMFragment<ShortVideoModel, FragmentShortVideoListBinding>(),
    ItemEventListener {

    companion object {
        fun createFragment(): ShortVideoListFragment {
            return ShortVideoListFragment()
        }
    }

    /**
     * Read once, on first use, and passed to triggerVideoLiving; the liveStatus observer reads the
     * product id again instead of using this cached value.
     */
    private val userId: String by lazy { DeviceInfo2.getProductId() }
    /**
     * Inflated with no parent and attachToRoot false, because initView hands the root to
     * adapter.addHeaderView, which attaches it; its rvLiving shows livingAdapter.
     */
    private val headerBinding: LayoutShortVideoListHeaderBinding by lazy {
        LayoutShortVideoListHeaderBinding.inflate(LayoutInflater.from(context), null, false)
    }
    private val layoutManager by lazy {
        // Span count 2 gives the two-column grid.
        GridLayoutManager(requireContext(), 2)
    }
    private val adapter: ShortVideoListAdapter by lazy {
        // The trailing lambda is a callback that makes the live-room header refresh its live
        // state, which ties that header to this adapter.
        ShortVideoListAdapter(this) {
            livingAdapter.refreshLiveState()
        }.apply {
            setOnItemChildClickListener { _, view, position ->
                val data = this.data[position]
                when (view.id) {
                    R.id.llLike -> {
                        // Liking needs a logged-in user; toggleLike runs only from the login
                        // success callback.
                        LoginHelper.requireLoginForResult(
                            requireActivity(),
                            "other",
                            buildLoginCallback {
                                setLoginOkCallback {
                                    toggleLike(data, position)
                                }
                            }
                        )
                    }
                    R.id.rlAvatar -> {
                        // The avatar opens the video detail screen with two empty string
                        // arguments.
                        ShortVideoUtils.openVideoDetail(requireContext(), data, "", "")
                    }
                }
            }
            setOnItemClickListener { _, view, position ->
                if (AuthorizeExpiry.isAuthorizeExpired()) {
                    ComplianceDialog(requireContext()).show()
                } else {
                    // A ShortVideoModel made with the application context, not this fragment's
                    // viewModel, gets the tapped position and the whole loaded list before
                    // ShortVideoPlayActivity starts.
                    createViewModel(requireContext().applicationContext, ShortVideoModel::class.java)!!.setPositionList(
                        position,
                        this.data
                    )
                    ShortVideoPlayActivity.startByBean(requireContext(), true)
                    // Cleared so the check in onActivityResult skips the enter animation for this
                    // launch.
                    transitionView = null
                }
            }
        }
    }
    private val livingAdapter: ShortVideoLivingListAdapter by lazy {
        ShortVideoLivingListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val teacherInfo = data[position]
                openLivingItem(teacherInfo)
            }
        }
    }

    /**
     * Cursor for the video list; null asks for the first page. It is set from the first item's
     * sortTimestamp after each non-empty result and is passed on by onSelect.
     */
    private var lastTimestamp: Long? = null

    private var transitionView: View? = null

    /**
     * Position of the item whose like request is in flight; -1 means none. The like observers
     * check it against adapter.data before reading.
     */
    private var playingPosition: Int = -1

    private fun toggleLike(shortVideoInfo: ShortVideoInfo, position: Int) {
        playingPosition = position
        val circleNewsId = shortVideoInfo.circleNewsId
        // supports() chooses the request: an item that is already supported gets a cancel, any
        // other item gets a like.
        if (shortVideoInfo.supports()) {
            viewModel.triggerCancelLike(circleNewsId)
        } else {//去点赞
            viewModel.triggerLike(circleNewsId)
        }
    }

    /**
     * Used by the retry and empty-view handlers and on every visibility change; loadFirstPage
     * resets the page again by itself.
     */
    private fun refreshList() {
        adapter.resetCurrentPage()
        loadFirstPage()
    }

    private fun openLivingItem(teacherInfo: VideoLivingInfo) {
        // Text-type entries open the publisher home only when teacherNo is non-empty; video-type
        // entries open the live room; any other type does nothing.
        if (teacherInfo.isText()) {
            val teacherCode = teacherInfo.teacherNo.orEmpty()
            if (!TextUtils.isEmpty(teacherCode)) {
                PublisherHomeActivity.startWithSource(
                    requireContext(),
                    teacherCode,
                    "interactive",
                    "other"
                )
            }
        } else if (teacherInfo.isVideo()) {
            // A null roomNo or periodNo is passed on as an empty string.
            startActivity(
                PopularLiveRoomActivity.newIntent(
                    requireContext(),
                    "",
                    teacherInfo.roomNo.orEmpty(),
                    teacherInfo.periodNo.orEmpty(),
                    0
                )
            )
        }
    }

    /**
     * The cursor is set to null before the request, so the first page is fetched; the live header
     * list is reloaded in the same call.
     */
    private fun loadFirstPage() {
        adapter.resetCurrentPage()
        lastTimestamp = null
        bindViewModel {
            triggerVideoList(lastTimestamp)
            triggerVideoLiving(userId)
        }
    }

    override fun onStart2() {
        binding.progressContent.showContent()
    }

    override fun onPause2() {
        binding.progressContent.showError()
    }

    override fun onResume2() {
        binding.progressContent.showEmpty()
    }

    override fun initView() {
        // Registration is tied to the view: initView registers and onDestroyView unregisters.
        EventBusHelper.register(this)
        adapter.setRefreshing(true)
        // Pulling to the second level posts HomeCloseStickyEvent; this fragment also subscribes to
        // that event in onCloseStickyEvent.
        binding.twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }
        binding.recyclerView.apply {
            layoutManager = this@ShortVideoListFragment.layoutManager
            adapter = this@ShortVideoListFragment.adapter
            // Each scroll step posts its dy, tagged with the SHORT_VIDEO key, so listeners can
            // tell which tab scrolled.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    EventBus.getDefault()
                        .post(LevelTypeItem(dy, HeadlineTab.SHORT_VIDEO.key))
                }
            })
        }
        binding.refreshLayout.apply {
            // Load-more is turned off, so only pull-to-refresh loads data, and it always reloads
            // the first page.
            setEnableLoadMore(false)
            setOnRefreshListener {
                trackMainInformationFlow("xiala_refresh", "短视频")
                loadFirstPage()
            }
        }
        // The progress view shows until the first result arrives; retry shows progress again and
        // reloads the list.
        binding.progressContent.apply {
            showProgress()
            setEmptyText("暂无数据")
            setOnProgressItemChildClickListener { refreshList() }
            setProgressItemClickListener(object : ProgressItemClickListener {
                override fun onRetry() {
                    showProgress()
                    refreshList()
                }

                override fun onCancel() {

                }
            })
        }
        headerBinding.rvLiving.adapter = livingAdapter
        // The header is added after its inner list has its adapter, so the live rows are in place
        // when the header first binds.
        adapter.addHeaderView(headerBinding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The enter animation runs only for request 101 with RESULT_OK, a saved transitionView and
        // a ViewAttr extra in the result.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && transitionView != null) {
            val attr = data?.getParcelableExtra<ViewAttr>("short_video_view_attr")
            if (attr != null) {
                ViewTransitionHelper.playEnterAnimation(transitionView!!, attr)
            }
        }
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // The isAdded guard skips events that arrive while the fragment is not attached, before
        // binding is touched.
        if (!isAdded)
            return
        binding.recyclerView.scrollToPosition(0)
        // After jumping to the top, a LevelTypeItem with dy 0 and the flag true is posted for this
        // tab.
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.SHORT_VIDEO.key, true))
    }

    @Subscribe
    fun onConcernChangedEvent(textCountHolder: TextCountHolder) {
        // The text is compared against author ids, so an empty text matches no one and is ignored.
        // For example, a count of 0 sets isFollow false and isConcern 0.
        if (TextUtils.isEmpty(textCountHolder.text)) {
            return
        }
        adapter.apply {
            // The follow state is written to every loaded item by that author. A count of 1
            // means followed.
            for (i in 0 until data.size) {
                val item = getItem(i) as ShortVideoInfo
                if (item.author.id != textCountHolder.text) continue
                item.author.isFollow = textCountHolder.count == 1
                item.author.isConcern = textCountHolder.count
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(headlineRefreshEvent: HeadlineRefreshEvent) {
        // Only events whose currentIndex equals this tab's key are handled: the list scrolls to
        // the top, the level reset is posted, and the refresh is played, whose listener reloads
        // the first page.
        if (HeadlineTab.SHORT_VIDEO.key == headlineRefreshEvent.currentIndex) {
            binding.recyclerView.scrollToPosition(0)
            EventBus.getDefault().post(
                LevelTypeItem(
                    0,
                    HeadlineTab.SHORT_VIDEO.key,
                    true
                )
            )
            binding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe
    fun onShortVideoLikeEvent(event: NewsReadState) {
        val newsId = event.newsId
        if (TextUtils.isEmpty(newsId)) {
            return
        }
        // Only the first item with a matching circleNewsId is updated, then the loop stops. A read
        // of true sets isSupport to 1 and false sets it to 0; publishTime becomes praisesCount.
        // The like observers fill that slot with supportCount.
        for (index in 0 until adapter.data.size) {
            val itemData = adapter.data[index]
            if (newsId == itemData.circleNewsId) {
                itemData.isSupport = if (event.read) 1L else 0L
                itemData.praisesCount = event.publishTime
                adapter.updateLikeState(index, event)
                break
            }
        }
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) {
            return
        }
        // Pull-to-refresh is enabled only while the event reports the tab bar as sticky.
        binding.refreshLayout.setEnableRefresh(event.isSticky)
    }

    override fun onSelect() {
        // The current cursor is kept here, not reset, so the request continues from the last
        // timestamp.
        trackMainInformationFlow("xinxi_loading", "短视频")
        viewModel.triggerVideoList(lastTimestamp)
    }

    override fun onError2() {

    }

    override fun onRetry() {

    }

    override fun onComplete() {

    }

    override fun onCancel() {

    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Both true and false reach refreshList, so showing or hiding the fragment reloads the
        // first page.
        refreshList()
    }

    override fun initViewModel() {
        bindViewModel {
            videoListResult.observeResource(viewLifecycleOwner, {
                binding.refreshLayout.finishRefresh()
                val dataList = it.data
                // The cursor changes only for a non-empty list with a non-null timestamp. An empty
                // result keeps the previous cursor.
                val lastTimestamp = dataList?.firstOrNull()?.sortTimestamp
                if (!dataList.isNullOrEmpty() && lastTimestamp != null) {
                    this@ShortVideoListFragment.lastTimestamp = lastTimestamp
                }
                // The list is wrapped in Resource.success even when it is null or empty, so the
                // adapter decides how to show that case.
                adapter.observeResource(Resource.success(dataList))
            }, {
                binding.refreshLayout.finishRefresh()
                adapter.observeResource(Resource.error())
            })

            likeResult.observeResource(viewLifecycleOwner, {
                val dataList = adapter.data
                // The bounds check stops a stale playingPosition from reading past a list that was
                // reloaded meanwhile; a null circleNewsId is posted as an empty string.
                if (playingPosition >= 0 && playingPosition < dataList.size) {
                    val shortVideoInfo = dataList[playingPosition]
                    EventBus.getDefault().post(
                        NewsReadState(
                            shortVideoInfo.circleNewsId ?: "",
                            false,
                            ColorUtils.toLongValue(it.data.supportCount)
                        )
                    )
                }
            }, {
                //吐个司
                ToastUtil.showToast(getStringFromRes(requireContext(), R.string.short_video_like_fail))
            })

            cancelLikeResult.observeResource(viewLifecycleOwner, {
                val dataList = adapter.data
                if (playingPosition >= 0 && playingPosition < dataList.size) {
                    val shortVideoInfo = dataList[playingPosition]
                    EventBus.getDefault().post(
                        NewsReadState(
                            shortVideoInfo.circleNewsId ?: "",
                            true,
                            ColorUtils.toLongValue(it.data.supportCount)
                        )
                    )
                }

            }, {
                //我也吐个司
                ToastUtil.showToast(getStringFromRes(requireContext(), R.string.short_video_cancel_like_fail))
            })

            videoLivingResult.observeResource(viewLifecycleOwner, {
                val teachersInfo = it.data
                // A null or empty response hides the header list instead of leaving old rows on
                // screen.
                if (teachersInfo.isNullOrEmpty()) {
                    headerBinding.rvLiving.setGone()
                } else {
                    val filteredList = ArrayList<VideoLivingInfo>()
                    // 仅保留直播状态为 0 或 1 的条目
                    teachersInfo.forEach { item ->
                        val status = item.liveRoomDetail?.roomVideoBean?.status
                        // A missing liveRoomDetail or roomVideoBean gives a null status, which is
                        // dropped. For example, statuses 1, 2, null and 0 keep two items.
                        val isLiving = status == 1 || status == 0
                        if (isLiving) {
                            filteredList.add(item)
                        }
                    }
                    if (filteredList.isEmpty()) {
                        headerBinding.rvLiving.setGone()
                    } else {
                        headerBinding.rvLiving.setVisible()
                        // setNewData replaces the header rows with only the filtered items.
                        livingAdapter.setNewData(filteredList)
                    }
                }
            })
            // The living-status subscription is set up before liveStatus is observed below.
            subscribeLivingStatus()

            liveStatus.observe(viewLifecycleOwner, Observer<LiveStatusInfo> {
                // Only updates whose serverId equals the current product id are used. Each one
                // reloads the header list, then patches every list item whose authorId is among
                // its teacherNos.
                if (DeviceInfo2.getProductId() == it.serverId) {
                    triggerVideoLiving(userId)
                    //直播间状态改变了，将相应list data中item的直播状态更新，然后刷新对应条目
                    adapter.data.forEachIndexed { index, item ->
                        it.teacherNos?.forEach { teacherNo ->
                            if (teacherNo == item.authorId) {
                                // A null status is stored as 0.
                                adapter.data[index].teacherMiniliveStatus = it.status ?: 0
                                adapter.data[index].roomNo = it.roomNo
                                adapter.data[index].periodNo = it.periodNo
                                // The header shifts adapter positions by headerLayoutCount; for
                                // example, data index 3 with one header is position 4. The payload
                                // lets the row rebind only its live state.
                                adapter.notifyItemChanged(
                                    index + adapter.headerLayoutCount,
                                    "notify_live_state"
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Loading is started by onFragmentVisible and onSelect, not here.
     */
    override fun initData() {}
}

/*
 * Shows one live room's comment stream as a paged, pull-to-refresh list, plus a single advertising
 * banner, and lets the user follow or unfollow the room's author. After the view is created, the
 * fragment reads its arguments, may show a risk-warning dialog, then asks LiveRoomPresenter for
 * room info; showRoomInfo requests the first comment page. Load-more pages are requested from
 * lastSequenceNo, and their results are appended to the shared comments list that backs the
 * adapter. Follow state travels through EventBus as TextCountHolder posts, so every registered
 * instance updates its adapter.
 */
package com.soltetec.newstar.module.headline.publisher.newlive

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.banner3.BannerPosition
import app.base.arch.StackTraceFormatter
import app.live.room.LiveRoomPresenter
import app.live.room.LiveRoomView
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.ToastUtil
import app.util2.BannerJumper
import app.util2.openLoginPage
import loadmore.LoadMoreView2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.R.id
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.publisher.LiveSelectedAdapter
import com.soltetec.newstar.module.headline.publisher.RiskWarningDialogFragment
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.NewLiveCommentResult
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.crashEvent
import com.sina.ggt.sensorsdata.trackBannerClick
import common.TextCountHolder
import app.text.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper

/**
 * Acts as the presenter's view and as the adapter's load-more listener, so comment paging and
 * banner display are driven by presenter callbacks.
 */
class NewLiveFragment : NBLazyFragment<LiveRoomPresenter>(), LiveRoomView, BaseQuickAdapter.RequestLoadMoreListener {

    private lateinit var rlAdvertisementLayout: RelativeLayout
    private lateinit var tvAdvertisement: TextView
    private lateinit var tvAdLabel: TextView
    private lateinit var adapter: LiveSelectedAdapter

    /**
     * Paging cursor passed to the comment requests: 0 on the first load and after a refresh,
     * otherwise the sequenceNo of the last sorted comment received.
     */
    private var lastSequenceNo = 0L
    /**
     * Once set by a load-more, this stays true until a pull-to-refresh, so showComments appends
     * instead of replacing while it is set.
     */
    private var isLoadingMore = false
    private var isFirstUserInvisible = false
    private var roomNo: String? = null
    private var periodNo: String? = null
    private var sourceType: String? = null
    private var bannerData: BannerData? = null
    private var author: RecommendAuthor? = null
    private var riskWarningDialog: RiskWarningDialogFragment? = null
    /**
     * Single backing list handed to the adapter on every update; pages are appended to it, and it
     * is cleared only when showComments runs with isLoadingMore false.
     */
    private var comments = ArrayList<NewLiveComment>()

    companion object {

        fun newInstance(
            roomNo: String,
            periodNo: String,
            author: RecommendAuthor,
            type: String

        ) =
            NewLiveFragment().apply {
                // These keys must match the ones readArguments reads back.
                arguments = Bundle().apply {
                    putString("ROOM_NO", roomNo)
                    putString("PERIOD_NO", periodNo)
                    putParcelable("AUTHOR", author)
                    putString("SOURCE_TYPE", type)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            EventBusHelper.register(this@NewLiveFragment)
            // The arguments must be read before the MMKV check, because that check needs roomNo.
            readArguments()
            // Seen rooms are stored as one concatenated string with no separator, and a room
            // counts as seen when its number occurs anywhere in that string; the first visit to a
            // room appends it and shows the warning.
            val roomNoList = MmkvUtils.getStringOrDefault("mmkv_live_file", "live_room_no_set_file_name_key", "")
            if (!roomNoList.contains(roomNo!!)) {
                MmkvUtils.putString2("mmkv_live_file", "live_room_no_set_file_name_key",  roomNoList+ roomNo)
                showRiskWarning()//弹出风险提示弹框
            }
            // initViews must run before initAdapter, because initAdapter attaches a listener to
            // the lateinit rlAdvertisementLayout.
            initViews(view)
            initAdapter()
            requestRoomInfo()
        } catch (ex: Exception) {
            // Any exception here is reported through crashEvent and swallowed, so the remaining
            // setup steps for this view are skipped.
            crashEvent("NewLiveFragment", StackTraceFormatter.formatStackTrace(ex))
        }
    }

    private fun showRiskWarning() {
        riskWarningDialog = RiskWarningDialogFragment.newInstance()
        riskWarningDialog?.show(childFragmentManager, "RiskWarningDialogFragment")
    }

    private fun readArguments() {
        val bundle = arguments
        if (bundle != null) {
            roomNo = bundle.getString("ROOM_NO")
            periodNo = bundle.getString("PERIOD_NO")
            author = bundle.getParcelable("AUTHOR")
            sourceType = bundle.getString("SOURCE_TYPE")
        }
    }

    /**
     * 不可见时回调方法
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        // A warning left open while the page is hidden is closed rather than kept.
        riskWarningDialog?.dismiss()
    }

    /**
     * 可见回调方法
     */
    override fun onUserVisible() {
        super.onUserVisible()
        // This check runs only after the page has been hidden once, and only for the audio and
        // view_point source types. It tracks rooms under a separate MMKV key from the one used in
        // onViewCreated, so a room can trigger the warning once through each path.
        if (isFirstUserInvisible && ("audio" == sourceType || "view_point" == sourceType)) {
            val roomNoList = MmkvUtils.getStringOrDefault("mmkv_live_file", "no_live_room_no_set_file_name_key", "")
            if (!roomNoList.contains(roomNo!!)) {
                MmkvUtils.putString2("mmkv_live_file", "no_live_room_no_set_file_name_key",  roomNoList+ roomNo)
                showRiskWarning()//弹出风险提示弹框
            }
        }
        // Banners are reloaded every time the page becomes visible.
        presenter.loadBanners(roomNo)
    }

    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        isFirstUserInvisible = true
    }

    override fun createPresenter() = LiveRoomPresenter(this)

    override fun getLayoutResource() = R.layout.fragment_live_broadcast

    /**
     * The presenter receives the ad label view through this property.
     */
    override val playerView: TextView get() = tvAdLabel

    private fun initViews(view: View) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(RefreshLottieHeader(activity, "NewLiveFragment"))
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            handleRefresh(it)
        }
        rlAdvertisementLayout = view.findViewById(R.id.rl_advertisement_layout)
        tvAdvertisement = view.findViewById(R.id.tv_advertisement)
        tvAdLabel = view.findViewById(R.id.tv_ad_label)
    }

    private fun handleRefresh(it: RefreshLayout) {
        // Resetting the cursor and the load-more flag makes the next showComments replace the list
        // instead of appending to it.
        lastSequenceNo = 0L
        isLoadingMore = false
        requestRoomInfo()
        // endExposure is called while currentBanner still returns the previous banner, because
        // bannerData is cleared only afterwards.
        presenter.endExposure()
        bannerData = null
        presenter.loadBanners(roomNo)
    }

    private fun requestRoomInfo() {
        presenter.loadRoomInfo(roomNo, periodNo)
    }

    override fun showRoomInfo(roomData: NewLiveRoom) {
        val companyId = roomData.companyId
        // The first comment page is requested only after room info arrives, using the current
        // cursor, which is 0 on the initial load.
        presenter.loadLiveComments(roomNo, lastSequenceNo, periodNo)
        val type = roomData.type
        val status = roomData.status
    }

    /**
     * 聊天列表评论区初始化
     */
    private fun initAdapter() {
        adapter = LiveSelectedAdapter()
        val listView = requireView().findViewById<FixedRecycleView>(R.id.rv_comment_list)
        listView.adapter = adapter

        // The adapter was just created, so this starts it with an empty image URL list.
        adapter.imageUrls.clear()

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this@NewLiveFragment, listView)
        adapter.setLoadMoreView(LoadMoreView2())
        rlAdvertisementLayout.setOnClickListener { onAdClick(it) }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the follow button is handled, and the item at that position is assumed to be a
        // NewLiveComment.
        when (view.id) {
            R.id.tv_live_focus -> {
                val data = adapter.data[position]
                onConcernClick(data as NewLiveComment)
            }
        }
    }

    private fun onConcernClick(newLiveComment: NewLiveComment) {
        // A logged-out user gets a toast and the login page, and no follow request is sent.
        if (!UserHelper.getInstance().isLogin()){
            ToastUtil.showToast("请先登录")
            activity?.run { openLoginPage("other") }
            return
        }
        val event: String
        // The comment's isConcern decides the direction: 0 follows, any other value unfollows.
        // Either way the request targets the room author from the arguments, not the comment
        // itself.
        if (newLiveComment.isConcern == 0) {
            presenter.followAuthor(author!!.id)
            event = "add_follow"
        } else {
            presenter.unfollowAuthor(author!!.id)
            event = "cancel_follow"
        }
        SensorsBaseEvent.onEvent(event, "source", "publisherpage_zhibo", "type", "publisher")
    }

    override fun onLoadMoreRequested() {
        isLoadingMore = true
        presenter.loadMoreComments(roomNo, lastSequenceNo, periodNo)
    }

    @SensorsDataInstrumented
    private fun onAdClick(view: View) {
        onAdBannerClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAdBannerClick() {
        bannerData?.let {
            // Does nothing until showBanners has stored a banner, and again between a refresh and
            // the next banner result.
            BannerJumper.open(it, context, BannerPosition.BANNER_LIVING_VIDEO_GJ.value)
            trackBannerClick(it, "broadcast_ad_zhibo", 0)
        }
    }

    override fun showMoreComments(result: NewLiveCommentResult) {
        val list = result.data.list
        if (list != null && list.isNotEmpty()) {
            // The order comes from NewLiveComment's own comparison. For example, if the sorted
            // page ends with sequenceNo 120, the next loadMoreComments request passes 120.
            val sortedList = list.sorted()
            list.last().periodNo
            // The last item of the sorted page becomes the cursor for the next request.
            lastSequenceNo = sortedList.last().sequenceNo
            comments.addAll(sortedList)
            adapter.setNewData(comments)
            adapter.visibleState = author?.isConcern
        } else {
            // An empty page ends paging, and the empty state appears only if the adapter also has
            // no items.
            adapter.loadMoreEnd()
            if (adapter.itemCount == 0) {
                requireView().findViewById<ProgressContent>(R.id.progressContent).showEmpty()
            }
        }
    }

    override fun showComments(result: NewLiveCommentResult) {
        val list = result.data.list
        if (list != null && list.isNotEmpty()) {
            // On the first load or after a refresh, the old comments are dropped. After any
            // load-more, this page is appended instead.
            if (!isLoadingMore) {
                comments.clear()
            }
            val sortedList = list.sorted()
            list.last().periodNo
            lastSequenceNo = sortedList.last().sequenceNo
            comments.addAll(sortedList)
            adapter.setNewData(comments)
            adapter.visibleState = author?.isConcern
            // finishRefresh is called on both branches, so the refresh header always closes.
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            if (!isLoadingMore) {
                comments.clear()
                adapter.setNewData(comments)
            }
            adapter.loadMoreEnd()
            if (adapter.itemCount == 0) {
                requireView().findViewById<ProgressContent>(R.id.progressContent).showEmpty()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
        }
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // Receives this fragment's own posts as well as other instances' posts, and applies the
        // count to the stored author and to the adapter.
        author?.isConcern = event.count
        adapter.visibleState = event.count
    }

    override fun onFollowSuccess() {
        // The count is 1 for followed and 0 for unfollowed, and onConcernChangedEvent copies it
        // into author.isConcern.
        EventBus.getDefault().post(TextCountHolder(author!!.id, 1))
        adapter.visibleState = 1
    }

    override fun onUnfollowSuccess() {
        EventBus.getDefault().post(TextCountHolder(author!!.id, 0))
        adapter.visibleState = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events are received only while the
        // view exists.
        EventBusHelper.unregister(this)
    }

    override val currentBanner: BannerData? get() = bannerData

    override fun showBanners(data: List<BannerData>) {
        val hasBanners = data.isNotEmpty()
        if (hasBanners) {
            rlAdvertisementLayout.visibility = View.VISIBLE
            // Only the first banner is used. A title longer than four characters is cut, so
            // "Market Watch" becomes "Mark", and an empty title shows "--".
            val bannerData = data[0]
            this.bannerData = bannerData
            val title = bannerData?.title
            if (StringUtils.isEmpty(title)) {
                tvAdLabel.text = "--"
            } else {
                tvAdLabel.text = when {
                    title!!.length > 4 -> title.substring(0, 4)
                    else -> title
                }
            }
            tvAdvertisement.text = if (StringUtils.isEmpty(this.bannerData?.shareDescription)) {
                ""
            } else {
                this.bannerData?.shareDescription
            }
        } else {
            // With no banners the ad row is hidden, but bannerData keeps its previous value.
            rlAdvertisementLayout.visibility = View.GONE
        }
    }
}

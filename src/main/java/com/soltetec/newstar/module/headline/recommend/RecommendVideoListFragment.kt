/*
 * Shows a paged list of recommended videos with pull-to-refresh, load-more, inline playback and
 * live-status badges. onViewCreated reads the share flag and wires the adapter, refresh header and
 * progress view, and onFirstUserVisible requests the first page and subscribes to live-status
 * messages. Each list request sends pageTimestamp as its cursor. The same value decides whether a
 * response replaces or appends rows, and whether a failure shows the error view or a load-more
 * failure. EventBus handlers registered in onCreate scroll to the top, reload, or toggle
 * pull-to-refresh, and onDestroy releases the player, the list request and the live subscription.
 */
package com.soltetec.newstar.module.headline.recommend

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherMomentAdapter
import com.soltetec.newstar.module.headline.publisher.PublisherMomentVideoAdapter
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import app.base.arch.ApiResultException
import app.base.arch.ComplianceDialog
import app.base.arch.ResultObserver
import app.cache.HeadlineRecommendRouter
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import app.data.LevelTypeItem
import event.NetworkConnectEvent
import app.headline.list.NewsRepository
import app.user.UserHelper
import app.util.AuthorizeExpiry
import app.util.ToastUtil
import app.util2.DeviceInfo2
import app.webview.WebViewActivityUtil
import recommend.item.RecommendMultiItem2
import recommend.share.VideoDetailUrls
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_recommend_moment.*
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import subscriber.ApiSubscriber
import presenter.BasePresenter2

/**
 * Implements the adapter's load-more callback, so onLoadMoreRequested fetches the page after the
 * current cursor.
 */
class RecommendVideoListFragment : NBLazyFragment<BasePresenter2<*, *>?>(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created on first use and serves both the video URL lookup and the hit-count request.
     */
    private val apiService: NewsRepository by lazy { NewsRepository() }

    /**
     * Cancelled before each new URL lookup, so only the most recently requested video gets played.
     */
    private var videoUrlSubscription: Subscription? = null
    private var detailSubscription: Subscription? = null
    /**
     * Disposed before every list request and again in onDestroy, so at most one page request is
     * pending.
     */
    private var videoListDisposable: Disposable? = null
    /**
     * Unsubscribed before resubscribing and in onDestroy, so listeners never stack up.
     */
    private var liveStatusSubscription: CommonSubscription? = null

    /**
     * Assigned in setupRecyclerView during onViewCreated.
     */
    private lateinit var adapter: PublisherMomentAdapter
    // 最后一条数据的 sortTimestamp，0 表示第一页
    private var pageTimestamp: Long = 0L
    /**
     * Must be set before setupRecyclerView runs, because the adapter receives it only when it is
     * constructed.
     */
    private var showShare = true

    override fun getLayoutResource(): Int = R.layout.fragment_recommend_moment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            showShare = it.getBoolean("show_share", true)
        }
        setupRecyclerView()
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Loads the first page while pageTimestamp is still 0, then starts listening for
        // live-status changes.
        refreshVideoList()
        subscribeLiveStatus()
    }

    private fun setupRecyclerView() {
        val loadMoreView = LoadMoreView2()
        val context = requireActivity()

        // The same LoadMoreView2 instance is given to the constructor and to setLoadMoreView
        // below.
        adapter = PublisherMomentVideoAdapter(context, true, showShare, loadMoreView)
        adapter.apply {
            setLoadMoreView(loadMoreView)
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@RecommendVideoListFragment, recycler_view)
            // Casts every row to RecommendMultiItem2, so the adapter data must hold only that
            // type; setVideoList only ever inserts such items.
            setOnItemChildClickListener { adapter, view, position ->
                val recommendInfo = (adapter.data[position] as RecommendMultiItem2).recommendInfo
                when (view.id) {
                    R.id.iv_avatar, R.id.tv_name, R.id.avatar, R.id.svgaAvatar -> {
                        openAuthorProfile(recommendInfo)
                    }

                    R.id.ll_article_layout -> {
                        openArticle(recommendInfo)
                    }

                    R.id.iv_share -> {
                        shareVideo(recommendInfo)
                    }

                    R.id.tv_video_title -> {
                        openVideoDetail(recommendInfo)
                    }
                }
            }
            // Called by the adapter when a row needs a playable URL; recommendInfo is asserted
            // non-null, so a null value throws here.
            fetchVideoUrlListener = { helper, position, recommendInfo ->
                playVideo(helper, position, recommendInfo!!)
            }
            // A video click only reports a hit for the news id; it does not open any page.
            videoClickListener = { _, _, recommendInfo ->
                loadVideoDetail(recommendInfo!!.newsId)
            }
        }

        recycler_view.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@RecommendVideoListFragment.adapter
            addOnScrollListener(VideoScrollListener())
        }

        // Resetting the cursor to 0 before loading makes the response replace the list instead of
        // appending to it.
        refresh_layout.setOnRefreshListener {
            trackMainInformationFlow("xiala_refresh", "视频")
            pageTimestamp = 0
            refreshVideoList()
        }

        // Posts HomeCloseStickyEvent, which this fragment also handles by scrolling to the top.
        twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            false
        }

        // Both retries reload with the current cursor, which stays 0 after an empty or failed
        // first page, so the first page is requested again.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showLoading()
                refreshVideoList()
            }

            override fun onEmptyClick() {
                progress_content.showLoading()
                refreshVideoList()
            }
        })
        // The loading state stays until the first response or error replaces it.
        progress_content.showLoading()
    }

    private fun subscribeLiveStatus() {
        NewStareConnectionApi.unSub(liveStatusSubscription)
        liveStatusSubscription = NewStareConnectionApi.livingStatus(object : IMessageListener<MqResult<LiveStatusInfo>>() {
            override fun onMessage(result: MqResult<LiveStatusInfo>?) {
                // Messages without data are dropped.
                val data = result?.data ?: return

                // 收到了直播状态消息
                if ("miniliveVideoStatus" == result.cmd) {
                    // Adapter data and views are touched only on the UI thread; when the fragment
                    // has no activity, the update is skipped.
                    activity?.runOnUiThread {
                        // Only messages whose serverId equals this product's id are applied.
                        if (DeviceInfo2.productId == data.serverId) {
                            // Every row is checked against every teacherNo. For example, with
                            // teacherNos [A, B] and rows 0 and 3 written by A, both rows are
                            // updated and rebound.
                            adapter.data.forEachIndexed { index, item ->
                                val recommendInfo = (item as RecommendMultiItem2).recommendInfo
                                data.teacherNos?.forEach { teacherNo ->
                                   if (teacherNo == recommendInfo.authorId){
                                       //老师直播状态有更新
                                       recommendInfo.apply {
                                           // A missing status is stored as 0.
                                           teacherMiniliveStatus = data.status ?: 0
                                           roomNo = data.roomNo
                                           periodNo = data.periodNo
                                       }
                                       // The payload lets the adapter rebind only the live badge
                                       // instead of the whole row.
                                       adapter.notifyItemChanged(index,"notify_live_state")
                                   }
                                }
                            }
                        }
                    }
                }
            }

        })
    }

    private fun shareVideo(recommendInfo: RecommendInfo) {
        // The title fills both Share fields, and the share is marked as a mini-program share.
        val shareData = Share(recommendInfo.title, recommendInfo.title).apply {
            shareMiniProgram = true
        }
        // A missing background image gives an empty image URL.
        shareData.imageUrl = recommendInfo.attribute?.bgImageUrl ?: ""

        // The shared link is the video detail URL built from newsId.
        val videoUrl = VideoDetailUrls.buildVideoDetailUrl(recommendInfo.newsId)
        shareData.url = videoUrl

        ShareFragment.showShare(childFragmentManager, shareData)
        SensorsBaseEvent.onEvent("click_share", "position", "list", "type", "video")

    }

    /**
     * Loads with whatever cursor is current; callers that want the first page must set
     * pageTimestamp to 0 first, as the pull-to-refresh listener does.
     */
    fun refreshVideoList() {
        loadVideoList()
    }

    private fun loadVideoList() {
        // A logged-out user sends userType 0 with a null businessType and a null token.
        val userType = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().user.userType else 0
        val businessType = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().user.attachment?.businessType else null
        val token = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().user.token else null

        videoListDisposable?.dispose()
        // The first page sends a null cursor. The 10 here is the page size that setVideoList
        // compares against to detect the last page.
        videoListDisposable = HttpApiFactory.getNewStockApiV2()
                .getVideoList(
                        "zxg.video",
                        null,
                        DeviceInfo2.bundleId,
                        userType,
                        if (pageTimestamp == 0L) null else pageTimestamp,
                        null,
                        "DOWN",
                        10,
                        businessType,
                        "4",
                        token,
                        1)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(recycler_view)))
                .subscribeWith(object : ResultObserver<Result<List<RecommendInfo>>>() {
                    override fun onNext(t: Result<List<RecommendInfo>>) {
                        super.onNext(t)

                        // The refresh spinner stops and content is shown on every response,
                        // including failed ones.
                        refresh_layout.finishRefresh()
                        progress_content.showContent()
                        if (t.isNewSuccess()) {
                            val result = t.data
                            // setVideoList runs before the cursor advances, so inside it a
                            // pageTimestamp of 0 still means "first page".
                            setVideoList(result)
                            if (result.isNotEmpty()) {
                                // The cursor becomes the last row's sortTimestamp; if the last of
                                // 10 rows has 500, the next request sends 500.
                                pageTimestamp = result[result.size - 1].sortTimestamp
                            }
                        } else if (pageTimestamp != 0L) {
                            adapter.loadMoreFail()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        refresh_layout.finishRefresh()
                        // A failed first page shows the error view, while a failed later page
                        // marks load-more as failed so its footer can be retried.
                        if (pageTimestamp != 0L) {
                            adapter.loadMoreFail()
                        } else {
                            progress_content.showError()
                        }
                    }
                })
    }

    private fun setVideoList(result: List<RecommendInfo>) {
        if (pageTimestamp == 0L) {
            // Scrolls to the top before the rows are replaced, so a refresh starts at the first
            // item.
            recycler_view.scrollToPosition(0)
            adapter.setNewData(result.map { RecommendMultiItem2(it) })
            // An empty first page shows the empty view. A page of 7 rows ends load-more, and a
            // page of exactly 10 allows another request, which may return 0 rows and then end it.
            if (result.isEmpty()) {
                progress_content.showEmpty()
            } else if (result.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            // Later pages are appended and use the same fewer-than-10 rule to end load-more.
            adapter.addData(result.map { RecommendMultiItem2(it) })
            if (result.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    private fun playVideo(helper: BaseViewHolder, position: Int, recommendInfo: RecommendInfo) {
        videoUrlSubscription?.unsubscribe()

        // The reply is played in the holder and position captured at request time; a failure shows
        // a retry toast instead.
        videoUrlSubscription = apiService.getRecommendVideoUrl(recommendInfo.newsId)
                .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)

                        ToastUtil.showToast("视频加载失败，请重试")
                    }

                    override fun onNext(t: Result<RecommendVideoUrl>) {
                        adapter.playVideo(helper, position, t.data.url)
                    }
                })
        addSubscription(videoUrlSubscription)

        val author = recommendInfo.author
        // The play event is tracked only when the item has an author.
        if (author != null) {
            SensorsBaseEvent.onEvent("play_video", "position", "headline_video", "publisher_id", author.id, "news_id", recommendInfo.newsId)
        }
    }

    private fun openArticle(recommendInfo: RecommendInfo) {
        val token = UserHelper.getInstance().token
        // The column code is the first column's code when displayColumn() is true, otherwise an
        // empty string.
        var code = ""
        if (recommendInfo.displayColumn()) {
            code = recommendInfo.columnBeans.get(0).code
        }
        val intent = WebViewActivityUtil.buildRecoArticleDetailIntent(
                        activity, "文章", recommendInfo.newsId, token, 0, 0, code, 0, recommendInfo, "other", "")
        startActivity(intent)
    }

    private fun openAuthorProfile(recommendInfo: RecommendInfo) {
        HeadlineRecommendRouter.openRecommendation(requireContext(), recommendInfo, "", "headline_video")
    }

    private fun openVideoDetail(recommendInfo: RecommendInfo) {
        // When authorization has expired, the compliance dialog is shown instead of the detail
        // page.
        if (AuthorizeExpiry.isAuthorizeExpired()) {
            ComplianceDialog(requireContext()).show()
        } else {
            VideoDetailActivity.startVideoDetailWithSource(activity, recommendInfo.newsId, "headline_video")
        }
    }

    private fun loadVideoDetail(newsId: String) {
        detailSubscription?.unsubscribe()
        // Only reports a hit; EmptyResultObserver ignores the response.
        detailSubscription = apiService.getHitCount2(context, newsId)
                .subscribe(EmptyResultObserver())
        addSubscription(detailSubscription)
    }

    override fun onLoadMoreRequested() {
        trackMainInformationFlow("xinxi_loading", "视频")
        // The cursor has already advanced to the last loaded row, so this appends the next page.
        loadVideoList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this)
        adapter.releasePlayer()
        videoListDisposable?.dispose()
        NewStareConnectionApi.unSub(liveStatusSubscription)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means events can arrive before the view exists, so the handlers
        // check isAdded or view first.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Handlers without a thread mode run on the posting thread, and this one touches views.
        if (!isAdded || view == null) {
            return
        }
        // Reacts only to the VIDEO tab key: it scrolls to the top, posts a zero offset with the
        // flag set, and starts a refresh.
        if (HeadlineTab.VIDEO.key == event.key) {
            recycler_view.scrollToPosition(0)
            EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.VIDEO.key, true))
            refresh_layout.autoRefresh()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Resets the adapter's state when the fragment is shown again and pauses the player when
        // it is hidden.
        adapter.resetState()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        adapter.pausePlayer()
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent){
        adapter.isFullScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        if (!isAdded) {
            return
        }
        // Pull-to-refresh is enabled only while event.isSticky is true.
        refresh_layout.setEnableRefresh(event.isSticky)
    }

    @Subscribe
    fun onCloseStickyEvent(closeStickyEvent: HomeCloseStickyEvent) {
        if (!isAdded) {
            return
        }
        // Same reset as onHeadlineRefreshEvent, but it does not reload.
        recycler_view.scrollToPosition(0)
        EventBus.getDefault().post(LevelTypeItem(0, HeadlineTab.VIDEO.key, true))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(networkConnectEvent: NetworkConnectEvent) {
        if (!isAdded || view == null) {
            return
        }
        // Runs on the main thread and reloads with the current cursor; the cursor is not reset
        // here.
        refreshVideoList()
    }

    /**
     * Posts every vertical scroll delta tagged with the VIDEO key.
     */
    private class VideoScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            EventBus.getDefault().post(LevelTypeItem(dy, HeadlineTab.VIDEO.key))
        }
    }

    /**
     * Discards successful responses; errors go to the ApiSubscriber base class.
     */
    private class EmptyResultObserver : ApiSubscriber<Result<*>>() {
        override fun onNext(t: Result<*>?) {
        }
    }

    companion object {
    }


}

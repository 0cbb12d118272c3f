/*
 * Shows a feed of recommended headline items in a pull-to-refresh list, with an optional
 * horizontal strip of topic columns above it. It also handles clicks on authors, articles, videos,
 * adverts and share buttons, and plays video or audio inside the list. Refreshes and load-more
 * requests go through loadPage, and its response is routed to bindListData or bindPageData
 * depending on isActive. Both the paging cursor (sortTimestamp) and pageNo persist between calls.
 * Player callbacks start or cancel timerTask, whose tick repaints the adapter while media plays,
 * and EventBus is subscribed only while the fragment is visible.
 */
package com.soltetec.newstar.module.headline.recommend

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ApiResultException
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.detail.SpecialTopicActivity
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.publisher.PublisherMomentAdapter
import com.soltetec.newstar.module.headline.specialtopic.ColumnDetailActivity
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.ColumnListInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackBannerClick
import common.BooleanHolder
import app.data.ExitFullScreenEvent
import app.data.HeadlineRefreshEvent
import app.data.PhoneLoginEvent
import app.util2.BannerJumper
import app.util2.DeviceInfo2
import app.util2.RecommendPlayer
import app.util2.RemoteConfig
import app.util2.isLoggedIn
import app.util2.openLoginPage
import recommend.item.RecommendMultiItem2
import kotlinx.android.synthetic.main.fragment_recommend_moment.*
import loadmore.LoadMoreView2
import presenter.BasePresenter2
import home.feed.WebLoginNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.MusicPlayListener
import player.PlayerConfig
import app.headline.list.NewsRepository
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.scheduler.PeriodicTask
import recommend.share.VideoDetailUrls
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util.ToastUtil
import app.webview.WebViewActivityUtil

/**
 * isActive is read from the arguments and chooses the mode: the contest feed (getNews, no header)
 * or the recommend feed (getRecommendNews, with the column header). It also decides which bind
 * method handles responses.
 */
class RecommendMomentFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener,
    MusicPlayListener {
    private lateinit var timerTask: PeriodicTask
    private lateinit var adapterTop: RecommendSpecialTopicTopAdapter
    private lateinit var adapter: PublisherMomentAdapter

    /**
     * Each subscription is unsubscribed before a new request of the same kind starts, so at most
     * one request per kind is in flight.
     */
    private var newsSubscription: Subscription? = null
    private var videoSubscription: Subscription? = null
    private var songSubscription: Subscription? = null
    private var audioSubscription: Subscription? = null
    private var columnSubscription: Subscription? = null
    private var isActive = false
    /**
     * Paging cursor: 0 means the next response replaces the list, and any other value is sent as
     * sortTimestamp and makes bindListData append. It is set from the last item of each non-empty
     * response and reset to 0 by pull-to-refresh and by the error-retry click.
     */
    private var sortTimestamp: Long = 0L
    private lateinit var investView: View
    private val videoRepository by lazy { NewsRepository() }
    /**
     * Current page, kept in step by loadPage and onLoadMoreRequested and rolled back by one when a
     * later page fails.
     */
    private var pageNo = 1
    /**
     * Defaults to 8 and is overwritten by the guide content of the last native advert clicked, so
     * the login events reopen the advert with that type.
     */
    private var miniProgramType = 8

    override fun getLayoutResource() = R.layout.fragment_recommend_moment

    /**
     * The first load happens only once the fragment first becomes visible, not when the view is
     * created.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player listener is added here and removed in onDestroy, so player callbacks can
        // reach the adapter during the fragment's whole life.
        PlayerConfig.getInstance().addPlayerEventListener(this)
        // Arguments must be read before initViews, because isActive decides whether the header is
        // attached.
        readArguments()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // adapter and timerTask are lateinit fields set in initViews, so this assumes
        // onViewCreated has already run.
        adapter.releasePlayer()
        PlayerConfig.getInstance().removePlayerEventListener(this)
        timerTask.stop()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Registration is paired with onUserInvisible, because EventBus throws if the same
        // subscriber is registered twice.
        adapter.resetState()
        EventBus.getDefault().register(this)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        adapter.pausePlayer()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onPhoneLoginEvent(event: PhoneLoginEvent) {
        // Opens the advert page after a failed login, or after a successful one when the user has
        // no investment WeChat binding.
        if (event.isLoginSuccess) {
            if (!UserHelper.getInstance().hasInvestWechat()) {
                openAdvertPage()
            }
        } else {
            openAdvertPage()
        }
    }

    @Subscribe
    fun onLoginEvent(event: BooleanHolder) {
        // Unlike onPhoneLoginEvent, this does nothing when the event is not enabled.
        if (event.enabled) {
            if (!UserHelper.getInstance().hasInvestWechat()) {
                openAdvertPage()
            }
        }
    }

    private fun openAdvertPage() {
        // The activity is cast to NBBaseActivity, so this fragment must be hosted by one.
        WebLoginNavigator.openAdvert(activity as NBBaseActivity<*>, miniProgramType, "click_advpic")
    }


    private fun readArguments() {
        // A missing bundle or key means false, which gives the recommend feed with the header.
        isActive = arguments?.getBoolean("is_active") ?: false
    }

    private fun initViews() {
        adapter = PublisherMomentAdapter(activity!!, true)
        timerTask = PeriodicTask()
        // While audio plays, each timer tick repaints every row so the playback state stays
        // current.
        timerTask.setCallback { adapter.notifyDataSetChanged() }
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        // The clicked row is cast to RecommendMultiItem2, which holds for every item because both
        // bind methods wrap each RecommendInfo that way.
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as RecommendMultiItem2
            val info = item.recommendInfo
            when (view.id) {
                R.id.tv_name, R.id.iv_avatar -> {
                    onAuthorClick(info)
                }
                R.id.iv_share -> {
                    shareInfo(info)
                }
                R.id.ll_title_container -> {
                    onPublisherTitleClick(info)
                }
                R.id.tv_video_title -> {
                    onVideoClick(info)
                }
                R.id.ll_article_layout -> {
                    onArticleClick(info)
                }
                R.id.iv_advert -> {
                    onAdvertClick(info)
                }
            }
        }
        // The adapter asks for media through these callbacks: video rows fetch a URL and then play
        // in place, audio rows go through playRecommend, and a video click only reports a hit for
        // the news id.
        adapter.fetchVideoUrlListener = { holder, position, item -> loadVideoUrl(holder, position, item!!) }
        adapter.fetchAudioInfoListener = { item -> playRecommend(item!!) }
        adapter.videoClickListener = { _, _, info ->
            loadAudioUrl(info!!.newsId)
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        // investView is inflated in both modes, because the column strip's RecyclerView is looked
        // up inside it below. It is only attached as the header when not active.
        investView =
            layoutInflater.inflate(R.layout.view_recommend_invest, recycler_view.parent as ViewGroup, false)
        if (!isActive) {
            adapter.setHeaderView(investView)
        }
        adapterTop = RecommendSpecialTopicTopAdapter()
        adapterTop.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
            val colKey = adapterTop.data[position]
            // This uses activity only as a null check. The intent is built from the fragment's
            // context.
            activity?.run {
                startActivity(SpecialTopicActivity.createIntent(context!!, colKey.code))
            }
            trackSubjectClick(colKey.code)
        }
        val topRecyclerView = investView.findViewById<RecyclerView>(R.id.recycler_view)
        topRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        topRecyclerView.adapter = adapterTop
        refresh_layout.setRefreshHeader(RefreshLottieHeader(activity, "RecommendMomentFragment"))
        // Resetting the cursor before reloading makes the response replace the list rather than
        // append to it.
        refresh_layout.setOnRefreshListener { sortTimestamp = 0L; refreshData() }
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            // The empty-view retry keeps the current sortTimestamp, while the error-view retry
            // resets it to 0.
            override fun onEmptyClick() {
                progress_content.showProgress()
                refreshData()
            }

            override fun onErrorClick() {
                progress_content.showProgress()
                sortTimestamp = 0L
                refreshData()
            }
        })
        // The progress view stays up until the first response calls showContent, showEmpty or
        // showError.
        progress_content.showProgress()
    }


    private fun trackSubjectClick(colKey: String) {
        // Maps the known column codes to their display titles for the analytics event. Any other
        // code is sent with an empty title.
        val name = when (colKey) {
            "xlhxg.tj.hxzzd" -> "会选早知道"
            "xlhxg.tj.phjj" -> "盘后掘金"
            "xlhxg.tj.ggjd" -> "公告解读"
            "xlhxg.tj.tcwj" -> "题材挖掘"
            "xlhxg.tj.mrfp" -> "每日复盘"
            "xlhxg.tj.rdzj" -> "热点直击"
            else -> ""
        }

        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_headline_subject")
            .withParam("title", name)
            .track()
    }


    private fun loadColumnList() {
        columnSubscription?.unsubscribe()
        // The column list fills the horizontal header strip, and its response is observed on the
        // main thread because it updates adapterTop.
        columnSubscription = HttpApiFactory.getNewStockApi().columnList
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<ColumnListInfo>>>() {
                override fun onNext(data: Result<List<ColumnListInfo>>) {
                    adapterTop.setNewData(data.data)
                }
            })
        addSubscription(columnSubscription)
    }

    private fun refreshData() {
        // Columns are fetched only in recommend mode, since the strip is hidden in the contest
        // feed.
        if (!isActive) {
            loadColumnList()
        }
        loadPage()
    }


    private fun loadVideoUrl(holder: BaseViewHolder, position: Int, recommendInfo: RecommendInfo) {
        // Starting a new video fetch cancels the previous one, so only the latest row asked for
        // can start playing.
        videoSubscription?.unsubscribe()
        videoSubscription = videoRepository.getRecommendVideoUrl(recommendInfo.newsId)
            .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                override fun onNext(t: Result<RecommendVideoUrl>) {
                    // The URL is handed back with the holder and position the adapter supplied, so
                    // the video plays in the row that asked for it.
                    adapter.playVideo(holder, position, t.data.url)
                }

                override fun onApiError(e: ApiResultException?) {
                    super.onApiError(e)
                    ToastUtil.showToast("视频加载失败，请重试")
                }
            })
        addSubscription(videoSubscription)

        //神策统计
        recommendInfo.author?.let {
            SensorsBaseEvent.onEvent(
                "play_video",
                "position",
                "headline_recommend",
                "publisher_id",
                it.id,
                "news_id",
                recommendInfo.newsId
            )
        }
    }

    private fun loadAudioUrl(newsId: String) {
        audioSubscription?.unsubscribe()
        // This requests getHitCount2 for the news id and discards the result through
        // EmptyResultSubscriber.
        audioSubscription = videoRepository.getHitCount2(context, newsId)
            .subscribe(EmptyResultSubscriber())
        addSubscription(audioSubscription)
    }

    private fun bindListData(list: List<RecommendInfo>) {
        // Used in active mode: a zero cursor means a fresh load. For example, 10 items end in
        // loadMoreComplete, 7 end in loadMoreEnd, and 0 show the empty view.
        if (sortTimestamp == 0L) {
            //更新数据，滚动顶部
            recycler_view.scrollToPosition(0)
            adapter.setNewData(list.map { RecommendMultiItem2(it) })
            if (list.isEmpty()) {
                progress_content.showEmpty()
            } else if (list.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            //加载更多
            adapter.addData(list.map { RecommendMultiItem2(it) })
            // In append mode an empty page does not show the empty view. Fewer than 10 items end
            // paging.
            if (list.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    private fun bindPageData(list: List<RecommendInfo>) {
        // Used in recommend mode: page 1 replaces the list and scrolls to the top, and later pages
        // are appended.
        if (pageNo == 1) {
            recycler_view.scrollToPosition(0)
            adapter.setNewData(list.map { RecommendMultiItem2(it) })
            if (list.isEmpty()) {
                progress_content.showEmpty()
            } else if (list.size < 1) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            //加载更多
            adapter.addData(list.map { RecommendMultiItem2(it) })
            if (list.size < 1) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    private fun loadPage(page: Int = 1) {
        pageNo = page
        // Logged-out users are sent showPermission 0. Otherwise the user's own userType is sent.
        val userType = if (UserHelper.getInstance().isLogin) UserHelper.getInstance().user.userType else 0
        val params = mutableMapOf<String, Any>(
            "serverId" to DeviceInfo2.getLegacyVersion(), "appCode" to DeviceInfo2.getBundleId(),
            "pageSize" to 1,
            "limit" to 10,
            "pageNo" to pageNo, "newsType" to "",
            "subject" to if (!isActive) "zxg.recommend" else "",
            "columnCodes" to if (isActive) "cgds.dsbb" else "",
            "showPermission" to userType
        )
        // The user token and business type are added only for a logged-in user, and the business
        // type falls back to an empty string.
        if (isLoggedIn()) {
            params.put("userToken", UserHelper.getInstance().token)
            params.put("businessType", UserHelper.getInstance().user.attachment?.businessType ?: "")
        }
        // A non-zero cursor asks the server for items after the last one already shown.
        if (sortTimestamp != 0L) {
            params.put("sortTimestamp", sortTimestamp)
        }
        if (isActive) {
            params.put("exclusiveDataType", "5")
            params.put("hasPraises", 1)
        }

        newsSubscription?.unsubscribe()
        val apiNewsRequest =
            if (isActive)
                HttpApiFactory.getNewStockApi().getNews(params)
            else
                HttpApiFactory.getNewStockApi().getRecommendNews(params)
        // The response's data items are flattened and collected back into one list. That list is
        // then delivered on the main thread because it touches views.
        newsSubscription = apiNewsRequest.flatMap { Observable.from(it.data) }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<RecommendInfo>>() {
                override fun onNext(data: List<RecommendInfo>) {
                    refresh_layout.finishRefresh()
                    progress_content.showContent()
                    if (isActive) {
                        bindListData(data)
                    } else {
                        bindPageData(data)
                    }
                    // The cursor advances only on a non-empty page, so an empty page leaves it
                    // unchanged.
                    if (data.isNotEmpty()) sortTimestamp = data[data.size - 1].sortTimestamp
                }

                override fun onApiError(exception: ApiResultException?) {
                    super.onApiError(exception)
                    refresh_layout.finishRefresh()
                    // A failed later page rolls pageNo back and marks the load-more footer as
                    // failed, while a failed first page shows the error view. For example, a
                    // failure on page 3 leaves pageNo at 2.
                    if (page > 1) {
                        pageNo = page - 1
                        adapter.loadMoreFail()
                    } else {
                        progress_content.showError()
                    }
                }
            })
        addSubscription(newsSubscription)
    }

    override fun onLoadMoreRequested() {
        // pageNo is advanced here and loadPage stores the same value again. If that load fails,
        // onApiError rolls it back.
        pageNo += 1
        loadPage(pageNo)
    }


    private fun onPublisherTitleClick(recommendInfo: RecommendInfo) {
        val newsId = recommendInfo.newsId
        val newsTitle = recommendInfo.title
        val author = recommendInfo.author
        val authorId = author?.id
        val authorName = author?.name
        // Navigation and tracking happen only when both the author id and the news id are
        // non-empty.
        if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(newsId)) {
            PublisherHomeActivity.startWithNews(activity!!, authorId!!, "audio", newsId)
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("view_audio")
                .withParam("audio_id", authorId)
                .withParam("audio_title", newsTitle)
                .withParam("publisher_id", authorId)
                .withParam("publisher_name", if (TextUtils.isEmpty(authorName)) "" else authorName)
                .track()
        }
    }

    private fun onArticleClick(recommendInfo: RecommendInfo) {
        val token = UserHelper.getInstance().token
        var userType = 0
        if (UserHelper.getInstance().isLogin) {
            userType = UserHelper.getInstance().user.userType
        }
        var columnCodes = ""
        // The first displayed column's code is passed on, but in active mode the contest code
        // always replaces it.
        if (recommendInfo.displayColumn()) {
            columnCodes = recommendInfo.columnBeans[0].code
        }
        if (isActive) {
            columnCodes = "hxg.contest"
        }
        // Tags the item as an article before it is passed into the detail intent.
        recommendInfo.sensorType = "article"
        startActivity(
            WebViewActivityUtil.buildRecoArticleDetailIntent(
                activity,
                "文章",
                recommendInfo.newsId,
                token,
                0,
                0,
                columnCodes, 0,
                recommendInfo,
                "headline_recommend",
                "recommend"
            )
        )
    }

    private fun onVideoClick(recommendInfo: RecommendInfo) {
        VideoDetailActivity.startVideoDetailWithSource(activity, recommendInfo.newsId, "headline_recommend")
    }

    private fun shareInfo(recommendInfo: RecommendInfo) {
        val title = recommendInfo.title
        // The title is used for both fields of Share. The image falls back to an empty string, and
        // the link is the video detail page built from the news id.
        val share = Share(title, title)
        share.shareMiniProgram = true
        share.imageUrl = recommendInfo.attribute?.bgImageUrl ?: ""
        val newsId = recommendInfo.newsId
        share.url = VideoDetailUrls.buildVideoDetailUrl(newsId)
        ShareFragment.showShare(childFragmentManager, share)
        SensorsBaseEvent.onEvent("click_share", "position", "list", "type", "video")
    }

    private fun onAuthorClick(recommendInfo: RecommendInfo) {
        // An item with a displayed column opens that column. Otherwise the publisher page opens
        // only for an author with status 1 and at least one function.
        val columnBean = recommendInfo.displayColumn()
        if (columnBean) {
            val column = recommendInfo.columnBeans[0]
            startActivity(ColumnDetailActivity.createIntent(activity!!, column.code, "headline_recommend"))
        } else {
            val publisher = recommendInfo.author ?: return
            if (publisher.status == 1) {
                val functions = publisher.functions
                if (functions.isNotEmpty()) {
                    // The source is empty in active mode and "headline" otherwise.
                    val source = if (isActive) "" else "headline"
                    PublisherHomeActivity.startWithSource(activity!!, publisher.id, source, "headline_recommend")
                }
            }
        }
    }

    override fun onPlayCompletion(info: SongInfo?) {
        Logger.debug("onPlayerStart")
        // Completion, stop, pause and error all cancel the timer, and only onPlayerStart starts
        // it. Each callback repaints the list so rows show the new player state.
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerStop() {
        Logger.debug("onPlayerStop")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerStart() {
        Logger.debug("onPlayerStart")
        timerTask.start()
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerPause() {
        Logger.debug("onPlayerPause")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    /**
     * Buffering and track switches only repaint and leave the timer as it is.
     */
    override fun onBuffering() {
        Logger.debug("onBuffering")
        adapter.notifyDataSetChanged()
    }

    override fun onMusicSwitch(info: SongInfo?) {
        Logger.debug("onMusicSwitch")
        adapter.notifyDataSetChanged()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        Logger.debug("onError")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun onExitBackEvent(event: ExitFullScreenEvent) {
        adapter.isFullScreen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        recycler_view.smoothScrollToPosition(0)
        refresh_layout.autoRefresh()
    }

    /**
     * Accepts any Result and ignores it. It is used where only the request itself matters.
     */
    private class EmptyResultSubscriber : ApiSubscriber<Result<*>>() {
        override fun onNext(t: Result<*>?) {}
    }


    private fun playRecommend(recommendInfo: RecommendInfo) {
        val player = PlayerConfig.getInstance()
        val songInfo = RecommendPlayer.toSongInfo(recommendInfo)
        // The player list is replaced by this single item before its URL is fetched, and
        // PlayerListener then plays it by songId.
        player.setPlayList(listOf(songInfo))
        songSubscription?.unsubscribe()
        val playListener = PlayerListener()
        songSubscription = RecommendPlayer.fetchRecommendVideoUrl(activity, recommendInfo, playListener)
        addSubscription(songSubscription)
    }


    private fun onAdvertClick(info: RecommendInfo) {
        // Items without advert data are ignored. A native advert is skipped entirely, with no
        // tracking, when the user already has an investment WeChat binding.
        val adData = info.ext?.newsAD ?: return
        if (adData.isNative) {
            //判断是否有微信投顾
            if (UserHelper.getInstance().hasInvestWechat()) {
                return
            }
            adData.guideContent?.let {
                // Stores the advert's type in the field, so later login events reopen the same
                // advert.
                miniProgramType = it.miniProgramType
            }
            jumpAdvert(miniProgramType)
        } else if (adData.isOfficial) {
            BannerJumper.open(adData, context, "banner_headline")
        } else if (!TextUtils.isEmpty(adData.link)) {
            BannerJumper.open(adData, context, "banner_headline")
        } else {
            jumpAdvert(8)
        }
        trackBanner(adData)
    }

    private fun trackBanner(data: BannerData) {
        trackBannerClick(data, "headline", 0)
    }

    private fun jumpAdvert(miniProgramType: Int) {
        // A logged-in user opens the advert with flag 0. A logged-out user gets the login page
        // when the remote password-free switch is on, and otherwise the advert with flag 1.
        if (isLoggedIn()) {
            WebLoginNavigator.openAdvertWithFlag(activity as NBBaseActivity<*>, miniProgramType, "click_advpic", 0)
        } else {
            if (RemoteConfig.isPasswordFreeOn(NBApplication.getInstance())) {
                activity?.let {
                    openLoginPage(it, "click_advpic")
                }
            } else {
                WebLoginNavigator.openAdvertWithFlag(activity as NBBaseActivity<*>, miniProgramType, "click_advpic", 1)
            }
        }
    }

    private class PlayerListener : RecommendPlayer.PlayListener {
        /**
         * Once the URL is ready, the turn-on-player event is tracked and the song is played by its
         * id from the playlist set in playRecommend.
         */
        override fun onVideoUrlReady(songInfo: SongInfo) {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_turn_on_player")
                .track()
            PlayerConfig.getInstance().playMusicById(songInfo.songId)
        }
    }

    companion object
}

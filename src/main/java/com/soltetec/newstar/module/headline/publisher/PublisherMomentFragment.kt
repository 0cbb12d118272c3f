/*
 * Shows one publisher's feed of moments in a lazily loaded, paged list with pull-to-refresh and
 * inline video and audio playback. The "author" and "type" arguments are read when the view is set
 * up. "type" picks the adapter and is also sent as the dataTypes filter. The first page is
 * requested on first visibility, and each later page sends the sortTimestamp of the last shown
 * item as a cursor; a lastSortTimestamp of 0 marks a first-page load. Each kind of request keeps
 * one Subscription and cancels the previous one before starting again, and player callbacks redraw
 * the adapter's clicked row.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity
import recommend.item.RecommendMultiItem2
import com.nortevio.stock.chart.widget.FixedRecycleView
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.data.ExitFullScreenEvent
import loadmore.LoadMoreView2
import presenter.BasePresenter2
import app.base.arch.ApiResultException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import player.MusicPlayListener
import player.PlayerConfig
import app.headline.list.NewsRepository
import rx.Subscription
import recommend.share.RecommendShareHelper
import subscriber.ApiSubscriber
import rx.android.schedulers.AndroidSchedulers
import app.user.UserHelper
import app.util2.DeviceInfo2
import util.stringOrDash
import app.webview.WebViewActivityUtil

/**
 * Serves as the adapter's own load-more listener and as a MusicPlayListener.
 */
class PublisherMomentFragment() :
    NBLazyFragment<BasePresenter2<*, *>>(),
    BaseQuickAdapter.RequestLoadMoreListener, MusicPlayListener {


    /**
     * Set from the "author" argument in setupViews; its id is the authorId sent with every page
     * request, so setupViews must run before loadMoments.
     */
    private lateinit var author: RecommendAuthor

    /**
     * The NewsRepository is built only on the first read of api and serves the video-URL and
     * detail requests.
     */
    private val apiLazy = lazy { NewsRepository() }

    /**
     * Each of these four holds the latest request of one kind. The previous one is unsubscribed
     * before a new one is stored, so a late response of that kind cannot overwrite newer state.
     */
    private var dynamicSubscription: Subscription? = null
    private var videoUrlSubscription: Subscription? = null
    private var playSubscription: Subscription? = null
    private var searchSubscription: Subscription? = null
    /**
     * Paging cursor. 0 means the pending or last request was a first page; otherwise it is the
     * last shown item's sortTimestamp, e.g. after a page ending at 1700 the next load-more sends
     * sortTimestamp=1700 with direction DOWN.
     */
    private var lastSortTimestamp: Long = 0L
    /**
     * Overwritten in setupViews by the "type" argument, which defaults to "3" and becomes an empty
     * string if the stored value is null.
     */
    private var dataTypes = "3, 4"
    /**
     * Holds either the plain or the video adapter, chosen in setupViews; the video variant is
     * assigned here, so it is a subtype.
     */
    private lateinit var adapter: PublisherMomentAdapter

    /**
     * Registers here and unregisters in onDestroyView, so the EventBus subscription lasts exactly
     * as long as the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        setupViews()
    }

    @Subscribe
    fun onExitBackEvent(exitFullScreenEvent: ExitFullScreenEvent) {
        adapter.isFullScreen()
    }

    private fun setupViews() {
        // The !! fails fast when the fragment has no arguments. A missing author falls back to an
        // empty RecommendAuthor, whose id is then sent.
        this.author = arguments!!.getParcelable("author") ?: RecommendAuthor()
        this.dataTypes = arguments!!.getString("type", "3") ?: ""
        // Only the exact string "3" gets the plain adapter; any other value, including "3, 4" or
        // an empty string, gets the video adapter.
        adapter = if ("3" == dataTypes) {
            PublisherMomentAdapter(activity!!, false)
        } else {
            PublisherMomentVideoAdapter(activity!!, false, loadMoreView = LoadMoreView2())
        }
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        val recyclerView = requireView().findViewById<FixedRecycleView>(R.id.recycler_view)
        adapter.setOnLoadMoreListener(this, recyclerView)
        adapter.setOnItemChildClickListener { adapter, view, position ->

            val recommendInfo = (adapter.data[position] as RecommendMultiItem2).recommendInfo
            when (view.id) {
                com.nortevio.silver.R.id.avatar, com.nortevio.silver.R.id.tv_name -> openPublisherHome(recommendInfo)
                com.nortevio.silver.R.id.tv_video_title -> openVideoDetail(recommendInfo)
                com.nortevio.silver.R.id.iv_share -> share(recommendInfo)
                com.nortevio.silver.R.id.ll_article_layout -> openArticle(recommendInfo)
            }
        }
        // The adapter asks for a playable URL when a video row needs one; the URL comes back
        // through adapter.playVideo.
        adapter.fetchVideoUrlListener = { holder, position, item ->
            bindVideoUrl(holder, position, item!!)
        }

        adapter.fetchAudioInfoListener = {
            playRecommend(it!!)
        }

        // Only the newsId is used: a video click sends a detail request whose response is ignored.
        adapter.videoClickListener = { holder, position, item ->
            fetchDetail(item!!.newsId)
        }

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setRefreshHeader(RefreshLottieHeader(activity, "PublisherMomentFragment"))
        // Pull-to-refresh reloads the first page, since loadMoments defaults to sortTimestamp 0.
        refreshLayout.setOnRefreshListener {
            loadMoments()
        }
        val recyclerView1 = recyclerView
        recyclerView1.setLayoutManager(LinearLayoutManager(activity))
        recyclerView1.setAdapter(adapter)
        // Both retry paths show the spinner again and reload the first page.
        val progressItemClickListener = object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
                loadMoments()
            }

            override fun onEmptyClick() {
                requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
                loadMoments()
            }
        }
        requireView().findViewById<ProgressContent>(R.id.progress_content).setProgressItemClickListener(progressItemClickListener)
        requireView().findViewById<ProgressContent>(R.id.progress_content).showProgress()
    }

    /**
     * Fetches the item's playable URL, wraps it in a one-song list and starts it at index 0, then
     * records the play. A newer call cancels an older one that is still pending.
     */
    private fun playRecommend(recommendInfo: RecommendInfo) {
        playSubscription?.unsubscribe()
        playSubscription = api.getRecommendVideoUrl(recommendInfo.newsId).subscribe(object :
            ApiSubscriber<Result<RecommendVideoUrl>>() {
            override fun onNext(t: Result<RecommendVideoUrl>) {
                val songInfo = SongInfo().apply {
                    setSongId(recommendInfo.newsId)
                    setSongUrl(t.data.url)
                    setSongCover(recommendInfo.attribute.imageUrl)
                    setSongName(recommendInfo.title)
                    setArtist(recommendInfo.author.name)
                }
                PlayerConfig.getInstance().playMusic(listOf(songInfo), 0)
                trackPlayAudio(songInfo)
            }
        })
        addSubscription(playSubscription)
    }

    /**
     * Sends a NativeAppClick event with content play_audio and the song's fields, tagged with
     * source headline_recommend.
     */
    private fun trackPlayAudio(songInfo: SongInfo) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("play_audio")
            .withParam("news_id", songInfo.songId)
            .withParam("title", songInfo.songName)
            .withParam("publisher_name", songInfo.artist.stringOrDash())
            .withParam("publisher_id", songInfo.artistId.stringOrDash())
            .withParam("url", songInfo.songUrl)
            .withParam("source", "headline_recommend")
            .track()
    }


    /**
     * The response is discarded; a newer call cancels a pending one.
     */
    private fun fetchDetail(newsId: String) {
        searchSubscription?.unsubscribe()
        searchSubscription = api.getHitCount2(context, newsId)
            .subscribe(object : ApiSubscriber<Result<*>>() {

                override fun onNext(t: Result<*>?) {
                    // do nothing
                }
            })
        addSubscription(searchSubscription)
    }

    /**
     * Only one URL request is kept. If two rows ask in quick succession, only the later holder
     * receives playVideo.
     */
    private fun bindVideoUrl(holder: BaseViewHolder, position: Int, item: RecommendInfo) {
        //请求视频真正播放地址
        videoUrlSubscription?.unsubscribe()
        videoUrlSubscription = api.getRecommendVideoUrl(item.newsId).subscribe(object :
            ApiSubscriber<Result<RecommendVideoUrl>>() {
            override fun onNext(t: Result<RecommendVideoUrl>) {
                val videoUrl = t.data.url
                adapter.playVideo(holder, position, videoUrl)
            }
        })
        addSubscription(videoUrlSubscription)
    }

    /**
     * The first page loads on first visibility, not on view creation, so the spinner set in
     * setupViews stays until then.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadMoments()
    }

    /**
     * Pauses inline playback while the page is hidden; onUserVisible resets the adapter's state
     * when it returns.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        adapter.pausePlayer()
    }

    private fun share(recommendInfo: RecommendInfo?) {
        if (recommendInfo != null) {
            //分享弹窗
            RecommendShareHelper.shareRecommend(recommendInfo, childFragmentManager)
        }
    }

    /**
     * The player is released with the fragment, not the view, so it survives onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun openPublisherHome(recommendInfo: RecommendInfo) {
        PublisherHomeActivity.startWithSource(
            activity!!,
            recommendInfo.author.id,
            source = "other"
        )
    }

    private fun openArticle(recommendInfo: RecommendInfo) {
        val token = UserHelper.getInstance().token
        val title = "文章"
        val newsId = recommendInfo.newsId
        // The shared list item is marked as an article before it goes into the web view intent, so
        // the change also stays on the item in the list.
        recommendInfo.sensorType = "article"
        startActivity(
            WebViewActivityUtil.buildRecoArticleDetailIntent(
                activity,
                title,
                newsId,
                token,
                0,
                0,
                "",
                0,
                recommendInfo,
                "publisherpage",
                ""
            )
        )
    }

    private fun openVideoDetail(recommendInfo: RecommendInfo) {
        VideoDetailActivity.startVideoDetail(activity, recommendInfo.newsId)
    }

    /**
     * 加载个股号动态
     * */
    private fun loadMoments(sortTimestamp: Long = 0L) {
        //保存时间戳
        lastSortTimestamp = sortTimestamp
        // Requests one page of 10 items; showList uses the same 10 to decide whether more pages
        // exist. lastSortTimestamp was set to the requested cursor first, so the callbacks can
        // tell a first page from a load-more.
        val params = mutableMapOf<String, Any>(
            "authorId" to author.id,
            "appCode" to DeviceInfo2.getBundleId(),
            "limit" to 10,
            "dataTypes" to dataTypes,
            "showPermission" to UserHelper.getInstance().user.userType
        )

        // businessType is sent only for logged-in users, as an empty string when the user has no
        // attachment or businessType.
        if (UserHelper.getInstance().isLogin) {
            val businessType: String =
                UserHelper.getInstance().user.attachment?.businessType ?: ""

            params["businessType"] = businessType
        }

        // Cursor fields are added only for load-more; a first page sends neither.
        if (sortTimestamp > 0) {
            params["sortTimestamp"] = sortTimestamp
            params["direction"] = "DOWN"
        }

        // Cancelling the previous page request stops a stale response from changing the list or
        // lastSortTimestamp, e.g. when a refresh starts while a load-more is pending.
        dynamicSubscription?.unsubscribe()
        dynamicSubscription = HttpApiFactory.getNewStockApi().getPublisherDynamic(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {
                // A failed first page shows the error view with its retry. A failed later page
                // only marks load-more as failed, so the list stays.
                override fun onApiError(error: ApiResultException?) {
                    super.onApiError(error)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    if (lastSortTimestamp == 0L) {
                        requireView().findViewById<ProgressContent>(R.id.progress_content).showError()
                    } else {
                        adapter.loadMoreFail()
                    }
                }

                // showContent runs first, then a null list switches to the empty view, for first
                // pages and load-more alike.
                override fun onNext(data: Result<List<RecommendInfo>>) {
                    requireView().findViewById<ProgressContent>(R.id.progress_content).showContent()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    val list = data.data
                    if (list == null) requireView().findViewById<ProgressContent>(R.id.progress_content)
                        .showEmpty()
                    else showList(list)
                }
            })
        addSubscription(dynamicSubscription)
    }

    /**
     * Replaces the list on a first page and appends on load-more, moving lastSortTimestamp to the
     * last item's sortTimestamp in both cases.
     */
    private fun showList(list: List<RecommendInfo>) {
        if (lastSortTimestamp == 0L) {
            //下拉刷新
            requireView().findViewById<FixedRecycleView>(R.id.recycler_view).scrollToPosition(0)
            // An empty first page leaves lastSortTimestamp at 0 and the old adapter data in place
            // behind the empty view.
            if (list.isEmpty()) {
                //列表为空展示空态
                requireView().findViewById<ProgressContent>(R.id.progress_content).showEmpty()
                return
            }
            adapter.setNewData(list.map {
                RecommendMultiItem2(it)
            })
            lastSortTimestamp = list.last().sortTimestamp
            // Fewer items than the 10 requested means the end was reached: 7 items calls
            // loadMoreEnd, while 10 items allows another page.
            if (list.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            //上拉加载
            if (list.isNotEmpty()) {
                // An empty load-more page keeps the cursor unchanged; with a size under 10, it
                // ends loading.
                adapter.addData(list.map {
                    RecommendMultiItem2(it)
                })
                lastSortTimestamp = list.last().sortTimestamp
            }
            if (list.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    /**
     * The layout must contain recycler_view, refresh_layout and progress_content, which are looked
     * up by id.
     */
    override fun getLayoutResource() = com.nortevio.silver.R.layout.fragment_publisher_moment

    /**
     * Every player callback redraws only the row at clickedPosition, so that row's play state
     * follows the player.
     */
    override fun onSongPrepared(songInfo: SongInfo?) {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    /**
     * Continues from the cursor left by the last shown page.
     */
    override fun onLoadMoreRequested() {
        loadMoments(lastSortTimestamp)
    }

    override fun onPlayStart() {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onPlayPause() {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onPlayStop() {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onPlayComplete() {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onSongChanged(songInfo: SongInfo?) {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        adapter.notifyItemChanged(adapter.clickedPosition)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        adapter.resetState()
    }

    private val api: NewsRepository
        get() = apiLazy.value

    companion object {
    }
}

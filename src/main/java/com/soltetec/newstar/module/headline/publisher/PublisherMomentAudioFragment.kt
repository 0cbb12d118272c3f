/*
 * Shows an author's audio items in a paged, pull-to-refresh list and drives a shared player from
 * it. Pages come from getPublisherDynamic, keyed by the author id. Each page is turned into
 * SongInfo rows, handed to the adapter and mirrored into PlayerConfig's play list, and then the
 * stocks named in the rows are subscribed for live quotes. Player callbacks start or cancel
 * timerTask and redraw the list, and a StockEvent refreshes only the rows indexed under that
 * quote's market code. Becoming visible for the first time sends both the list and banner
 * requests; listeners added in onViewCreated are removed in onDestroyView, and network work is
 * cancelled in onDestroy.
 */
package com.soltetec.newstar.module.headline.publisher

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import presenter.BasePresenter2
import app.banner3.ActivityStatus
import app.banner3.BannerPosition
import app.banner3.ContentType2
import app.banner3.VisibilityStatus
import telreza.TelreZaCache
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.news2.StockEvent
import app.base.arch.ApiResultException
import app.headline.list.NewsRepository
import kotlinx.android.synthetic.main.fragment_publisher_moment_audio.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.MusicPlayListener
import player.PlayerConfig
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.scheduler.PeriodicTask
import stock2.StockConverter
import subscriber.ApiSubscriber
import track.SongTracker
import app.user.UserHelper
import app.util2.DeviceInfo2
import app.util2.RecommendPlayer
import loadmore.LoadMoreView2

/**
 * Implements MusicPlayListener so PlayerConfig can call back on playback changes, and
 * RequestLoadMoreListener so the adapter can ask for the next page when the end of the list is
 * reached.
 */
class PublisherMomentAudioFragment : NBLazyFragment<BasePresenter2<*,*>>(), MusicPlayListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun getLayoutResource() = R.layout.fragment_publisher_moment_audio

    /**
     * The repository is built on the first getService call and reused for every later call.
     */
    private val serviceLazy = lazy { NewsRepository() }
    private lateinit var adapter: PublisherMomentAudioAdapter
    private lateinit var timerTask: PeriodicTask
    /**
     * Set in initView from the fragment arguments; a missing parcel falls back to an empty
     * RecommendAuthor, whose id is still sent with the list and banner requests.
     */
    private lateinit var author: RecommendAuthor
    private var dynamicSubscription: rx.Subscription? = null
    private var playSubscription: rx.Subscription? = null
    private var songDetailSubscription: rx.Subscription? = null
    private var bannerSubscription: rx.Subscription? = null
    private var stockSubscription: TaskGroup? = null
    /**
     * Read from the host activity's intent; when it is set, auto-play on the first page targets
     * only the row whose songId equals it.
     */
    private var newsId: String? = null
    /**
     * Paging cursor: requestDynamicList stores the requested value so the reply knows whether it
     * is a first page (0) or an append, then onDynamicListLoaded moves it to the last item's
     * sortTimestamp.
     */
    private var lastSortTimestamp: Long = 0
    /**
     * Turns true after the first auto-play or any row tap; from then on autoPlayFirst does
     * nothing, and a finished song advances to the next one.
     */
    private var autoPlay: Boolean = false
    private var userVisible: Boolean = false  // 页面是否可见
    private var banner: BannerData? = null

    /**
     * Both collections are cleared and rebuilt by indexStocks on each load; the map sends a
     * lower-cased market code to the adapter positions of the rows that mention it.
     */
    private val stocks = arrayListOf<Stock>()
    private val marketIndexMap = hashMapOf<String, MutableList<Int>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here pairs with the unregister in onDestroyView; onStockEvent still drops
        // events while the page is not visible.
        EventBus.getDefault().register(this)

        initView()
        PlayerConfig.getInstance().addPlayerListener(this)
    }

    private fun initView() {
        // The !! throws when the fragment was created without an arguments bundle.
        author = arguments!!.getParcelable("author") ?: RecommendAuthor()
        newsId = activity?.intent?.getStringExtra("news_id")
        timerTask = PeriodicTask()
        adapter = PublisherMomentAudioAdapter()
        adapter.timerTask = timerTask
        // Load-more is enabled up front; onDynamicListLoaded later closes it with loadMoreEnd once
        // a short page arrives.
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        adapter.seekListener = {
            PlayerConfig.getInstance().seekTo(it)
        }
        // A tapped row that is not already playing is scrolled to the top. Then autoPlay is armed
        // so completion moves on to the next song, playback is toggled, and a hit is reported for
        // the song id.
        adapter.setOnItemChildClickListener { quickAdapter, _, position ->
            val songInfo = quickAdapter.data[position] as SongInfo

            if (!PlayerConfig.getInstance().isSongPlaying(songInfo.songId)) {
                val layoutManager = recycler_view.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(position, 0)
            }

            autoPlay = true
            onSongClicked(songInfo)
            loadSongDetail(songInfo.songId)
        }

        refresh_layout.setRefreshHeader(RefreshLottieHeader(activity, "PublisherMomentAudioFragment"))
        // The refresh passes the default cursor 0, so the reply replaces the list instead of
        // appending to it.
        refresh_layout.setOnRefreshListener {
            requestDynamicList()
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter

        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showProgress()
                requestDynamicList()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                requestDynamicList()
            }
        })
        // The progress view stays up until onFirstUserVisible sends the first request.
        progress_content.showProgress()
    }

    /**
     * Builds a page request of up to 10 items of data type 5 for the author; sortTimestamp 0 asks
     * for the newest page.
     */
    private fun requestDynamicList(sortTimestamp: Long = 0) {
        this.lastSortTimestamp = sortTimestamp
        val map = hashMapOf<String, Any>(
                "authorId" to author.id,
                "appCode" to DeviceInfo2.getBundleId(),
                "limit" to 10,
                "labelCodes" to "",
                "columnCodes" to "",
                "dataTypes" to "5",
                "showPermission" to UserHelper.getInstance().user.userType
        )
        if (UserHelper.getInstance().isLogin) {
            map["businessType"] = UserHelper.getInstance().user.attachment?.businessType ?: ""
        }

        // A cursor above zero pages backwards in time; for example, cursor 1000 adds sortTimestamp
        // 1000 and direction DOWN.
        if (sortTimestamp > 0) {
            map["sortTimestamp"] = sortTimestamp
            map["direction"] = "DOWN"
        }
        // Only one list request runs at a time, so a refresh started during a load-more drops the
        // older reply.
        dynamicSubscription?.unsubscribe()
        dynamicSubscription = HttpApiFactory.getNewStockApi()
                .getPublisherDynamic(map)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        // A failed load-more only marks the footer as failed so the rows already
                        // shown stay put; a failed first page switches to the error view, whose
                        // click retries.
                        if (sortTimestamp > 0) {
                            adapter.loadMoreFail()
                        } else {
                            progress_content.showError()
                        }
                        refresh_layout.finishRefresh()
                    }

                    override fun onNext(result: Result<List<RecommendInfo>>) {
                        progress_content.showContent()
                        onDynamicListLoaded(result.data)
                        refresh_layout.finishRefresh()
                    }
                })
        addSubscription(dynamicSubscription)
    }

    /**
     * 请求Banner
     */
    private fun requestBanner() {
        // The request is skipped when TelreZaCache already holds a banner for this author id.
        if (TelreZaCache.findBanner(author.id) != null) {
            return
        }
        val map = hashMapOf(
            "activityStatus" to ActivityStatus.ACTIVITY_STATUS_NOW.value,
            "activityType" to ContentType2.ACTIVITY_TYPE.value,
            "applicationCode" to "com.nortevio.silver",
            "hiddenStatus" to VisibilityStatus.HIDDEN_STATUS.value,
            "position" to BannerPosition.BANNER_PUBLISH_AUDIO.value,
            "showPermission" to "${UserHelper.getInstance().user.userType}"
        )
        bannerSubscription?.unsubscribe()
        bannerSubscription = HttpApiFactory.getBannerApi().getBanner(map, UserHelper.getInstance().user.md5Phone)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<BannerResult>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    forwardBannerData(null)
                    forwardBannerShown(false)
                }

                override fun onNext(t: BannerResult?) {
                    // Only the first list entry is considered, and it is shown only when its title
                    // is non-empty; otherwise the host is told to hide the banner.
                    val bannerSize = t?.data?.list?.size ?: 0
                    val bannerData = if (bannerSize > 0) t?.data?.list?.get(0) else null
                    // Clearing first means a rejected or missing banner leaves the field null when
                    // the host is updated.
                    forwardBannerData(null)
                    if (bannerData != null && !TextUtils.isEmpty(bannerData.title)) {
                        forwardBannerData(bannerData)
                        forwardBannerShown(true)
                    } else {
                        forwardBannerShown(false)
                    }
                }
            })
    }

    private fun forwardBannerData(data: BannerData?) {
        this.banner = data
    }


    /**
     * Reads the banner field, so forwardBannerData must run before it; nothing is forwarded when
     * the host context is not PublisherHomeActivity.
     */
    private fun forwardBannerShown(show: Boolean) {
        val context = context
        if (context is PublisherHomeActivity) {
            context.updateTelreZa(show, banner)
        }
    }
    private fun onSongClicked(songInfo: SongInfo) {
        SensorsBaseEvent.onEvent("click_audioplay", "source", "publisherpage")
        // Three cases. When songUrl is empty the song goes through playSong, which loads it through
        // RecommendPlayer before playing. Otherwise, another song starts by id. The current song
        // toggles between pause and resume.
        if (PlayerConfig.getInstance().getCurrentSongId() != songInfo.songId || TextUtils.isEmpty(songInfo.songUrl)) {
            if (TextUtils.isEmpty(songInfo.songUrl)) {
                playSong(songInfo, "manual")
            } else {
                PlayerConfig.getInstance().playById(songInfo.songId)
                trackAudioPlay(songInfo, "manual")
            }
        } else if (PlayerConfig.getInstance().isSongPlaying(songInfo.songId)) {
            PlayerConfig.getInstance().pause()
            trackAudioStop("publisherpage")
        } else {
            PlayerConfig.getInstance().resume()
            trackAudioPlay(songInfo, "manual")
        }
    }

    /**
     * Resolves a playable URL through RecommendPlayer and plays by id once it is ready; a newer
     * call unsubscribes any pending one, so only the latest request ends up playing.
     */
    private fun playSong(songInfo: SongInfo, source: String) {
        playSubscription?.unsubscribe()
        playSubscription = RecommendPlayer.fetchRecommendVideoUrl(this.activity, songInfo, object : RecommendPlayer.PlayListener {
            override fun onVideoUrlReady(info: SongInfo) {
                PlayerConfig.getInstance().playById(info.songId)
                trackAudioPlay(info, source)
            }
        })
        addSubscription(playSubscription)
    }

    /**
     * Sends getHitCount2 for the song id; NoOpResultSubscriber ignores the reply.
     */
    private fun loadSongDetail(newsId: String) {
        songDetailSubscription?.unsubscribe()
        songDetailSubscription = getService().getHitCount2(context, newsId).subscribe(NoOpResultSubscriber())
        addSubscription(songDetailSubscription)
    }

    private class NoOpResultSubscriber : ApiSubscriber<Result<*>>() {
        override fun onNext(t: Result<*>?) {}
    }

    private fun trackAudioPlay(songInfo: SongInfo, source: String) {
        SongTracker.trackPlayAudio(songInfo, "publisherpage", source)
    }

    private fun trackAudioStop(source: String) {
        SongTracker.trackExitAudio(source)
    }

    /**
     * Converts the raw items to rows, then either replaces the list (cursor 0) or appends (cursor
     * above 0), keeping PlayerConfig's play list in step with the adapter.
     */
    private fun onDynamicListLoaded(data: List<RecommendInfo>) {
        val audios = RecommendPlayer.toSongInfoList(data, 1)
        if (lastSortTimestamp == 0L) {
            recycler_view.scrollToPosition(0)
            // An empty first page shows the empty view and returns early, so the cursor and the
            // stock index are left unchanged.
            if (data.isEmpty()) {
                progress_content.showEmpty()
                return
            } else {
                adapter.setNewData(audios)
                PlayerConfig.getInstance().setPlayList(adapter.data)
                // A reply shorter than the limit of 10 means there is no further page: 7 rows
                // close load-more, while 10 rows keep it open.
                if (data.size < 10) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
                // With a news id, only rows whose songId equals it are candidates; if none match,
                // the list is empty and nothing auto-plays.
                if (!TextUtils.isEmpty(this.newsId)) {
                    val playList: MutableList<SongInfo> = arrayListOf()
                    for (songInfo in audios) {
                        if (songInfo.songId == newsId) {
                            playList.add(songInfo)
                        }
                    }
                    autoPlayFirst(playList, audios)
                } else {
                    autoPlayFirst(audios, audios)
                }
            }
        } else {
            if (audios.size > 0) {
                adapter.addData(audios)
                PlayerConfig.getInstance().addPlayList(audios)
            }
            if (data.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }

        // The cursor advances only when the reply had items, so the next load-more continues after
        // the last one received.
        if (data.isNotEmpty()) {
            lastSortTimestamp = data.last().sortTimestamp
        }
        // Indexes the whole adapter data, not just the new page, so the stored positions match
        // adapter positions.
        indexStocks(adapter.data)
    }

    /**
     * Runs at most once per fragment because it sets autoPlay; the first candidate is scrolled to
     * the top and started unless it is already the playing news item.
     */
    private fun autoPlayFirst(playList: List<SongInfo>, songList: MutableList<SongInfo>) {
        if (playList.isNotEmpty() && !autoPlay) {
            autoPlay = true
            val songInfo = playList[0]
            val layoutManager = recycler_view.layoutManager as LinearLayoutManager
            // The candidate is an element of songList itself, so indexOf finds its row.
            layoutManager.scrollToPositionWithOffset(songList.indexOf(songInfo), 0)
            val currentPlaying = PlayerConfig.getInstance().getCurrentSongId()
            val playing = PlayerConfig.getInstance().isPlaying()
            // If the player is already playing the requested news item, only the progress timer is
            // restarted instead of starting playback again.
            if (!TextUtils.isEmpty(currentPlaying) && currentPlaying == newsId && playing) {
                timerTask.start()
            } else {
                // An empty songUrl needs the RecommendPlayer lookup first; otherwise the song is
                // already playable by id.
                if (TextUtils.isEmpty(songInfo.songUrl)) {
                    playSong(songInfo, "auto")

                } else {
                    PlayerConfig.getInstance().playById(songInfo.songId)
                }
            }
        }
    }

    override fun onMusicSwitch(songInfo: SongInfo?) {
        Logger.debug("onMusicSwitch")
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerPause() {
        Logger.debug("onPlayerPause")
        // Pause, stop, error and completion all cancel the timer; only onPlayerStart starts it,
        // and every callback redraws the rows.
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerStop() {
        Logger.debug("onPlayerStop")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    override fun onBuffering() {
        Logger.debug("onBuffering")
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerStart() {
        Logger.debug("onPlayerStart")
        SensorsBaseEvent.onEvent("click_turn_on_player")
        timerTask.start()
        adapter.notifyDataSetChanged()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        Logger.debug("onError")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
    }

    override fun onPlayCompletion(songInfo: SongInfo?) {
        Logger.debug("onPlayCompletion")
        timerTask.cancelTask()
        adapter.notifyDataSetChanged()
        // Moves on only after autoPlay was armed by auto-play or a tap; RecommendPlayer picks the
        // next song and playSong loads its URL.
        if (autoPlay) {
            RecommendPlayer.playNext(object : (SongInfo) -> Unit {
                override fun invoke(nextSong: SongInfo) {
                    playSong(nextSong, "auto")
                }
            })
        }
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // The list and banner are requested only when the page is first shown to the user, not
        // when the view is created.
        requestDynamicList()
        requestBanner()
    }

    /**
     * Cancels network and quote work; the view-side listeners were already removed in
     * onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerSubscription?.unsubscribe()
        playSubscription?.unsubscribe()
        dynamicSubscription?.unsubscribe()
        songDetailSubscription?.unsubscribe()
        cancelStockSubscription(stockSubscription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        PlayerConfig.getInstance().removePlayerListener(this)
        // Stops the timer so it does not keep running after the view it serves is gone.
        timerTask.stop()
    }

    /**
     * Example: if rows 0 and 2 both list a stock with market code SH600000, the map gets sh600000
     * -> [0, 2], and a quote for that code refreshes both rows.
     */
    private fun indexStocks(list: List<SongInfo>?) {
        stocks.clear()
        marketIndexMap.clear()

        if (list != null) {
            val N = list.size
            for (i in 0 until N) {
                // Parses each row's stocks string and stores the result on the row; rows with an
                // empty string get no stock list and no index entry.
                if (!TextUtils.isEmpty(list[i].stocks)) {
                    list[i].setStockList(StockConverter.parseStock(list[i].stocks))
                    val quotes = list[i].stockList
                    if (quotes != null && quotes.isNotEmpty()) {
                        stocks.addAll(quotes)
                        for (quote in quotes) {
                            val marketCode = quote.marketCode.toLowerCase()
                            var indexMap = marketIndexMap[marketCode]
                            if (indexMap == null) {
                                indexMap = mutableListOf(i)
                            } else {
                                indexMap.add(i)
                            }
                            marketIndexMap[marketCode] = indexMap
                        }
                    }
                }
            }

            subscribeStocks(stocks)
        }
    }

    /**
     * An empty list returns early; otherwise the previous TaskGroup is cancelled before the new
     * one replaces it.
     */
    private fun subscribeStocks(stocks: List<Stock>) {
        if (stocks.isEmpty()) return

        cancelStockSubscription(stockSubscription)

        stockSubscription = ProfitCalculator.subscribe(stocks)
    }

    private fun cancelStockSubscription(m: TaskGroup?) {
        m?.cancelAll()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // Quotes that arrive while the page is hidden are dropped rather than queued.
        if (!userVisible)
            return
        val quote = stockEvent.stock
        // Matches on the lower-cased market code, the same key indexStocks stored, and refreshes
        // only the listed positions.
        if (marketIndexMap.containsKey(quote.marketCode.toLowerCase())) {
            val list = marketIndexMap[quote.marketCode.toLowerCase()]
            if (list != null) {
                adapter.refreshStockItems(list, quote)
            }
        }
    }

    private fun getService(): NewsRepository {
        return serviceLazy.value
    }

    override fun onUserVisible() {
        super.onUserVisible()
        userVisible = true
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        userVisible = false
    }

    /**
     * Continues from the cursor left by the last loaded page.
     */
    override fun onLoadMoreRequested() {
        requestDynamicList(lastSortTimestamp)
    }
}

/*
 * Shows a horizontal list of recommended audio items, each linked to stocks parsed from its text,
 * and plays them through the shared PlayerConfig. showRecommendations turns recommendations into
 * SongInfo, replaces the player's playlist and calls updateSongs. updateSongs sets the adapter
 * data, rebuilds a stock-to-row index and subscribes to quotes. onStockEvent uses that index to
 * push quotes into matching rows, but only while stockListening is on. Player callbacks redraw the
 * row stored in playingPosition; since init registers this view as a player listener, release must
 * be called to unregister it and cancel pending work.
 */
package com.soltetec.newstar.module.home.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.databinding.DelegateHomeStockRadioBinding
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.soltetec.newstar.module.home.adapter.StockRadioGridAdapter
import com.soltetec.newstar.module.message.file.FileDisplayActivity
import com.soltetec.newstar.support.window.FloatWindowManager
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackExitPlayAudio
import com.sina.ggt.sensorsdata.trackPlayAudio
import app.headline.HeadlineTabHolder
import app.headline.list.NewsRepository
import app.liveroom.player.LivePlayerManager
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util.DensityUtils
import app.util2.RecommendPlayer
import app.util2.TextFormats
import app.viewbinding.ViewGroupViewBindingDelegate
import floatwindow.FloatViewManager
import player.MusicPlayListener
import player.PlayerConfig
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import stock2.StockConverter
import subscriber.ApiSubscriber
import java.util.Locale

class StockRadioStationView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), MusicPlayListener {

    private val headlineModel by lazy {
        NewsRepository()
    }

    /**
     * Pixel value of 7dp, used by SpacingItemDecoration as space before the first item and after
     * the last one.
     */
    private val dp7 by lazy {
        DensityUtils.dp2px(7)
    }

    private val mViewBinding: DelegateHomeStockRadioBinding by ViewGroupViewBindingDelegate(DelegateHomeStockRadioBinding::class.java)

    /**
     * Assigned in initBinding, which runs from init, so it is set before any other method can use
     * it.
     */
    private lateinit var adapter: StockRadioGridAdapter


    /**
     * 展示的音频列表
     */
    private var songs: List<SongInfo>? = null

    /**
     * onSongClicked only pushes songs to the player playlist while this is true, and only
     * pauseStockListening sets it.
     */
    private var songsLoaded = false

    /**
     * 记录音频播完可以自动播下一个
     */
    private var autoPlayNext: Boolean = false

    /**
     * Gates onStockEvent: false until resumeStockListening runs, and pauseStockListening turns it
     * off again.
     */
    private var stockListening: Boolean = false

    //音频订阅
    private var songSubscription: Subscription? = null

    //音频热度订阅
    private var headlineSubscription: Subscription? = null

    //股票行情订阅
    private var quoteSubscription: TaskGroup? = null

    /**
     * Every stock parsed from every song, in song order with duplicates kept; this whole list is
     * passed to the quote subscription.
     */
    private val stocks = ArrayList<Stock>()

    //股票包含ID位置. key为小写的股票marketCode
    private val stockPositions = hashMapOf<String, MutableList<Int>>()

    /**
     * Adapter position of the last clicked row, or null before any click, in which case player
     * callbacks redraw nothing.
     */
    private var playingPosition: Int? = null

    init {
        // Runs before the listener is registered, so adapter is assigned before any player
        // callback can reach it.
        initBinding()
        PlayerConfig.getInstance().addPlayerEventListener(this)
    }

    /**
     * 根据市场code订阅获取股票的返回值
     */
    fun onStockEvent(stockEvent: StockEvent) {
        if (!stockListening) return
        val market = stockEvent.stock
        // Must be lowercased with the same locale as buildStockIndex or lookups miss, e.g.
        // "SZ000001" is stored and looked up as "sz000001".
        val key = market.marketCode.lowercase(Locale.CHINA)
        if (stockPositions.containsKey(key)) {
            val positions = stockPositions[key]
            positions?.let {
                // One stock can map to several rows, e.g. [0, 2] when songs 0 and 2 both mention
                // it, so all of them are updated.
                this.adapter.updateStockInPositions(positions, market)
            }
        }
    }


    fun showRecommendations(recommendations: List<RecommendInfo>?) {
        // Null or empty input hides the whole view and leaves the current list and playlist
        // untouched.
        if (recommendations.isNullOrEmpty()) {
            mViewBinding.root.visibility = View.GONE
            return
        }
        val songs = RecommendPlayer.toSongInfoList(recommendations)
        this.songs = songs
        //清理数据
        PlayerConfig.getInstance().clearPlayList()
        PlayerConfig.getInstance().updatePlayList(songs)
        FloatWindowManager.getInstance().reset()
        updateSongs(songs)
        mViewBinding.root.visibility = View.VISIBLE
    }

    /**
     * 停止播放
     */
    override fun onPlayerStop() {
        Logger.debug("onPlayerStop")
        // Copied to a local so the nullable var can be smart-cast; the same pattern redraws the
        // clicked row in every player callback.
        val position = this.playingPosition
        if (position != null) {
            this.adapter.notifyItemChanged(position)
        }
    }

    /**
     * 暂停播放
     */
    override fun onPlayerPause() {
        Logger.debug("onPlayerPause")
        val position = this.playingPosition
        if (position != null) {
            this.adapter.notifyItemChanged(position)
        }
    }

    /**
     * 开始播放
     */
    override fun onPlayerStart(musicInfo: SongInfo?) {
        Logger.debug("onPlayerStart")
        val position = this.playingPosition
        if (position != null) {
            this.adapter.notifyItemChanged(position)
        }
        // One-shot flag armed by onPlayerStartWithoutSong; it is cleared before requesting the
        // next song so a later start does not chain again.
        if (autoPlayNext) {
            autoPlayNext = false
            // The song chosen by RecommendPlayer goes through playSong, which fetches its URL
            // before playing.
            RecommendPlayer.playNext {
                playSong(it, source = "auto")
            }
        }
    }

    /**
     * Redraws the clicked row, arms autoPlayNext, then shows the floating window unless it is
     * disabled or the current activity is FileDisplayActivity.
     */
    override fun onPlayerStartWithoutSong() {
        Logger.debug("onPlayerStart")
        val position = this.playingPosition
        if (position != null) {
            this.adapter.notifyItemChanged(position)
        }
        // This is the only place autoPlayNext is set; the next start clears it and requests the
        // next song.
        autoPlayNext = true
        if (PlayerConfig.getInstance().isFloatWindowDisabled()) {
            return
        }
        if (NBApplication.getInstance().getCurrentActivity() is FileDisplayActivity) {
            return
        }
        // A removed window is restored and re-checked before showing; an existing one is only
        // resumed.
        if (FloatWindowManager.getInstance().isWindowRemoved) {
            FloatViewManager.getInstance().restore()
            FloatWindowManager.getInstance().checkAndShowFloatWindow(NBApplication.getInstance())
        } else {
            FloatWindowManager.getInstance().resumeFloatWindow()
        }
    }

    /**
     * 创建占位的假数据
     */
    fun createPlaceholderSongs(): List<SongInfo> {
        // Three empty items so the list shows placeholder rows until updateSongs replaces them.
        return listOf(SongInfo(), SongInfo(), SongInfo())
    }

    /**
     * 播放推荐的音频
     */
    fun playSong(info: SongInfo, source: String) {
        //取消订阅
        this.songSubscription?.unsubscribe()
        //重新订阅
        this.songSubscription = RecommendPlayer.fetchRecommendVideoUrl(
            this.context, info, object : RecommendPlayer.PlayListener {
                // Runs once the URL is resolved; the previous fetch is unsubscribed first, so only
                // the latest request can start playback.
                override fun onVideoUrlReady(info: SongInfo) {
                    trackPlayAudio("main_play")
                    playSongById(info.songId)
                }
            })
    }

    override fun onMusicSwitch(info: SongInfo?) {
        Logger.debug("onMusicSwitch")
        playingPosition?.let {
            this.adapter.notifyItemChanged(it)
        }
    }

    /**
     * Cancels song and heat requests, stops quotes, clears the playlist, releases the floating
     * view and unregisters, after which no player callbacks arrive here.
     */
    fun release() {
        cancelSubscriptions()
        releaseQuotes(quoteSubscription)
        //清理
        PlayerConfig.getInstance().clearPlayList()
        FloatViewManager.getInstance().release()
        //取消注册
        PlayerConfig.getInstance().removePlayerEventListener(this)
    }

    /**
     * 展示发布者主页
     */
    fun openPublisher(info: SongInfo) {
        // Opens the publisher page for this item's artist and logs a click event with the teacher
        // name and id, using a dash where a value is missing.
        PublisherHomeActivity.startWithNews(context, info.artistId, "audio", info.songId)
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_main_radiomore_button_title")
            .withParam("teacher_name", TextFormats.stringOrDash(info.artist))
            .withParam("teacher_id", TextFormats.stringOrDash(info.artistId))
            .track()
    }

    fun openMoreAudio() {
        // Builds a tab holder for the DIANTAI tab and posts it to any EventBus subscriber of
        // HeadlineTabHolder.
        val holder = HeadlineTab.DIANTAI.let {
            HeadlineTabHolder(TabBean(it.key, it.title, it.tabId, true, 0, it.channel))
        }
        EventBus.getDefault().post(holder)
        SensorsBaseEvent.onEvent("click_main_audio_more")
    }

    override fun onError(what: Int, extra: String?) {
        Logger.debug("onError")
        playingPosition?.let {
            this.adapter.notifyItemChanged(it)
        }
    }

    fun pauseStockListening() {
        //暂停后不能再接收行情数据
        this.stockListening = false
        // From here on, onSongClicked pushes the current songs to the player playlist on every
        // click.
        this.songsLoaded = true
        //取消行情订阅
        releaseQuotes(quoteSubscription)
    }

    fun resumeStockListening() {
        this.stockListening = true
        // Re-subscribes with the stocks kept from the last buildStockIndex; with none, nothing is
        // subscribed.
        if (this.stocks.isNotEmpty()) {
            subscribeQuotes(this.stocks)
        }
    }

    fun onSongClicked(info: SongInfo, position: Int) {
        this.playingPosition = position
        SensorsBaseEvent.onEvent("click_audioplay", "source", "main")
        //设置音频列表
        val songs = this.songs
        if (songs != null && songsLoaded) {
            PlayerConfig.getInstance().updatePlayList(songs)
        }
        // Same song with a URL: pause if it is playing, otherwise call playSongById with an empty
        // id so playMusic runs without an id. A different song with no URL is fetched through
        // playSong first; one with a URL plays by id.
        if (PlayerConfig.getInstance().playingSongId() == info.songId &&
            !TextUtils.isEmpty(info.songUrl)
        ) {
            if (PlayerConfig.getInstance().isPlaying(info.songId)) {
                //暂停
                PlayerConfig.getInstance().pauseMusic()
                trackExitPlayAudio("main_play")
            } else {
                trackPlayAudio("main_play")
                //点击item播放音频
                playSongById("")
            }
        } else {
            if (TextUtils.isEmpty(info.songUrl)) {
                //点击item主动获取音频url
                playSong(info, source = "manual")
            } else {
                playSongById(info.songId)
                trackPlayAudio("main_play")
            }
        }

        //获取热度值
        loadHeadline(info.songId)
    }

    override fun onBuffering() {
        Logger.debug("onBuffering")
    }

    fun playSongById(songId: String) {
        // Pauses the live player first so it and the audio player do not sound at once.
        LivePlayerManager.pausePlayer()
        // An empty id calls playMusic with no id; any other id selects that song.
        if (TextUtils.isEmpty(songId)) {
            PlayerConfig.getInstance().playMusic()
        } else {
            PlayerConfig.getInstance().playMusicById(songId)
        }
    }

    /**
     * 更新音频列表
     */
    fun updateSongs(songs: List<SongInfo>) {
        this.adapter.setNewData(songs)

        // Row indexes in the index match adapter positions because both come from this same list.
        buildStockIndex(songs)
    }

    /**
     * 建立股票与音频对应的关系, 获取股票的行情数据
     */
    fun buildStockIndex(songs: List<SongInfo>?) {
        // Cleared before the null check, so null input leaves an empty index and no stocks.
        this.stocks.clear()
        this.stockPositions.clear()
        if (songs == null) {
            return
        }

        songs.forEachIndexed { index, songInfo ->
            val stocksText = songInfo.stocks ?: return@forEachIndexed
            val items = StockConverter.parseStock(stocksText)
            // Stores a parsed stock list on the song as well; items is used for the index.
            songInfo.setStockList(StockConverter.parseStock(stocksText))
            if (items.isEmpty()) {
                return@forEachIndexed
            }
            this.stocks.addAll(items)
            items.forEach {
                // Appends this row to the key's list, e.g. a stock in songs 0 and 2 ends with [0,
                // 2]; a stock listed twice in one song adds the same index twice.
                val key = it.marketCode.lowercase(Locale.CHINA)
                val positions = this.stockPositions[key]
                if (positions == null) {
                    this.stockPositions[key] = mutableListOf(index)
                } else {
                    positions.add(index)
                    this.stockPositions[key] = positions
                }
            }
        }
        // Subscribes once with all stocks; if no song had stocks the list is empty and
        // subscribeQuotes does nothing.
        subscribeQuotes(this.stocks)
    }

    /**
     * 获取音频的热度值
     */
    fun loadHeadline(songId: String?) {
        // Unsubscribes the previous request so only the latest clicked song's heat request is
        // live.
        this.headlineSubscription?.unsubscribe()
        this.headlineSubscription = this.headlineModel.getHitCount2(context, songId).subscribe(HeadlineSubscriber())
    }

    fun initBinding() {
        withBinding {
            val layoutManager = LinearLayoutManager(it.root.context)
            // HORIZONTAL here is LinearLayout's constant, which has the same value (0) as the
            // RecyclerView orientation constant.
            layoutManager.orientation = HORIZONTAL
            it.radioList.layoutManager = layoutManager
            adapter = StockRadioGridAdapter()
            adapter.setNewData(createPlaceholderSongs())
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val info = adapter.data[position] as SongInfo
                when (view.id) {
                    R.id.iv_bg -> {
                        openPublisher(info)
                    }
                    R.id.iv_status, R.id.tv_title -> {
                        onSongClicked(info, position)
                    }
                    else -> {
                    }
                }
            }
            // Guard keeps the spacing from being added twice if initBinding runs again.
            if (it.radioList.itemDecorationCount == 0) {
                it.radioList.addItemDecoration(SpacingItemDecoration(this))
            }
            it.radioList.adapter = adapter
            it.titleView.setOnClickListener {
                openMoreAudio()
            }
            //消除更新时的闪烁
            (it.radioList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    fun subscribeQuotes(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            // Cancels the old task group before subscribing anew, so at most one quote
            // subscription stays live.
            releaseQuotes(quoteSubscription)
            quoteSubscription = ProfitCalculator.subscribeQuote(stocks)
        }
    }

    fun cancelSubscriptions() {
        //取消获取音频
        if (songSubscription != null && !songSubscription!!.isUnsubscribed) {
            songSubscription?.unsubscribe()
        }

        //取消获取热度
        if (headlineSubscription != null && !headlineSubscription!!.isUnsubscribed) {
            headlineSubscription?.unsubscribe()
        }

    }

    fun releaseQuotes(disposable: TaskGroup?) {
        // Null-safe, so it can be called before any subscription exists.
        disposable?.cancelAll()
    }

    private class HeadlineSubscriber : ApiSubscriber<Result<*>>() {
        override fun onNext(result: Result<*>?) {

        }
    }

    /**
     * Adds 7dp before the first item and after the last, e.g. with 3 items position 0 gets start
     * 7dp, position 2 end 7dp and position 1 none; with one item it gets both.
     */
    private class SpacingItemDecoration(val view: StockRadioStationView) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val startPadding = if (position == 0) this.view.dp7 else 0
            // Reads the adapter's size at layout time, so the end space follows the current data.
            val endPadding = if (position == this.view.adapter.data.size - 1) this.view.dp7 else 0
            outRect.set(startPadding, 0, endPadding, 0)
        }
    }

    fun withBinding(block: (DelegateHomeStockRadioBinding) -> Unit) {
        // Runs the block with the binding, created on first access by the delegate.
        block(mViewBinding)
    }
}

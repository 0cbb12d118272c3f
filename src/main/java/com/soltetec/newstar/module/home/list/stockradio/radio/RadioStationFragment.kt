/*
 * Shows a radio list of audio items, controls their playback through the shared PlayerConfig
 * player, and keeps live quotes for the stocks each item mentions. The presenter loads pages
 * through loadStationList and reports back through the view callbacks, and showPlayList stores the
 * songs, hands them to the adapter and rebuilds the stock index. That index drives the quote
 * subscription and the row updates from StockEvent. The player and EventBus listeners are added in
 * onViewCreated and removed in onDestroyView. The adapter, created in initViews, is used by every
 * player callback.
 */
package com.soltetec.newstar.module.home.list.stockradio.radio

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.data.HeadlineRefreshEvent
import event.NetworkConnectEvent
import app.news2.StockEvent
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.ui.list.MusicPlayView
import app.ui.list.PinnedHeaderItemDecoration
import app.ui.list.RadioStationAdapter
import app.ui.list.RadioStationPresenter
import app.util2.RecommendPlayer
import eventbus.EventBusHelper
import com.nortevio.logutil.Logger
import com.lorneza.data.Stock
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.message.file.FileDisplayActivity
import com.soltetec.newstar.support.widget.TwoLevelHeaderCompat
import com.soltetec.newstar.support.window.FloatWindowManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.trackExitPlayAudio
import com.sina.ggt.sensorsdata.trackMainInformationFlow
import com.sina.ggt.sensorsdata.trackPlayAudio
import floatwindow.FloatViewManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import player.MusicPlayListener
import player.PlayerConfig
import stock2.StockConverter
import java.util.Locale

/**
 * 电台
 */
class RadioStationFragment : NBLazyFragment<RadioStationPresenter>(), MusicPlayView, MusicPlayListener {

    /**
     * Assigned in initViews, so every player callback and event handler that touches it relies on
     * onViewCreated having run.
     */
    private lateinit var adapter: RadioStationAdapter
    /**
     * Set to true in onUserVisible, and the shown code never sets it back; handlePlayClick only
     * pushes the song list to the player once it is true.
     */
    private var userVisible: Boolean = false

    override fun getLayoutResource(): Int = com.nortevio.silver.R.layout.fragment_common_list

    override fun createPresenter(): RadioStationPresenter {
        return RadioStationPresenter(this)
    }

    /**
     * The live quote subscription for the stocks in the current list; replaced on each re-index
     * and cancelled in onDestroy.
     */
    private var playlistHandle: TaskGroup? = null
    /**
     * An empty list keeps the previous subscription: if a refresh returns songs with no stocks,
     * the older handle stays active.
     */
    private fun replaceStockSubscription(stocks: List<Stock>) {
        if (stocks.isNotEmpty()) {
            releaseHandle(playlistHandle)
            playlistHandle = ProfitCalculator.subscribe(stocks)
        }
    }


    private fun releaseHandle(handle: TaskGroup?) {
        handle?.cancelAll()
    }

    /**
     * Called with the raw scroll delta and false while the list scrolls, and with (0, true)
     * whenever the list is jumped back to the top.
     */
    var scrollCallback : ((dy: Int, isSticky: Boolean) -> Unit)? = null

    override fun onPlayerStop() {
        Logger.debug("onPlayerStop")
        adapter.notifyDataSetChanged()
    }

    override fun onPlayerPause() {
        Logger.debug("onPlayerPause")
        adapter.notifyDataSetChanged()
    }

    /**
     * False until the first onPlayerPrepared; after that, each onPlayerStart asks RecommendPlayer
     * for a next song and plays it through the presenter with the "auto" source.
     */
    private var autoPlayNext = false

    override fun onPlayerStart(info: SongInfo?) {
        Logger.debug("onPlayerStart")
        adapter.notifyDataSetChanged()
        if (autoPlayNext) {
            RecommendPlayer.playNext {
                presenter?.playSong(it, activity, "auto")
            }
        }
    }

    /**
     * Every later check returns early without touching the float window, either when playback is
     * locked or when the current activity is FileDisplayActivity. Otherwise a removed window is
     * rebuilt (float view hidden, then checkAndShowFloatWindow), and an existing one is resumed.
     */
    override fun onPlayerPrepared() {
        Logger.debug("onPlayerStart")
        adapter.notifyDataSetChanged()
        autoPlayNext = true
        if (PlayerConfig.instance.isPlayLocked) {
            return
        }
        if (NBApplication.instance().getCurrentActivity() is FileDisplayActivity) {
            return
        }

        if (FloatWindowManager.getInstance().isWindowRemoved) {
            FloatViewManager.getInstance().hide()
            FloatWindowManager.getInstance().checkAndShowFloatWindow(NBApplication.instance())
        } else {
            FloatWindowManager.getInstance().resumeFloatWindow()
        }

    }

    override fun showSongInfo(songInfo: SongInfo, source: String) {
        trackPlayAudio("diantaipage")
    }

    override fun onMusicSwitch(info: SongInfo?) {
        Logger.debug("onMusicSwitch")
        adapter.notifyDataSetChanged()
    }

    override fun showSongList(list: ArrayList<SongInfo>) {
        // A page size of 30 decides paging: 25 songs shows the footer and disables load-more,
        // while 30 hides the footer and enables it.
        adapter.showFooter = list.size < 30
        view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(
            (list.size >= 30)
        )
    }

    /**
     * Replaces the song list as a whole, so the stock index and quote subscription are rebuilt
     * from the new data each time.
     */
    override fun showPlayList(data: ArrayList<SongInfo>) {
        songs = data
        adapter.setSongs(songs)
        indexStocks(data)
    }

    override fun showLoading() {
        view?.findViewById<ProgressContent>(R.id.pc)?.showLoading()
    }

    override fun hideLoading() {
        view?.findViewById<ProgressContent>(R.id.pc)?.showContent()
    }

    override fun onError4() {
        view?.findViewById<ProgressContent>(R.id.pc)?.showError()
    }

    /**
     * Has no thread mode, so EventBus calls it on the posting thread; the two-level header
     * listener in initViews posts this event.
     */
    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // Returns while detached or without a view, so requireView below is not reached without a view.
        if (!isAdded || view == null) return
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView.scrollToPosition(0)
        scrollCallback?.invoke(0,true)
    }


    /**
     * Finishes both load-more and refresh, whichever one started the request.
     */
    override fun onCompleted() {
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        refreshLayout?.finishLoadMore()
        refreshLayout?.finishRefresh()
    }

    /**
     * Read from the "from" argument; "home" turns off pull-to-refresh and load-more in initViews.
     * requireArguments throws if the fragment was created without arguments.
     */
    private var source = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = requireArguments().getString("from").orEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the quote subscription. Playback is also stopped when the fragment is destroyed.
        releaseHandle(playlistHandle)
        PlayerConfig.instance.stop()
        FloatViewManager.getInstance().release()
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        Logger.debug("onError")
        adapter.notifyDataSetChanged()
    }

    /**
     * The first time the fragment becomes visible, the progress view is reset and the first page
     * is requested.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        requireView().findViewById<ProgressContent>(R.id.pc).reset()
        refreshData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Only reacts to the DIANTAI tab key; autoRefresh fires the refresh listener set in
        // initViews, which calls refreshData.
        if (HeadlineTab.DIANTAI.key == event.key) {
            val root = view ?: return
            val recyclerView = root.findViewById<RecyclerView>(R.id.rv)
            recyclerView.scrollToPosition(0)
            scrollCallback?.invoke(0,true)
            root.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // After a reconnect, the first page is reloaded whenever a view exists, whatever state the
        // list is in.
        val root = view ?: return
        root.findViewById<ProgressContent>(R.id.pc).reset()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(stockEvent: StockEvent) {
        // The market code is lowercased the same way indexStocks builds its keys, so a quote
        // updates every row position recorded for that stock.
        val stock = stockEvent.stock
        if (stockIndex.containsKey(stock.getMarketCode().lowercase(Locale.getDefault())) == true) {
            stockIndex[stock.getMarketCode().lowercase(Locale.getDefault())]?.let {
                adapter.updateStockQuotes(it, stock)
            }
        }
    }

    //动态设置刷新布局是否支持粘滞
    @Subscribe
    fun onTabSlideBarChanged(event: TabSlideChangeEvent) {
        // A fragment that is not added has no view for requireView, so the event is ignored.
        if (!isAdded) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setEnableRefresh(event.isSticky)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        userVisible = true
    }

    /**
     * Registration here pairs with the unregistration in onDestroyView, so events and player
     * callbacks only arrive while a view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        PlayerConfig.instance.addListener(this)
        initViews()
    }

    /**
     * Posted to the UI thread because the adapter must be touched on the main thread; if the
     * fragment has no activity, the update is dropped.
     */
    override fun onPositionChanged(position: Int) {
        activity?.runOnUiThread {
            adapter.notifyItemChanged(position)
        }
    }

    override fun onBuffering() {
        Logger.debug("onBuffering")
    }

    /**
     * The song list is handed to the player only when songs exist and the fragment has been
     * visible. Whatever branch runs, the news for the clicked song is loaded at the end.
     */
    fun handlePlayClick(info: SongInfo) {
        if (songs.isNotEmpty() && userVisible) {
            PlayerConfig.instance.setPlayList(songs)
        }
        // Clicking the current song with a non-empty songUrl toggles between pause and resume instead
        // of restarting it.
        if (PlayerConfig.instance.currentSongId() == info.songId && !info.songUrl.isNullOrEmpty()) {
            if (PlayerConfig.instance.isPlaying(info.songId)) {
                PlayerConfig.instance.pause()
                trackExitPlayAudio("diantaipage")
            } else {
                PlayerConfig.instance.resume()
                trackPlayAudio("diantaipage")
            }
        } else {
            // When songUrl is empty, the presenter is asked to play the song. Otherwise the player
            // starts it by id.
            if (info.songUrl.isNullOrEmpty()) {
                presenter?.playSong(info, activity, "manual")
            } else {
                PlayerConfig.instance.play(info.songId)
                trackPlayAudio("diantaipage")
            }
        }
        presenter?.loadNews(info.songId, activity)
    }

    /**
     * Holds the last list given to showPlayList, and is shared by the adapter, the stock index and
     * the player's play list.
     */
    private var songs = ArrayList<SongInfo>()

    fun refreshData() {
        // A null last id together with true requests the first page, as opposed to the cursor used
        // for load-more.
        presenter?.loadStationList(null, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
        PlayerConfig.instance.removeListener(this)
    }

    /**
     * A flat list of every parsed stock, so a stock mentioned by two songs appears twice in it.
     */
    private val stocks = arrayListOf<Stock>()
    // lowercase market code -> positions of the songs that mention the stock
    private val stockIndex = hashMapOf<String, MutableList<Int>>()
    /**
     * Example: song 0 mentions A, and song 2 mentions A and B, giving stocks [A, A, B] and an
     * index of {a: [0, 2], b: [2]}. A null list clears both collections and leaves the
     * subscription untouched.
     */
    private fun indexStocks(list: List<SongInfo>?) {
        stocks.clear()
        stockIndex.clear()
        list?.let {
            for (index in it.indices) {
                if (!TextUtils.isEmpty(it[index].stocks)) {
                    val parseStocks =
                        StockConverter.parseStock(it[index].stocks)
                    // Each song also keeps its own parsed stock list, which the adapter can read
                    // for that row.
                    it[index].setStockList(StockConverter.parseStock(it[index].stocks))
                    if (!parseStocks.isNullOrEmpty()) {
                        stocks.addAll(parseStocks)
                        for (stock in parseStocks) {
                            val indexes = stockIndex[stock.marketCode.lowercase(Locale.getDefault())]
                            if (indexes == null) {
                                stockIndex[stock.marketCode.lowercase(Locale.getDefault())] = mutableListOf(index)
                            } else {
                                indexes.add(index)
                                stockIndex[stock.marketCode.lowercase(Locale.getDefault())] = indexes
                            }
                        }
                    }
                }
            }
            replaceStockSubscription(stocks)
        }

    }

    private fun initViews() {
        adapter = RadioStationAdapter(activity)
        // The favorite action goes to play/pause handling, while tapping the song opens the
        // publisher page for it.
        adapter.listener = (object : RadioStationAdapter.SongActionListener {
            override fun onFavoriteClick(info: SongInfo) {
                SensorsBaseEvent.onEvent("click_audioplay", "source", "diantaipage")
                handlePlayClick(info)
            }

            override fun onSongClick(info: SongInfo) {
                PublisherHomeActivity.startWithNews(
                    activity!!,
                    info.artistId,
                    "audio",
                    info.songId
                )
            }
        })
        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(PinnedHeaderItemDecoration())
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
              scrollCallback?.invoke(dy,false)
            }
        })

        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if ("home" == source) {
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
        }
        val twoLevelHeader =
            requireView().findViewById<TwoLevelHeaderCompat>(R.id.twoLevelHeader)
        // Returning false leaves the two-level header closed; the posted event makes this fragment
        // scroll to the top and report (0, true).
        twoLevelHeader.setOnTwoLevelListener {
            EventBus.getDefault().post(HomeCloseStickyEvent())
            return@setOnTwoLevelListener false
        }
        refreshLayout.setOnRefreshListener {
            trackMainInformationFlow("xiala_refresh", "电台")
            refreshData()
        }
        // Uses the adapter's last song id as the paging cursor, with false marking it as a
        // next-page load.
        refreshLayout.setOnLoadMoreListener {
            trackMainInformationFlow("xinxi_loading", "电台")
            presenter?.loadStationList(adapter.getLastSongId(), false)
        }

        val pc = requireView().findViewById<ProgressContent>(R.id.pc)
        // Both the error and the empty state retry in the same way: reset the view and request the
        // first page again.
        pc.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                requireView().findViewById<ProgressContent>(R.id.pc).reset()
                refreshData()
            }

            override fun onEmptyClick() {
                requireView().findViewById<ProgressContent>(R.id.pc).reset()
                refreshData()
            }
        })
        // Starts from the reset state so that onFirstUserVisible can show loading and fetch the
        // data.
        pc.reset()
    }

    companion object

}

/*
 * Plays one stock's video and keeps a segmented progress bar and a non-swipeable pager of business
 * cards in step with the playback position. initParams reads the stock, initData asks the view
 * models to load, and the mainData observer builds the card adapter, starts playback, fills the
 * progress items and stores videoDuration. Player callbacks, progress clicks and StockEvent posts
 * all end in updateFuncPanel, which clamps the position to videoDuration and selects the first
 * card whose needShow accepts it. moduleIndexes, optionalDataList and savedProgress are shared
 * between initData, the observers and the recommend panel and popup.
 */
package com.soltetec.vitrualanchor.video

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import zenbemex.AppServices
import zenbemex.ZenbeMexThemeHolder
import zenbemex.ZenbeMexViewModel
import com.nortevio.stock.vachart.util.DisplayUtils2
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.soltetec.vitrualanchor.data.VaOptionalData
import com.soltetec.vitrualanchor.databinding.VaFragmentVideoPlayBinding
import com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment
import com.soltetec.vitrualanchor.recommend.RecommendPopup
import com.soltetec.vitrualanchor.recommend.RecommendView
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.listener.DefaultPlayerListener
import app.util.DensityUtils
import app.ext.isVisible
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import event.StockEvent
import quabedex.AnchorFeatureGate
import quabedex.SharePreviewHelper
import quabedex.QuabeDexTracker
import listener.OtherListener
import network.NetworkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import video.CardPagerAdapter
import video.VAVideoPlayViewModel

class VAVideoPlayFragment : VaBaseMVVMFragment<VAVideoPlayViewModel, VaFragmentVideoPlayBinding>() {
    companion object {
        /**
         * The stock is stored under "key_stock", the same key initParams reads back, so the two
         * strings must stay equal.
         */
        fun newInstance(stock: Stock): VAVideoPlayFragment {
            val fragment = VAVideoPlayFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_stock", stock)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Null until initParams runs; every use goes through safe calls, so tracking and loading still
     * run with null symbols.
     */
    private var stock: Stock? = null
    private var recommendView: View? = null
    /**
     * Holds the value removed from moduleIndexes at position 2; 0 is treated as nothing saved, so
     * a removed value of 0 is not restored.
     */
    private var savedProgress: Int = 0
    /**
     * Passed to resumeIfPending on the first onResume only, then set to false for good.
     */
    private var firstResume = true
    /**
     * Set only once a bitmap is actually obtained, so a failed capture is tried again on the next
     * completion.
     */
    private var firstFrameShown = false

    /** Video duration from the main data, used as the progress upper bound */
    private var videoDuration = 0

    /**
     * Reset on every player resume and sent with the finish and pause tracking events.
     */
    private var playStartTime: Long = 0

    // ViewModels
    private val activityViewModel by lazy {
        // Null when the fragment has no activity; scoped to the activity, so other fragments of
        // the same activity share this instance.
        activity?.let { ViewModelProvider(it).get(ZenbeMexViewModel::class.java) }
    }
    private val recommendPopup: RecommendPopup by lazy { RecommendPopup(requireContext()) }
    private var optionalDataList = emptyList<VaOptionalData>()
    /**
     * Subtracted from vHot's y so the popup is placed relative to the content below the title
     * area.
     */
    private val topOffset by lazy {
        DensityUtils.dpToPx(167) + DensityUtils.getStatusBarHeight()
    }

    // Adapter accessor
    private val businessAdapter: CardPagerAdapter?
        get() = getBinding().vp2Business.adapter as? CardPagerAdapter
    /**
     * Read once and then mutated in place by initData and the tongLive observer.
     */
    private val moduleIndexes by lazy { ZenbeMexThemeHolder.theme.getModuleIndexes() }

    override fun initView() {
        // Adapt status bar height
        val paddingTop = AnchorFeatureGate.getStatusBarHeight(getBinding().root.context)
        // The status bar height is read in every case but applied as title padding only when the
        // gate is enabled.
        if (AnchorFeatureGate.isEnabled()) {
            getBinding().clTitle.setPadding(0, paddingTop, 0, 0)
        }

        // Video area height: 3/4 of the screen size minus 30dp
        val topLp = getBinding().spaceVideo.layoutParams
        // Based on screen width, e.g. 1080 px wide gives 810, minus 30dp (90 px at density 3) for
        // 720 px.
        val height =
            (DisplayUtils2.getScreenWidth(getBinding().root.context) * 0.75f).toInt() - DensityUtils.dpToPx(30)
        topLp.height = height
        getBinding().spaceVideo.layoutParams = topLp

        // Back button
        getBinding().ivBack.setOnClickListener { activity?.finish() }

        // Share button
        getBinding().ivShare.setOnClickListener {
            // Playback is paused before the share preview opens.
            getBinding().spvVideo.pauseIfActive()
            SharePreviewHelper.showSharePreview(requireActivity(), stock)
        }

        // Set default title (replaced by the main data in bindViews)
        getBinding().tvTitle.text = stock?.name ?: ""

        // Pager not swipeable
        getBinding().vp2Business.setUserInputEnabled(false)

        // Progress bar click: player seek + panel switch
        getBinding().llProgress.setOnProgressClick { item ->
            getBinding().spvVideo.setSeekMs(item.start)
            // Updates the bar and panel at once rather than waiting for the player's onSeek
            // callback.
            applySeek(item.start)
            QuabeDexTracker.trackButtonClick(
                stock?.symbol,
                stock?.name,
                item.name ?: ""
            )
        }

        // Play/pause button
        getBinding().flPlayOrPause.setOnClickListener {
            getBinding().spvVideo.togglePlayPause()
        }

        // Recommended stocks button click → show recommendation popup
        getBinding().vHot.setDebouncedClick {
            // optionalDataList stays empty until the activity's recommend list first emits a
            // non-empty list.
            recommendPopup.showWithStocks(
                getBinding().vHot.x.toInt(),
                getBinding().vHot.y.toInt() - topOffset,
                optionalDataList
            )
            QuabeDexTracker.trackButtonClick(stock?.symbol, stock?.name, "为你推荐")
        }

        // State layout click to retry
        getBinding().vaStateLayout.setOnClickListener {
            // A retry reruns initData, which reloads everything and may take another value out of
            // moduleIndexes.
            initData()
        }

        getBinding().spvVideo.run {
            setOnOtherListener(object : OtherListener {
                override fun onPrepared() {
                    // A newly prepared video starts with the panel chosen for position 0.
                    updateFuncPanel(0)
                    getBinding().vLoading.setGone()
                    activityViewModel?.setState(0)
                }

                override fun onReplay() {
                    getBinding().vLoading.setVisible()
                }

                // Seek: update UI + hide loading
                override fun onSeek(position: Int, total: Int) {
                    // Passing true writes "100%" into the loading text before the overlay hides,
                    // if it is visible.
                    applySeek(position)
                    hideLoading(true)
                }
            })

            // Player state listener
            setPlayListener(object : DefaultPlayerListener() {
                override fun onCompletion(superPlayerView: SuperPlayerView, finished: Boolean) {
                    // Keep a frame as the player background after playback ends
                    captureCoverFrame()
                    // The cover frame is captured before the base handler runs.
                    super.onCompletion(superPlayerView, finished)
                    // The recommend panel appears only after every progress item has been played.
                    if (getBinding().llProgress.allItemsPlayed()) {
                        showRecommend(true)
                    }

                    getBinding().vPlayBtn.setBackgroundResource(R.drawable.va_ic_play)
                    getBinding().vPlayBtn.setVisible()
                    // Full progress
                    applySeek(videoDuration)
                    hideLoading()
                    QuabeDexTracker.trackFinishVideo(
                        stock?.symbol, stock?.name, playStartTime, "finish",
                        getBinding().llProgress.getCurPlayingItem()?.name ?: ""
                    )
                }

                override fun onPlayBegin(playerView: SuperPlayerView, first: Boolean) {
                    super.onPlayBegin(playerView, first)
                    hideLoading(true)
                }

                override fun onStartLoading() {
                    super.onStartLoading()
                    showLoading()
                }

                override fun onPause(playerView: SuperPlayerView, wasPlaying: Boolean, byUser: Boolean) {
                    super.onPause(playerView, wasPlaying, byUser)
                    getBinding().vPlayBtn.setBackgroundResource(R.drawable.va_ic_play)
                    getBinding().vPlayBtn.setVisible()
                    hideLoading()
                    QuabeDexTracker.trackFinishVideo(
                        stock?.symbol, stock?.name, playStartTime, "pause",
                        getBinding().llProgress.getCurPlayingItem()?.name ?: ""
                    )
                }

                override fun onResume(superPlayerView: SuperPlayerView, resumed: Boolean, byUser: Boolean) {
                    super.onResume(superPlayerView, resumed, byUser)
                    getBinding().vPlayBtn.setBackgroundResource(R.drawable.va_ic_pause)
                    getBinding().vPlayBtn.setGone()
                    // This start time is what the later pause or finish event reports.
                    playStartTime = System.currentTimeMillis()
                    QuabeDexTracker.trackPlayVideo(stock?.symbol, stock?.name)
                }

                override fun onError(superPlayerView: SuperPlayerView, errorCode: Int) {
                    super.onError(superPlayerView, errorCode)
                    // Any player error takes the same path as a failed load: error layout shown,
                    // popup closed.
                    hidePanels()
                }
            })
        }

    }

    override fun initData() {
        getBinding().vaStateLayout.setGone()
        getBinding().vLoading.setVisible()
        getViewModel().loadData(stock?.symbol, stock?.market)
        activityViewModel?.loadRecommendStocks()
        // With the switch on, the index at position 2 is set aside; it is put back when getTongLive emits true
        if (AppServices.instance.isModuleSwitchEnabled() && moduleIndexes.size == 4) {
            savedProgress = moduleIndexes.removeAt(2)
            getViewModel().fetchHandicapLabel(stock?.symbol, stock?.market)
        }
    }

    /** Seek: update both progress bar and business panel */
    private fun applySeek(seekMs: Int) {
        updateProgressBar(seekMs)
        updateFuncPanel(seekMs)
    }

    private fun updateProgressBar(seekMs: Int) {
        // Only the upper bound is clamped; with videoDuration still 0 every position becomes 0.
        val clamped = if (seekMs > videoDuration) videoDuration else seekMs
        getBinding().llProgress.updateProgress(clamped)
    }

    private fun updateFuncPanel(seekMs: Int) {
        val clamped = if (seekMs > videoDuration) videoDuration else seekMs

        // Before mainData arrives there is no adapter, so the top card is hidden and nothing is
        // selected.
        val cardModules = businessAdapter?.getCardModules() ?: run {
            getBinding().cvTop.setInvisible()
            return
        }

        // The first matching module wins; the flag tells a module whether it is the last one, so
        // the last card can accept what earlier ones reject.
        for ((i, module) in cardModules.withIndex()) {
            if (module.needShow(clamped, i == cardModules.lastIndex)) {
                if (!module.hadData) {
                    // Hidden before the page change when the module has no data yet, so the empty
                    // card does not show during the switch.
                    getBinding().cvTop.setInvisible()
                }
                // Smooth scrolling happens only when the page actually changes.
                getBinding().vp2Business.setCurrentItem(i, i != getBinding().vp2Business.currentItem)
                if (module.hadData) {
                    getBinding().cvTop.setVisible()
                }
                return
            }
        }
        // No module accepted the position, so the top card stays hidden.
        getBinding().cvTop.setInvisible()
    }

    /** Show or hide the recommend panel */
    private fun showRecommend(show: Boolean) {
        // Guards against the pause and completion paths running after the view is gone.
        if (getBindingOrNull() == null) return

        // lazy-inflate ViewStub on first use
        if (recommendView == null) {
            // A ViewStub inflates only once, so the inflated view is kept and reused.
            recommendView = getBinding().viewStubEnd.inflate()
        }
        if (show) {
            val newTextList = ZenbeMexThemeHolder.theme.getRecommendTexts()
            // Theme recommend texts take precedence; moduleIndexes is used only when the theme
            // returns none.
            val useNewText = newTextList.isNotEmpty()

            (recommendView as? RecommendView)?.let {
                if (useNewText) {
                    it.bindData(newTextList, stock, optionalDataList)
                } else {
                    it.bindData(moduleIndexes, stock, optionalDataList)
                }
            }

            // Dismiss popup if showing
            if (recommendPopup.isShowing) {
                recommendPopup.dismiss()
                QuabeDexTracker.trackButtonClick(stock?.symbol, stock?.name, "为你推荐_关闭")
            }
            recommendView?.setVisibleWhen(true)
        } else {
            recommendView?.setVisibleWhen(false)
        }
    }

    /** Show the loading overlay and start the progress timer */
    private fun showLoading() {
        getBinding().clLoading.setVisible()
        // The timer started here is cancelled only by hideLoading.
        getViewModel().startTimer()
    }

    private fun hideLoading(allowHideFinish: Boolean = false) {
        if (getBinding().vaStateLayout.isVisible()) {
            getBinding().vaStateLayout.setGone()
        }
        // Returns early when the overlay is already hidden, so the timer is cancelled only on a
        // visible-to-hidden change.
        if (!getBinding().clLoading.isVisible()) return
        if (allowHideFinish) {
            getBinding().tvLoadingProgress.text = "100%"
        }

        getBinding().clLoading.setGone()
        getViewModel().cancelTimer()
    }

    /**
     * Sets the first I-frame, or else a player snapshot, as the player background; done once.
     */
    private fun captureCoverFrame() {
        if (firstFrameShown) return
        getBinding().spvVideo.let { player ->
            val bitmap = player.getFirstIFrameBitmap()
            // The I-frame path is synchronous and draws an immutable RGB_565 copy; otherwise a
            // snapshot is requested and applied in its callback.
            if (bitmap != null && !bitmap.isRecycled) {
                firstFrameShown = true
                val newBitmap = bitmap.copy(Bitmap.Config.RGB_565, false)
                player.setBackground(BitmapDrawable(player.context.resources, newBitmap))
                return
            }
            player.vodPlayer?.snapshot { bmp ->
                if (bmp != null) {
                    firstFrameShown = true
                    player.setBackground(BitmapDrawable(player.context.resources, bmp))
                }
            }
        }
    }

    /** Error state: hide panels and the popup, show the error layout */
    private fun hidePanels() {
        // State 3 is pushed to the activity view model before the error layout is shown.
        activityViewModel?.setState(3)
        if (recommendPopup.isShowing) {
            recommendPopup.dismiss()
            QuabeDexTracker.trackButtonClick(stock?.symbol, stock?.name, "为你推荐_关闭")
        }
        getBinding().vaStateLayout.showError()
    }

    /** Whether lifecycle is currently resumed */
    private val isLifecycleResumed: Boolean
        get() = lifecycle.currentState == Lifecycle.State.RESUMED

    override fun onResume() {
        super.onResume()
        getBinding().clTitle.setVisible()
        // With no data yet, reloading happens only if the last status was 3; with data present,
        // pending playback resumes.
        if (NetworkUtils.isConnected(context)) {
            if (getViewModel().mainData.value == null) {
                val statusValue = getViewModel().loadStatus().value
                statusValue?.let {
                    if (statusValue == 3) {
                        //加载失败，resume重新加载
                        initData()
                    }
                }
            } else {
                getBinding().spvVideo.resumeIfPending(firstResume)
                getBinding().vaStateLayout.setGone()
            }
        } else {
            // Offline on resume always shows the error state, even if data already loaded.
            hidePanels()
        }
        firstResume = false
    }

    override fun onPause() {
        super.onPause()
        // The player receives the activity and a block that hides the title, resets progress and
        // hides the recommend panel; the player decides when the block runs.
        getBinding().spvVideo.onHostLifecycle(activity) {
            getBinding().clTitle.setInvisible()
            getBinding().llProgress.resetProgress()
            showRecommend(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with unregistering in onDestroyView, so each view creation
        // registers once.
        EventBus.getDefault().register(this)
    }

    override fun initParams() {
        super.initParams()
        stock = arguments?.getParcelable("key_stock")
    }

    override fun bindViews() {
        // Observe status
        getViewModel().loadStatus().observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                // Status 3 shows the error state; 2 is forwarded to the activity view model; other
                // values are ignored.
                3 -> hidePanels()
                2 -> activityViewModel?.setState(2)
            }
        })

        // Observe main data
        getViewModel().mainData.observe(viewLifecycleOwner, Observer { data ->
            getBinding().tvTitle.text = data.name ?: ""

            // Set business card adapter
            val adapter = CardPagerAdapter(this@VAVideoPlayFragment, data)
            // The limit equals the module count, so every card page stays created while others are
            // shown.
            getBinding().vp2Business.offscreenPageLimit = adapter.getCardModules().size
            getBinding().vp2Business.adapter = adapter

            // Play video
            val autoPlay = isLifecycleResumed
            getBinding().spvVideo.playUrl(data.videoUrl, autoPlay)
            getBinding().llProgress.setData(data.contentModule)
            // Set after playback starts; a null duration gives 0, which clamps every later seek to
            // 0.
            videoDuration = data.videoDuration ?: 0
        })

        getViewModel().tongLive.observe(viewLifecycleOwner, Observer { tongLiveActive ->
            if (tongLiveActive) {
                // Puts the saved value back at position 2, restoring the four-element order
                // initData changed.
                if (savedProgress != 0) {
                    moduleIndexes.add(2, savedProgress)
                }
            }
        })

        activityViewModel?.getSelectedStockLiveData()?.observe(viewLifecycleOwner, Observer { selectedStock ->
            // Selected stock is this page's stock
            if (selectedStock.marketCode.equals(stock?.marketCode, true)) {
                getBinding().spvVideo.playCurrent()
            }
        })

        // Loading progress text
        getViewModel().handicapLabel.observe(viewLifecycleOwner, Observer { label ->
            getBinding().tvLoadingProgress.text = label
        })

        // 推荐列表数据（Activity级别）
        activityViewModel?.getRecommendListLiveData()?.observe(viewLifecycleOwner, Observer { list ->
            if (list.isNullOrEmpty()) return@Observer
            // Null or empty lists are skipped above, so the previous list is kept.
            optionalDataList = list
            // Update the visible recommend view
            if (recommendView?.isVisible() == true) {
                (recommendView as? RecommendView)?.updateStocks(optionalDataList)
            }
            if (recommendPopup.isShowing) {
                recommendPopup.updateStocks(optionalDataList)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFuncDataEvent(event: StockEvent) {
        // Symbol must match exactly; market ignores case.
        if (event.stock.symbol == stock?.symbol &&
            event.stock.market.equals(stock?.market, true)
        ) {
            // Matches the card by business type; if none matches, nothing is flagged but the panel
            // is still re-evaluated at the current position.
            val item = businessAdapter?.getCardModules()?.find {
                VaBusinessType.from(it) == event.businessType
            }
            item?.hadData = event.hadData
            updateFuncPanel(getBinding().spvVideo.curProgress)
        }
    }

    override fun onDestroyView() {
        // Unregisters first so no StockEvent reaches a released player or destroyed binding.
        EventBus.getDefault().unregister(this)
        getBinding().spvVideo.release()
        super.onDestroyView()
    }
}

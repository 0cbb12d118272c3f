/*
 * Binds a vertically paged list of short videos to player items and drives their playback, layout
 * and counters. convert lays out each item for landscape or portrait video, wires the seek,
 * mode-change and speed controls, and records holders by position. playItem then starts or resumes
 * the player at one position and prepares its neighbours without autoplay, so autoPlayView,
 * autoPlayPending and playingPosition describe that single current item. The update methods change
 * the model and call notifyItemChanged with an integer payload, which convertPayloads turns into a
 * partial refresh. The swipe and animation methods resize the player container, and holders are
 * reset when detached or by releaseAll.
 */
package com.soltetec.newstar.module.headline.shortvideo.adapter

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemShortVideoPlayBinding
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.detail.fragment.ShortVideoPlayFragment
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortVideoPlayControllerView
import com.soltetec.newstar.module.headline.shortvideo.widget.ShortVideoPlayTipsView
import com.soltetec.newstar.module.headline.shortvideo.widget.cover.ShortVideoCoverPortraitView
import com.soltetec.newstar.module.headline.shortvideo.widget.dialog.LandSpeedRateDialog
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.sensorsdata.enterVideoPageTrack
import com.sina.ggt.sensorsdata.playVideoTrack
import com.sina.ggt.sensorsdata.viewArticleNewsTrack
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.VideoView
import com.tencent.liteav.demo.play.controller.BaseController
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import com.bumptech.glide.request.RequestOptions
import app.live5.SuperPlayerListenerAdapter
import app.media.PlayerHolder
import app.media.getCoverHeight
import app.data.NewsReadState
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.shortvideo2.ShortVideoListener
import app.util.StatusBarUtils
import app.shortvideo3.ShortVideoUtils

class ShortVideoPlayAdapter(
    val fragment: ShortVideoPlayFragment?,
    val source: String
) : BaseQuickAdapter<ShortVideoInfo, BaseViewHolder>(R.layout.item_short_video_play) {
    /**
     * Handed to each cover and controller at bind time, so a new value reaches only items bound
     * after it is set.
     */
    var shortVideoInfoListener: ShortVideoListener? = null
    /**
     * Called by playItem when the video address's auth key has expired, with the item and its
     * position, instead of starting playback.
     */
    var itemClickListener: ((info: ShortVideoInfo, position: Int) -> Unit)? = null
    /**
     * 是否为全屏状态，在播放模式切换回调中更新
     */
    private var isFullScreen = false
    /**
     * Holds the last speed dialog created by showSpeedDialogFor so that onPlayModeChanged can
     * dismiss it when the player leaves full screen.
     */
    private var landSpeedRateDialog: LandSpeedRateDialog? = null
    private var playingView: SuperPlayerView? = null

    /**
     * 是否处于滑动状态
     */
    private var isScrolling = false

    /**
     * 当前播放的视频 View
     */
    private var autoPlayView: SuperPlayerView? = null
    /**
     * Read only by onFirstIFrameFinish: resumeAll sets it to true and pauseAll sets it to false,
     * and while it is false the first-frame callback pauses autoPlayView.
     */
    private var isPaused = false

    /**
     * 已开始播放，等待首帧渲染
     */
    private var autoPlayPending = false

    /**
     * 当前播放位置
     */
    private var playingPosition = -1

    /**
     * 已绑定的holder
     */
    private val viewHolders = mutableListOf<BaseViewHolder>()

    /**
     * Written by updateRateText and consumed by payload 5 in convertPayloads, which shows it and
     * then empties it, so each text is applied once.
     */
    private var pendingRateText = ""

    //缓存各位置的holder
    private val holdersByPosition = mutableMapOf<Int, BaseViewHolder>()

    companion object {

        // Sets the container height to the animated value minus topBarHeight, along with the given
        // top and side margins. When the container is null because the item is not laid out, each
        // frame does nothing.
        private fun applyHeightAnimation(
            playerContainer: View?,
            topBarHeight: Int,
            playerTopMargin: Int,
            horizontalMargin: Int,
            animation: ValueAnimator
        ) {
            if (playerContainer != null) {
                val lp = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                val playerHeight = animation.animatedValue as Int
                lp.height = playerHeight - topBarHeight
                lp.topMargin = playerTopMargin
                lp.rightMargin = horizontalMargin
                lp.leftMargin = horizontalMargin
                playerContainer.layoutParams = lp
            }
        }
    }

    /**
     * The lazy values below read mContext on first use and are then fixed for the adapter's
     * lifetime.
     */
    private val playerHeight by lazy {
        getCoverHeight(mContext)
    }

    private val screenWidth by lazy {
        DensityUtils.screenWidth(mContext)
    }

    /**
     * 横屏播放器顶部margin
     * 70dp + 状态栏高度
     */
    private val playerTopMargin: Int by lazy {
        // For example, with dp(70) at 210 px and a 72 px status bar, the landscape player starts
        // 282 px from the top.
        DensityUtils.dp(70) + closeTopMargin
    }

    /**
     * 横屏切换全屏按钮顶部margin
     */
    private val fullScreenTopMargin: Int by lazy {
        // Places the full-screen button dp(46) below the bottom edge of the landscape player: with
        // a 282 px top margin, a 600 px player and 138 px for dp(46), it lands at 1020 px.
        playerTopMargin + playerHeight + DensityUtils.dp(46)
    }

    private val horizontalMargin by lazy {
        DensityUtils.dp(20)
    }

    /**
     * 横屏播放高度
     */
    private val landscapeHeight by lazy {
        (//横屏(20 * 2)dp边距，比例9:16
                (DensityUtils.availableWidth(mContext) - 2 * horizontalMargin) * 9 / 16
                )
    }

    /**
     * Also used as the close button's top margin and as the top-bar height that the swipe and
     * animation methods add or subtract.
     */
    private val closeTopMargin by lazy {
        //状态栏高度
        StatusBarUtils.statusBarHeight(mContext)
    }

    private val playerCache by lazy {
        PlayerHolder()
    }

    /**
     * Runs on every full bind, so a recycled holder is added to viewHolders again each time it is
     * rebound and can appear in that list more than once.
     */
    override fun convert(baseHolder: BaseViewHolder, item: ShortVideoInfo) {
        val binding = ItemShortVideoPlayBinding.bind(baseHolder.itemView)
        val position = baseHolder.adapterPosition
        //缓存holder
        viewHolders.add(baseHolder)
        // The map belongs to this adapter instance. An entry is
        // overwritten whenever another holder is bound at the same position.
        holdersByPosition[position] = baseHolder

        bindViewsWithData(baseHolder, item, position, binding)
    }

    /**
     * 差量更新
     */
    override fun convertPayloads(holder: BaseViewHolder, item: ShortVideoInfo?, payloads: MutableList<Any>) {
        // Only the first payload is read. An empty payload list or a null item leaves the views as
        // they are.
        if (payloads.isNotEmpty() && item != null) {
            val binding = ItemShortVideoPlayBinding.bind(holder.itemView)
            when (payloads[0]) {
                1 -> {
                    binding.clPortraitView.updateLikeState(item)
                    binding.controllerView.bindCoverInfo(item)
                }
                2 -> {
                    binding.clPortraitView.updateConcernState(item)
                    binding.controllerView.showCoverInfo(item)
                }
                3 -> {
                    binding.clPortraitView.setCommentCount(item)
                    binding.controllerView.updateCoverInfo(item)
                }
                4 -> {
                    binding.clPortraitView.setShareCount(item)
                    binding.controllerView.updateCoverState(item)
                }
                5 -> {
                    /**
                     * 刷新输入文本
                     */
                    binding.clPortraitView.setInputText(pendingRateText)
                    // Cleared after use so that a later payload 5 without a new updateRateText
                    // shows an empty input.
                    pendingRateText = ""
                }
                6 -> {
                    /**
                     * 更新视频播放地址后重新播放
                     */
                    val playerView = binding.spvPlayer
                    // Replays through playVideo, so this item becomes the current autoPlayView and
                    // playingPosition.
                    playVideo(playerView, holder.adapterPosition, item.videoUrl)
                }
                7 -> {
                    binding.clPortraitView.updateLivingAvatar(item)
                    binding.controllerView.refreshCoverInfo(item)
                }

            }
            // Runs after every handled payload because some of the cover updates above can show
            // the share layout again.
            updateCoverIfCurriculum(binding.clPortraitView)
        }
    }


    private fun bindViewsWithData(
        holder: BaseViewHolder,
        item: ShortVideoInfo,
        position: Int,
        binding: ItemShortVideoPlayBinding
    ) {
        // Pushes the close button down by the status bar height so that it sits below the bar.
        val closeView = binding.ivClose
        val lp = closeView.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = closeTopMargin
        closeView.layoutParams = lp
        closeView.setOnClickListener {
            //退出
            val playerView = binding.spvPlayer
            exitFullScreenOrFinish(playerView)
        }

        //视频封面：进度条，点赞、关注、评论、分享状态
        val coverView = binding.clPortraitView
        coverView.setVisible()
        coverView.bind(item, position, source)

        val isLandscapeVideo = item.isLandVideo()

        coverView.shortVideoInfoListener = shortVideoInfoListener

        // While the user drags the progress bar, the close and screen-mode buttons are hidden and
        // isScrolling blocks the auto-advance in onCompletion. The player seeks only when the drag
        // ends, using the bar's final progress as the position.
        coverView.seekListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.ivClose.setGone()
                if (isLandscapeVideo) {
                    binding.fvScreenMode.setGone()
                }
                isScrolling = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isScrolling = false
                binding.ivClose.setVisible()
                if (isLandscapeVideo) {
                    binding.fvScreenMode.setVisible()
                }
                seekBar?.let {
                    binding.spvPlayer.seekTo(it.progress)
                }
            }
        }

        val player = binding.spvPlayer
        player.setControllerView(binding.controllerView)
        // Fires on each play-mode change. isFullScreen is a single adapter-wide flag, set from
        // whichever item last changed mode.
        binding.controllerView.onPlayModeChanged = {
            isFullScreen = it == PlayMode.FULLSCREEN
            when {
                // When an error or network-loading tip is showing, the play-state button is hidden
                // so that it does not sit over the tip. A paused player shows it again.
                player.tipsView.isErrorShow || player.tipsView.isNetLoadingShow -> {
                    binding.controllerView.hidePlayerState()
                }
                player.isPaused -> {
                    binding.controllerView.showPlayerState()
                }
                else -> {}
            }
            binding.clPortraitView.setVisibleWhen(!isFullScreen)
            if (!isFullScreen) {
                // The speed dialog belongs to full-screen mode, so it is dismissed when the player
                // returns to the window.
                landSpeedRateDialog?.takeIf { it.isVisible }?.run {
                    dismiss()
                }
            }
            if (item.isLandVideo()) {
                // Only landscape videos change layout with the mode. Full screen fills the parent
                // with no top margin, while window mode restores the playerHeight box at
                // playerTopMargin and moves the play-state button to that box's vertical centre.
                if (isFullScreen) {
                    val cl = binding.playerContainer
                    val lp = cl.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    lp.topMargin = 0
                    cl.layoutParams = lp
                    binding.fvScreenMode.setGone()
                    //居中
                    binding.controllerView.centerPlayerStateMargin()
                    binding.ivClose.setGone()
                } else {
                    val cl = binding.playerContainer
                    val lp = cl.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = playerHeight
                    lp.topMargin = playerTopMargin
                    cl.layoutParams = lp
                    binding.fvScreenMode.setVisible()
                    binding.controllerView.setPlayerStateTopMargin(playerTopMargin + (playerHeight / 2))
                    binding.ivClose.setVisible()
                }
            }
        }

        // The initial layout matches window mode: landscape videos get a playerHeight box under
        // the top bar with the full-screen button below it, and portrait videos fill the item with
        // no screen-mode button.
        if (item.isLandVideo()) {
            val cl = binding.playerContainer
            val lp = cl.layoutParams as ConstraintLayout.LayoutParams
            lp.height = this.playerHeight
            lp.topMargin = this.playerTopMargin
            cl.layoutParams = lp

            val screenModeText = binding.fvScreenMode
            val screenLP = screenModeText.layoutParams as ConstraintLayout.LayoutParams
            screenLP.topMargin = fullScreenTopMargin
            screenModeText.layoutParams = screenLP

            binding.fvScreenMode.setVisible()
            binding.fvScreenMode.setOnClickListener {
                player.controlView?.playInFullScreen()
            }
        } else {
            val cl = binding.playerContainer
            val lp = cl.layoutParams as ConstraintLayout.LayoutParams
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.topMargin = 0
            cl.layoutParams = lp

            binding.fvScreenMode.setGone()
        }

        bindListeners(player, item, holder)

        // This is the vertical centre of the landscape player box: with a 282 px top margin and a
        // 600 px player it is 282 + 300 = 582 px.
        val portraitDefaultTop = playerTopMargin + playerHeight / 2

        // The cast assumes the player's controller is the ShortVideoPlayControllerView set earlier
        // through setControllerView.
        val playerController = player.controlView as ShortVideoPlayControllerView
        if (isLandscapeVideo) {
            playerController.setPlayerStateTopMargin(portraitDefaultTop)
        } else {
            playerController.centerPlayerStateMargin()
        }
        hideLoadingIfCurriculum(playerController)
        bindController(holder, item)
        updateCoverIfCurriculum(binding.clPortraitView)
    }

    /**
     * Positions outside the data range, and an empty list, are ignored before any tracking is
     * sent.
     */
    fun playItem(currentItem: Int) {
        if (data.isNullOrEmpty()) return

        if (currentItem >= data.size || currentItem < 0) return

        val item = data[currentItem]

        viewArticleNewsTrack(item, source)
        enterVideoPageTrack(item, source)

        val videoURL = item.videoUrl
        // With an expired key, the loading view is shown and the item is passed to
        // itemClickListener rather than played. updateVideoUrl, followed by payload 6, is a path
        // that restarts playback with a new address.
        if (ShortVideoUtils.isAuthKeyExpired(videoURL)) {
            getViewByPosition(recyclerView, currentItem, R.id.clLoading)?.run {
                this.setVisible()
            }
            itemClickListener?.invoke(item, currentItem)
            return
        }

        // A player counts as a resumable paused item only if it is in playerCache, which holds the
        // neighbours prepared below. This check has to run before those slots are overwritten, or
        // it would test against the new neighbours.
        val viewByPosition = getViewByPosition(recyclerView, currentItem, R.id.spvPlayer)
        val isPausedItem = (viewByPosition != null && viewByPosition is SuperPlayerView &&
                this.playerCache.players.contains(viewByPosition) &&
                viewByPosition.playState == VideoView.PlayerState.Paused)
        // 同步初始化前后播放器
        if (currentItem > 0) {
            // The neighbours come from holdersByPosition rather than the RecyclerView. They are
            // bound with autoplay off, so they load without playing until playItem reaches them
            // and finds them paused.
            val holder = holdersByPosition[currentItem - 1]
            val video = holder?.getView<SuperPlayerView>(R.id.spvPlayer)
            playerCache.players[0] = video
            video?.let {
                bindPlayer(
                    currentItem - 1,
                    it,
                    data[currentItem - 1].videoUrl,
                    false
                )
            }
        }
        if (currentItem < data.size - 1) {
            val holder = holdersByPosition[currentItem + 1]
            val video = holder?.getView<SuperPlayerView?>(R.id.spvPlayer)
            playerCache.players[1] = video
            video?.let {
                bindPlayer(
                    currentItem + 1,
                    it,
                    data[currentItem + 1].videoUrl,
                    false
                )
            }
        }

        // When the current item's player is not laid out, getViewByPosition returns null and
        // nothing starts, although the neighbours may still have been prepared.
        if (viewByPosition != null && viewByPosition is SuperPlayerView) {
            if (isPausedItem) {
                // Resuming an already loaded neighbour skips reloading. The first-frame callback
                // then decides, through isPaused, whether playback stays running.
                viewByPosition.resume()
                playVideoTrack(item, source)
                autoPlayPending = true
                autoPlayView = viewByPosition
                playingPosition = currentItem
            } else {
                // The loading view stays up until the tips listener in bindListeners hides it.
                getViewByPosition(recyclerView, currentItem, R.id.clLoading)?.run {
                    this.setVisible()
                }
                setPlaying(item, true)
                playVideo(viewByPosition, currentItem, videoURL)
            }
        }
    }

    fun isPlayingPosition(current: Int): Boolean {
        return current == playingPosition
    }

    fun inputStrOf(position: Int): String {
        val clView = getViewByPosition(recyclerView, position, R.id.clPortraitView)
        if (clView is ShortVideoCoverPortraitView) {
            return clView.getInputStr()
        }
        return ""
    }

    fun updateFollowState(currentItem: Int, followState: Int) {
        if (currentItem == -1) return

        // A followState of 1 means followed and any other value means not followed. A null author
        // still triggers the refresh.
        data[currentItem].author?.isFollow = followState == 1

        notifyItemChanged(currentItem, 2)
    }

    fun updateRateText(rateText: String?, position: Int) {
        pendingRateText = rateText ?: ""

        // Payload 5 makes convertPayloads show pendingRateText in the cover's input.
        notifyItemChanged(position, 5)
    }

    fun updatePraise(currentItem: Int, like: NewsReadState?) {
        if (currentItem == -1) return
        val item = data[currentItem]
        // A null state changes nothing and sends no refresh. Otherwise read maps to isSupport 1 or
        // 0, and the praise count is parsed from publishTime.
        like?.run {
            item.isSupport = if (like.read) 1L else 0L
            item.praisesCount = NumberUtils.toLong(like.publishTime)
            notifyItemChanged(currentItem, 1)
        }
    }

    fun updateShareCount(currentItem: Int, count: Long) {
        if (currentItem == -1) return
        data[currentItem].shareCount = count
        notifyItemChanged(currentItem, 4)
    }

    fun updateVideoUrl(currentItem: Int, newVideoUrl: String) {
        if (currentItem == -1) return
        val item = data[currentItem]
        // Payload 6 makes convertPayloads replay the item through playVideo with item.videoUrl.
        item.attribute.videoUrl = newVideoUrl
        notifyItemChanged(currentItem, 6)
    }

    /**
     * Resets every holder that has been bound since the last release and forgets the current view.
     * playingPosition and autoPlayPending keep their values.
     */
    fun releaseAll() {
        this@ShortVideoPlayAdapter.autoPlayView = null

        viewHolders.forEach {
            resetHolder(it)
        }
        viewHolders.clear()
    }

    fun pauseAll() {
        this@ShortVideoPlayAdapter.isPaused = false
        // While the first frame is still pending, the pause is left to onFirstIFrameFinish, which
        // pauses once it sees isPaused set to false here.
        if (autoPlayPending) return

        autoPlayView?.pause()
    }

    fun resumeAll() {
        this@ShortVideoPlayAdapter.isPaused = true
        autoPlayView?.resume()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // A detached item's speed, player and input are reset, so scrolling back to it reloads the
        // video at 1.0X.
        resetHolder(holder)

    }

    /**
     * Leaves full screen if the player is in it and otherwise closes the screen. When the
     * controller is null, nothing happens. mContext must be an Activity here.
     */
    private fun exitFullScreenOrFinish(playerView: SuperPlayerView) {
        playerView.controlView?.let { controller ->
            if (controller.playMode == PlayMode.FULLSCREEN) {
                controller.playInWindow()
            } else {
                val activity = mContext as Activity
                when (activity) {
                    is ShortVideoPlayActivity -> {
                        activity.finishWithResult()
                    }
                    else -> {
                        // Inside ShortVideoPlayActivity, finishWithResult is used; other
                        // activities finish with their exit transition from Lollipop onward and
                        // plainly before that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            activity.finishAfterTransition()
                        } else {
                            activity.finish()
                        }
                    }
                }

            }
        }
    }

    /**
     * Starts the given player with autoplay and marks it as the one waiting for its first frame,
     * so pauseAll and resumeAll act on it.
     */
    fun playVideo(player: SuperPlayerView, position: Int, videoURL: String) {
        bindPlayer(position, player, videoURL, true)

        autoPlayPending = true
        autoPlayView = player
        playingPosition = position
    }

    /**
     * Shows the player's background view and, when the first I-frame bitmap is present and not
     * recycled, loads it there through Glide so that a frame stays visible after completion.
     */
    private fun showFirstFrame(view: SuperPlayerView) {
        val bitmap = view.firstIFrameBitmap
        val background = view.backgroundView
        background.setVisible()
        if (bitmap != null && !bitmap.isRecycled) {
            val drawable = BitmapDrawable(mContext.resources, bitmap)
            Glide.with(mContext)
                .load(drawable)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(background)
        }
    }

    private fun setPlaying(item: ShortVideoInfo, isPlaying: Boolean) {
        item.isPlaying = isPlaying
    }

    private fun bindListeners(
        player: SuperPlayerView?,
        item: ShortVideoInfo,
        holder: BaseViewHolder
    ) {
        // Registered on the current item and on preloaded neighbours alike. position is captured
        // once here, so the callbacks use the adapter position from the time of binding.
        player?.let {
            val position = holder.adapterPosition
            val binding = ItemShortVideoPlayBinding.bind(holder.itemView)
            val tipsView = it.tipsView
            updateCoverIfCurriculum(binding.clPortraitView)
            if (tipsView is ShortVideoPlayTipsView) {
                // Error and network-change tips release the controller's touch interception and
                // hide the play-state button. Otherwise interception is on only while no tip is
                // visible.
                tipsView.tipViewVisibleListener = { visible ->
                    val playerController = it.controlView as ShortVideoPlayControllerView
                    if (tipsView.isErrorShow || tipsView.isNetChangeShow()) {
                        playerController.interceptTouchEvent = false
                        playerController.hidePlayerState()
                    } else if (tipsView.isNetLoadingShow()) {
                        playerController.hidePlayerState()
                    } else {
                        playerController.interceptTouchEvent = !visible
                    }
                    if (!visible && tipsView.isNetLoadingShow() || visible) {
                        binding.clLoading.setGone()
                    }
                }
            }

            it.setListener(object : SuperPlayerListenerAdapter() {
                override fun onControlViewCreated(
                    player: SuperPlayerView,
                    controlView: BaseController
                ) {
                    super.onControlViewCreated(player, controlView)
                }

                override fun onAfterRelease(player: SuperPlayerView) {
                    super.onAfterRelease(player)
                    (mContext as Activity).isDestroyed
                }

                override fun onPlayBegin(player: SuperPlayerView, isForward: Boolean) {
                    super.onPlayBegin(player, isForward)
                    playingView = player
                    // Reapplies the controller's chosen rate on every play start, so a selected
                    // speed survives a restart or a replay.
                    it.setPlayRate(
                        LandSpeedRateDialog.SpeedRate.getSpeed(binding.controllerView.currentRate)
                    )
                    it.controlView?.let { controller ->
                        binding.clPortraitView.setDurationValue((controller as ShortVideoPlayControllerView).getDurationTimeMs())
                    }
                }

                override fun onReplay(player: SuperPlayerView, isReplay: Boolean) {
                    super.onReplay(player, isReplay)
                }

                override fun onProgressChanged(player: SuperPlayerView, progress: Int, duration: Int) {
                    super.onProgressChanged(player, progress, duration)
                    // The duration is set as the bar's maximum before the progress, so the
                    // progress always falls within the current range.
                    binding.clPortraitView.setMax(duration)
                    binding.clPortraitView.setProgress(progress)
                }

                override fun onCompletion(player: SuperPlayerView, isResetToFirst: Boolean) {
                    super.onCompletion(player, isResetToFirst)
                    // At the end, the last frame is kept on screen and the play button is shown in
                    // its played state before either advancing or replaying.
                    it.coverView.setGone()
                    tipsView.hideReplayTipView()
                    showFirstFrame(player)
                    val controller = it.controlView as ShortVideoPlayControllerView
                    controller.showPlayerState()
                    controller.playStateBtnState = true
                    // The feed moves to the next item only outside full screen, when no fragment
                    // dialog is open, the item is not the last one and no seek drag is in
                    // progress. Otherwise the same video plays again.
                    if (it.playMode != PlayMode.FULLSCREEN) {
                        if (fragment?.isAnyDialogShown() != true &&
                            position != (data.size - 1) &&
                            !isScrolling
                        ) {
                            recyclerView.smoothScrollToPosition(position + 1)
                            return
                        }
                    }
                    it.playWithMode()
                    playVideoTrack(item, source)
                }

                // Fires for any player this listener is attached to, but it acts on autoPlayView,
                // the item last started by playItem or playVideo.
                override fun onFirstIFrameFinish() {
                    this@ShortVideoPlayAdapter.autoPlayPending = false
                    if (!this@ShortVideoPlayAdapter.isPaused) {
                        this@ShortVideoPlayAdapter.autoPlayView?.pause()
                    }
                }
            })
        }
    }

    private fun showSpeedDialogFor(holder: BaseViewHolder) {
        val binding = ItemShortVideoPlayBinding.bind(holder.itemView)
        // A new dialog is built on each request. Its selection changes both the player's rate and
        // the controller's rate text, which onPlayBegin later reads back.
        landSpeedRateDialog = LandSpeedRateDialog().apply {
            onSpeedSelected = { text ->
                binding.spvPlayer.setPlayRate(LandSpeedRateDialog.SpeedRate.getSpeed(text))
                binding.controllerView.applySpeedRate(text)
            }
        }
        // Without a fragment, the dialog is created but never shown.
        fragment?.childFragmentManager?.let {
            landSpeedRateDialog!!.currentSpeed = binding.controllerView.currentRate
            landSpeedRateDialog!!.show(it, "landSpeedRateDialog")

        }

    }

    private fun resetHolder(holder: BaseViewHolder) {
        val playerView = holder.getView<SuperPlayerView?>(R.id.spvPlayer)
        playerView?.let {
            val controller = it.controlView
            if (controller is ShortVideoPlayControllerView) {
                // Resetting to "1.0X" keeps a reused holder from inheriting the previous video's
                // speed.
                controller.applySpeedRate("1.0X", true)
            }
            it.resetPlayer()
        }
        val portraitCoverView = holder.getView<ShortVideoCoverPortraitView?>(R.id.clPortraitView)
        portraitCoverView?.setInputText("")
    }

    fun updateSwipeLayout(position: Int, swipeOffset: Float, swipeRatio: Float) {
        // Called during a swipe. For landscape video the height moves linearly from playerHeight
        // toward landscapeHeight as swipeRatio rises: with 600 and 540 px at a ratio of 0.5 it is
        // 570 px, and the top margin is halved. Portrait height shrinks by the offset: 1080 + 72 −
        // 100 = 1052 px.
        if (position in 0 until data.size) {
            val isLandscapeVideo = data[position].isLandVideo()
            val playerContainer = getViewByPosition(position, R.id.playerContainer)
            if (isLandscapeVideo) {
                val height = landscapeHeight + (playerHeight - landscapeHeight) * (1 - swipeRatio)
                if (playerContainer != null) {
                    val lp = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = height.toInt()
                    lp.topMargin = (playerTopMargin * (1 - swipeRatio)).toInt()
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                    playerContainer.layoutParams = lp
                }
            } else {
                val height = screenWidth + closeTopMargin - swipeOffset
                if (playerContainer != null) {
                    val lp = playerContainer.layoutParams as ConstraintLayout.LayoutParams
                    lp.height = height.toInt()
                    lp.topMargin = 0
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                    playerContainer.layoutParams = lp
                }
            }
        }
    }

    /**
     * Animates the container over 300 ms between the swipe end states. For example, landscape
     * without replenish goes from landscapeHeight − top bar to playerHeight (540 − 72 = 468 up to
     * 600 px) at playerTopMargin, and landscape with replenish goes from 672 down to 540 px with
     * side margins.
     */
    fun animateLayout(position: Int, isReplenish: Boolean) {
        if (position in 0 until data.size) {
            val isLandscapeVideo = data[position].isLandVideo()
            val horizontal = if (isReplenish && isLandscapeVideo) horizontalMargin else 0
            val top = if (isLandscapeVideo && !isReplenish) playerTopMargin else 0
            val start: Int = when {
                isLandscapeVideo && isReplenish -> playerHeight + closeTopMargin
                isLandscapeVideo && !isReplenish -> landscapeHeight
                !isLandscapeVideo && isReplenish -> screenWidth + closeTopMargin
                else -> playerHeight
            }
            val end = when {
                isLandscapeVideo && isReplenish -> landscapeHeight
                isLandscapeVideo -> playerHeight + closeTopMargin
                !isLandscapeVideo && isReplenish -> playerHeight
                else -> screenWidth + closeTopMargin
            }
            val topBarHeight = if (!isReplenish) closeTopMargin else 0
            val playerContainer = getViewByPosition(position, R.id.playerContainer)
            ValueAnimator.ofInt(start, end).apply {
                addUpdateListener { animation ->
                    applyHeightAnimation(
                        playerContainer,
                        topBarHeight,
                        top,
                        horizontal,
                        animation
                    )

                }
                duration = 300
            }.start()

        }

    }

    private fun bindPlayer(position: Int, player: SuperPlayerView, videoURL: String, autoPay: Boolean) {
        val item = data[position]
        // Listeners are attached only when the holder is currently laid out at this position.
        val holder = this.recyclerView.findViewHolderForAdapterPosition(position)
        holder?.run {
            bindListeners(player, item, this as BaseViewHolder)
        }

        val mSuperPlayerModel = SuperPlayerModel()
        mSuperPlayerModel.videoURL = videoURL
        player.setSuperPlayerModel(mSuperPlayerModel)

        val config = SuperPlayerGlobalConfig.getInstance()
        // This is a shared global config, so turning off hardware acceleration here applies to
        // every player that reads it.
        config.enableHWAcceleration = false
        player.setAutoPlay(autoPay)
        player.setVideoRenderModel(1)
        player.playWithMode()
        if (autoPay) {
            playVideoTrack(item, source)
        }
        // Up to 20 items are cached in the app's cache directory.
        player.setMaxCacheItem(20)
        player.setNeedCache(true)
        player.setCachePath(player.context.cacheDir.path)


        val controller = player.controlView
        if (controller is ShortVideoPlayControllerView) {
            controller.setShortVideoInfoListener(shortVideoInfoListener)
            controller.updateCoverSpeed(data[position], position)

        }
    }

    /**
     * Routes the controller's speed button to showSpeedDialogFor for this holder and returns the
     * controller.
     */
    private fun bindController(holder: BaseViewHolder, item: ShortVideoInfo): ShortVideoPlayControllerView {
        val controller = holder.getView<View>(R.id.controllerView) as ShortVideoPlayControllerView
        controller.setShortVideoInfoListener(shortVideoInfoListener)
        controller.updateCoverSpeed(item, holder.adapterPosition)
        controller.speedClickListener = { _, _ ->
            showSpeedDialogFor(holder)
        }

        return controller
    }


    private fun hideLoadingIfCurriculum(controller: ShortVideoPlayControllerView?) {
        // Curriculum items never show the play-state button at bind time.
        if ("curriculum" == source && controller != null) {
            controller.hidePlayerState()
        }
    }

    private fun updateCoverIfCurriculum(view: ShortVideoCoverPortraitView?) {
        if ("curriculum" == source && view != null) {
            // 课程视频不展示分享
            view.hideShareLayout()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        val clView = holder.getView<ShortVideoCoverPortraitView?>(R.id.clPortraitView)
        // Positions at or past the data size are skipped. Other items have their cover text
        // collapsed each time they reappear.
        if (data.size <= holder.adapterPosition) return
        clView?.collapseText()
    }
}

/*
 * Provides the on-screen controls for a video player built on TCVodControllerBase: a large centre
 * play/pause icon, a bottom bar with seek bar and times, a top background, a period name, a share
 * button, a screen-mode button and a back-to-live label. Playback callbacks from the base class
 * (progress, play state, play type, show/hide, gestures) drive which of these views are visible
 * and what the time labels say. The replay-source flag and the display mode set from outside
 * decide whether the top background, period name and share button may appear; they take effect the
 * next time the controls are shown or playback pauses. An isTouching flag, set while the seek bar
 * or a horizontal gesture is being dragged, stops playback progress from overwriting the time
 * being dragged to. A host can register OnPlayStateChangeListener to hear about play state and
 * control visibility.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.utils.DisplayMode
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo
import com.tencent.liteav.demo.play.controller.TCVodControllerBase
import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.tencent.rtmp.TXImageSprite
import app.util.DensityUtils
import app.ext.isVisible
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.live.widget.LiveRoomCallback
import app.live3.isPortraitFull
import app.live3.doNothing
import app.live3.setRenderModeCut
import app.live.PlayerVideoLayout
import util.formatHhMmSs
import ui.viewext.setGoneOrInvisible
import ext.visible
import java.lang.ref.WeakReference

class SuperTCVisionControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : TCVodControllerBase(context, attrs), View.OnClickListener {
    private var topBg: View? = null
    private var layoutBottom: LinearLayout? = null
    private var ivLock: ImageView? = null
    private var tvBackToLive: TextView? = null
    private var tvPeriodName: TextView? = null
    private var playerStateIcon: ImageView? = null
    private var ivPlayState: ImageView? = null
    private var ivScreenMode: ImageView? = null
    private var bigIvShare: ImageView? = null
    private var imageSprite: TXImageSprite? = null
    private var keyFrameList: List<TCPlayKeyFrameDescInfo>? = null
    /**
     * Posted to the view's handler to hide the lock icon later; onSingleClick re-posts it and
     * onShow cancels it.
     */
    private var hideLockRunnable: HideLockRunnable? = null
    /**
     * True between the start and end of a seek-bar drag or horizontal gesture seek; while set,
     * updateProgress ignores player progress.
     */
    private var isTouching = false
    private var liveReplaySource = false
    var onPlayStateChangeListener: OnPlayStateChangeListener? = null
    /**
     * Holds views found by findCachedView, keyed by view id; only lookups that found a view are
     * stored.
     */
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Declared above the init block so it already holds WINDOW when initViews reads it; Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    private var bigLivePlayMode: DisplayMode = DisplayMode.WINDOW

    init {
        initViews(context)
    }

    fun showScreenMode() {
        ivScreenMode?.visibility = VISIBLE
    }

    fun hideScreenMode() {
        ivScreenMode?.visibility = GONE
    }

    fun hideShare() {
        bigIvShare?.setGone()
    }

    /**
     * Hides the gesture seek overlay only if it exists and is currently shown.
     */
    fun hideGestureProgress() {
        val progressLayout = mGestureVideoProgressLayout
        if (progressLayout != null && progressLayout.isVisible()) {
            mGestureVideoProgressLayout.setGone()
        }
    }

    fun setOnPlateStateChnageListener(listener: OnPlayStateChangeListener) {
        onPlayStateChangeListener = listener
    }

    /**
     * Inflates the layout into this view and fills both local fields and base-class fields
     * (mTvCurrent, mTvDuration, mSeekBarProgress, the gesture layouts). The casts and !! calls
     * require every listed id to exist in the layout; a missing one throws here. Controls
     * auto-hide after 2000 ms, and the centre icon starts at the small size unless the view is
     * fullscreen or the display mode is portrait-full.
     */
    fun initViews(context: Context) {
        hideLockRunnable = HideLockRunnable(this)
        mLayoutInflater.inflate(R.layout.super_vod_vision_controller_view, this)
        topBg = findViewById(R.id.view_top_bg)
        layoutBottom = findViewById<View>(R.id.layout_bottom) as LinearLayout
        ivLock = findViewById<View>(R.id.iv_lock) as ImageView
        playerStateIcon = findViewById<View>(R.id.player_state) as ImageView
        ivPlayState = findViewById(R.id.iv_play_state)
        mTvCurrent = findViewById<View>(R.id.tv_current) as TextView
        mTvDuration = findViewById<View>(R.id.tv_duration) as TextView
        tvPeriodName = findViewById<View>(R.id.tv_bottom_period_name) as TextView
        bigIvShare = findViewById(R.id.big_iv_share)

        mSeekBarProgress = findViewById(R.id.seekbar_progress)
        mSeekBarProgress.setProgress(0)
        mSeekBarProgress.setOnSeekBarChangeListener(this)

        tvBackToLive = findViewById<View>(R.id.tv_backToLive) as TextView
        ivScreenMode = findViewById<View>(R.id.screen_mode) as ImageView
        tvBackToLive!!.setOnClickListener(this)
        ivLock!!.setOnClickListener(this)
        playerStateIcon!!.setOnClickListener(this)
        ivPlayState!!.setOnClickListener(this)
        setDelayHideTime(2000)
        mGestureVideoProgressLayout = findViewById(R.id.video_progress_layout)
        mGestureVolumeBrightnessProgressLayout = findViewById(R.id.gesture_progress)
        setEnableHorizontalGesture(true)
        setEnableVerticalGesture(true)
        updatePlayerStateSize(playMode == PlayMode.WINDOW && !bigLivePlayMode.isPortraitFull())
    }

    /**
     * Skipped entirely while a drag is in progress, so the base class does not move the seek bar
     * and the labels keep the dragged-to time.
     */
    override fun updateProgress(current: Long, total: Long, playableDuration: Long) {
        if (!isTouching) {
            super.updateProgress(current, total, playableDuration)
            mTvCurrent?.text = current.formatHhMmSs()
            mTvDuration?.text = total.formatHhMmSs()
        }
    }

    /**
     * Wires the screen-mode button and the share button to the given callback and player view;
     * call after construction, since the click handlers are only installed here.
     */
    fun bindListeners(
        basePlayLivingListener: LiveRoomCallback,
        superPlayerView: SuperPlayerView
    ) {
        ivScreenMode?.run {
            visibility = VISIBLE
            setOnClickListener {
                // In fullscreen the button returns to window mode and restores the small icon;
                // otherwise it hides itself and uses the large icon, then either stays in the
                // current mode and reports onTitleChanged when the player reports a valid video
                // size, or switches to fullscreen and reports onModeChanged.
                if (playMode == PlayMode.FULLSCREEN) {
                    playInWindow()
                    superPlayerView.setVideoRenderModel(1)
                    setRenderModeCut()
                    updatePlayerStateSize(true)
                } else {
                    hideScreenMode()
                    updatePlayerStateSize(false)
                    if (PlayerVideoLayout.hasValidVideoSize(superPlayerView)) {
                        superPlayerView.setVideoRenderModel(1)
                        doNothing()
                        basePlayLivingListener.onTitleChanged()
                    } else {
                        playInFullScreen()
                        basePlayLivingListener.onModeChanged()
                    }
                }
            }
        }
        bigIvShare?.setDebouncedClick(BasePlayClickHandler(basePlayLivingListener))
    }

    fun backToLive() {
        playController.resumeLive()
    }

    /**
     * The top background shows only for a replay source in window mode that is not portrait-full;
     * every other combination hides it.
     */
    fun updateTopBgVisibility() {
        if (liveReplaySource && playMode == PlayMode.WINDOW) {
            if (bigLivePlayMode.isPortraitFull()) {
                topBg?.setGone()
            } else {
                topBg?.setVisible()
            }
        } else {
            topBg?.setGone()
        }
    }

    fun updateShareVisibility() {
        bigIvShare?.setVisibleWhen(liveReplaySource)
    }

    /**
     * Uses the same condition as updateTopBgVisibility, so the period name and top background
     * appear and disappear together.
     */
    fun updatePeriodNameVisibility() {
        tvPeriodName?.visibility =
            if (liveReplaySource && playMode == PlayMode.WINDOW && !bigLivePlayMode.isPortraitFull()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun hideTopBg() {
        topBg?.setGone()
    }

    fun hidePeriodName() {
        tvPeriodName?.setGone()
    }

    fun setLiveReplaySource(liveReplaySource: Boolean) {
        this.liveReplaySource = liveReplaySource
    }

    fun setBigLiveModel(model: DisplayMode) {
        this.bigLivePlayMode = model
    }

    fun setPeriodName(name: String?) {
        tvPeriodName?.text = name
    }

    /**
     * Resizes the centre play/pause icon to 48 dp when small and 64 dp otherwise; its layout
     * params must be RelativeLayout.LayoutParams or the cast fails.
     */
    fun updatePlayerStateSize(isSmallScreen: Boolean) {
        playerStateIcon?.let {
            val params = it.layoutParams as RelativeLayout.LayoutParams
            params.width = if (isSmallScreen) DensityUtils.dp(48) else DensityUtils.dp(64)
            params.height = if (isSmallScreen) DensityUtils.dp(48) else DensityUtils.dp(64)
            it.layoutParams = params
        }
    }

    /**
     * Starting to touch the seek bar removes the centre icon so it does not cover the video during
     * the drag.
     */
    override fun setSeekbarTouching(isTouching: Boolean) {
        super.setSeekbarTouching(isTouching)
        if (isTouching) {
            hidePlayerState()
        }
    }

    /**
     * While the screen is locked, each tap cancels any pending hide of the lock icon and schedules
     * a fresh one 2000 ms later, so repeated taps keep postponing it. handler is null when the
     * view is detached, in which case nothing is scheduled.
     */
    override fun onSingleClick() {
        super.onSingleClick()
        // Hide the lock icon again after a delay while the screen is locked
        if (isLockScreen) {
            hideLockRunnable?.run {
                handler?.removeCallbacks(this)
                handler?.postDelayed(this, 2000L)
            }
        }
    }

    override fun onDoubleClick() {
        super.onDoubleClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.player_state, R.id.iv_play_state -> changePlayState()
            R.id.tv_backToLive -> backToLive()
            R.id.iv_back, R.id.tv_title -> playInWindow()
            R.id.iv_snapshot -> playController.createSnapshot()
            R.id.iv_lock -> {  // 点击锁屏按钮
            }
        }
    }

    /**
     * For user drags, converts the seek-bar position to a time. Example: max 100, progress 25,
     * duration 200000 ms gives percent 0.25 and curTime 50 s, shown in the current-time label and
     * the gesture overlay.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        //判断是否来自用户操作
        super.onProgressChanged(seekBar, progress, fromUser)
        if (fromUser) {
            val max = seekBar.max.toFloat()
            val currentProgress = progress.toFloat()
            val percent = currentProgress / max
            val curTime = playController.getDurationMS() * percent / 1000
            (findCachedView(R.id.tv_current) as TextView?)?.text = curTime.toLong().formatHhMmSs()
            mGestureVideoProgressLayout?.run {
                setProgress(progress)
                show()
                // 直播、直播时移用自己本地管理的时间
                if (mPlayType == 2 || mPlayType == 3) {
                    val progressTime = if (livePushDuration > 120 * 60) {
                        (livePushDuration - (1 - percent) * 7200).toInt().toLong()
                    } else {
                        (livePushDuration * percent).toLong()
                    }

                    setDisplayTime(progressTime, 0)
                } else {
                    setDisplayTime(curTime.toLong(), playController.getDuration())
                }
            }
        }
    }

    /**
     * Marks the drag as started after the base class has handled it, so updateProgress stops
     * writing labels.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        isTouching = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        isTouching = false
    }

    /**
     * Sets isTouching first so progress updates arriving during the gesture are ignored, then runs
     * one drag step so the label shows the start position at once.
     */
    override fun onGestureSeekStart(current: Long, duration: Long) {
        isTouching = true
        hidePlayerState()
        super.onGestureSeekStart(current, duration)
        onGestureSeekDrag(current, duration)
    }

    override fun onGestureSeekDrag(current: Long, duration: Long) {
        super.onGestureSeekDrag(current, duration)
        //这里注意下，要乘以类内部的duration
        val tempSeek: Long = (playController.getDuration() * (current / duration.toFloat())).toLong()
        findCachedView(R.id.tv_current)?.let {
            (it as TextView).text = tempSeek.formatHhMmSs()
        }
    }

    override fun onGestureSeekComplete(current: Long, duration: Long) {
        super.onGestureSeekComplete(current, duration)
        isTouching = false
    }

    /**
     * Looks a view up by id once and reuses it; ids that are not found are not cached, so they are
     * looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = findViewById(id)
            view?.let { cache[id] = it }
        }
        return view
    }

    override fun onSuperPlayerModel(videoInfo: SuperPlayerModel) {
        super.onSuperPlayerModel(videoInfo)
    }

    /**
     * Releases the image sprite after the base class has released its own resources;
     * releaseTXImageSprite can be called again safely because it nulls the field.
     */
    override fun onRelease() {
        super.onRelease()
        releaseTXImageSprite()
    }

    fun releaseTXImageSprite() {
        imageSprite?.release()
        imageSprite = null
    }

    /**
     * Hides the controls once a seek has finished.
     */
    override fun onSeekComplete(current: Long, duration: Long) {
        super.onSeekComplete(current, duration)
        hide()
    }

    /**
     * Hides the bottom bar, top background, period name, centre icon, share button and lock icon.
     * The back-to-live label is hidden only for play type 3, the only type that shows it in
     * onShow. Listeners then hear that the controls are hidden.
     */
    override fun onHide() {
        super.onHide()
        layoutBottom?.setGoneOrInvisible()
        hideTopBg()
        hidePeriodName()
        hidePlayerState()
        hideShare()
        ivLock!!.visibility = GONE
        if (mPlayType == 3) {
            tvBackToLive!!.visibility = GONE
        }
        onPlayStateChangeListener?.let {
            it.onControlsVisibilityChanged(false)
        }
    }

    /**
     * Shows the bottom bar and re-evaluates the optional views from the replay flag and display
     * mode, then cancels any pending lock-icon hide. For play type 3 the back-to-live label
     * appears only if the bottom bar actually became visible.
     */
    override fun onShow() {
        super.onShow()
        layoutBottom?.visible()

        updateTopBgVisibility()
        updatePeriodNameVisibility()
        updateShareVisibility()
        showPlayerState()
        hideLockRunnable?.run {
            handler?.removeCallbacks(this)
        }

        if (mPlayType == 3) {
            if (layoutBottom!!.visibility == View.VISIBLE) {
                tvBackToLive!!.visibility = VISIBLE
            }
        }

        onPlayStateChangeListener?.let {
            it.onControlsVisibilityChanged(true)
        }
    }

    /**
     * For each key frame, scales its time against the controller duration to a seek-bar position,
     * building one point per key frame in pointSeekList.
     */
    override fun show() {
        super.show()
        val pointSeekList: MutableList<TCPointSeekBar.PointParams> = ArrayList()
        keyFrameList?.let {
            for (info in it) {
                val sec = info.time / playController.getDuration() * mSeekBarProgress!!.max
                val par = TCPointSeekBar.PointParams(sec.toInt(), -1)
                pointSeekList.add(par)
            }
        }
    }

    /**
     * While playing, the controls auto-hide and are collapsed at once; when paused, auto-hide is
     * turned off and the controls stay visible. Both icons switch image to match, and listeners
     * hear the new state last.
     */
    override fun onPlayStateChanged(isPlaying: Boolean) {
        super.onPlayStateChanged(isPlaying)
        if (isPlaying) {
            playerStateIcon?.setImageResource(R.mipmap.ic_live_room_living_pause)
            ivPlayState?.setImageResource(R.drawable.ic_control_bottom_pause)
            setAutoHidden(true)
            hidePlayerState()
            layoutBottom?.setGoneOrInvisible()
            hideTopBg()
            hidePeriodName()
            hideShare()
        } else {
            playerStateIcon?.setImageResource(R.mipmap.ic_live_room_living_play)
            ivPlayState?.setImageResource(R.drawable.ic_control_bottom_play)
            setAutoHidden(false)
            showPlayerState()
            layoutBottom?.visible()
            updateTopBgVisibility()
            updatePeriodNameVisibility()
            updateShareVisibility()
        }
        onPlayStateChangeListener?.let {
            it.onPlayingChanged(isPlaying)
        }
    }

    /**
     * Type 1 shows the duration label and hides back-to-live. Type 2 hides both and moves the seek
     * bar to 100. Type 3 hides the duration and shows back-to-live only while the bottom bar is
     * visible.
     */
    override fun onPlayTypeChanged(playType: Int) {
        super.onPlayTypeChanged(playType)
        when (playType) {
            1 -> {
                tvBackToLive!!.visibility = GONE
                mTvDuration.visibility = VISIBLE
            }

            2 -> {
                tvBackToLive!!.visibility = GONE
                mTvDuration.visibility = GONE
                mSeekBarProgress.setProgress(100)
            }

            3 -> {
                if (layoutBottom!!.visibility == View.VISIBLE) {
                    tvBackToLive!!.visibility = VISIBLE
                }
                mTvDuration.visibility = GONE
            }
        }
    }

    fun hidePlayerState() {
        playerStateIcon?.setGoneOrInvisible()
    }

    /**
     * Reapplies the size rule from initViews each time the icon is shown, since the play mode or
     * display mode may have changed while it was hidden.
     */
    fun showPlayerState() {
        playerStateIcon?.visible()
        updatePlayerStateSize(playMode == PlayMode.WINDOW && !bigLivePlayMode.isPortraitFull())
    }

    /**
     * With horizontal gestures disabled, returns a full-width strip covering the bottom 49 dp of
     * the view. Example: height 600 px at density 2 gives top 502 and bottom 600. Otherwise the
     * base class area is used.
     */
    override fun getHorizontalGestureRect(): Rect {
        return if (!isEnableHorizontalGesture) {
            val rect = Rect()
            rect.left = 0
            rect.right = width
            rect.top = height - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 49f, resources.displayMetrics
            ).toInt()
            rect.bottom = height
            rect
        } else {
            super.getHorizontalGestureRect()
        }
    }

    override fun setPlayMode(playMode: PlayMode) {
        super.setPlayMode(playMode)
        showViewByPlayMode()
    }

    /**
     * Any mode other than FULLSCREEN counts as small: the screen-mode button is shown and the
     * centre icon is 48 dp.
     */
    fun showViewByPlayMode() {
        if (playMode != PlayMode.FULLSCREEN) {
            showSmallView()
        } else {
            showLargeView()
        }
    }

    fun showSmallView() {
        showScreenMode()
        updatePlayerStateSize(true)
    }

    fun showLargeView() {
        hideScreenMode()
        updatePlayerStateSize(false)
    }

    /**
     * Holds the controller through a WeakReference so a pending post does not keep the view alive;
     * if the view has been collected, run does nothing.
     */
    class HideLockRunnable(controller: SuperTCVisionControllerView) : Runnable {
        private val controllerRef: WeakReference<SuperTCVisionControllerView>? =
            WeakReference(controller)

        override fun run() {
            val ivLock = controllerRef?.get()?.ivLock ?: return
            ivLock.visibility = View.GONE
        }
    }

    /**
     * Click handler for setDebouncedClick; it ignores the clicked view and forwards the click to
     * onShareVisibilityChanged.
     */
    class BasePlayClickHandler(private val listener: LiveRoomCallback) :
        Function1<View, Unit> {
        override fun invoke(view: View) {
            listener.onShareVisibilityChanged()
        }
    }

    /**
     * onPlayingChanged fires from onPlayStateChanged; onControlsVisibilityChanged fires from
     * onShow and onHide.
     */
    interface OnPlayStateChangeListener {
        fun onPlayingChanged(isPlaying: Boolean)
        fun onControlsVisibilityChanged(isVisible: Boolean)
    }

    companion object
}

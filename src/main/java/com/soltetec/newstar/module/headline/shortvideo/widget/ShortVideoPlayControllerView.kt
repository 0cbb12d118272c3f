/*
 * Provides a video controller overlay on top of a base VOD controller. It inflates a landscape
 * cover view, time labels, a seek bar and a centre play-state button, and wires their clicks to
 * play/pause and to switching between window and fullscreen. A private seeking flag is raised by
 * gesture seeks and seek-bar drags and cleared when they end. While it is set, updateProgress
 * leaves the bar alone and onHide keeps the cover controls visible. Host code pushes
 * ShortVideoInfo updates into the cover view through the bind/update methods and gets the cover's
 * events through setShortVideoInfoListener.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import ext.getString
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.router.AppHelper
import app.shortvideo2.ShortVideoListener
import com.soltetec.newstar.databinding.ViewShortVideoControllerBinding
import com.soltetec.player.example.support.ShortVideoProgressLayout
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.controller.TCVodControllerBase
import com.tencent.liteav.demo.play.utils.TCTimeUtils
import com.tencent.rtmp.TXImageSprite

class ShortVideoPlayControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TCVodControllerBase(context, attrs, defStyleAttr) {

    /**
     * Set once in init; every later view access goes through binding?.
     */
    private var binding: ViewShortVideoControllerBinding? = null

    /**
     * Released and nulled by releaseTXImageSprite, which onRelease calls.
     */
    private var imageSprite: TXImageSprite? = null

    /**
     * Called after the base class has applied a new mode and the horizontal gesture has been
     * toggled.
     */
    var onPlayModeChanged: ((PlayMode) -> Unit)? = null
    /**
     * Guards playInFullScreen so repeated calls do nothing until playInWindow clears it.
     */
    private var fullScreenPlaying = false

    /**
     * Receives speed-option clicks that initViews forwards from the cover view.
     */
    var speedClickListener: ((ShortVideoInfo, Int) -> Unit)? = null

    /**
     * True from the start of a gesture or seek-bar drag until it finishes; read by updateProgress
     * and onHide.
     */
    private var seeking = false

    /**
     * The setter is renamed so it does not clash on the JVM with the explicit
     * setInterceptTouchEvent below; isInterceptTouchEvent returns this value.
     */
    @set:JvmName("assignInterceptTouchEvent")
    var interceptTouchEvent = true
    /**
     * Both accessors are renamed because getCurrentRate and setCurrentRate are declared explicitly
     * below.
     */
    @get:JvmName("currentRateValue") @set:JvmName("assignCurrentRate")
    var currentRate = "1.0X"
    /**
     * Reset to false after any windowed single tap and whenever playback starts.
     */
    @set:JvmName("assignPlayStateBtnState")
    var playStateBtnState = false //false代表点一下先播放 再暂停    true代表点一下播放

    init {
        // Attaches the inflated views to this layout; it must run before initViews, which reads
        // binding.
        binding = ViewShortVideoControllerBinding.inflate(LayoutInflater.from(context), this, true)

        initViews()
    }

    /**
     * Hands the cover's views to the base-class fields (mTvCurrent, mTvDuration, mSeekBarProgress
     * and the gesture layouts), so the base class's progress and gesture code updates these views.
     */
    fun initViews() {
        binding?.run {
            coverLandView.run {
                coverLandView.setGone()
                // Inside coverLandView.run, this assigns the cover view's own listener, which
                // forwards to this class's property through the qualified this.
                speedClickListener = { bean, position ->
                    this@ShortVideoPlayControllerView.speedClickListener?.invoke(bean, position)
                }

                mTvCurrent = tvCurrent
                mTvDuration = tvDuration
                tvBack?.setOnClickListener {
                    onBackClick(it)
                }
                smallPlay?.setOnClickListener {
                    onSmallPlayClick(it)
                }
                setGestureProgressLayoutParams(true)
                mSeekBarProgress = tvSeekBarProgress
                mSeekBarProgress.progress = 0
                // Registering this class routes drags to the onProgressChanged and tracking
                // overrides below.
                mSeekBarProgress.setOnSeekBarChangeListener(this@ShortVideoPlayControllerView)
            }
            screenMode.setOnClickListener {
                onFullScreenClick(it)
            }
            mGestureVideoProgressLayout = videoProgressLayout
            mGestureVolumeBrightnessProgressLayout = gestureProgress
            ivPlayerState.setOnClickListener {
                onPlayerStateClick(it)
            }
        }
        // Controls auto-hide after 3000 ms. Both gestures start disabled; setPlayMode re-enables
        // horizontal seeking only in fullscreen.
        setDelayHideTime(3000)
        setAutoHidden(true)
        setEnableHorizontalGesture(false)
        setEnableVerticalGesture(false)
    }

    /**
     * Double taps are deliberately ignored.
     */
    override fun onDoubleClick() {
    }

    /**
     * A tap acts as play/pause only in window mode. If playStateBtnState is true it forces
     * start(true); otherwise it toggles with changePlayState. Either way the centre button then
     * shows only while not playing.
     */
    override fun onSingleClick() {
        super.onSingleClick()
        if (getPlayMode() != PlayMode.WINDOW) return
        if (playStateBtnState) {
            playController?.start(true)
        } else {
            changePlayState()
        }
        playStateBtnState = false
        binding?.ivPlayerState?.setVisibleWhen(!playController.isPlaying)
    }

    //处理全屏和小窗
    override fun setPlayMode(playMode: PlayMode) {
        super.setPlayMode(playMode)
        // Also switches getHorizontalGestureRect between the bottom strip and the base rectangle.
        setEnableHorizontalGesture(isFullScreen(playMode))
        onPlayModeChanged?.invoke(playMode)
    }

    override fun isInterceptTouchEvent(): Boolean {
        return interceptTouchEvent
    }

    /**
     * The base progress update is skipped while seeking, so the bar is not pulled back under the
     * user's finger. The time labels are rewritten on every call.
     */
    override fun updateProgress(position: Long, duration: Long, buffered: Long) {
        if (!seeking) {
            super.updateProgress(position, duration, buffered)
        }
        if (duration >= 3600) {
            mTvCurrent?.text = TCTimeUtils.formatHHMMSS(position)
        } else {
            mTvCurrent?.text = TCTimeUtils.formattedTime(position)
        }
        mTvDuration?.text = TCTimeUtils.formattedTime(duration)
    }

    fun isFullScreen(mode: PlayMode): Boolean {
        return mode == PlayMode.FULLSCREEN
    }

    /**
     * In fullscreen the cover keeps its controls forced on during a seek, applies its own
     * visibility rule when paused, and hides them while playing. Outside fullscreen it always
     * hides them.
     */
    override fun onHide() {
        super.onHide()

        binding?.apply {
            val isPlaying = playController.isPlaying
            if (getPlayMode() == PlayMode.FULLSCREEN) {
                if (seeking) {
                    coverLandView.updateControlsVisibility(true)
                } else if (!isPlaying) {
                    coverLandView.updateControlsVisibility()
                } else {
                    coverLandView.hideControls()
                }
            } else {
                coverLandView.hideControls()
            }
        }
    }

    /**
     * Only fullscreen shows the cover controls; every other mode hides them.
     */
    override fun onShow() {
        super.onShow()
        binding?.apply {
            if (getPlayMode() == PlayMode.FULLSCREEN) {
                coverLandView.updateControlsVisibility()
            } else {
                coverLandView.hideControls()
            }
        }

    }

    override fun onPlayTypeChanged(playType: Int) {
        super.onPlayTypeChanged(playType)
        // Only type 1 shows the duration label. Type 2 also fills the bar to 100, and any other
        // value changes nothing here.
        when (playType) {
            1 -> {
                mTvDuration.setVisible()
            }

            2 -> {
                mTvDuration.setGone()
                mSeekBarProgress.progress = 100
            }

            3 -> {
                mTvDuration.setGone()
            }
        }
    }

    override fun onSeekComplete(position: Long, duration: Long) {
        super.onSeekComplete(position, duration)
        // Re-shows the controls once a seek lands.
        show()
    }

    override fun onGestureSeekStart(position: Long, duration: Long) {
        // The flag is raised before the base call so progress updates arriving during the gesture
        // are ignored. The drag call straight afterwards puts the start position into the label.
        seeking = true
        binding?.coverLandView?.updateControlsVisibility(true)
        hidePlayerState()
        super.onGestureSeekStart(position, duration)
        onGestureSeekDrag(position, duration)
    }

    override fun onGestureSeekDrag(position: Long, duration: Long) {
        super.onGestureSeekDrag(position, duration)
        // Maps the gesture fraction onto the player's duration. For example, position 30 of a
        // duration of 100, with a player duration of 200, gives 60 for the label.
        val toPosition = position.toFloat() / duration * playController.duration
        mTvCurrent?.text = TCTimeUtils.formattedTime(toPosition.toLong())
    }

    override fun onGestureSeekComplete(position: Long, duration: Long) {
        super.onGestureSeekComplete(position, duration)
        show()
        // Clears the flag and hides the progress overlay that the gesture or drag showed.
        seeking = false
        mGestureVideoProgressLayout.setGone()
    }

    /**
     * While horizontal gestures are off, the rectangle is limited to the full width and the bottom
     * 49dp. For example, at density 2 with a height of 1600 px, top = 1600 - 98 = 1502.
     */
    override fun getHorizontalGestureRect(): Rect {
        return if (!isEnableHorizontalGesture) {
            Rect().apply {
                left = 0
                right = width
                val paddingBottom = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 49f, resources.displayMetrics
                ).toInt()
                top = height - paddingBottom
                bottom = height
            }
        } else {
            super.getHorizontalGestureRect()
        }
    }

    /**
     * Starting playback clears playStateBtnState so the next windowed tap toggles. The centre
     * button shows only when paused, and the small landscape button's icon follows the state.
     */
    override fun onPlayStateChanged(playing: Boolean) {
        super.onPlayStateChanged(playing)
        if (playing) {
            playStateBtnState = false
        }
        binding?.apply {
            ivPlayerState.setVisibleWhen(!playing)
            coverLandView.smallPlay?.setImageResource(
                if (playing) com.nortevio.silver.R.mipmap.ic_short_video_land_play else com.nortevio.silver.R.mipmap.ic_short_video_land_pause
            )
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (fromUser) {
            // Converts the drag into a time for the overlay. For example, max 100, progress 25 and
            // durationMS 120000 give 0.25 × 120000 / 1000 = 30.
            val percent = progress.toFloat() / seekBar.max
            val totalTime = playController.durationMS * percent / 1000
            mGestureVideoProgressLayout?.setDisplayTime(
                totalTime.toLong(),
                playController.duration
            )
            mGestureVideoProgressLayout?.setProgress(progress)

        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        // Raises seeking, forces the cover controls on and shows the overlay; onStopTrackingTouch
        // undoes the flag and the overlay.
        super.onStartTrackingTouch(bar)
        seeking = true
        binding?.coverLandView?.updateControlsVisibility(true)
        mGestureVideoProgressLayout?.setVisible()
    }

    override fun setSeekbarTouching(mIsSeekbarTouching: Boolean) {
        super.setSeekbarTouching(mIsSeekbarTouching)
        // The centre button is hidden as a touch begins unless playStateBtnState is set.
        if (mIsSeekbarTouching && !playStateBtnState) {
            hidePlayerState()
        }
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        super.onStopTrackingTouch(bar)
        seeking = false
        mGestureVideoProgressLayout?.setGone()
    }

    override fun onRelease() {
        super.onRelease()
        // Drops the sprite after the base release.
        releaseTXImageSprite()
    }

    fun releaseTXImageSprite() {
        imageSprite?.apply {
            release()
            imageSprite = null
        }
    }

    /**
     * Each of these cover updates forwards to one cover-view method. This one and the other
     * null-checked ones do nothing for null info.
     */
    fun bindCoverInfo(info: ShortVideoInfo?) {
        if (info == null) return
        binding?.coverLandView?.updateLikeState(info)
    }

    fun showCoverInfo(info: ShortVideoInfo?) {
        if (info == null) return
        binding?.coverLandView?.updateConcernState(info)
    }

    /**
     * Passes info through even when it is null.
     */
    fun updateCoverInfo(info: ShortVideoInfo?) {
        binding?.coverLandView?.updateCommentCount(info)
    }

    fun updateCoverState(info: ShortVideoInfo?) {
        binding?.coverLandView?.updateShareCount(info)
    }

    /**
     * On init, a "1.0X" rate is replaced by a default label from resources, so currentRate then
     * holds that string rather than "1.0X". Any other call stores the value as given.
     */
    fun applySpeedRate(speedRate: String, init: Boolean = false) {
        if (init && speedRate == "1.0X") {
            currentRate = getString(context, com.nortevio.silver.R.string.short_video_share_speed_default)
            binding?.coverLandView?.setSpeedRateStr(currentRate)
        } else {
            currentRate = speedRate
            binding?.coverLandView?.setSpeedRateStr(speedRate)
        }
    }

    fun refreshCoverInfo(info: ShortVideoInfo?) {
        if (info == null) return
        binding?.coverLandView?.updateLivingState(info)
    }

    fun hideShareLayout() {
        binding?.coverLandView?.hideShareLayout()
    }

    fun updateCoverSpeed(info: ShortVideoInfo?, position: Int) {
        if (info == null) return
        binding?.coverLandView?.bindData(info, position)
    }

    /**
     * Returns the player's durationMS, which onProgressChanged also divides by 1000.
     */
    fun getDurationTimeMs(): Long = playController.durationMS

    /**
     * After the switch, show() brings the controls up in the new mode.
     */
    override fun playInFullScreen() {
        if (fullScreenPlaying) return
        super.playInFullScreen()
        show()
        fullScreenPlaying = true
    }

    /**
     * Always clears the guard and hides the cover controls, even if already in window mode.
     */
    override fun playInWindow() {
        super.playInWindow()
        fullScreenPlaying = false
        binding?.coverLandView?.hideControls()
    }

    private fun onSmallPlayClick(view: View) {
        changePlayState()
    }

    /**
     * The cover's back button leaves fullscreen.
     */
    private fun onBackClick(view: View) {
        playInWindow()
    }

    private fun onPlayerStateClick(view: View) {
        changePlayState()
    }


    /**
     * Toggles between the two modes based on the current mode.
     */
    private fun onFullScreenClick(view: View) {
        if (isFullScreen(getPlayMode())) {
            playInWindow()
        } else {
            playInFullScreen()
        }
    }

    /**
     * The wrapper is installed even for a null listener, in which case events only cause the mode
     * changes. Item and more clicks drop to window mode when not logged in; attention clicks
     * always do. Collect, share, comment and dislike events are forwarded unchanged.
     */
    fun setShortVideoInfoListener(listener: ShortVideoListener?) {
        binding?.coverLandView?.shortVideoInfoListener = object : ShortVideoListener {
            override fun onCollectChanged(bean: ShortVideoInfo, position: Int, collected: Boolean) {
                listener?.onCollectChanged(bean, position, collected)
            }

            override fun onItemClick(bean: ShortVideoInfo, position: Int) {
                if (!AppHelper.isLogin) {
                    playInWindow()
                }
                listener?.onItemClick(bean, position)
            }

            override fun onShareClick(bean: ShortVideoInfo, position: Int, source: String) {
                listener?.onShareClick(bean, position, source)
            }

            override fun onCommentSent(bean: ShortVideoInfo, position: Int, source: String) {
                listener?.onCommentSent(bean, position, source)
            }

            override fun onAttentionClick(bean: ShortVideoInfo, position: Int) {
                playInWindow()
                listener?.onAttentionClick(bean, position)
            }

            override fun onMoreClick(bean: ShortVideoInfo, position: Int) {
                if (!AppHelper.isLogin) {
                    playInWindow()
                }
                listener?.onMoreClick(bean, position)
            }

            override fun onDislikeClick(bean: ShortVideoInfo, position: Int) {
                listener?.onDislikeClick(bean, position)
            }

        }
    }

    fun setGestureProgressLayoutParams(isLand: Boolean) {
        val gestureProgressLayout = mGestureVideoProgressLayout
        // A no-op unless the gesture layout is a ShortVideoProgressLayout.
        if (gestureProgressLayout is ShortVideoProgressLayout) {
            gestureProgressLayout.setGestureProgressLayoutParams(isLand)
        }
    }

    /**
     * These are explicit Java-style accessors for the renamed property accessors above.
     */
    fun setInterceptTouchEvent(value: Boolean) {
        interceptTouchEvent = value
    }

    fun setPlayStateBtnState(state: Boolean) {
        playStateBtnState = state
    }

    fun setCurrentRate(value: String) {
        currentRate = value
    }

    fun getCurrentRate(): String {
        return currentRate
    }

    /**
     * The button's layoutParams must be RelativeLayout.LayoutParams or the cast throws. It drops
     * centring, centres horizontally and puts the button's middle at screenHeight: for
     * screenHeight 800 and height 120 the top margin is 740.
     */
    fun setPlayerStateTopMargin(screenHeight: Int) {
        binding?.apply {

            ivPlayerState?.let {
                val params = it.layoutParams as RelativeLayout.LayoutParams
                params.topMargin = screenHeight - params.height / 2
                params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                it.layoutParams = params
            }
        }
    }

    fun showPlayerState() {
        binding?.apply {
            ivPlayerState?.setVisible()
        }
    }

    fun hidePlayerState() {
        binding?.apply {
            ivPlayerState?.setGone()
        }
    }

    /**
     * Reverses setPlayerStateTopMargin by re-adding centring and zeroing the top margin; the
     * CENTER_HORIZONTAL rule it added stays. Reassigning layoutParams requests a new layout.
     */
    fun centerPlayerStateMargin() {
        binding?.apply {
            ivPlayerState?.apply {
                (this.layoutParams as RelativeLayout.LayoutParams).let {
                    it.addRule(RelativeLayout.CENTER_IN_PARENT)
                    it.topMargin = 0
                    this.layoutParams = it
                }
            }


        }
    }
}

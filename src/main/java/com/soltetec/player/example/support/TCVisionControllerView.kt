/*
 * The main on-demand and live playback controller, built on TCVodControllerBase. It inflates a
 * layout with a bottom bar, a seek bar, time labels, a play-state button, a lock icon, a
 * back-to-live button and a screen-mode toggle. It also hands the gesture overlay views to the
 * base class. Base callbacks drive visibility: show and hide, play-state changes, play-type
 * changes, and seek and gesture events. While the user seeks, the isSeeking flag stops progress
 * updates from overwriting the dragged time. PlayStateListener receives play-state and
 * controls-visibility changes.
 */
package com.soltetec.player.example.support

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.soltetec.newstar.liveroom.R
import com.brisazo.vision.iconfont.IconFontView
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo
import com.tencent.liteav.demo.play.controller.TCVodControllerBase
import com.tencent.liteav.demo.play.utils.TCTimeUtils
import com.tencent.liteav.demo.play.view.TCPointSeekBar
import com.tencent.rtmp.TXImageSprite
import java.lang.ref.WeakReference
import ui.viewext.setGoneOrInvisible
import ui.viewext.setVisible

/**
 * 点播播放界面
 */
@SuppressLint("ViewConstructor")
class TCVisionControllerView(context: Context, attrs: AttributeSet) :
    TCVodControllerBase(context, attrs), View.OnClickListener {

    /**
     * Outside observer, set with setOnPlateStateChnageListener or the public property.
     */
    interface PlayStateListener {
        fun onPlayingChanged(isPlaying: Boolean)
        fun onControlsVisibilityChanged(isVisible: Boolean)
    }

    private var bottomLayout: LinearLayout? = null
    private var lockIcon: ImageView? = null
    private var backToLiveView: TextView? = null
    private var periodNameView: TextView? = null
    private var playStateView: ImageView? = null
    private var screenModeView: IconFontView? = null
    private var imageSprite: TXImageSprite? = null
    private var keyFrameList: List<TCPlayKeyFrameDescInfo>? = null
    /**
     * Hides the lock icon after a delay; it is posted on the view's handler.
     */
    private var hideRunnable: HideIconRunnable? = null
    /**
     * True from the start of a seek-bar drag or gesture seek until it ends; updateProgress is
     * skipped while it is set.
     */
    private var isSeeking = false
    var onPlayStateChangeListener: PlayStateListener? = null
    /**
     * Holds views found by findCachedViewById; only non-null results are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        initViews(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews(context: Context?) {
        // Created before inflation so the touch and show callbacks always find it set.
        hideRunnable = HideIconRunnable(this)
        mLayoutInflater.inflate(R.layout.vod_vision_controller_view, this)
        bottomLayout = findViewById<View>(R.id.layout_bottom) as LinearLayout
        lockIcon = findViewById<View>(R.id.iv_lock) as ImageView
        playStateView = findViewById<View>(R.id.player_state) as ImageView
        mTvCurrent = findViewById<View>(R.id.tv_current) as TextView
        mTvDuration = findViewById<View>(R.id.tv_duration) as TextView
        periodNameView = findViewById<View>(R.id.tv_bottom_period_name) as TextView
        mSeekBarProgress = findViewById(R.id.seekbar_progress)
        mSeekBarProgress.setProgress(0)
        // This class gets the seek callbacks, so its overrides below manage isSeeking.
        mSeekBarProgress.setOnSeekBarChangeListener(this)
        backToLiveView = findViewById<View>(R.id.tv_backToLive) as TextView
        screenModeView = findViewById<View>(R.id.screen_mode) as IconFontView

        // Toggles between full screen and window based on the current play mode.
        screenModeView?.setOnClickListener { view ->
            if (getPlayMode() == PlayMode.FULLSCREEN) {
                this.playInWindow()
            } else {
                this.playInFullScreen()
            }
        }

        // These !! calls, and those in onHide, onShow and onPlayTypeChanged, need the layout to
        // contain these ids.
        backToLiveView!!.setOnClickListener(this)

        lockIcon!!.setOnClickListener(this)
        playStateView!!.setOnClickListener(this)

        // Controls auto-hide 2000 ms after being shown.
        setDelayHideTime(2 * 1000L)
        // Fills base-class fields that drive the seek and volume/brightness overlays during
        // gestures.
        mGestureVideoProgressLayout = findViewById(R.id.video_progress_layout)
        mGestureVolumeBrightnessProgressLayout = findViewById(R.id.gesture_progress)
        setEnableHorizontalGesture(true)
        setEnableVerticalGesture(true)
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.iv_back, R.id.tv_title -> playInWindow()
            R.id.player_state -> changePlayState()
            R.id.iv_snapshot -> playController.createSnapshot()
            // A lock-icon tap does nothing here.
            R.id.iv_lock -> {}
            R.id.tv_backToLive -> backToLive()
            else -> {}
        }
    }

    fun backToLive() { //回到直播状态
        playController.resumeLive()
    }


    fun hidePeriodName() {
        periodNameView?.visibility = GONE
    }

    fun hideScreenModeView() {
        screenModeView?.visibility = GONE
    }

    fun showScreenModeView() {
        screenModeView?.visibility = VISIBLE
    }

    fun hidePlayState() {
        playStateView?.run { setGoneOrInvisible() }
    }

    /**
     * With horizontal gestures off, returns a full-width strip 49 dp tall at the bottom edge. For
     * example, a view 600 px tall at density 2 gives top 502 and bottom 600. With them on, the
     * base rectangle is used.
     */
    override fun getHorizontalGestureRect(): Rect {
        return if (!isEnableHorizontalGesture) {
            Rect().apply {
                left = 0
                right = width
                top =
                    height - TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        49f,
                        resources.displayMetrics
                    )
                        .toInt()
                bottom = height
            }
        } else {
            super.getHorizontalGestureRect()
        }
    }

    fun showPlayState() {
        playStateView?.run { setVisible() }
    }

    override fun onSingleClick() {
        super.onSingleClick()
        // Only while the screen is locked: a tap restarts the 2 s countdown to hide the lock icon.
        // The handler is null when the view is detached. Removing the old callback first stops
        // several hides from piling up.
        if (isLockScreen && hideRunnable != null && handler != null) {
            handler.removeCallbacks(hideRunnable!!)
            handler.postDelayed(hideRunnable!!, 2 * 1000L)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        isSeeking = false
    }

    /**
     * For a user drag, the label shows the time at the thumb before the seek is applied. For
     * example, progress 50 of max 100 with durationMS 120000 gives 60 seconds.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (fromUser) {
            val duration: Float = progress.toFloat() / seekBar.max * playController.durationMS / 1000
            (findCachedViewById(R.id.tv_current) as TextView?)?.text =
                TCTimeUtils.formattedTime(duration.toLong())
        }
    }

    /**
     * isSeeking is set before the base call, so no progress update can slip in. The drag handler
     * then runs at once so the label shows the start time right away.
     */
    override fun onGestureSeekStart(currTime: Long, totalTime: Long) {
        isSeeking = true
        playStateView?.visibility = GONE
        super.onGestureSeekStart(currTime, totalTime)
        onGestureSeekDrag(currTime, totalTime)
    }

    override fun onGestureSeekDrag(currTime: Long, totalTime: Long) {
        super.onGestureSeekDrag(currTime, totalTime)
        // Scales the gesture position by the player's duration. For example, currTime 30 of
        // totalTime 120 with a duration of 600 gives 150.
        val duration: Float = currTime.toFloat() / totalTime * playController.duration
        (findCachedViewById(R.id.tv_current) as TextView?)?.text =
            TCTimeUtils.formattedTime(duration.toLong())
    }

    override fun onGestureSeekComplete(currTime: Long, totalTime: Long) {
        super.onGestureSeekComplete(currTime, totalTime)
        isSeeking = false
    }

    override fun onDoubleClick() {
        super.onDoubleClick()
    }

    override fun onRelease() {
        super.onRelease()
        releaseTXImageSprite()
    }

    /**
     * Safe to call more than once: after the first release the field is null.
     */
    fun releaseTXImageSprite() {
        if (imageSprite != null) {
            Log.i(TAG, "releaseTXImageSprite: release")
            imageSprite?.release()
            imageSprite = null
        }
    }

    override fun onSeekComplete(progress: Long, duration: Long) {
        super.onSeekComplete(progress, duration)
        // Controls hide as soon as a seek is done.
        hide()
    }

    override fun onHide() {
        super.onHide()
        bottomLayout?.run { setGoneOrInvisible() }
        hidePlayState()
        // The lock icon is hidden at once here, whatever the pending hide runnable.
        lockIcon!!.visibility = GONE
        // Play type 3 is the only type that shows the back-to-live button, so it is hidden only in
        // that case.
        if (mPlayType == 3) {
            backToLiveView!!.visibility = GONE
        }
        onPlayStateChangeListener?.let {
            it.onControlsVisibilityChanged(false)
        }
    }

    override fun onShow() {
        super.onShow()
        bottomLayout?.run { setVisible() }
        showPlayState()
        // A shown controller cancels any pending lock-icon hide.
        if (hideRunnable != null && handler != null) {
            handler.removeCallbacks(hideRunnable!!)
        }
        // The back-to-live button comes back only for play type 3, and only while the bottom bar
        // is visible.
        if (mPlayType == 3 && bottomLayout!!.visibility == VISIBLE) {
            backToLiveView!!.visibility = VISIBLE
        }
        onPlayStateChangeListener?.let {
            it.onControlsVisibilityChanged(true)
        }
    }

    override fun onSuperPlayerModel(playModel: SuperPlayerModel) {
        super.onSuperPlayerModel(playModel)
    }

    fun setPeriodName(period: String?) {
        periodNameView?.run { text = period }
    }

    fun showViewByPlayMode() {
        if (getPlayMode() != PlayMode.FULLSCREEN) { //小窗模式
            showSmallView()
        } else { //全屏模式
            showLargeView()
        }
    }

    fun showSmallView() {
        screenModeView?.run { visibility = VISIBLE }
    }

    fun showLargeView() {
        screenModeView?.run { visibility = GONE }
    }

    fun setOnPlateStateChnageListener(listener: PlayStateListener) {
        onPlayStateChangeListener = listener
    }

    /**
     * Type 1 shows the duration label. Type 2 hides it and pins the seek bar to 100. Type 3 hides
     * the duration and shows back-to-live if the bottom bar is visible. Any other value changes
     * nothing here.
     */
    override fun onPlayTypeChanged(playType: Int) {
        super.onPlayTypeChanged(playType)
        when (playType) {
            1 -> {
                backToLiveView!!.visibility = GONE
                mTvDuration.visibility = VISIBLE
            }
            2 -> {
                backToLiveView!!.visibility = GONE
                mTvDuration.visibility = GONE
                mSeekBarProgress.setProgress(100)
            }
            3 -> {
                if (bottomLayout!!.visibility == VISIBLE) {
                    backToLiveView!!.visibility = VISIBLE
                }
                mTvDuration.visibility = GONE
            }
        }
    }

    /**
     * While a drag or gesture seek is active, player progress is dropped so it does not fight the
     * user's position.
     */
    override fun updateProgress(currentPosition: Long, duration: Long, playable: Long) {
        if (!isSeeking) {
            super.updateProgress(currentPosition, duration, playable)
        }
    }

    override fun onPlayStateChanged(playState: Boolean) {
        super.onPlayStateChanged(playState)
        // Playing: pause icon, auto-hide on, button and bottom bar hidden. Paused: play icon,
        // auto-hide off so the controls stay, both shown. The listener is told in both cases.
        if (playState) {
            //播放中
            playStateView?.setImageResource(R.mipmap.ic_live_room_living_pause)
            setAutoHidden(true)
            playStateView?.visibility = GONE
            bottomLayout?.visibility = GONE
        } else {
            //暂停中
            playStateView?.setImageResource(R.mipmap.ic_live_room_living_play)
            setAutoHidden(false)
            playStateView?.visibility = VISIBLE
            bottomLayout?.visibility = VISIBLE
        }
        onPlayStateChangeListener?.let {
            it.onPlayingChanged(playState)
        }
    }

    /**
     * Changing mode also switches the screen-mode toggle: visible in a window, gone in full
     * screen.
     */
    override fun setPlayMode(playMode: PlayMode) {
        super.setPlayMode(playMode)
        showViewByPlayMode()
    }

    override fun show() {
        super.show()
        val pointParams: MutableList<TCPointSeekBar.PointParams?> = ArrayList()
        if (keyFrameList != null) {
            for (info in keyFrameList!!) {
                val progress = (info.time / playController.duration * mSeekBarProgress.max).toInt()
                pointParams.add(TCPointSeekBar.PointParams(progress, Color.WHITE))
            }
        }
    }

    /**
     * The play-state button is hidden when a seek-bar touch starts. It comes back through onShow
     * or a pause.
     */
    override fun setSeekbarTouching(touching: Boolean) {
        super.setSeekbarTouching(touching)
        if (touching) {
            hidePlayState()
        }
    }

    /**
     * The controller is held weakly, so a posted but unrun hide does not keep the view alive. If
     * the controller has been collected, run does nothing.
     */
    internal class HideIconRunnable(controller: TCVisionControllerView) : Runnable {
        private val controllerRef: WeakReference<TCVisionControllerView>?

        init {
            controllerRef = WeakReference(controller)
        }

        override fun run() {
            val lockIcon = controllerRef?.get()?.lockIcon
            lockIcon?.visibility = View.GONE
        }
    }

    /**
     * A miss queries findViewById again every time. A found view is cached for good, even if the
     * layout is later changed.
     */
    fun findCachedViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    companion object {
        private const val TAG = "TCVisionControllerView"
    }
}

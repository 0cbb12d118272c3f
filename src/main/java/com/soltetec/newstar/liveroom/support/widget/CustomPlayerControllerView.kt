/*
 * Customizes the player controller base class with a live-room control layout: it inflates the
 * view, binds base-class fields to its children, and reacts to base callbacks for play state, play
 * mode, seeking and show/hide. Each callback first runs the base logic, then swaps icons or
 * visibility and forwards the event to an optional ControllerListener. A shared mSeeking flag, set
 * by both seek-bar touches and gesture seeks, suppresses updateProgress so playback ticks don't
 * overwrite the bar mid-drag. The settings panel binds its volume and brightness listeners only
 * while shown and drops them on hide, and the speed popup exists only while open.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ext.dpToPx
import app.ext.setGone
import app.ext.setVisible
import app.live.BrightnessHelper
import app.speed.SpeedPopupWindow
import com.tencent.liteav.demo.play.SuperPlayerView
import com.nortevio.logutil.Logger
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

/**
 * Desc: 直播间-播放器的ui控制层
 */
class CustomPlayerControllerView constructor(context: Context, attrs: AttributeSet) :
    TCVodControllerBase(context, attrs), View.OnClickListener {

    /**
     * Memoizes findViewById results by id for findCachedView; only non-null results are stored, so
     * an id that isn't found is looked up again on every call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Set in initViews and cast to Activity by the brightness calls, so the view must be created
     * with an Activity context or that cast fails.
     */
    private var mContext: Context? = null

    //顶部
    private var topLayout: RelativeLayout? = null

    // 全屏标题
    private var fullScreenTitle: TextView? = null

    // 设置图标
    private var settingsIcon: ImageView? = null

    //底部布局
    private var bottomLayout: LinearLayout? = null

    /**
     * Both play/pause views call changePlayState on click and swap between play and pause images
     * in onPlayStateChanged.
     */
    private var smallPlayState: ImageView? = null
    private var playStatusIcon: ImageView? = null
    private var periodNameView: TextView? = null

    // 倍数
    private var speedView: TextView? = null
    /**
     * Shown only in full-screen mode, together with speedView.
     */
    private var definitionView: TextView? = null
    /**
     * Last rate picked in the speed popup; passed to setSpeed on each newly created popup so a
     * reopened popup starts from the current rate.
     */
    private var playbackSpeed = 1f

    private var screenModeIcon: IconFontView? = null
    private var settingsLayout: ConstraintLayout? = null
    private var volumeSeekBar: SeekBar? = null
    private var lightSeekBar: SeekBar? = null
    /**
     * Non-null only while the popup is open; the dismiss listener clears it, which lets
     * showSpeedPopup create a fresh one next time.
     */
    private var speedPopup: SpeedPopupWindow? = null
    private var imageSprite: TXImageSprite? = null
    /**
     * Read by show() to place key-frame points along the seek bar.
     */
    private var keyFrameDescList: List<TCPlayKeyFrameDescInfo>? = null
    /**
     * Posted with a 2000 ms delay on single taps while the screen is locked, and removed again in
     * onShow.
     */
    private var mHideRunnable: HideRunnable? = HideRunnable(this)
    /**
     * True from the start to the end of a touch or gesture seek; while true, updateProgress skips
     * the base update.
     */
    private var mSeeking: Boolean = false
    /**
     * Fetched lazily the first time showSettings runs.
     */
    private var mAudioManager: AudioManager? = null
    private var mUmbrellaMediaStateListener: ControllerListener? = null
    /**
     * Holds the controller through a WeakReference, so a post still pending on the handler does
     * not hold a strong reference to the view.
     */
    class HideRunnable(controller: CustomPlayerControllerView) : Runnable {
        private val controllerRef = WeakReference(controller)

        override fun run(){}
    }



    /**
     * Kotlin runs this block after the base-class constructor, so fields the base assigns there
     * are already set when initViews inflates.
     */
    init {
        initViews(context)
    }

    /**
     * Inflates the layout attached to this view and fills both local fields and base-class fields
     * (mTvCurrent, mSeekBarProgress, mTvDuration, gesture layouts), so the base logic drives those
     * children directly.
     */
    fun initViews(context: Context) {
        this.mContext = context

        val inflate = mLayoutInflater.inflate(R.layout.custom_video_control_view, this)
        topLayout = inflate.findViewById<View>(R.id.layout_top) as RelativeLayout
        fullScreenTitle = inflate.findViewById<View>(R.id.tv_full_screen_title) as TextView
        settingsIcon = inflate.findViewById<View>(R.id.iv_settings) as ImageView
        bottomLayout = inflate.findViewById<View>(R.id.layout_bottom) as LinearLayout
        smallPlayState = inflate.findViewById<View>(R.id.small_player_state) as ImageView
        periodNameView = inflate.findViewById<View>(R.id.tv_bottom_period_name) as TextView
        mTvCurrent = inflate.findViewById<View>(R.id.tv_current) as TextView
        speedView = inflate.findViewById<View>(R.id.tv_speed) as TextView
        definitionView = inflate.findViewById<View>(R.id.tv_definition) as TextView
        mSeekBarProgress = inflate.findViewById(R.id.seekbar_progress)
        mTvDuration = inflate.findViewById<View>(R.id.tv_duration) as TextView
        screenModeIcon = inflate.findViewById<View>(R.id.screen_mode) as IconFontView
        playStatusIcon = inflate.findViewById(R.id.iv_play_status)
        mGestureVideoProgressLayout = inflate.findViewById(R.id.video_progress_layout)
        mGestureVolumeBrightnessProgressLayout = inflate.findViewById(R.id.gesture_progress)
        settingsLayout = inflate.findViewById(R.id.cl_settings)
        val volLl = inflate.findViewById<View>(R.id.ll_volumn) as LinearLayout
        val lightLl = inflate.findViewById<View>(R.id.ll_light) as LinearLayout
        lightSeekBar = inflate.findViewById<View>(R.id.light_seek_bar) as SeekBar
        volumeSeekBar = inflate.findViewById<View>(R.id.volumn_seek_bar) as SeekBar
        // Registering this as the listener routes seek-bar events into the onProgressChanged and
        // tracking-touch overrides below.
        mSeekBarProgress.progress = 0
        mSeekBarProgress.setOnSeekBarChangeListener(this)
        // Toggles on the current playMode: full screen goes back to a window, and any other mode
        // goes to full screen.
        screenModeIcon?.setOnClickListener {
            if (playMode == PlayMode.FULLSCREEN) {
                playInWindow()
            } else {
                playInFullScreen()
            }
        }
        fullScreenTitle?.setOnClickListener(this)
        settingsIcon?.setOnClickListener(this)
        smallPlayState!!.setOnClickListener(this)
        playStatusIcon?.setOnClickListener(this)
        speedView?.setOnClickListener(this)
        definitionView?.setOnClickListener(this)
        settingsLayout?.setOnClickListener(this)
        // Controls auto-hide 2000 ms after being shown, and both horizontal and vertical gestures
        // are enabled.
        setDelayHideTime(2000)
        setEnableHorizontalGesture(true)
        setEnableVerticalGesture(true)
    }

    fun showLargeView() {
    }

    /**
     * 显示默认视图
     */
    fun showSmallView() {
        screenModeIcon?.setVisible()
    }

    /**
     * 显示切换屏幕模式按钮
     */
    fun showScreenModeIcon() {
        screenModeIcon?.setVisible()
    }

    /**
     * 根据播放模式显示对应视图
     */
    fun showViewByPlayMode() {
        // Every mode other than FULLSCREEN counts as the small layout.
        if (playMode != PlayMode.FULLSCREEN) {
            showSmallView()
        } else {
            showLargeView()
        }
    }

    /**
     *  全屏模式
     */
    override fun playInFullScreen() {
        // The base switch runs first. After that, the listener is told, the shrink icon is set,
        // and the title, settings, speed and definition views appear. playInWindow undoes all
        // four.
        super.playInFullScreen()
        onChangePlayModeEvent(PlayMode.FULLSCREEN)
        mUmbrellaMediaStateListener?.onEnterFullScreen()
        screenModeIcon?.setBackgroundResource(R.mipmap.ic_video_shrink)
        fullScreenTitle?.setVisible()
        settingsIcon?.setVisible()
        speedView?.setVisible()
        definitionView?.setVisible()
    }

    /**
     *  窗口模式
     */
    override fun playInWindow() {
        super.playInWindow()
        onChangePlayModeEvent(PlayMode.WINDOW)
        mUmbrellaMediaStateListener?.onExitFullScreen()
        screenModeIcon?.setBackgroundResource(R.mipmap.ic_live_room_play_mode)
        fullScreenTitle?.setGone()
        settingsIcon?.setGone()
        speedView?.setGone()
        definitionView?.setGone()
    }


    //region 属性状态


    fun setPeriodName(name: String?) {
        periodNameView?.text = name
    }

    /**
     * 设置视频标题
     */
    fun setTitle(title: String?) {
        fullScreenTitle?.text = title
    }

    fun hidePeriodName() {
        periodNameView?.setGone()
    }

    //endregion

    //region 手势区域
    override fun getHorizontalGestureRect(): Rect {
        // When horizontal gestures are disabled, returns a full-width strip along the bottom 49
        // dp. For example, at density 3 on a 600 px tall view, 49 dp is 147 px, giving top 453 and
        // bottom 600. Otherwise the base rectangle is used.
        var horizontalGestureRect = Rect()
        if (!isEnableHorizontalGesture) {
            horizontalGestureRect.apply {
                left = 0
                right = width
                top = height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 49f, resources.displayMetrics).toInt()
                bottom = height
            }
        } else {
            horizontalGestureRect = super.getHorizontalGestureRect()
        }
        return horizontalGestureRect
    }


    //endregion

    //region 进度相关
    override fun updateProgress(progress: Long, duration: Long, buffered: Long) {
        // Playback ticks are dropped while a seek is in progress, so the bar stays where the
        // user's finger or gesture put it.
        if (!mSeeking) {
            super.updateProgress(progress, duration, buffered)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (fromUser) {
            // Maps the bar fraction onto durationMS and divides by 1000. For example, durationMS
            // 120000 with progress 250 of max 1000 gives 120000 × 0.25 / 1000 = 30, which is then
            // formatted.
            val duration = playController.durationMS * (progress / seekBar.max.toFloat()) / 1000
            // tv_current is the same view bound to mTvCurrent; the lookup goes through the cache.
            val tvCurrent = findCachedView(R.id.tv_current) as TextView?
            tvCurrent?.text = TCTimeUtils.formattedTime(duration.toLong())
        }
    }

    /**
     * Clears the flag only after the base has applied the seek, so progress updates resume from
     * the new position.
     */
    override fun onGestureSeekComplete(seekTO: Long, max: Long) {
        super.onGestureSeekComplete(seekTO, max)
        mSeeking = false
    }
    override fun onGestureSeekDrag(seekTO: Long, max: Long) {
        super.onGestureSeekDrag(seekTO, max)
        // Scales duration by seekTO/max. For example, duration 300 with seekTO 50 of max 100 gives
        // 150.
        val duration = (playController.duration * (seekTO / max.toFloat())).toLong()
        val tvCurrent = findCachedView(R.id.tv_current) as TextView?
        tvCurrent?.text = TCTimeUtils.formattedTime(duration)
    }

    override fun onGestureSeekStart(seekTO: Long, max: Long) {
        // Set before the base call so that no progress tick lands between the start and the first
        // drag.
        mSeeking = true
        super.onGestureSeekStart(seekTO, max)
        // Updates the time label right away for the starting position, without waiting for the
        // first drag event.
        onGestureSeekDrag(seekTO, max)
    }

    override fun onSeekComplete(seekTO: Long, max: Long) {
        super.onSeekComplete(seekTO, max)
        // Hides the controls once a seek finishes.
        hide()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        mSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        mSeeking = false
    }
    //endregion

    //region 播放控制

    override fun onDoubleClick() {
        super.onDoubleClick()
    }

    /**
     * Only under lock screen: removes any pending hide post before posting again, so repeated taps
     * restart the 2000 ms delay instead of stacking posts.
     */
    override fun onSingleClick() {
        super.onSingleClick()
        if (isLockScreen && mHideRunnable != null && handler != null) {
            val handler = handler
            handler.removeCallbacks(mHideRunnable!!)
            handler.postDelayed(mHideRunnable!!, 2000L)
        }
    }

    override fun onSuperPlayerModel(superPlayerModel: SuperPlayerModel) {
        super.onSuperPlayerModel(superPlayerModel)
    }

    /**
     * Playing shows pause icons and lets the controls auto-hide. Paused shows play icons, disables
     * auto-hide and calls show(), so the controls stay up while paused. Either way the state is
     * forwarded to the listener.
     */
    override fun onPlayStateChanged(playing: Boolean) {
        super.onPlayStateChanged(playing)
        if (playing) {
            smallPlayState?.setImageResource(R.mipmap.ic_small_video_pause)
            playStatusIcon?.setImageResource(R.mipmap.ic_video_pause)
            setAutoHidden(true)
        } else {
            smallPlayState?.setImageResource(R.mipmap.ic_small_video_play)
            playStatusIcon?.setImageResource(R.mipmap.ic_video_play)
            setAutoHidden(false)
            show()
        }
        mUmbrellaMediaStateListener?.onPlayStateChanged2(playing)
    }

    /**
     * Type 1 shows the duration. Type 2 hides it and pins the bar to 100. Type 3 hides it only
     * while the bottom bar is visible. Any other value gets only the base handling.
     */
    override fun onPlayTypeChanged(playType: Int) {
        super.onPlayTypeChanged(playType)
        when (playType) {
            1 -> {
                mTvDuration.setVisible()
            }
            2 -> {
                mTvDuration.setGone()
                mSeekBarProgress.progress = 100
            }
            3 -> {
                if (bottomLayout!!.visibility == View.VISIBLE) {
                    mTvDuration.setGone()
                }
            }
        }
    }

    /**
     * Releases and clears the sprite, so a repeat call does nothing.
     */
    fun releaseTXImageSprite() {
        if (imageSprite != null) {
            Logger.infoWithTag(TAG, "releaseTXImageSprite: release")
            imageSprite?.release()
            imageSprite = null
        }
    }

    /**
     * After the base show, converts each key frame's time to a bar position as time / duration ×
     * bar max, with white as the point colour.
     */
    override fun show() {
        super.show()
        val pointList = mutableListOf<TCPointSeekBar.PointParams>()
        keyFrameDescList?.let {
            for (pointInfo in it) {
                val pointTime = pointInfo.time
                val playDuration = playController.duration
                val progress = (pointTime / playDuration) * mSeekBarProgress.max
                val param = TCPointSeekBar.PointParams(progress.toInt(), Color.WHITE)
                pointList.add(param)
            }
        }
    }



    //endregion

    //region Setting视图相关

    /**
     * 显示设置界面
     */
    fun showSettings() {
        // Returns early when the panel is already visible, so the listeners below are not bound a
        // second time.
        if (settingsLayout != null && settingsLayout?.visibility == View.VISIBLE) return
        if (null == mAudioManager) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        val audioManager = mAudioManager
        if (audioManager != null) {
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // max is set before progress because SeekBar clamps progress to the current max.
            volumeSeekBar?.max = max
            volumeSeekBar?.progress = current
        }
        lightSeekBar!!.apply {
            max = BrightnessHelper.maxBrightness
            progress = BrightnessHelper.getBrightness(mContext as Activity?)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags write brightness back; the progress assignment above reports
                    // fromUser false, so it does not.
                    if (fromUser) {
                        BrightnessHelper.setBrightness(mContext as Activity?, progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
        volumeSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (mAudioManager != null && fromUser) {
                    // FLAG_PLAY_SOUND makes the system play its feedback sound on each user-driven
                    // volume change.
                    mAudioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        settingsLayout?.visibility = View.VISIBLE
    }

    /**
     * 隐藏设置界面
     */
    fun hideSettings() {
        // Listeners are detached before hiding, so the bars are inert until showSettings binds
        // them again.
        volumeSeekBar?.setOnSeekBarChangeListener(null)
        lightSeekBar?.setOnSeekBarChangeListener(null)
        settingsLayout?.setGone()
    }

    //endregion

    //region 倍速控制
    @SuppressLint("SetTextI18n")
    fun showSpeedPopup() {
        // A popup is created only when none is open; while one is showing, further clicks do
        // nothing.
        if (speedPopup == null) {
            speedPopup = SpeedPopupWindow(context).apply {
                setSpeedListener { speedText, speed ->
                    playbackSpeed = speed
                    // Shows the rate as a label such as 1.5X. The rate reaches the player only
                    // when playController is a SuperPlayerView.
                    speedView?.text = "${speed}X"
                    (this@CustomPlayerControllerView.playController as? SuperPlayerView)?.setPlayRate(speed)
                }
                setOnDismissListener {
                    speedPopup = null
                }
                setSpeed(playbackSpeed)
            }
            speedPopup?.let {
                val max = speedPopup?.contentHeight
                // A y offset of minus (anchor height + popup height) lifts the popup so that its
                // bottom sits on top of speedView. For example, a 40 px anchor and a 300 px popup
                // give −340, and the popup is nudged 5 dp right.
                it.showAsDropDown(speedView, 5.dpToPx(), -(speedView?.height?.plus(max!!))!!)
            }
        }
    }

    //endregion

    //region 展示隐藏控制界面

    /**
     * 控制界面开始隐藏
     */
    override fun onHide() {
        // Hides the top bar, bottom bar and centre icon after the base hide, then reports false to
        // the listener.
        super.onHide()
        topLayout?.setGoneOrInvisible()
        bottomLayout?.setGoneOrInvisible()
        playStatusIcon?.setGoneOrInvisible()
        cancelAutoHide()
        mUmbrellaMediaStateListener?.onVisibilityChanged(false)
    }

    fun startAutoHide() = Unit

    fun cancelAutoHide() = Unit

    /**
     * 控制界面开始展示
     */
    override fun onShow() {
        // Shows the bars and centre icon, cancels any hide post left by onSingleClick, and reports
        // true to the listener.
        super.onShow()
        topLayout?.setVisible()
        bottomLayout?.setVisible()
        playStatusIcon?.setVisible()
        startAutoHide()
        if (mHideRunnable != null && handler != null) {
            handler.removeCallbacks(mHideRunnable!!)
        }
        mUmbrellaMediaStateListener?.onVisibilityChanged(true)
    }

    //endregion

    //region setOnPlateStateChangeListener
    fun setOnPlayStateChangeListener(listener: ControllerListener?) {
        // This setter and setOnPlateStateChangeListener write the same field, so the last call
        // wins; this one also accepts null to clear it.
        mUmbrellaMediaStateListener = listener
    }

    fun getOnPlayStateChangeListener(): ControllerListener? {
        return mUmbrellaMediaStateListener
    }


    /**
     * Receives the events forwarded from onShow/onHide, onPlayStateChanged, playInFullScreen and
     * playInWindow, each called after the controller has updated its own views.
     */
    interface ControllerListener {
        fun onVisibilityChanged(isVisible: Boolean)

        fun onPlayStateChanged2(isPlay: Boolean)

        fun onEnterFullScreen()

        fun onExitFullScreen()
    }
    //endregion

    override fun setPlayMode(mPlayMode: PlayMode) {
        super.setPlayMode(mPlayMode)
        // Refreshes the screen-mode views every time the base play mode is set.
        showViewByPlayMode()
    }

    fun setOnPlateStateChangeListener(listener: ControllerListener) {
        mUmbrellaMediaStateListener = listener
    }

    fun findCachedView(id: Int): View? {
        // Returns the cached view if present; otherwise looks it up and caches it when found.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun setSeekbarTouching(isChanging: Boolean) {
        super.setSeekbarTouching(isChanging)
        // Starting a seek-bar touch calls cancelAutoHide.
        if (isChanging) {
            cancelAutoHide()
        }
    }

    /**
     * Dispatches by view id. Tapping the full-screen title goes back to a window, and tapping the
     * settings background closes the panel.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_full_screen_title -> playInWindow()
            R.id.iv_settings -> showSettings()
            R.id.iv_play_status, R.id.small_player_state -> changePlayState()
            R.id.iv_snapshot -> playController.createSnapshot()
            R.id.tv_speed -> showSpeedPopup()
            R.id.cl_settings -> hideSettings()
        }
    }

    override fun onRelease() {
        // The base release runs before the sprite is released.
        super.onRelease()
        releaseTXImageSprite()
    }

    companion object {
        /**
         * Log tag for the sprite release message.
         */
        private const val TAG = "CustomPlayerControllerView"
    }
}

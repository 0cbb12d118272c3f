/*
 * A player control overlay for a live room that shows a title bar, a share button and a
 * full-screen toggle, and hides them after five seconds without interaction. Visibility follows
 * the base class hooks: onHide and playInFullScreen call hideControls, while onShow and
 * playInWindow call updateControlsVisibility. The callback passed to bindPlayLivingListener
 * receives share clicks and mode or title change notifications. The toggle has a click handler
 * only after bindFullScreenButton is called. setBigLiveModel stores the display mode that decides
 * touch interception and the full-screen button's visibility.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.live.widget.LiveRoomCallback
import app.live3.isPortraitFull
import app.live3.doNothing
import app.live3.setRenderModeCut
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.utils.DisplayMode
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.controller.BaseController

class BigLivingController @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : BaseController(context, attrs, defStyleAttr) {

    override fun getMaxShiftTime(): Int = 0
    override fun getLivePushDuration(): Long = 0

    /**
     * Each view is looked up on first use, and the !! throws if the inflated layout lacks that id.
     */
    private val ivShare by lazy { findViewById<AppCompatImageView>(R.id.iv_share)!! }
    private val topLayout by lazy { findViewById<ConstraintLayout>(R.id.top_layout)!! }
    private val ivFull by lazy { findViewById<ImageView>(R.id.iv_full)!! }

    /**
     * Starts as WINDOW and changes only through setBigLiveModel; it is read by
     * isInterceptTouchEvent and updateControlsVisibility.
     */
    private var bigLiveModel = DisplayMode.WINDOW

    init {
        //自动隐藏控制栏，没人操作5s后隐藏
        setupAutoHide()
    }

    //设置基本信息
    fun setTitle(title:String) {
        findViewById<AppCompatTextView>(R.id.tv_title)!!.text = title
    }

    fun hideControls() {
        ivFull.setGone()
        topLayout.setGone()
    }

    /**
     * Stores the callback, routes debounced share clicks to it, and shows the controls right away.
     */
    fun bindPlayLivingListener(basePlayLivingListener: LiveRoomCallback) {
        setLivingPlayListener(basePlayLivingListener)
        ivShare.setDebouncedClick { basePlayLivingListener.onShareVisibilityChanged() }
        show()
    }

    fun setupAutoHide() {
        autoHidden = true
        // The delay is in milliseconds: 5 * 1000 = 5000, so five seconds.
        setDelayHideTime(5 * 1000L)
    }

    /**
     * 显示全屏按钮，点击时切换播放模式
     * @param fullScreen 是否全屏，true-全屏
     */
    fun bindFullScreenButton(fullScreen: Boolean, superPlayerView: SuperPlayerView) {
        ivFull.setVisible()
        // In full screen a tap returns to window mode, restores the mode icon and sets render
        // model 1. Otherwise, with fullScreen false it sets render model 1, hides the controls and
        // calls onModeChanged; with fullScreen true it enters full screen and calls
        // onTitleChanged. Both non-full-screen branches hide the button.
        ivFull.setOnClickListener {
            if (playMode == PlayMode.FULLSCREEN) {
                //恢复窗口模式下的播放
                ivFull.setVisible()
                playInWindow()
                ivFull.setImageResource(R.mipmap.ic_live_room_play_mode)
                superPlayerView.setVideoRenderModel(1)
                setRenderModeCut()
            } else {
                if (!fullScreen) {
                    superPlayerView.setVideoRenderModel(1)
                    doNothing()
                    hideControls()
                    livePlayListener?.onModeChanged()
                } else {
                    playInFullScreen()
                    livePlayListener?.onTitleChanged()
                }
                ivFull.setGone()
            }
        }
    }

    /**
     *  当隐藏控制栏时回调
     */
    override fun onHide() {
        // The base hide runs first, then the top bar and the full-screen button are both gone.
        super.onHide()
        hideControls()
    }

    /**
     *  当显示控制栏时回调
     */
    override fun onShow() {
        super.onShow()
        updateControlsVisibility()
    }

    /**
     * Null until a listener is set, so the safe calls make mode and title notifications do nothing
     * before binding.
     */
    private var livePlayListener: LiveRoomCallback? = null

    fun setLivingPlayListener(basePlayLivingListener: LiveRoomCallback) {
        this.livePlayListener = basePlayLivingListener
    }

    override fun playInFullScreen() {
        super.playInFullScreen()
        hideControls()
    }

    /**
     * 视频播放回到窗口模式
     */
    override fun playInWindow() {
        super.playInWindow()
        updateControlsVisibility()
    }

    /**
     * Returns the base result only when play is not full screen and the display mode is not
     * portrait-full; in every other case it returns false.
     */
    override fun isInterceptTouchEvent(): Boolean =
        if (playMode != PlayMode.FULLSCREEN && !bigLiveModel.isPortraitFull()) super.isInterceptTouchEvent() else false

    fun setBigLiveModel(bigLivePlayMode: DisplayMode) {
        this.bigLiveModel = bigLivePlayMode
    }

    /**
     * 更新控制栏可见性
     */
    fun updateControlsVisibility() {
        //更新topBar区域
        topLayout.setVisible()
        //更新是否显示全屏按钮
        if (playMode == PlayMode.WINDOW || !bigLiveModel.isPortraitFull()) {
            ivFull.setVisible()
        }
    }
}

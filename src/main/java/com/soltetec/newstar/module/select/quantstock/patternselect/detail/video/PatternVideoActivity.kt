/*
 * Plays one case video inside a 16:9 container, using the URL and cover image from the launching
 * intent. onCreate sizes the container, reads the extras, and then sets up the cover, the player
 * view and the controller. Playback starts only when the cover's play button is tapped, which
 * hands the view and URL to LivePlayerManager. The controller's fullscreen callbacks resize the
 * container, toggle the back button and keep-screen-on, and record the mode in isFullScreen. Back
 * handling and onDestroy read that flag, onPause pauses the player and onDestroy releases it.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail.video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.base.arch.BaseMvpPresenter
import com.nortevio.silver.R
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.provider.framework.NBBaseActivity
import app.ext.ColorUtils
import app.ext.setGone
import app.ext.setVisible
import kotlinx.android.synthetic.main.activity_pattern_video.*
import app.liveroom.player.LivePlayerManager
import player.PlayerConfig
import app.util.ScreenUtils
import app.util.StatusBarUtils

/**
 * desc:案例视频播放
 */
class PatternVideoActivity : NBBaseActivity<BaseMvpPresenter<*, *>>(), View.OnClickListener {

    /**
     * Set only by enterFullScreen and cleared by exitFullScreen; handleBack and onDestroy branch
     * on it.
     */
    private var isFullScreen = false //全屏标识位
    /**
     * Inline 16:9 height in pixels, computed once in onCreate from the screen width;
     * exitFullScreen restores the container to it.
     */
    private var playerHeight = 0
    private var videoUrl = ""//视频地址
    private var coverUrl = ""//视频封面

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pattern_video)

        StatusBarUtils.applyStatusBarStyle(this)

        // Integer math truncates, so a 1080 px wide screen gives 1080 * 9 / 16 = 607.
        playerHeight = (ScreenUtils.getScreenWidth(this) * 9 / 16)

        PlayerConfig.getInstance().init()
        // Shows the placeholder cover before the intent is read; setupPlayer later reloads it with
        // the cover URL from the extras.
        setCoverImage("")
        parseIntentExtras()
        // Must run after setContentView because it resizes the container; initView then overwrites
        // the height with playerHeight but keeps this width.
        adjustPlayerSize()
        initView()
    }


    /**
     * Does nothing unless the player's cover view is a CustomVodCoverView; the same placeholder
     * resource is passed for both drawable arguments.
     */
    private fun setCoverImage(url: String) {
        if (video_view.coverView != null && video_view.coverView is CustomVodCoverView) {
            val coverView = video_view.coverView as CustomVodCoverView
            coverView.loadCover(
                url,
                R.mipmap.placeholder_video_cover,
                R.mipmap.placeholder_video_cover
            )
        }
    }

    private fun initView() {
        ll_player_container.apply {
            // The container's parent must be a RelativeLayout, otherwise this cast throws.
            val layoutParams = layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = playerHeight
            this.layoutParams = layoutParams
        }
        img_video_back.setOnClickListener(this)
        setupPlayer()
    }

    private fun parseIntentExtras() {
        // Missing extras leave both URLs as empty strings, so the screen still opens and shows the
        // placeholder cover.
        val intent = intent ?: return
        videoUrl = intent.getStringExtra(Launcher.VIDEO_URL) ?: ""
        coverUrl = intent.getStringExtra(Launcher.VIDEO_BG) ?: ""
    }


    private fun setupPlayer() {
        setCoverImage(coverUrl)
        // Playback is not automatic: only a tap on the cover's play button reaches startPlayback.
        video_view.coverView.setCanShowPlayBtn(true)
        video_view.setPlayListener(object : CustomVodCoverView.PlayBtnListener {
            override fun onClick() {
                startPlayback()
            }
        })
        video_view.showTitleBar(false)
        video_view.getmTXCloudVideoView().setBackgroundColor(
            ColorUtils.getColor(
                this,
                R.color.black
            )
        )
        setupControllerListeners()
    }

    override fun onClick(v: View) {
        when (v) {

            img_video_back -> {
                finish()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses whatever LivePlayerManager is playing when the activity leaves the foreground.
        LivePlayerManager.pausePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // While in fullscreen, the screen is allowed to turn off before the player is released.
        if (isFullScreen) {
            LivePlayerManager.allowScreenOff(this)
        }
        LivePlayerManager.releaseIfCurrent(video_view)
    }

    private fun setupControllerListeners() {
        // Skipped entirely when getPlayerControllerView returns null, so the fullscreen callbacks
        // are then never wired.
        getPlayerControllerView()?.apply {
            setTitle(video_view.getVideoName())
            setOnPlateStateChangeListener(object : CustomPlayerControllerView.ControllerListener {
                override fun onVisibilityChanged(visible: Boolean) {
                }

                override fun onPlayStateChanged2(isPlay: Boolean) {
                }

                override fun onEnterFullScreen() {
                    enterFullScreen()
                }

                override fun onExitFullScreen() {
                    // 退出全屏不展示标题栏
                    video_view.showTitleBar(false)
                    exitFullScreen()
                }

            })
        }
    }


    override fun handleBack() {
        // While landscape is requested, back only leaves fullscreen and never finishes the
        // activity; if the flag is already false it does nothing. Any other orientation falls
        // through to the base back handling.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (isFullScreen) {
                exitFullScreen()
            }
        } else {
            super.handleBack()
        }
    }

    companion object Launcher {
        private const val VIDEO_URL = "video_url"
        private const val VIDEO_BG = "video_bg"

        /**
         * Builds an explicit intent whose two extras use the keys that parseIntentExtras reads
         * back.
         */
        fun start(
            context: Activity,
            url: String,
            bg: String,
        ) {
            val intent = Intent().apply {
                putExtra(VIDEO_URL, url)
                putExtra(VIDEO_BG, bg)
                setClass(context, PatternVideoActivity::class.java)
            }
            context.startActivity(intent)
        }

    }

    private fun startPlayback() {
        val videoView = video_view
        LivePlayerManager.playVideo(videoView, videoUrl)
    }

    /**
     * Returns the controller only when it is a CustomPlayerControllerView; a null view, a null
     * controller or any other type yields null.
     */
    private fun getPlayerControllerView(): CustomPlayerControllerView? = when {
        video_view == null -> null
        video_view.controlView == null -> null
        video_view.controlView is CustomPlayerControllerView ->
            video_view.controlView as CustomPlayerControllerView
        else -> null
    }

    private fun enterFullScreen() {
        // Keeps the screen awake while in fullscreen; exitFullScreen and onDestroy undo this.
        LivePlayerManager.keepScreenOn(this)
        img_video_back.setGone()
        ll_player_container.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                width = RelativeLayout.LayoutParams.MATCH_PARENT
                // The height becomes the reported screen width instead of the 16:9 playerHeight.
                height = ScreenUtils.getScreenWidth(this@PatternVideoActivity)
            }
        }
        isFullScreen = true
    }

    private fun exitFullScreen() {
        LivePlayerManager.allowScreenOff(this)
        img_video_back.setVisible()
        ll_player_container.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                width = RelativeLayout.LayoutParams.MATCH_PARENT
                height = playerHeight
            }
        }
        // Restores video_view as the container's content: if it is not the first child, every
        // child is removed and the player view is added back.
        if (ll_player_container.getChildAt(0) != video_view) {
            ll_player_container.removeAllViews()
            ll_player_container.addView(video_view)
        }
        isFullScreen = false
    }

    private fun adjustPlayerSize() {
        ll_player_container.apply {
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                width = ScreenUtils.getScreenWidth(this@PatternVideoActivity)
                // Adds 0.1 before dividing, so 1080 gives (1080.1 / 16) * 9 = 607.56, which toInt
                // truncates to 607, the same as playerHeight.
                height =
                    (((ScreenUtils.getScreenWidth(this@PatternVideoActivity) + 0.1f) /
                        16) * 9).toInt()
            }
        }
    }

}

/*
 * Player view built on CustomSuperPlayerView that hooks its own listener into the player. The
 * listener hides the controls on error, releases the player when playback completes, and calls the
 * optional proxy callback after a release. playWithMode registers the listener again after the
 * base call. showTitleBar shows the title bar only in fullscreen with a visible cover, filling a
 * blank title from videoName.
 */
package com.soltetec.newstar.support.proxyplayer

import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.soltetec.newstar.liveroom.support.widget.CustomSuperPlayerView
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView
import com.soltetec.newstar.liveroom.support.widget.CustomVodTitleView
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.VideoView
import com.tencent.liteav.demo.play.controller.BaseController

/**
 * @description 代理播放器
 */
class ProxyPlayerView(context: Context, attrs: AttributeSet) : CustomSuperPlayerView(context, attrs) {

    /**
     * Fallback title used by showTitleBar when the title view's text is blank.
     */
    private var videoName: String? = null

    /**
     * Called from onAfterRelease; null means nothing is notified.
     */
    private var proxyListener: (() -> Unit)? = null

    /**
     * Binds the listener at construction, so callbacks are active before any playWithMode call.
     */
    init {
        init(context)
    }

    fun isIdleOrReleased(): Boolean {
        // True in either of these two states, false in every other player state.
        return playState == VideoView.PlayerState.Idle || playState == VideoView.PlayerState.Released
    }

    fun init(context: Context) {
        initLayout(context)
        bindPlayerListener(context)
    }

    fun bindPlayerListener(context: Context) {
        setListener(object : SuperPlayerView.SuperPlayerViewListener {
            override fun onControlViewCreated(playView: SuperPlayerView, controllerView: BaseController) {

            }

            override fun onFirstFrameRender(playView: SuperPlayerView, shouldPlay: Boolean) {

            }

            override fun onFirstIFrameFinish() {

            }

            override fun onShowNetChangeTipView(playView: SuperPlayerView) {

            }

            override fun onContinuePlay(playView: SuperPlayerView) {

            }

            override fun onError(playView: SuperPlayerView, errCode: Int) {
                // controlView may be null, in which case the hide call is skipped.
                controlView?.hide()
            }

            override fun onBeforeRelease(player: SuperPlayerView) {

            }

            override fun onAfterRelease(player: SuperPlayerView) {
                // Runs the proxy callback once per release callback, if one was set.
                if (proxyListener != null) proxyListener?.invoke()
            }

            override fun onPlayBegin(playView: SuperPlayerView, shouldPlay: Boolean) {

            }

            override fun onPause(playView: SuperPlayerView, shouldPlay: Boolean, isNeedToPause: Boolean) {

            }

            override fun onStartLoading() {

            }

            override fun onResume(playView: SuperPlayerView, shouldPlay: Boolean, isNeedToResume: Boolean) {

            }

            override fun onPlay(playView: SuperPlayerView) {

            }

            override fun onCompletion(player: SuperPlayerView, isNeedToShowCoverLayout: Boolean) {
                release()
            }

            override fun onProgressChanged(playView: SuperPlayerView, current: Int, duration: Int) {

            }

            override fun onReplay(playView: SuperPlayerView, shouldPlay: Boolean) {

            }
        })
    }


    /**
     * Empty hook called from init before the listener is bound.
     */
    fun initLayout(context: Context) {

    }


    fun setProxyListener(listener: () -> Unit) {
        proxyListener = listener
    }

    fun getVideoName(): String? {
        return videoName
    }

    fun setVideoName(videoName: String?) {
        this.videoName = videoName
    }

    /**
     * Re-binds after the base call, so the listener set here comes last.
     */
    override fun playWithMode() {
        super.playWithMode()
        bindPlayerListener(context)
    }

    fun setPlayListener(playBtnListener: CustomVodCoverView.PlayBtnListener) {
        // coverView must be null or a CustomVodCoverView, otherwise this cast throws; a null cover
        // skips the call.
        val coverView = coverView as CustomVodCoverView?
        coverView?.setPlayBtnClick(playBtnListener)
    }


    override fun showTitleBar(isShow: Boolean) {
        // All four conditions must hold to show the bar; any failing one hides it even when isShow
        // is true.
        if (titleView is CustomVodTitleView && playMode == PlayMode.FULLSCREEN && isShow && coverView.isShown) {
            val titleView: CustomVodTitleView? = titleView as CustomVodTitleView?
            if (titleView != null) {
                val title = titleView.getTitle()
                if (title == null || title.isNullOrBlank()) {
                    titleView.setTitle(getVideoName())
                }
                // The click listener is installed only once; later calls keep the existing one.
                if (titleView.getFrontTitleClickListener() == null) {
                    titleView.setFrontTitleClickListener(object : CustomVodTitleView.FrontTitleClickListener {
                        override fun onClick() {
                            (controlView as CustomPlayerControllerView?)?.playInWindow()
                        }
                    })
                }
            }
            super.showTitleBar(true)
        } else {
            // Example: a windowed player asked to show its title still gets showTitleBar(false).
            super.showTitleBar(false)
        }
    }
}

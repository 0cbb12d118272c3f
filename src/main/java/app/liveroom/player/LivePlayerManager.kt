/*
 * Keeps at most one active SuperPlayerView app-wide. playVideo releases whatever was playing,
 * starts the new view and records it. The pause, window and release calls all act on that recorded
 * view and do nothing when none is set.
 */
package app.liveroom.player

import android.app.Activity
import android.view.WindowManager
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView

/**
 * 负责管理当前播放器
 */
object LivePlayerManager {
    private var currentPlayerView: SuperPlayerView? = null

    fun keepScreenOn(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun allowScreenOff(activity: Activity?) {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun playInWindow() {
        (currentPlayerView?.controlView as CustomPlayerControllerView?)?.playInWindow()
    }

    fun pausePlayer() {
        currentPlayerView?.pause()
    }

    /**
     * Compares by identity, so a view already replaced by a later playVideo call cannot release
     * the newer player.
     */
    fun releaseIfCurrent(playerView: SuperPlayerView?) {
        if (currentPlayerView === playerView) {
            releasePlayer()
        }
    }

    fun releasePlayer() {
        currentPlayerView?.release()
        currentPlayerView = null
    }

    fun playVideo(playerView: SuperPlayerView, videoURL: String?) {
        currentPlayerView?.release()
        playerView.setSuperPlayerModel(SuperPlayerModel().apply {
            this.videoURL = videoURL
        })
        playerView.playWithMode()
        currentPlayerView = playerView
    }
}

/*
 * Extends SuperPlayerView into a player that remembers one video URL and reads its own state by
 * matching the base player's state name against PlayState. Host code sets listeners and calls
 * playUrl to store or start a URL. It then drives playback with togglePlayPause, setSeekMs,
 * startPlayback, onHostLifecycle and resumeIfPending. When the player is not in Prepared, Resume
 * or Paused, a seek is kept in pendingSeek and playback is restarted. The seek is applied on the
 * next progress event. onHostLifecycle sets pendingPlay, and resumeIfPending reads it to decide
 * whether to restart playback.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.rtmp.TXVodPlayer
import listener.OtherListener

class VaVideoPlayerView(
    context: Context, attributeSet: AttributeSet?,
) : SuperPlayerView(context, attributeSet) {

    /**
     * Holds the last non-empty URL given to playUrl; togglePlayPause, setSeekMs, playCurrent and
     * resumeIfPending replay it, and playUrl ignores them while nothing has been stored.
     */
    private var videoUrl = ""
    private var pendingPlay = false
    /**
     * Holds a seek target in seconds that waits for the next progress event, because the player
     * may not be ready to seek yet.
     */
    private var pendingSeek: Float? = null
    /**
     * Holds the last reported position in milliseconds; setSeekMs also sets it directly to the
     * seek target.
     */
    var curProgress = 0
        private set

    private var otherListener: OtherListener? = null

    //播放状态监听器，开始播放时设置给播放器
    private var playListener: SuperPlayerView.SuperPlayerViewListener? = null

    init {
        // Posting runs the configuration from the message queue, after the constructor and the
        // superclass setup have finished.
        post {
            configureControls()
        }
    }

    private fun configureControls() {
        setAutoPlayCompat(true)
        controlView?.apply {
            setEnableHorizontalGesture(false)
            setEnableHorizontalGesture(false)
            setLockScreen(true)
        }
        // Alpha 0 hides the tips view but keeps it in the layout.
        tipsView.alpha = 0f
        setEnableOnlyWifiPlay(false)
        // Turns off the per-view flag and the global SuperPlayer flag, so both allow playback off
        // Wi-Fi.
        SuperPlayerGlobalConfig.getInstance().enableOnlyWifiPlay = false
    }

    /**
     * 判断视频播放状态
     */
    private val currentState: PlayState
        get() = PlayState.values().find { it.name == getPlayState().name }
            ?: throw IllegalArgumentException("not support PlayState...")

    /**
     * Every state check goes through currentState, which throws IllegalArgumentException if the
     * base player reports a state name missing from PlayState.
     */
    fun isIdle(): Boolean = currentState === PlayState.Idle

    val isPrepared: Boolean get() = currentState === PlayState.Prepared
    val isResumed: Boolean get() = currentState === PlayState.Resume
    override fun isPaused(): Boolean = currentState === PlayState.Paused
    val isCompleted: Boolean get() = currentState === PlayState.Completed
    fun isReleased(): Boolean = currentState === PlayState.Released
    fun isError(): Boolean = currentState === PlayState.Error

    /**
     * Completed, Error, Idle and Released do not count as active.
     */
    private val isActive: Boolean get() = isResumed || isPaused() || isPrepared

    /**
     * When the host is resumed, this releases the player, runs onReset and marks playback pending.
     * Otherwise, Resume is paused and marked pending, while Prepared, Paused and Completed clear
     * the flag. Any other state is released and marked pending.
     */
    fun onHostLifecycle(activity: FragmentActivity?, onReset: () -> Unit) {
        if (activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
            release()
            onReset()
            pendingPlay = true
            return
        }

        if (isResumed) {
            pausePlayer()
            pendingPlay = true
        } else if (isActive || isCompleted) {
            pendingPlay = false
        } else {
            release()
            pendingPlay = true
        }
    }

    /**
     * A true clearForegroundFlag forces a restart even when nothing is pending; pendingPlay is not
     * cleared here.
     */
    fun resumeIfPending(clearForegroundFlag: Boolean) {
        if (pendingPlay || clearForegroundFlag) {
            startPlayback(videoUrl)
        }
    }

    fun pausePlayer() {
        controlView?.playController?.pause()
    }

    /**
     * Completed or Error replays the stored URL from the start, while Idle and Released ignore the
     * toggle.
     */
    fun togglePlayPause() {
        when {
            isCompleted || isError() -> playUrl(videoUrl, true)
            isIdle() || isReleased() -> Unit
            isPaused() -> resumePlayer()
            isResumed || isPrepared -> pausePlayer()
        }
    }

    override fun onPlayEvent(player: TXVodPlayer, event: Int, bundle: Bundle?) {
        // Calls the superclass first so its own event handling still runs before the extra
        // handling below.
        super.onPlayEvent(player, event, bundle)
        when (event) {
            //播放进度
            2005 -> {
                if (bundle == null) return
                // Exceptions while reading the bundle are swallowed, so a bad event only skips
                // this update.
                try {
                    val pro = bundle.getInt("EVT_PLAY_PROGRESS_MS")
                    val dur = bundle.getInt("EVT_PLAY_DURATION_MS")
                    // While a seek is pending, this event applies and clears it instead of
                    // reporting progress. Only positions that differ from curProgress are
                    // reported, so repeated ticks stay silent.
                    pendingSeek?.let {
                        seekTo(it)
                        pendingSeek = null
                    } ?: run {
                        if (pro != curProgress) {
                            curProgress = pro
                            otherListener?.onProgressChanged(curProgress, dur)
                        }
                    }
                } catch (e: Exception) {
                }

            }

            //准备完成
            2013 -> otherListener?.onPrepared()
        }
    }

    /**
     * A null or empty URL is ignored and the stored URL is kept; with play false the URL is only
     * stored.
     */
    fun playUrl(videoUrl: String?, play: Boolean) {
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        this.videoUrl = videoUrl
        if (!play) return
        // The listener is installed again on every play, so one set later through setPlayListener
        // takes effect on the next play.
        setListener(playListener)
        if (superPlayerModel == null) {
            superPlayerModel = SuperPlayerModel()
        }
        superPlayerModel.videoURL = this.videoUrl
        playWithMode()
    }

    fun resumePlayer() {
        controlView?.playController?.resume()
    }

    /**
     * @description:拖动到指定进度
     */
    fun seekTo(seconds: Float) {
        // Takes the position in seconds from the start of the video; a null vodPlayer makes this
        // do nothing.
        vodPlayer?.seek(seconds)
    }

    fun pauseIfActive() {
        if (isActive) pausePlayer()
    }

    fun setAutoPlayCompat(autoPlay: Boolean) {
        setAutoPlay(autoPlay)
    }

    fun setOnOtherListener(onOnOtherListener: OtherListener) {
        otherListener = onOnOtherListener
    }

    fun setPlayListener(listener: SuperPlayerView.SuperPlayerViewListener?) {
        playListener = listener
    }

    /**
     * For example, 65000 ms becomes 65.0 s. When active, it seeks and resumes, so a paused player
     * starts playing. Otherwise 65.0 is stored and the stored URL is restarted.
     */
    fun setSeekMs(seekMs: Int) {
        curProgress = seekMs
        val seconds = seekMs / 1000f
        if (isActive) {
            seekTo(seconds)
            resumeIfActive()
        } else {
            pendingSeek = seconds
            playUrl(videoUrl, true)
        }
    }

    /**
     * @description:播放视频（视频播放完成再次调用将会重新开始播放，未开始或暂停中将会继续播放）
     */
    fun startPlayback(videoUrl: String?) {
        // The URL argument is used only when playback restarts, and an active player just resumes.
        // onReplay fires only when starting from Idle or Released.
        when {
            isCompleted || isError() -> playUrl(videoUrl, true)
            isActive -> resumeIfActive()
            isIdle() || isReleased() -> {
                otherListener?.onReplay()
                playUrl(videoUrl, true)
            }
        }
    }

    fun playCurrent() {
        startPlayback(videoUrl)
    }

    fun resumeIfActive() {
        if (isActive) resumePlayer()
    }

}

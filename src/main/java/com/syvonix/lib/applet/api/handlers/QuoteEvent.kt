/*
 * Wraps one MediaPlayer for a mini-app audio context and reports its state changes as
 * "onInnerAudio" events tagged with the context id. Construction runs initPlayer, which wires the
 * listeners and starts async preparation; once prepared, the player seeks to startTime and starts
 * if autoPlay is set. play, pause, stop, seek and release drive the player, guarded by the stopped
 * and released flags. While playing, a self-reposting 200 ms runnable on the main handler emits
 * time updates. After release, every public call returns without touching the player.
 */
package com.syvonix.lib.applet.api.handlers

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.webkit.URLUtil

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.extensions.MainHandler

import org.json.JSONObject

class QuoteEvent(
    private val activity: FinAppHomeActivity,
    val contextId: String,
    private var source: String,
    private var startTime: Int,
    private var autoPlay: Boolean,
    private var looping: Boolean,
    private var volume: Float,
    private var playbackRate: Float
) {

    companion object {
        private const val TAG = "InnerAudioContext"
    }

    private val mediaPlayer = MediaPlayer()
    /**
     * The single timer runnable, created on first start and reused so stopProgressTimer can remove
     * it by identity.
     */
    private var progressRunnable: Runnable? = null

    /**
     * Set by stop() and cleared when preparation completes or playback starts; seek and pause are
     * ignored while it is set.
     */
    private var stopped = false
    /**
     * Never cleared once set, because a released MediaPlayer cannot be used again.
     */
    private var released = false

    fun play(
        src: String,
        startTime: Int,
        autoPlay: Boolean,
        looping: Boolean,
        volume: Float,
        playbackRate: Float
    ) {
        try {
            if (released) {
                FinAppTrace.d(TAG, "play $released")
                return
            }
            this.startTime = startTime
            // An explicit play request always starts playback once the source is prepared
            this.autoPlay = true
            this.looping = looping
            this.volume = volume
            this.playbackRate = playbackRate
            // A stopped MediaPlayer cannot be restarted directly, so the same source is reset and
            // prepared again; the prepared listener then starts it because autoPlay is now true.
            if (source == src) {
                if (stopped) {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(getSourcePath())
                    mediaPlayer.prepareAsync()
                } else if (!mediaPlayer.isPlaying) {
                    startPlayback()
                }
            } else {
                // A new source discards the old data source; onPrepared will seek to startTime and
                // start playback.
                source = src
                mediaPlayer.reset()
                mediaPlayer.setDataSource(getSourcePath())
                mediaPlayer.prepareAsync()
            }
            // Applied at once to the current player, even while asynchronous preparation is still
            // pending.
            mediaPlayer.isLooping = looping
            mediaPlayer.setVolume(volume, volume)
            // Speed control exists only from API 23, so playbackRate has no effect on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mediaPlayer.playbackParams = PlaybackParams().setSpeed(playbackRate)
            }
        } catch (t: Exception) {
            t.printStackTrace()
            notifyError(-1, t.message ?: "ERROR_UNKNOWN")
        }
    }

    fun pause() {
        if (stopped || released) return
        if (!mediaPlayer.isPlaying) return
        mediaPlayer.pause()
        notifyPause()
        stopProgressTimer()
    }

    fun stop() {
        if (released) return
        mediaPlayer.stop()
        stopped = true
        notifyStop()
    }

    fun seek(position: Int) {
        // Takes seconds, so 12 becomes seekTo(12000).
        seekMillis(position * 1000)
    }

    fun release() {
        if (released) return
        // stop() throws on a player that was never prepared, such as one left idle by an empty
        // source; release must still run.
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        mediaPlayer.release()
        stopProgressTimer()
        released = true
    }

    private val appConfig: AppConfig by lazy {
        AppletContainer.getAppConfig()
    }

    private fun getSourcePath(): String {
        return when {
            // An empty path makes initPlayer skip setDataSource, so the player stays idle until
            // play supplies a source.
            source.isEmpty() -> {
                ""
            }
            URLUtil.isNetworkUrl(source) -> {
                source
            }
            source.startsWith("finfile://usr/") -> {
                appConfig.getUserDataFileAbsolutePath(activity, source)
            }
            source.startsWith("finfile://") -> {
                appConfig.getFinFileAbsolutePath(activity, source)
            }
            else -> {
                appConfig.getMiniAppSourcePath(activity) + source.removePrefix("/")
            }
        }
    }

    private fun initPlayer() {
        try {
            // AudioAttributes exist only from API 21; older devices use the legacy stream type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer.isLooping = looping
            mediaPlayer.setVolume(volume, volume)
            // Only buffering start is forwarded, as onWaiting; returning true marks the info as
            // handled.
            mediaPlayer.setOnInfoListener { mp, what, extra ->
                FinAppTrace.d(TAG, "onInfo $mp, $what, $extra")
                when (what) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        notifyWaiting()
                    }
                    else -> {
                    }
                }
                true
            }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                FinAppTrace.e(TAG, "onError $mp, $what, $extra")
                // extra carries the specific cause, so it is checked first, and what is consulted
                // only when extra is unrecognised. For example, what=MEDIA_ERROR_UNKNOWN with
                // extra=MEDIA_ERROR_IO gives 10003.
                when (extra) {
                    MediaPlayer.MEDIA_ERROR_IO -> {
                        notifyError(10003, "MEDIA_ERROR_IO")
                    }
                    MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                        notifyError(10004, "MEDIA_ERROR_MALFORMED")
                    }
                    MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                        notifyError(10004, "MEDIA_ERROR_UNSUPPORTED")
                    }
                    MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                        notifyError(10001, "MEDIA_ERROR_TIMED_OUT")
                    }
                    else -> {
                        when (what) {
                            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> {
                                notifyError(10001, "MEDIA_ERROR_SERVER_DIED")
                            }
                            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                                notifyError(-1, "MEDIA_ERROR_UNKNOWN")
                            }
                            else -> {
                                notifyError(-1, "ERROR_UNKNOWN")
                            }
                        }
                    }
                }
                stopProgressTimer()

                // 这里需要返回true，onCompletion将不再监听
                true
            }
            mediaPlayer.setOnCompletionListener { mp ->
                FinAppTrace.d(TAG, "onCompletion $mp")
                notifyEnded()
                stopProgressTimer()
            }
            mediaPlayer.setOnSeekCompleteListener { mp ->
                FinAppTrace.d(TAG, "onSeekComplete $mp")
                notifySeeked()
            }
            // stopped is cleared before the seek so that the guard in seekMillis does not drop the
            // startTime seek. The initial autoPlay comes from the constructor, while play() always
            // forces it to true.
            mediaPlayer.setOnPreparedListener {
                notifyCanplay()
                stopped = false
                seek(startTime)
                if (autoPlay) {
                    startPlayback()
                }
            }
            if (getSourcePath().isNotEmpty()) {
                mediaPlayer.setDataSource(getSourcePath())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mediaPlayer.playbackParams = PlaybackParams().setSpeed(playbackRate)
                }
                mediaPlayer.prepareAsync()
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    private fun seekMillis(position: Int) {
        // A stopped player is not prepared, and a released one is unusable, so seeking on either
        // is skipped without events.
        if (stopped || released) return
        notifySeeking()
        mediaPlayer.seekTo(position)
    }

    private fun startPlayback() {
        mediaPlayer.start()
        // Clears stopped so that later pause and seek calls are honoured.
        stopped = false
        notifyPlay()
        resetProgressTimer()
    }

    private fun resetProgressTimer() {
        // Removing any pending post first keeps a single callback chain alive; two chains would
        // double the update rate.
        stopProgressTimer()
        startProgressTimer()
    }

    private fun startProgressTimer() {
        if (progressRunnable == null) {
            progressRunnable = object : Runnable {
                override fun run() {
                    // The runnable reposts itself whether or not the player is playing; only
                    // stopProgressTimer ends the chain.
                    if (mediaPlayer.isPlaying) {
                        notifyTimeUpdate()
                    }
                    MainHandler.handler.postDelayed(this, 200)
                }
            }
        }
        MainHandler.handler.postDelayed(progressRunnable!!, 200)
    }

    private fun stopProgressTimer() {
        // Only removes pending posts; the runnable is kept so a later start reuses the same
        // instance.
        progressRunnable?.let {
            MainHandler.handler.removeCallbacks(it)
        }
    }

    private fun notifyCanplay() {
        dispatchEvent("onCanplay")
    }

    private fun notifyPlay() {
        dispatchEvent("onPlay")
    }

    private fun notifyPause() {
        dispatchEvent("onPause")
    }

    private fun notifyStop() {
        dispatchEvent("onStop")
    }

    private fun notifyEnded() {
        dispatchEvent("onEnded")
    }

    private fun notifySeeking() {
        dispatchEvent("onSeeking")
    }

    private fun notifySeeked() {
        dispatchEvent("onSeeked")
    }

    private fun notifyTimeUpdate() {
        dispatchEvent("onTimeUpdate")
    }

    private fun notifyWaiting() {
        dispatchEvent("onWaiting")
    }

    private fun notifyError(errCode: Int, errMsg: String) {
        dispatchEvent(
            "onError",
            JSONObject().put("errCode", errCode).put("errMsg", errMsg)
        )
    }

    private fun dispatchEvent(
        method: String,
        data: JSONObject? = null
    ) {
        // data is nested as a JSON string rather than an object, so the receiver parses it a
        // second time; it becomes an empty object when no data is given.
        val json = JSONObject().put("method", method)
            .put("data", (data ?: JSONObject()).toString())
            .put("innerAudioContextId", contextId)
        FinAppTrace.d(TAG, "onInnerAudio $json")
        activity.notifyServiceSubscribeHandler("onInnerAudio", json.toString(), 0)
    }

    /**
     * Placed after every property declaration, because Kotlin initialises in declaration order and
     * initPlayer needs mediaPlayer and the flags ready.
     */
    init {
        initPlayer()
    }

}

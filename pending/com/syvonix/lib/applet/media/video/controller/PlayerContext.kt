/*
 * Wraps an IPlayer as a PlayerController and fans each player event out to its registered
 * listeners on the main thread, reporting this context rather than the raw player. Nine dispatcher
 * objects are registered with the IPlayer at construction, and each one owns one listener list.
 * attach() checks the player id, stores the page view and options, adds the page bridges and
 * applies the initial options, which can start playback, and then binds the NetworkConnectEvent
 * view. Later, applyOptions merges incoming options into the stored ones by reflection and routes
 * each changed field to onOptionChanged, and handleJsEvent maps JSON commands to player calls.
 * setSource also loads a poster bitmap, which is cached and replayed to any poster callback set
 * afterwards. release() clears the listeners and references and releases the player last.
 */
package com.syvonix.lib.applet.media.video.controller

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.Surface
import android.widget.FrameLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.extensions.containsAny
import com.syvonix.lib.applet.shared.extensions.dpToPixels
import com.syvonix.lib.applet.shared.extensions.forEachItem
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.shared.imageloader.ImageLoadCallback
import com.syvonix.lib.applet.shared.imageloader.ImageLoader
import com.syvonix.lib.applet.media.texture.CameraUtils
import com.syvonix.lib.applet.media.video.BackgroundDispatcher
import com.syvonix.lib.applet.media.video.BufferDispatcher
import com.syvonix.lib.applet.media.video.EndDispatcher
import com.syvonix.lib.applet.media.video.ErrorDispatcher
import com.syvonix.lib.applet.media.video.FullScreenDispatcher
import com.syvonix.lib.applet.media.video.IPlayer
import com.syvonix.lib.applet.media.video.InfoDispatcher
import com.syvonix.lib.applet.media.video.NetworkConnectEvent
import com.syvonix.lib.applet.media.video.PlayerEventListener
import com.syvonix.lib.applet.media.video.PreparedDispatcher
import com.syvonix.lib.applet.media.video.ProgressDispatcher
import com.syvonix.lib.applet.media.video.StateDispatcher
import com.syvonix.lib.applet.media.video.bridge.ControlBarsToggleBridge
import com.syvonix.lib.applet.media.video.bridge.EndBridge
import com.syvonix.lib.applet.media.video.bridge.ErrorBridge
import com.syvonix.lib.applet.media.video.bridge.FullScreenBridge
import com.syvonix.lib.applet.media.video.bridge.PreparedBridge
import com.syvonix.lib.applet.media.video.bridge.ProgressBridge
import com.syvonix.lib.applet.media.video.bridge.StateBridge
import com.syvonix.lib.applet.media.video.server.PlaybackServer
import com.syvonix.lib.applet.media.video.server.ServerReadyCallback
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.page.components.coverview.model.Position
import com.syvonix.lib.applet.utils.Async
import com.syvonix.lib.applet.utils.ThreadUtils
import org.json.JSONObject
import java.io.File
import java.lang.reflect.Modifier
import java.util.LinkedList

/**
 * Most calls delegate straight to iPlayer. The constructor's context is cast to Activity for
 * full-screen requests and to BaseActivity when extracting a frame, so those paths need such a
 * context.
 */
class PlayerContext(private val context: Context, private val iPlayer: IPlayer) : PlayerController {
    /**
     * Receives the poster bitmap together with its origin tag, which loadPoster sets to "poster"
     * or "frame".
     */
    interface PosterLoadCallback {
        fun onPosterLoaded(poster: Bitmap, from: String)
    }

    /**
     * pageCore and options are set by attach and cleared by release. Several methods use !! on
     * them, so those methods are only usable between the two calls.
     */
    private var pageCore: AppletPageView? = null
    private var options: PlayerOptions? = null
    private var videoPlayer: NetworkConnectEvent? = null
    /**
     * Holds boolean flags under string keys: IS_DANMU_ACTIVE, IS_LOCKING and any name passed to
     * putFlag. A key that was never set reads as false.
     */
    private val extras = Bundle()

    private var posterCallback: PosterLoadCallback? = null
    /**
     * The last loaded poster and its origin tag, kept so setPosterCallback can replay them to a
     * callback registered later.
     */
    private var poster: Bitmap? = null
    private var posterFrom: String = ""

    /**
     * Each inner dispatcher is registered with iPlayer in init and forwards one event type to its
     * own list. Listeners receive this PlayerContext as the source instead of the IPlayer.
     */
    private inner class StateListenerDispatcher : StateDispatcher() {
        val listeners = LinkedList<PlayerController.StateListener>()

        override fun onStateChanged(player: IPlayer?, state: Int) {
            // notifyOnMain posts the loop, so listeners run later on the main thread even when the
            // event already arrives there.
            notifyOnMain(listeners) { listener ->
                listener.onStateChanged(this@PlayerContext, state)
            }
        }
    }

    private inner class ProgressListenerDispatcher : ProgressDispatcher() {
        val listeners = LinkedList<PlayerController.ProgressListener>()

        override fun onProgress(player: IPlayer?, position: Int, duration: Int) {
            notifyOnMain(listeners) { listener ->
                listener.onProgress(this@PlayerContext, position, duration)
            }
        }
    }

    private inner class BackgroundListenerDispatcher : BackgroundDispatcher() {
        val listeners = LinkedList<PlayerController.BackgroundListener>()

        override fun onBackgroundChanged(player: IPlayer?, inBackground: Boolean) {
            notifyOnMain(listeners) { listener ->
                listener.onBackgroundChanged(this@PlayerContext, inBackground)
            }
        }
    }

    private inner class FullScreenListenerDispatcher : FullScreenDispatcher() {
        val listeners = LinkedList<PlayerController.FullScreenListener>()

        override fun onFullScreenChanged(player: IPlayer?) {
            notifyOnMain(listeners) { listener ->
                listener.onFullScreenChanged(this@PlayerContext)
            }
        }
    }

    private inner class ErrorListenerDispatcher : ErrorDispatcher() {
        val listeners = LinkedList<PlayerController.ErrorListener>()

        override fun onError(player: IPlayer?, what: Int, extra: Int): Boolean {
            notifyOnMain(listeners) { listener ->
                listener.onError(this@PlayerContext, what, extra)
            }
            // True is returned at once, before any listener has run, because the listener calls
            // are only posted.
            return true
        }
    }

    private inner class BufferListenerDispatcher : BufferDispatcher() {
        val listeners = LinkedList<PlayerController.BufferListener>()

        override fun onBufferUpdate(player: IPlayer?, percent: Int) {
            notifyOnMain(listeners) { listener ->
                listener.onBufferUpdate(this@PlayerContext, percent)
            }
        }
    }

    private inner class EndListenerDispatcher : EndDispatcher() {
        val listeners = LinkedList<PlayerController.EndListener>()

        override fun onEnd(player: IPlayer?) {
            notifyOnMain(listeners) { listener ->
                listener.onEnd(this@PlayerContext)
            }
        }
    }

    private inner class PreparedListenerDispatcher : PreparedDispatcher() {
        val listeners = LinkedList<PlayerController.PreparedListener>()

        override fun onPrepared(player: IPlayer?) {
            notifyOnMain(listeners) { listener ->
                listener.onPrepared(this@PlayerContext)
            }
        }
    }

    private inner class InfoListenerDispatcher : InfoDispatcher() {
        val listeners = LinkedList<PlayerController.InfoListener>()

        override fun onInfo(player: IPlayer?, what: Int, extra: Int): Boolean {
            notifyOnMain(listeners) { listener ->
                listener.onInfo(this@PlayerContext, what, extra)
            }
            // As with errors, true is returned before the posted listener calls run.
            return true
        }
    }

    /**
     * These properties are declared above the init block, and Kotlin initializes in textual order,
     * so every dispatcher exists by the time init registers it.
     */
    private val stateDispatcher = StateListenerDispatcher()
    private val progressDispatcher = ProgressListenerDispatcher()
    private val backgroundDispatcher = BackgroundListenerDispatcher()
    private val fullScreenDispatcher = FullScreenListenerDispatcher()
    private val errorDispatcher = ErrorListenerDispatcher()
    private val bufferDispatcher = BufferListenerDispatcher()
    private val endDispatcher = EndListenerDispatcher()
    private val preparedDispatcher = PreparedListenerDispatcher()
    private val infoDispatcher = InfoListenerDispatcher()

    init {
        iPlayer.addDispatcher(stateDispatcher)
        iPlayer.addDispatcher(progressDispatcher)
        iPlayer.addDispatcher(backgroundDispatcher)
        iPlayer.addDispatcher(fullScreenDispatcher)
        iPlayer.addDispatcher(errorDispatcher)
        iPlayer.addDispatcher(bufferDispatcher)
        iPlayer.addDispatcher(endDispatcher)
        iPlayer.addDispatcher(preparedDispatcher)
        iPlayer.addDispatcher(infoDispatcher)
    }

    /**
     * Does nothing when options is null. It dereferences pageCore with !!, which is safe only
     * because attach sets pageCore before calling this.
     */
    private fun applyInitialOptions() {
        options?.let {
            // Only a positive initialTime marks the initial seek as pending;
            // getInitialTimeInMillSeconds is later consulted when playback starts.
            if (it.initialTime.orZero() > 0) {
                it.setInitialTimeWillWork()
            }

            // Each `== true` turns an unset (null) option into false.
            setLoop(it.loop == true)
            setMuted(it.muted == true)
            setDanmuActive(it.enableDanmu == true)

            setPlayerSource(
                    it.title,
                    it.getBackgroundPoster(pageCore!!),
                    it.durationInMillSeconds
            )

            applyAutoRotation(it.enableAutoRotation == true)

            // Playback is requested last, so loop, mute and danmu settings are already on the
            // player when it starts.
            prepareAndPlay()
        }
    }

    override fun getPlayerType(): Int {
        return iPlayer.playerType
    }

    override fun getPlayerId(): String {
        return iPlayer.playerId
    }

    override fun getPlayerMode(): Int {
        return iPlayer.playerMode
    }

    /**
     * Chooses an action from the integer play state: it either loads a source, resumes, or runs
     * the ready step. Nothing happens in state 2 or before attach, and autoplay decides whether
     * playback begins.
     */
    fun prepareAndPlay() {
        if (getPlayState() == 2) {
            return
        }

        val options = this.options ?: return
        val autoPlay = options.autoplay == true

        // Shared by states 0 and 3: when autoplay is set, it seeks to the initial time if one is
        // supplied and then resumes. The lambda returns true to getInitialTimeInMillSeconds.
        val onServerReady = {
            if (autoPlay) {
                options.getInitialTimeInMillSeconds { time ->
                    seekTo(time)
                    true
                }
                resume()
            }
        }

        when {
            // The source is fetched asynchronously. Only after setSource is a ServerReadyCallback
            // installed, so playback waits for the player's ready signal instead of starting right
            // away.
            getPlayState() == 0 -> {
                options.getSource(pageCore!!) { source ->
                    setSource(source)
                    // Play once the player reports that it is ready
                    setPlayerListener(object : ServerReadyCallback() {
                        override fun onReady() {
                            onServerReady()
                        }
                    })
                }
            }
            // States 5 and 7 resume only when autoplay is set; no seek is performed.
            getPlayState().containsAny(5, 7) -> {
                if (autoPlay) {
                    resume()
                }
            }
            getPlayState() == 3 -> onServerReady()
            // Calls start and then re-enters, so the branch matching the state reached after start
            // handles playback.
            getPlayState() == 6 -> {
                start()
                prepareAndPlay()
            }
        }
    }

    fun getIPlayer(): IPlayer {
        return iPlayer
    }

    fun getOptions(): PlayerOptions {
        // Throws NullPointerException before attach or after release.
        return options!!
    }

    override fun getCurrentTime(): Int {
        return iPlayer.currentTime
    }

    override fun getPlayState(): Int {
        return iPlayer.playState
    }

    fun isDanmuActive(): Boolean {
        return extras.getBoolean("IS_DANMU_ACTIVE")
    }

    fun isActiveInSession(): Boolean {
        // Asks the PlaybackServer singleton with this player's current time and id.
        return PlaybackServer.instance.isActive(getCurrentTime(), getPlayerId())
    }

    override fun isPrepared(): Boolean {
        return iPlayer.isPrepared
    }

    fun isLocked(): Boolean {
        return extras.getBoolean("IS_LOCKING")
    }

    override fun isLoading(): Boolean {
        return iPlayer.isLoading
    }

    override fun isFullScreen(): Boolean {
        return iPlayer.isFullScreen
    }

    fun getPageCore(): AppletPageView? {
        return pageCore
    }

    override fun pause() {
        FinAppTrace.d("PlayerContext", "pause")
        iPlayer.pause()
    }

    /**
     * Order matters. The view is unbound first, then the lists are emptied and the references
     * dropped, and iPlayer is released last. Notifications already posted by notifyOnMain read
     * these same list objects when they run, so once cleared they reach no listener.
     */
    override fun release() {
        videoPlayer?.unbind()

        stateDispatcher.listeners.clear()
        progressDispatcher.listeners.clear()
        backgroundDispatcher.listeners.clear()
        fullScreenDispatcher.listeners.clear()
        errorDispatcher.listeners.clear()
        endDispatcher.listeners.clear()
        bufferDispatcher.listeners.clear()
        preparedDispatcher.listeners.clear()
        infoDispatcher.listeners.clear()

        pageCore = null
        options = null
        videoPlayer = null
        poster = null

        iPlayer.release()
    }

    override fun start() {
        iPlayer.start()
    }

    override fun resume() {
        iPlayer.resume()
    }

    override fun enterBackgroundPlayback() {
        iPlayer.enterBackgroundPlayback()
    }

    override fun stop() {
        this.iPlayer.stop()
    }

    override fun exitBackgroundPlayback() {
        iPlayer.exitBackgroundPlayback()
    }

    fun exitFullScreen() {
        // The context must be an Activity; any other context fails here with ClassCastException.
        PlaybackServer.instance.exitFullScreen(context as Activity)
    }

    fun setLocked(locked: Boolean) {
        extras.putBoolean("IS_LOCKING", locked)
    }

    override fun isMuted(): Boolean {
        return iPlayer.isMuted
    }

    override fun setMuted(mute: Boolean) {
        iPlayer.setMuted(mute)
    }

    /**
     * A direction of -1 is the default both here and in the JSON "requestFullScreen" command.
     */
    fun requestFullScreen(direction: Int = -1) {
        PlaybackServer.instance.requestFullScreen(
                context as Activity,
                getCurrentTime(),
                getPlayerId(),
                direction
        )
    }

    override fun setLoop(loop: Boolean) {
        iPlayer.setLoop(loop)
    }

    override fun getState(): Int {
        return iPlayer.state
    }

    override fun getDuration(): Int {
        return iPlayer.duration
    }

    override fun setSource(source: String?) {
        iPlayer.setSource(source)
        // In the poster callback, the previously cached bitmap is recycled and cleared first. The
        // new bitmap is then handed to posterCallback and cached with its origin, so only one
        // poster bitmap is held at a time.
        loadPoster(source) { poster, from ->
            this@PlayerContext.poster?.recycle()
            this@PlayerContext.poster = null

            posterCallback?.onPosterLoaded(poster, from)
            this@PlayerContext.poster = poster
            posterFrom = from
        }
    }

    /**
     * Null is ignored and duplicates are rejected by equals, so a listener added twice is notified
     * only once.
     */
    private fun <T> addListener(listener: T?, listeners: MutableList<T>) {
        listener ?: return
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * A null or absent listener is ignored, so removing one twice is harmless.
     */
    private fun <T> removeListener(listener: T?, listeners: MutableList<T>) {
        listener ?: return
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * The block is posted to the main handler and applied to each listener present when the post
     * runs, not when it was queued.
     */
    private fun <T> notifyOnMain(listeners: List<T>, block: (listener: T) -> Unit) {
        ThreadUtils.getMainHandler().post {
            listeners.forEachItem(block)
        }
    }

    /**
     * Throws IllegalArgumentException when the options belong to another player id, leaving this
     * context untouched.
     */
    fun attach(pageCore: AppletPageView, videoPlayer: NetworkConnectEvent, options: PlayerOptions) {
        if (getPlayerId() != options.videoPlayerId) {
            throw IllegalArgumentException("No my(playerId=${getPlayerId()}) PlayerOptions(playerId=${options.videoPlayerId})")
        }

        this.pageCore = pageCore
        this.options = options

        // Each bridge is routed by Kotlin overload resolution on its listener type. The state and
        // progress overloads immediately report the current values to the new bridge.
        addListener(StateBridge(pageCore))
        addListener(ErrorBridge(pageCore))
        addListener(EndBridge(pageCore))
        addListener(PreparedBridge(pageCore))
        addListener(ProgressBridge(pageCore))
        addListener(FullScreenBridge(pageCore))

        // Options are applied before bindVideoPlayer because binding dereferences options and
        // pageCore, both set just above.
        applyInitialOptions()
        bindVideoPlayer(videoPlayer)
    }

    private fun applyAutoRotation(autoRotation: Boolean) {
    }

    override fun removeListener(listener: PlayerController.ErrorListener) {
        removeListener(listener, errorDispatcher.listeners)
    }

    override fun removeListener(listener: PlayerController.BufferListener) {
        removeListener(listener, bufferDispatcher.listeners)
    }

    override fun removeListener(listener: PlayerController.InfoListener) {
        removeListener(listener, infoDispatcher.listeners)
    }

    override fun removeListener(listener: PlayerController.StateListener) {
        removeListener(listener, stateDispatcher.listeners)
    }

    override fun removeListener(callback: PlayerController.ProgressListener) {
        removeListener(callback, progressDispatcher.listeners)
    }

    override fun removeListener(listener: PlayerController.BackgroundListener) {
        removeListener(listener, backgroundDispatcher.listeners)
    }

    /**
     * The new values are merged into the stored options. The view's controller then receives the
     * merged object, and onComplete runs. When no options are stored, nothing is merged and
     * onComplete is never called.
     */
    fun applyOptions(options: PlayerOptions, onComplete: () -> Unit) {
        mergeOptions(options, { name, value ->
            onOptionChanged(name, value)
        }) { _, newOptions ->
            videoPlayer?.getController()?.updateOptions(newOptions)
            onComplete()
        }
    }

    fun handleJsEvent(json: JSONObject) {
        // getString throws JSONException when "type" is missing. Unknown types fall through and
        // are ignored.
        when (json.getString("type")) {
            "requestBackgroundPlayback" -> enterBackgroundPlayback()
            "exitFullScreen" -> exitFullScreen()
            "sendDanmu" -> {
                val text = json.getString("text")
                val color = json.getString("color")
                videoPlayer?.sendDanmu(text, color)
            }
            "play" -> playFromContext(context)
            "seek" -> if (getPlayState() in 3..7) seekTo(json.getInt("position") * 1000)
            "stop" -> if (getPlayState() != -1) stop()
            "exitBackgroundPlayback" -> exitBackgroundPlayback()
            "pause" -> if (getPlayState() == 4) pause()
            "requestFullScreen" -> requestFullScreen(json.optInt("direction", -1))
            "playbackRate" -> setPlaybackRate(json.getDouble("rate").toFloat())
        }
    }

    /**
     * Walks every declared non-final field of PlayerOptions by reflection; in Kotlin, val backing
     * fields are final, so only var properties qualify. A null new value counts as "not given" and
     * never clears an old one. Changes are written into the old object in place, so the newOptions
     * passed to onCompleted is the same instance as this.options. Example: old muted=false and new
     * muted=true sets the field, calls onOptionChanged("muted", true) and gives a count of 1.
     */
    private fun mergeOptions(
            options: PlayerOptions,
            onOptionChanged: (name: String, value: Any) -> Unit,
            onCompleted: ((numberOfChanged: Int, newOptions: PlayerOptions) -> Unit)?
    ) {
        this.options?.let { old ->
            val clazz = PlayerOptions::class.java
            var changeCount = 0

            clazz.declaredFields.forEach { field ->
                if (!Modifier.isFinal(field.modifiers)) {
                    field.isAccessible = true
                    val newValue = field[options]
                    val oldValue = field[old]

                    if (newValue != null && newValue != oldValue) {
                        field[old] = newValue
                        onOptionChanged(field.name, newValue)
                        changeCount++
                    }

                    field.isAccessible = false
                }
            }

            onCompleted?.invoke(changeCount, old)
        }
    }

    /**
     * Dispatches on the reflected field name. It runs after the field is already written into the
     * stored options, so options read here see the new value. Each cast assumes the field's
     * declared type.
     */
    private fun onOptionChanged(name: String, value: Any?) {
        FinAppTrace.d("PlayerContext", "dispatchOptionsValueChanged(name=$name, value=$value)")
        when (name) {
            "duration" -> Unit
            "objectFit" -> {
                FinAppTrace.d("PlayerContext", "dispatchOptionsValueChanged videoPlayer=$videoPlayer")
                videoPlayer?.getVideoView()?.setObjectFitMode(value as String)
            }
            "enableDanmu" -> {
                val enable = value as Boolean
                videoPlayer?.setDanmuEnable(enable)
            }
            "controls" -> videoPlayer?.getController()?.refresh()
            "showCenterPlayBtn" -> videoPlayer?.getController()?.refresh()
            "src" -> {
                // A changed source stops the player and reruns the state-driven start sequence.
                stop()
                prepareAndPlay()
            }
            "loop" -> setLoop(value as Boolean)
            "muted" -> setMuted(value as Boolean)
            "enablePlayGesture" -> Unit
            "position" -> {
                val position = value as Position
                (videoPlayer?.layoutParams as? FrameLayout.LayoutParams)?.run {
                    this.width = position.width?.dpToPixels(context).orZero()
                    this.height = position.height?.dpToPixels(context).orZero()
                    this.leftMargin = position.left?.dpToPixels(context).orZero()
                    this.topMargin = position.top?.dpToPixels(context).orZero()
                }
                videoPlayer?.requestLayout()
            }
            "initialTime" -> {
                // initialTime is marked pending again only in states 0 to 3.
                if (getPlayState().containsAny(0, 1, 2, 3)) {
                    options?.setInitialTimeWillWork()
                }
            }
            "autoplay" -> if (value as Boolean) playFromContext(context)
            "backgroundPoster" -> {
                // The poster is re-sent together with the current title and duration, since
                // setPlayerSource takes all three at once.
                val poster = value.toString()
                options?.run {
                    setPlayerSource(
                            this.title,
                            poster,
                            this.durationInMillSeconds
                    )
                }
            }
            "enableAutoRotation" -> applyAutoRotation(value as Boolean)
            else -> Unit
        }
    }

    /**
     * Whatever view was bound before is unbound, and its poster callback and control-bar listener
     * are cleared, even when the same view is being rebound.
     */
    fun bindVideoPlayer(videoPlayer: NetworkConnectEvent) {
        (this.videoPlayer.takeIf { videoPlayer != this.videoPlayer } ?: this.videoPlayer)?.run {
            this.unbind()
            setPosterCallback(null)
            this.getController().setOnControlBarsToggleListener(null)
        }

        videoPlayer.bind(getCurrentTime(), getPlayerId())

        // The surface listener is attached only before the player is prepared; after that, the
        // existing surface is left in place.
        if (!isPrepared()) {
            videoPlayer.setSurfaceListener { surface ->
                setSurface(surface)
            }
        }

        videoPlayer.getController().setOnControlBarsToggleListener(ControlBarsToggleBridge(pageCore!!))

        // The controller is registered through the addListener overload its type matches.
        addListener(videoPlayer.getController())

        videoPlayer.getVideoView().apply {
            this.setVideoSize(this@PlayerContext.getState(), this@PlayerContext.getPlayerType())
            setObjectFitMode(options!!.fitMode)
        }

        videoPlayer.setDanmuEnable(isDanmuActive())

        // The new view is stored only at the end, so this.videoPlayer still refers to the previous
        // view during binding.
        this.videoPlayer = videoPlayer
    }

    /**
     * Follows the same state dispatch as prepareAndPlay but ignores autoplay. States without a
     * branch, such as 2 and 4, do nothing.
     */
    fun playFromContext(context: Context) {
        val options = this.options ?: return
        when (getPlayState()) {
            // After setting the source, it re-enters so the branch matching the resulting state
            // continues playback.
            0 -> options.getSource(pageCore!!) { source ->
                setSource(source)
                playFromContext(context)
            }
            // State 1 waits for the player's ready callback and then re-enters.
            1 -> setPlayerListener(object : ServerReadyCallback() {
                override fun onReady() {
                    playFromContext(context)
                }
            })
            3 -> {
                options.getInitialTimeInMillSeconds { time ->
                    seekTo(time)
                    true
                }
                resume()
            }
            5, 7 -> resume()
            6 -> {
                start()
                playFromContext(context)
            }
            -1, 8 -> options.getSource(pageCore!!) { source ->
                setSource(source)
                playFromContext(context)
            }
        }
    }

    fun setDanmuActive(active: Boolean) {
        // The flag is kept in extras so bindVideoPlayer can apply it to views bound later.
        extras.putBoolean("IS_DANMU_ACTIVE", active)
        videoPlayer?.setDanmuEnable(active)
    }

    fun putFlag(name: String?, flag: Boolean) {
        extras.putBoolean(name, flag)
    }

    fun getFlag(name: String?): Boolean {
        return extras.getBoolean(name)
    }

    fun setFrameCallback(callback: (bitmap: Bitmap?, bitmapFile: File?,
                                    url: Uri?, width: Int, height: Int,
                                    success: Boolean) -> Unit) {
        // Does nothing when no view is bound.
        videoPlayer?.setFrameCallback(callback)
    }

    override fun setPlayerListener(listener: PlayerEventListener?) {
        iPlayer.setPlayerListener(listener)
    }

    override fun seekTo(milliSeconds: Int) {
        iPlayer.seekTo(milliSeconds)
    }

    override fun setSurface(surface: Surface?) {
        iPlayer.setSurface(surface)
    }

    /**
     * The poster option takes priority. When it is non-empty, the image is loaded through
     * ImageLoader, the result is posted to the main thread, and a load failure produces no
     * callback. The method returns there without trying frame extraction.
     */
    private fun loadPoster(
            source: String?,
            onGotPoster: (poster: Bitmap, from: String) -> Unit
    ) {
        // 首先尝试poster属性
        options?.let {
            val posterText = it.poster
            if (!posterText.isNullOrEmpty()) {
                getPageCore()?.let { view ->
                    val loader = ImageLoader.get(view.context)
                    val request = it.getPoster(view)
                    loader.load(request, object : ImageLoadCallback {
                        override fun onLoadFailure() {

                        }

                        override fun onLoadSuccess(r: Bitmap) {
                            ThreadUtils.getMainHandler().post {
                                onGotPoster(r, "poster")
                            }
                        }
                    })
                }
                return
            }
        }
        // 其次使用source，抽取首帧
        source ?: return
        // Otherwise, the frame at time 0 is extracted off the caller's thread via Async. A source
        // matching WEB_URL uses the setDataSource overload taking a header map, given an empty one
        // here; anything else is treated as a path. The finally block releases the retriever
        // whether or not extraction throws.
        Async.create {
            val retriever = MediaMetadataRetriever()
            try {
                if (Patterns.WEB_URL.matcher(source).matches()) {
                    retriever.setDataSource(source, emptyMap())
                } else {
                    retriever.setDataSource(source)
                }
                val frameAtTime = retriever.getFrameAtTime(0L)
                frameAtTime
            } finally {
                CameraUtils.releaseRetriever(retriever)
            }
        }.onSuccess {
            onGotPoster(it, "frame")
        }.onFailure {
            it.printStackTrace()
        }.bind(context as BaseActivity).execute()
    }

    override fun setPlaybackRate(rate: Float) {
        iPlayer.setPlaybackRate(rate)
    }

    override fun setPlayerSource(title: String?, poster: String?, duration: Int) {
        iPlayer.setPlayerSource(title, poster, duration)
    }

    override fun addListener(listener: PlayerController.ErrorListener) {
        addListener(listener, errorDispatcher.listeners)
    }

    override fun addListener(listener: PlayerController.BufferListener) {
        addListener(listener, bufferDispatcher.listeners)
    }

    override fun addListener(listener: PlayerController.EndListener) {
        addListener(listener, endDispatcher.listeners)
    }

    override fun addListener(listener: PlayerController.InfoListener) {
        addListener(listener, infoDispatcher.listeners)
    }

    override fun addListener(callback: PlayerController.StateListener) {
        addListener(callback, stateDispatcher.listeners)
        // A new state listener is called synchronously with the current state, unlike later
        // notifications, which are posted.
        callback.onStateChanged(this@PlayerContext, getPlayState())
    }

    override fun addListener(callback: PlayerController.ProgressListener) {
        addListener(callback, progressDispatcher.listeners)
        // The current time and duration are reported immediately, before the next posted progress
        // event.
        callback.onProgress(this@PlayerContext, getCurrentTime(), getDuration())
    }

    override fun addListener(listener: PlayerController.BackgroundListener) {
        addListener(listener, backgroundDispatcher.listeners)
        // The new listener is immediately given isPrepared() as its initial value.
        listener.onBackgroundChanged(this@PlayerContext, isPrepared())
    }

    fun setPosterCallback(callback: PosterLoadCallback?) {
        posterCallback = callback
        // A poster already cached is replayed at once, so a callback set after loading still
        // receives it. Passing null only clears the callback.
        poster?.let {
            posterCallback?.onPosterLoaded(it, posterFrom)
        }
    }
}

/*
 * Plays a live room's video in a fragment, choosing a recorded-broadcast or live layout and
 * controller from the room's period and living flags. onViewCreated asks the presenter for a play
 * URL, which comes back through showUrl or onUrlError; playVideo then either takes over a
 * transition player or builds a SuperPlayerModel, attaches playerListener and sets up the matching
 * controller. playerListener keeps isPlaying in step with playback, requests a new URL after live
 * errors and shows the replay view when a period video ends. screenMode, playerHeight and
 * isLaunchingPlayer are shared by the layout, back-button and floating-window code, and
 * isLaunchingPlayer changes how the player is paused and released later.
 */
package com.soltetec.newstar.ralteza

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.logutil.Logger
import com.jeremyliao.liveeventbus.LiveEventBus
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.ralteZa2IBig
import com.soltetec.newstar.ralteza.utils.DisplayMode
import com.soltetec.newstar.ralteza.widget.RalteZaNetChangeView
import com.soltetec.newstar.ralteza.widget.RalteZaReplayView
import com.soltetec.newstar.ralteza.widget.RalteZaVideoTipsView
import com.soltetec.newstar.ralteza.widget.BigLivingController
import com.soltetec.newstar.ralteza.widget.SuperTCVisionControllerView
import com.soltetec.newstar.liveroom.support.widget.RecordedBroadcastCoverView
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.NewRoomConfig
import com.sina.ggt.sensorsdata.finishBigLivingVideo
import com.sina.ggt.sensorsdata.viewBigLivingVideo
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.controller.BaseController
import com.tencent.liteav.demo.play.transition.PlayerManager
import com.tencent.liteav.demo.play.transition.TransitionUtil
import com.tencent.liteav.demo.play.transition.ViewAttr

import delegate.Delegates
import eventbus.EventBusHelper
import com.tencent.liteav.demo.play.utils.TCTimeUtils.formattedTime
import app.ext.getColorCompat
import app.ext.DeviceOrientationUtils
import app.ext.setGone
import app.ext.setVisible
import app.speed.FloatLiveRoomManager
import app.liveroom.guard.LiveRoomGuard
import app.live.widget.LiveRoomCallback
import app.live5.SuperPlayerListenerAdapter
import app.live3.isPortraitFull
import app.live3.setRenderModeCut
import app.live3.updateFloatViewLayout
import display.ScreenUtils
import app.live.ResourceTimeCache
import app.ralteza.presenter.AuthorListener
import app.ralteza.presenter.VideoUrlPresenter
import app.ralteza.presenter.VideoUrlView

import kotlinx.android.synthetic.main.fragment_super_video_play.*

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class SuperVideoPlayFragment : LazyFragment<VideoUrlPresenter>(), VideoUrlView {

    companion object {
        fun newInstance(
            ralteZa: RalteZa,
            fromHistory: Boolean,
            source: String,
            status: String
        ) = SuperVideoPlayFragment().apply {
            // The RalteZa must carry a newLiveRoom, or this throws.
            newLiveRoom = ralteZa.newLiveRoom!!
            this.ralteZa = ralteZa
            isReplaySource = fromHistory
            this.sensorSource = source
            this.sensorStatus = status
            val roomVideo = newLiveRoom.roomVideo
            if (roomVideo != null) {
                roomVideo.copyLivingList()
            }
        }

        /**
         * ralteZa stays null with this factory, so launchFloatingWindow never hands off to the
         * floating window and a replay title falls back to an empty string.
         */
        fun newInstanceFromLiveRoom(
            newLiveRoom: NewLiveRoom,
            fromHistory: Boolean = false,
            source: String = "other",
            status: String = "other"
        ) = SuperVideoPlayFragment().apply {
            this.sensorSource = source
            this.sensorStatus = status
            this.newLiveRoom = newLiveRoom
            isReplaySource = fromHistory
        }
    }

    /**
     * Set true only in launchFloatingWindow once every launch condition holds. With isReplaySource
     * it makes onUserInvisible skip the pause when overlays are allowed, and it makes
     * onDestroyView call release(false).
     */
    private var isLaunchingPlayer = false

    private var ralteZa: RalteZa? = null

    private var screenWidth: Int = 0

    /**
     * Window-mode height of the player container. It is computed in onViewCreated and reused by
     * setFullScreenLayout(false) and the floating-window layout.
     */
    private var playerHeight: Int = 0

    /**
     * Set only through setCoverUrl. It is the background of the error and net-change tips, the
     * recorded-broadcast cover and the cover given to the floating window.
     */
    private var coverUrl: String? = null

    /**
     * Cover for the replay view when the period bean has no image.
     */
    var periodImageUrl: String? = null

    /**
     * Both factories set this, and onCreateView already reads it through isPeriodVideo.
     */
    private var newLiveRoom: NewLiveRoom by Delegates.argument()

    /**
     * Last URL delivered to showUrl; the floating window plays from it.
     */
    private var playUrl: String? = null

    private var sensorSource: String? by Delegates.argument()

    private var sensorStatus: String? by Delegates.argument()

    /**
     * Set true only by onPlayBegin, or right after playWithMode when the player reports it is
     * playing. It is cleared on error, loading, net change, completion and onLiveComplete, and it
     * gates the floating window and exitIfNeeded.
     */
    private var isPlaying = false

    var roomListener: AuthorListener? = null

    /**
     * Tracks the page's display mode apart from the controller's PlayMode. The controller
     * callbacks set PORTRAIT_FULL or LAND, and switchToWindowMode sets WINDOW.
     */
    var screenMode = DisplayMode.WINDOW

    private var isReplaySource = false

    /**
     * 记录进入时间
     */
    private var viewStartTime = 0L

    private val playerListener = object : SuperPlayerListenerAdapter() {

        override fun onError(player: SuperPlayerView, code: Int) {
            super.onError(player, code)
            isPlaying = false
            val errorView = spv_player.tipsView
            if (errorView is RalteZaVideoTipsView) {
                coverUrl?.run {
                    errorView.setErrorViewBg(this)
                }
                // A null roomVideo counts as not landscape because of the == true comparison.
                errorView.setTipErrorParams(newLiveRoom.roomVideo?.isLand() == true)
            }

            // For a live room each playback error asks the presenter for a URL again, which comes
            // back through showUrl and restarts playback.
            if (newLiveRoom.isLiving) {
                Logger.debug("播放失败切换线路")
                newLiveRoom.roomVideo?.apply {
                    presenter.loadPlayUrl(this)
                }
            }
        }

        override fun onStartLoading() {
            isPlaying = false
            val controller = spv_player.controlView
            if (controller is SuperTCVisionControllerView) {
                controller.hideGestureProgress()
            }
        }

        // The returns inside the inline apply leave onShowNetChangeTipView itself, so the
        // background is set only when the room has a config and coverUrl is non-empty.
        override fun onShowNetChangeTipView(player: SuperPlayerView) {
            super.onShowNetChangeTipView(player)
            isPlaying = false
            newLiveRoom.roomVideo?.apply {
                if (config == null) {
                    return
                }
                val netChangeView = spv_player.tipsView.netChangeView as RalteZaNetChangeView
                val bgUrl = coverUrl
                if (bgUrl.isNullOrEmpty()) {
                    return
                }
                netChangeView.setNetChangeBg(bgUrl)
            }
        }

        override fun onCompletion(player: SuperPlayerView, endAction: Boolean) {
            super.onCompletion(player, endAction)
            isPlaying = false
            // Only period videos react to completion: the page is first forced back to window
            // layout, then the replay view is filled in.
            if (isPeriodVideo()) {
                switchToWindowMode()
                setFullScreenLayout(false)
                val period = newLiveRoom.periodBean
                //视频播放结束
                spv_player.apply {
                    val replayView = tipsView.replayView as RalteZaReplayView
                    replayView.setProgressDuration(formattedTime((controlView as SuperTCVisionControllerView).playController.duration))
                    // Image choice: a null or empty period img falls back to periodImageUrl, and a
                    // null result becomes "". For example, img "" with periodImageUrl null gives
                    // "".
                    replayView.loadCoverImage(
                        (if (period?.img.isNullOrEmpty()) periodImageUrl else period?.img) ?: "",
                        newLiveRoom.isLand
                    )
                }
                LiveEventBus.get<Any?>("video_replay_completion").post("")
            }
        }

        // The controller can be created again after playback starts, so its listeners are bound
        // again here. videoId is the URL last passed to playVideo.
        override fun onControlViewCreated(player: SuperPlayerView, controlView: BaseController) {
            super.onControlViewCreated(player, controlView)
            Logger.debug("onControlViewCreated--")

            if (isPeriodVideo()) {
                initController(videoId)
            } else if (isLiveVideo()) {
                initBigLivingController()
            }
        }

        // Rebinds the live controller before the base class resumes playback.
        override fun onContinuePlay(player: SuperPlayerView) {
            initBigLivingController()
            super.onContinuePlay(player)
        }

        override fun onPlayBegin(player: SuperPlayerView, start: Boolean) {
            super.onPlayBegin(player, start)
            isPlaying = true
        }
    }

    override fun createPresenter(): VideoUrlPresenter {
        return VideoUrlPresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment",
            container
        )
        // The layout is picked once, at inflation. The rest of the class reaches spv_player,
        // iv_back_left, error_view and ytx_full_screen_player_container through synthetic
        // accessors, so whichever layout inflates must provide those ids.
        val view = if (isPeriodVideo()) {
            inflater.inflate(R.layout.fragment_super_video_play_recorded_broadcast, null, false)
        } else {
            inflater.inflate(R.layout.fragment_super_video_play, null, false)
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment"
        )
        return view
    }

    override fun onDestroy() {
        // Pairs with EventBusHelper.register in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Period videos store the position and duration under videoId, the play URL, before the
        // player is released.
        if (isPeriodVideo()) {
            ResourceTimeCache.putCache(
                videoId, spv_player.currentTime, spv_player.duration
            )
        }
        // When the view was handed to the floating window during a replay, release(false) is used
        // instead of the default release.
        if (isLaunchingPlayer && isReplaySource) {
            spv_player.release(false)
        } else {
            spv_player.release()
        }
        super.onDestroyView()
        // Stay time in whole seconds: a start 90500 ms earlier reports 90.
        val stayTime = (System.currentTimeMillis() - viewStartTime) / 1000
        finishBigLivingVideo(stayTime)
    }

    /**
     * Empty until playVideo stores the URL in it.
     */
    private var videoId: String = ""
    fun setCoverUrl(url: String) {
        this.coverUrl = url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start time is recorded first, so the stay time reported in onDestroyView covers the
        // whole visible view.
        recordViewStart()
        //注册 EventBus
        EventBusHelper.register(this)

        initBackButton()

        screenWidth = ScreenUtils.getScreenWidth(requireContext())
        // 16:9 height for the screen width. For example, width 1080 gives (1080.1 / 16 *
        // 9).toInt() = 607.
        playerHeight = ((screenWidth + 0.1f) / 16 * 9).toInt()
        newLiveRoom.roomVideo?.apply {
            val roomConfig: NewRoomConfig? = this.config
            // Without a room config the player keeps its default angle, overlay and background.
            // The URL is still requested below.
            if (roomConfig != null) {
                val superPlayerView = spv_player
                superPlayerView.screenAngle = roomConfig.screenAngle
                val globalConfig: SuperPlayerGlobalConfig =
                    SuperPlayerGlobalConfig.getInstance()
                val topOverView = superPlayerView.topOverView as RelativeLayout
                val mTCViewContainer = superPlayerView.getmTXCloudVideoView()
                mTCViewContainer.setBackgroundColor(requireContext().getColorCompat(R.color.color_live_bg))
                topOverView.setGone()
                setFullScreenLayout(false)
                // This render mode lives in the shared global config, so it also applies to other
                // players that read the same instance.
                globalConfig.renderMode = 1
            }

            presenter.loadPlayUrl(this)

            if (newLiveRoom.isPeriod) {
                // Period rooms always use angle 0, replacing any angle taken from the config
                // above.
                spv_player.screenAngle = 0
            }
        }

        LiveRoomGuard.getInstance?.requestRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1000 is checked together with the overlay permission. Only a replay
        // dismisses the floating manager's dialog.
        if (requestCode == 1000 && hasOverlayPermission() && isReplaySource) {
            FloatLiveRoomManager.instance1?.dismissDialog()
        }
    }

    /**
     * Does nothing when the player has no control view yet; onControlViewCreated calls it again
     * once one exists.
     */
    private fun initController(videoId: String) {
        if (spv_player.controlView == null) {
            return
        }
        val controller = spv_player.controlView as SuperTCVisionControllerView
        controller.bindListeners(object : LiveRoomCallback {
            override fun onTitleChanged() {
                screenMode = DisplayMode.PORTRAIT_FULL
                setFullScreenLayout(true)
                roomListener?.onDismiss()
                controller.setBigLiveModel(screenMode)
            }

            override fun onShareVisibilityChanged() {
                roomListener?.onVideoShare()
            }

            override fun onModeChanged() {
                roomListener?.onShow()
                screenMode = DisplayMode.LAND
                controller.setBigLiveModel(screenMode)
            }
        }, spv_player)
        if (newLiveRoom.roomVideo?.isLand() == true) {
            controller.hidePeriodName()
        }
        controller.showScreenMode()
        controller.setLiveReplaySource(isReplaySource)
        controller.setOnPlateStateChnageListener(PlateStateListener())
        // A replay takes its title from ralteZa, a live room from its period bean. Either falls
        // back to "".
        val title = if (isReplaySource) {
            ralteZa?.periodName ?: ""
        } else {
            newLiveRoom.periodBean?.title ?: ""
        }
        controller.setPeriodName(title)
    }

    /**
     * The error view is hidden before playback starts. playUrl is updated only after playVideo
     * returns.
     */
    override fun showUrl(url: String) {
        error_view?.setGone()
        playVideo(url)
        playUrl = url
    }

    override fun onUrlError() {
        error_view?.apply {
            showPlayError()
            error_view.setVisible()
            // Retry re-requests the URL for the room's video, so success arrives through showUrl
            // again.
            retryClickListener = {
                newLiveRoom.roomVideo?.apply {
                    presenter.loadPlayUrl(this)
                }
            }
        }
    }

    private fun playVideo(url: String) {
        videoId = url
        val attr = arguments?.getParcelable<ViewAttr>("args_play_container_attr")
        // When arguments carry a container attr and a player is already current, that player is
        // moved into this container. No model, listener or controller is set up in that branch.
        if (attr != null && PlayerManager.getCurrent() != null) {
            TransitionUtil.setTransitionPlayer(
                ytx_full_screen_player_container,
                attr
            )
        } else {

            val playerModel = SuperPlayerModel().apply {
                videoURL = url
                uniqueId = url
                // When the fragment was built with newInstanceFromLiveRoom, ralteZa stays null and
                // the room's own living flag decides.
                isLivePlay = ralteZa?.isLiving() ?: newLiveRoom.isLiving
            }
            spv_player.apply {
                setVideoRenderModel(1)
                setReusePlayer(true)
                setListener(playerListener)
                setSuperPlayerModel(playerModel)
                playWithMode()
                // Records whether the player is already playing right after the start. Later
                // changes arrive through playerListener.
                this@SuperVideoPlayFragment.isPlaying = player?.isPlaying == true
                // Period and live videos get different controller setups, and only period videos
                // get the recorded-broadcast cover. A room that is neither gets only the tips flag
                // below.
                if (isPeriodVideo()) {
                    initController(url)
                    val coverView = this.coverView as RecordedBroadcastCoverView
                    coverView.setBackGroundImage(coverUrl)
                } else if (isLiveVideo()) {
                    this.coverView.setCanShowPlayBtn(false)
                    initBigLivingController()
                }
                (tipsView as RalteZaVideoTipsView).living = newLiveRoom.isLiving
                PlayerManager.setFirstFloor(this)
            }
        }
    }


    public override fun onUserVisible() {
        super.onUserVisible()
        // Any floating player is released when this page becomes visible again. Playback resumes
        // only if playVideo built a model.
        FloatLiveRoomManager.instance1?.release()
        if (spv_player.superPlayerModel != null) {
            spv_player.onResume()
        }
    }

    public override fun onUserInvisible() {
        super.onUserInvisible()
        // Pausing is skipped only when overlays are allowed, this is a replay and the
        // floating-window hand-off happened; in every other case the player pauses.
        val isRepeat = hasOverlayPermission() && isReplaySource
        if (!isRepeat || !isLaunchingPlayer) {
            if (spv_player.superPlayerModel != null) {
                spv_player.onPause()
            }
        }
    }

    private fun initBackButton() {
        iv_back_left.setOnClickListener {
            // Back first leaves landscape full screen or portrait full screen, and only in window
            // mode does it try to leave the page.
            if (isFullScreen() || screenMode.isPortraitFull()) {
                switchToWindowMode()
                setFullScreenLayout(false)
            } else {
                exitIfNeeded()
            }
        }
    }

    private fun isLiveVideo(): Boolean {
        // Live needs both the room's living flag and its video living check, while a period video
        // needs only one of its two checks.
        return newLiveRoom.isLiving && newLiveRoom.videoLiving()
    }

    private fun isPeriodVideo(): Boolean {
        return newLiveRoom.isPeriod || newLiveRoom.videoPeriod()
    }

    fun isFullScreen(): Boolean {
        val superController = spv_player.controlView
        if (superController != null) {
            return PlayMode.FULLSCREEN == superController.playMode
        }
        return false
    }

    fun isWindowMode(): Boolean {
        // Without a controller the answer comes from screenMode; with one, the controller's
        // PlayMode decides.
        if (spv_player?.controlView == null) {
            return screenMode == DisplayMode.WINDOW
        }
        return spv_player.controlView?.playMode == PlayMode.WINDOW
    }

    /**
     * Leaves controller full screen, resets the render mode and tells roomListener when screenMode
     * was not WINDOW, then forces screenMode to WINDOW. For example, PORTRAIT_FULL with the
     * controller in WINDOW mode goes through the reset and ends in WINDOW. Nothing happens without
     * a controller.
     */
    fun switchToWindowMode() {
        val superController = spv_player.controlView
        if (superController != null) {
            if (PlayMode.FULLSCREEN == superController.playMode) {
                superController.playInWindow()
            }
            if (screenMode != DisplayMode.WINDOW) {
                setRenderModeCut()
                spv_player?.setVideoRenderModel(1)
                roomListener?.onScreenRestored()
            }
            if (PlayMode.WINDOW == superController.playMode || screenMode == DisplayMode.WINDOW) {
                screenMode = DisplayMode.WINDOW
                if (superController is BigLivingController) {
                    superController.setBigLiveModel(screenMode)
                }
                if (superController is SuperTCVisionControllerView) {
                    superController.showScreenMode()
                    superController.setBigLiveModel(screenMode)
                }
            }
        }
    }

    private fun initBigLivingController() {
        val controller = spv_player.controlView
        // Only a BigLivingController is set up here; other controllers are left alone.
        if (controller == null || controller !is BigLivingController) {
            return
        }

        // These callbacks match the ones in initController, so both controller kinds move
        // screenMode the same way.
        controller.bindPlayLivingListener(object : LiveRoomCallback {
            override fun onTitleChanged() {
                screenMode = DisplayMode.PORTRAIT_FULL
                setFullScreenLayout(true)
                roomListener?.onDismiss()
                controller.setBigLiveModel(screenMode)
            }

            override fun onShareVisibilityChanged() {
                roomListener?.onVideoShare()
            }

            override fun onModeChanged() {
                roomListener?.onShow()
                screenMode = DisplayMode.LAND
                controller.setBigLiveModel(screenMode)
            }
        })

        // The flag is true only when the room video exists and reports landscape.
        controller.bindFullScreenButton(
            if (newLiveRoom.roomVideo != null && newLiveRoom.roomVideo?.isLand() ?: false)
                true else false, spv_player
        )

        val title = if (isReplaySource) {
            ralteZa?.periodName ?: ""
        } else {
            newLiveRoom.periodBean?.title ?: ""
        }
        controller.setTitle(title)
    }

    fun exitFullScreenIfNeeded() {
        if (isInFullScreenMode()) {
            switchToWindowMode()
            setFullScreenLayout(false)
        }
    }

    fun isInFullScreenMode(): Boolean {
        return isFullScreen() || screenMode.isPortraitFull()
    }


    /**
     * The container must sit in a ConstraintLayout, or the cast throws. Full fills the parent;
     * otherwise the container keeps full width at playerHeight.
     */
    fun setFullScreenLayout(full: Boolean) {
        val view: View = ytx_full_screen_player_container
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        if (full) {
            params.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            params.apply {
                height = playerHeight
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        view.layoutParams = params
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape switches to a full layout and portrait to a window layout. Without an activity
        // the layout counts as portrait.
        setFullScreenLayout(activity?.let { DeviceOrientationUtils.isLandscape(it) } ?: false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment"
        )
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment"
        )
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            javaClass.name,
            "com.soltetec.newstar.ralteza.SuperVideoPlayFragment"
        )
    }

    fun showFloatingWindowIfAllowed() {
        // Overlay permission and a replay source are the outer gate; launchFloatingWindow checks
        // the rest.
        if (hasOverlayPermission() && isReplaySource) {
            launchFloatingWindow()
        }
    }

    private fun launchFloatingWindow() {
        // The floating window launches only when all of these hold: playback has begun, this is a
        // replay, a room and a manager exist, and the guard reports a refresh is needed. Otherwise
        // isLaunchingPlayer is cleared, so later pause and release take the normal path.
        if (isPlaying && isReplaySource && newLiveRoom != null &&
            ralteZa != null && FloatLiveRoomManager.instance1 != null &&
            LiveRoomGuard.getInstance?.getNeedsRefresh == true
        ) {
            // The flag is set and the player paused before the hand-off to the floating window.
            isLaunchingPlayer = true
            spv_player.onPause()
            // The float layout takes the room, the window height and the device's height-to-width
            // ratio.
            requireActivity().updateFloatViewLayout(
                newLiveRoom!!,
                playerHeight,
                (spv_player.deviceHeight / spv_player.deviceWidth).toFloat()
            )
            val room = ralteZa ?: return
            val manager = FloatLiveRoomManager.instance1 ?: return
            manager.startPlayByInfo(
                requireContext(),
                playUrl,
                coverUrl,
                room.newLiveRoom,
                room.ralteZa2IBig()
            )
        } else {
            isLaunchingPlayer = false
        }
    }

    fun isPlayerPlaying(): Boolean {
        return isPlaying
    }

    /** Pauses playback (the page is hidden with the screen on); nothing to pause before a URL loaded. */
    fun pausePlayer() {
        if (spv_player.superPlayerModel != null) {
            spv_player.onPause()
        }
    }

    /** The room's live stream has ended: playback stops before the page swaps in its complete view. */
    fun onLiveComplete() {
        isPlaying = false
        pausePlayer()
    }

    fun hasOverlayPermission(): Boolean {
        // Below Android M this is always false, and Settings.canDrawOverlays is not called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
            context
        )
    }

    /**
     * Both callbacks are empty; the listener only fills the controller's required slot.
     */
    class PlateStateListener :
        SuperTCVisionControllerView.OnPlayStateChangeListener {

        override fun onPlayingChanged(isPlaying: Boolean) {

        }

        override fun onControlsVisibilityChanged(isShow: Boolean) {

        }

    }

    private fun recordViewStart() {
        viewStartTime = System.currentTimeMillis()
        // Null sensor values are reported as empty strings.
        viewBigLivingVideo(sensorSource.orEmpty(), sensorStatus.orEmpty())
    }

    /**
     * A playing replay finishes only when the floating manager exists and checkOverlayPermission
     * returns true; otherwise the page stays. Any other state finishes at once.
     */
    fun exitIfNeeded() {
        if (isPlayerPlaying() && isReplaySource) {
            if (FloatLiveRoomManager.instance1
                    ?.checkOverlayPermission(context!!, isPlayerPlaying()) == true
            ) {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }
}

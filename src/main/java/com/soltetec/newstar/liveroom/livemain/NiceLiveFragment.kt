/*
 * Plays one live room's video in a SuperPlayerView: a live stream, or a recorded period replay
 * that resumes from a cached position. newInstance stores the NewLiveRoom in the arguments, and
 * onCreateView reads it back and picks a layout. onViewCreated then sizes the player container for
 * the video's orientation and asks the presenter for a URL. The presenter answers through
 * showVideoUrl, and setupPlayer either reattaches a transition player or builds and starts a new
 * one. The shared playerListener keeps the playing flag current, which the EventBus float-video
 * handler reads before it hands live playback to FloatLiveRoomManager.
 */
package com.soltetec.newstar.liveroom.livemain

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.live.ResourceTimeCache
import com.nortevio.mvp.frameworks.LazyFragment
import com.nortevio.logutil.Logger
import com.soltetec.newstar.liveroom.LiveRoomReviewDialogFragment
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomNetChangeView
import com.soltetec.newstar.liveroom.support.widget.LiveRoomReplayView
import com.soltetec.newstar.liveroom.support.widget.LiveRoomVideoTipsView
import com.soltetec.newstar.liveroom.support.widget.LivingController
import com.soltetec.newstar.liveroom.support.widget.RecordedBroadcastCoverView
import com.soltetec.player.example.support.TCVisionControllerView
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.play.controller.BaseController
import com.tencent.liteav.demo.play.transition.PlayerManager
import com.tencent.liteav.demo.play.transition.TransitionUtil
import com.tencent.liteav.demo.play.transition.ViewAttr
import com.tencent.liteav.demo.play.utils.TCTimeUtils
import com.tencent.rtmp.TXLiveBase
import app.gift.FloatVideoEvent
import app.ext.ColorUtils
import app.ext.DeviceOrientationUtils
import app.speed.FloatLiveRoomManager
import kotlinx.android.synthetic.main.fragment_nice_recorded_broadcast.*
import app.live5.RoomVideoPresenter
import app.live5.RoomVideoView
import app.live5.SuperPlayerListenerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screen.ScreenUtils
import app.text.StringUtils
import app.util.ScreenUtil
import app.util.StatusBarUtils

class NiceLiveFragment : LazyFragment<RoomVideoPresenter>(), RoomVideoView{

    /**
     * Set by setupPlayer. It is the ResourceTimeCache key that restorePlayPosition reads and
     * onDestroyView writes.
     */
    private var videoUrl: String = ""

    /**
     * Assigned in onCreateView. Every room check below depends on it, so none of them may run
     * before the view is created.
     */
    private lateinit var newLiveRoom: NewLiveRoom // 房间信息
    /**
     * Captured from the player container in onViewCreated, then mutated and reassigned by
     * updateLayoutForOrientation. It must be set before any configuration change is handled.
     */
    private lateinit var layoutParams: ConstraintLayout.LayoutParams

    /**
     * 16:9 height for screenWidth. For example, a width of 1080 gives (1080.1 / 16 * 9).toInt() =
     * 607.
     */
    private var playerHeight = 0
    private var playerTopMargin = 0
    /**
     * The portrait-axis width: when the fragment starts in landscape, the screen height is used
     * instead.
     */
    private var screenWidth = 0
    /**
     * Used as the background of the error, net-change and recorded cover views, and passed to the
     * floating window.
     */
    private var coverImageUrl: String? = null //封面地址
    /**
     * Assigned only after setupPlayer runs. Floating playback requires it to be non-empty.
     */
    private var playUrl: String? = null
    /**
     * Limits onShowFloatVideoEvent to one attempt; onUserVisible clears it again.
     */
    private var floatVideoShown: Boolean = false //是否展示了画中画
    /**
     * Set true only by onPlayBegin. Completion, error, net-change tips and the start of loading
     * clear it.
     */
    private var playing = false
    /**
     * Set when playback moves to the floating window or overlay permission is granted.
     * onDestroyView then passes false to release.
     */
    private var fromFloatWindow = false

    //录播约束布局
    @get:JvmName("lazyConstraintSet")
    private val constraintSet: ConstraintSet by lazy {
        // Created on first use and reused; updateTitlePosition clones the current layout into it
        // each time, so earlier constraints never carry over.
        ConstraintSet()
    }

    /**
     * 全屏或者半屏
     */
    val isFullScreen: Boolean
        get() {
            // A missing player or controller counts as not fullscreen.
            val controlView = spv_player?.controlView
            return controlView?.playMode == PlayMode.FULLSCREEN
        }

    /**
     * 是否是直播状态
     *
     */
    private val isLivingVideo: Boolean
        get() {
            return (newLiveRoom.isLiving && (newLiveRoom.videoLiving()))
        }

    /**
     * 是否是录播状态
     *
     */
    private fun isPeriodVideo(): Boolean {
        return newLiveRoom.isPeriod || newLiveRoom.videoPeriod()
    }

    /**
     *  半屏恢复直播UI
     */
    private fun updateLivingController() {
        // Only a LivingController with video config present is updated; anything else makes this a
        // no-op.
        val controlView = spv_player.getControlView()
        if (controlView != null && controlView is LivingController) {
            val roomVideo = newLiveRoom.roomVideo
            val config = roomVideo?.config
            if (config != null) {
                controlView.setListener(config.isLand())
            }
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        spv_player.onPause()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Only acts once a SuperPlayerModel is attached, which the first-start branch of
        // setupPlayer does.
        if(spv_player.getSuperPlayerModel() != null){
            spv_player.setIsAudioFocusFlag(false)
            spv_player.onResume()
            floatVideoShown = false
            // The listener is reattached, and playing is read from the player itself, because
            // callbacks may have been missed while hidden.
            spv_player.setListener(playerListener)
            playing = spv_player.getPlayer()?.isPlaying ?: false
        }
        floatVideoShown = false
    }

    /**
     * This single listener is attached in onViewCreated, setupPlayer and onUserVisible, so every
     * callback updates the same fragment state.
     */
    private val playerListener = object : SuperPlayerListenerAdapter() {
        override fun onCompletion(superPlayerView: SuperPlayerView, isEnd: Boolean) {
            super.onCompletion(superPlayerView, isEnd)
            playing = false
            //录播播放完毕 展示封面
            if (isPeriodVideo()) {
                // When a replay finishes, the player leaves fullscreen, the replay view shows the
                // total duration and the cover, and the review dialog opens for the period number.
                switchToWindowMode()
                dispatchFullScreenState(false)
                val periodBean = newLiveRoom.periodBean
                // The cast requires the tips view's replay view to be a LiveRoomReplayView.
                val replayView = spv_player.getTipsView().replayView as LiveRoomReplayView
                val time = TCTimeUtils.formattedTime(spv_player.duration)
                replayView.setProgressDuration(time)
                // A room without video config counts as not landscape; a null image becomes an empty URL.
                replayView.loadCover(periodBean?.img ?: "", newLiveRoom.roomVideo?.config?.isLand() == true)
                // With no fragment manager, for example when detached, the dialog is skipped.
                fragmentManager?.let {
                    LiveRoomReviewDialogFragment.newInstance(periodBean?.periodNo).show(
                            it, "LiveRoomReviewDialogFragment"
                    )
                }
            }
        }

        override fun onContinuePlay(superPlayerView: SuperPlayerView) {
            // The living controller is refreshed before the default continue-play handling runs.
            updateLivingController()
            super.onContinuePlay(superPlayerView)

        }

        override fun onControlViewCreated(superPlayerView: SuperPlayerView, controlView: BaseController) {
            super.onControlViewCreated(superPlayerView, controlView)
            Logger.debug("onControlViewCreated--")

            // Replays restore their position and set up replay controls; live streams restore the
            // living controller. Other rooms get nothing.
            if (isPeriodVideo()) {
                restorePlayPosition(videoUrl)
            } else if (isLivingVideo) {
                updateLivingController()
            }

        }

        override fun onError(superPlayerView: SuperPlayerView, errorCode: Int) {
            super.onError(superPlayerView, errorCode)
            playing = false
            val tipsView = spv_player.getTipsView()
            // Error styling only applies to the room-specific tips view. The cover and orientation
            // parameters are each applied only when present.
            if (tipsView is LiveRoomVideoTipsView) {
                coverImageUrl?.run {
                    tipsView.setErrorViewBg(this)
                }
                newLiveRoom.roomVideo?.run {
                    config?.run {
                        tipsView.setTipErrorParams(isLand())
                    }

                }
            }


            // For rooms that are live, the presenter is asked for a URL again. A new URL delivered
            // through showVideoUrl rebuilds the player.
            if (newLiveRoom.isLiving) {
                Logger.debug("播放失败切换线路")
                newLiveRoom.roomVideo?.run {
                    presenter.loadVideoUrl(this)
                }
            }
        }

        override fun onPlayBegin(superPlayerView: SuperPlayerView, isFirst: Boolean) {
            super.onPlayBegin(superPlayerView, isFirst)
            playing = true
        }

        override fun onShowNetChangeTipView(superPlayerView: SuperPlayerView) {
            super.onShowNetChangeTipView(superPlayerView)
            playing = false
            // Does nothing without video config. The return inside the inline run exits the whole
            // callback, so an empty cover leaves only the position set.
            newLiveRoom.roomVideo?.config?.run {
                val netChangeView = spv_player.getTipsView().netChangeView as LiveRoomNetChangeView
                netChangeView.setPostionParams(isLand())

                if (coverImageUrl.isNullOrEmpty()) {
                    return
                }
                netChangeView.setNetChangeBg(coverImageUrl!!)
            }
        }

        override fun onStartLoading() {
            playing = false
        }
    }

    /**
     * 切换到窗口模式
     */
    fun switchToWindowMode() {
        // A no-op unless the controller is currently fullscreen.
        val controlView = spv_player.controlView
        if (controlView?.playMode == PlayMode.FULLSCREEN) {
            controlView.playInWindow()
        }
    }

    fun isPlaying(): Boolean {
        return playing
    }

    /**
     * 设置封面iamge
     * @param url
     */
    fun setCoverImageUrl(url: String) {
        this.coverImageUrl = url
    }

    /**
     * 设置小窗口区域
     */
    private fun setFloatViewRect(globalConfig: SuperPlayerGlobalConfig, width: Float, height: Float, x: Float, y: Float) {
        globalConfig.floatViewRect.width = ScreenUtil.dpToPx(context, width)
        globalConfig.floatViewRect.height = ScreenUtil.dpToPx(context, height)
        globalConfig.floatViewRect.x = ScreenUtils.getScreenWidth(context) - ScreenUtil.dpToPx(context, x)
        globalConfig.floatViewRect.y = ScreenUtils.getScreenHeight(context) - ScreenUtil.dpToPx(context, y)
    }

    /**
     *  动态设置标题
     */
    fun updateTitlePosition(isFullScreen: Boolean) {
        // Only replay layouts are rearranged; the live layout is left untouched.
        if (!newLiveRoom.isPeriodOrVideoPeriod) {
            return
        }
        val constraintSet = getConstraintSet()
        val constraintLayout = ll_layout
        // Cloning the live layout first means only the title's own constraints change.
        constraintSet.clone(constraintLayout)
        // The caller passes the video's landscape flag. Landscape pins the title below the player
        // container; portrait pins it to the parent's bottom edge.
        if (isFullScreen) {
            constraintSet.clear(ll_title.id, ConstraintSet.BOTTOM)
            constraintSet.connect(ll_title.id, ConstraintSet.TOP, ytx_full_screen_player_container.id, ConstraintSet.BOTTOM)
            constraintSet.connect(ll_title.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        } else {
            constraintSet.clear(ll_title.id, ConstraintSet.TOP)
            constraintSet.connect(ll_title.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(ll_title.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        constraintSet.applyTo(constraintLayout)
    }

    private fun dispatchFullScreenState(isFullScreen: Boolean) {
    }


    /**
     * 更新画中画设置
     */
    private fun configureFloatView(liveRoom: NewLiveRoom) {

        val globalConfig = SuperPlayerGlobalConfig.getInstance()
        //横屏
        if (liveRoom.roomVideo?.config?.isLand() == true) {
            // Landscape gets a 206 dp window shaped like the 16:9 player. The height uses Int
            // math: 206 * 607 / 1080 = 115.
            setFloatViewRect(globalConfig, 206f, (206 * playerHeight / screenWidth).toFloat(), 230f, 276f)
        } else if (liveRoom.attribute?.isScreenRecord() == true) {
            // Screen-recorded rooms take the pushing device's aspect in Float math. For example,
            // 116 * 1920 / 1080 is about 206.2.
            setFloatViewRect(globalConfig, 116f, 116 * spv_player.deviceHeight / spv_player.deviceWidth.toFloat(), 130f, 416f)

        } else {
            // Any other room uses this device's own screen aspect.
            setFloatViewRect(globalConfig, 116f, 116 * ScreenUtils.getScreenHeight(context) / ScreenUtils.getScreenWidth(context).toFloat(), 130f, 416f)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result of request code 1000 is handled. If overlay permission is now granted,
        // the floating-window dialog is dismissed.
        if (requestCode == 1000) {
            if (canDrawOverlays()) {
                fromFloatWindow = true
                FloatLiveRoomManager.instance1?.dismissDialog()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    private fun updateLayoutForOrientation() {
        activity?.let {
            val isOrientation = DeviceOrientationUtils.isLandscape(it)
            // Landscape fills the parent with no margin. Portrait restores the 16:9 height and top
            // margin, even for portrait videos that onViewCreated made full height.
            if (isOrientation) {
                layoutParams.topMargin = 0
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.height = playerHeight
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.topMargin = playerTopMargin
            }
            ytx_full_screen_player_container.layoutParams = layoutParams
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // arguments!! throws when no arguments were set. A missing room falls back to an empty
        // NewLiveRoom.
        arguments!!.getParcelable<NewLiveRoom>("live_room")?.also {
            this.newLiveRoom = it
        } ?: kotlin.run {
            this.newLiveRoom = NewLiveRoom()
        }

        //先判断是不是录播
        val view = if (isPeriodVideo()) {
            inflater.inflate(R.layout.fragment_nice_recorded_broadcast, null, false)
        } else {
            inflater.inflate(R.layout.fragment_nice_live, null, false)
        }

        return view
    }

    override fun onDestroy() {
        // The subscription made in onViewCreated is undone here, and all managed players are
        // released.
        EventBus.getDefault().unregister(this)
        PlayerManager.releaseAll()
        super.onDestroy()
    }

    override fun onDestroyView() {
        if (fromFloatWindow) {
            spv_player.release(false)
        } else {
            spv_player.release()
        }

        // The replay position is saved for restorePlayPosition to read back the next time this URL
        // plays.
        if (isPeriodVideo()) {
            ResourceTimeCache.putCache(videoUrl, spv_player.currentTime, spv_player.duration)
        }
        super.onDestroyView()
    }


    /**
     * Delivered on the main thread. Nothing happens unless playback is active; then one attempt is
     * made per visible period, even when floating does not start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowFloatVideoEvent(event: FloatVideoEvent) {
        if (floatVideoShown) {
            return
        }
        if (playing) {
            // Floating starts only for live rooms that have a play URL and overlay permission.
            // configureFloatView runs first so the global window rectangle is ready before
            // startPlay.
            if (newLiveRoom.isLiving && !StringUtils.isEmpty(playUrl) && canDrawOverlays()) {
                val liveRoom = this.newLiveRoom

                configureFloatView(liveRoom)
                fromFloatWindow = true
                val manager = FloatLiveRoomManager.instance1
                manager?.startPlay(context!!, playUrl, coverImageUrl, liveRoom)
            }
            floatVideoShown = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarUtils.setStatusBarMode(false, requireActivity())

        // Guarded because a recreated view calls this again while the fragment stays registered
        // until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        // Only a scope for the setup; it always runs.
        true.let {
            layoutParams = ytx_full_screen_player_container.getLayoutParams() as ConstraintLayout.LayoutParams
            val isOrientation = DeviceOrientationUtils.isLandscape(requireActivity())
            screenWidth = if (isOrientation) ScreenUtils.getScreenHeight(context) else ScreenUtils.getScreenWidth(context)//屏幕宽度

            playerHeight = ((screenWidth + 0.1f) / 16 * 9).toInt()
            playerTopMargin = ScreenUtil.dpToPx(context, 110f) + StatusBarUtils.getStatusBarHeight(context)

            TXLiveBase.setLogLevel(6)

            val globalConfig = SuperPlayerGlobalConfig.getInstance()
            // Nothing here runs without room video and its config, so no URL is requested in that
            // case.
            newLiveRoom.roomVideo?.run {
                config?.run {
                    // The angle comes from the config receiver. Replay rooms override it to 0
                    // below.
                    spv_player.screenAngle = screenAngle

                    spv_player.setListener(playerListener)

                    // The cast requires the top overlay to be a RelativeLayout.
                    val container = spv_player.getTopOverView() as RelativeLayout
                    // Landscape videos get a black background, a hidden overlay, a 16:9 container
                    // below the top margin, and render mode 1.
                    if (isLand()) {//是否是横屏

                        context?.let {
                            spv_player.getmTXCloudVideoView().setBackgroundColor(ColorUtils.getColor(it, android.R.color.black))
                        }


                        container.visibility = View.GONE

                        context?.let {
                            spv_player.getmTXCloudVideoView().setBackgroundColor(ColorUtils.getColor(it, android.R.color.black))
                        }


                        ytx_full_screen_player_container.let {
                            layoutParams.height = playerHeight
                            layoutParams.topMargin = playerTopMargin
                            it.layoutParams = layoutParams
                        }

                        globalConfig.renderMode = 1

                    } else {
                        // Portrait videos keep the overlay but hide its bottom bar, and fill the
                        // parent. Render mode is 0 unless the room is screen-recorded; then it is
                        // 1, and the device size is stored for configureFloatView.
                        container.visibility = View.VISIBLE
                        container.findViewById<FrameLayout>(R.id.fl_bottom_layout)!!.visibility = View.INVISIBLE

                        ytx_full_screen_player_container.let {
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                            globalConfig.renderMode = 0
                            newLiveRoom.attribute?.run {
                                spv_player.pushType = pushType
                                if (isScreenRecord()) {
                                    globalConfig.renderMode = 1
                                    spv_player.deviceHeight = deviceHeight.toFloat()
                                    spv_player.deviceWidth = deviceWidth.toFloat()
                                }
                            }
                            it.layoutParams = layoutParams
                        }
                    }
                    // The title is placed from the video's orientation, not the device's.
                    updateTitlePosition(isLand())
                }
                // The URL arrives later through showVideoUrl.
                presenter.loadVideoUrl(this)

                if (newLiveRoom.isPeriod) {
                    spv_player.screenAngle = 0
                    tv_period_name?.let {
                        it.text = newLiveRoom.periodBean?.title
                    }
                }

                // If the screen is already landscape at creation, the player goes fullscreen and
                // the landscape layout is applied.
                if (isOrientation) {
                    spv_player.getControlView()?.playInFullScreen()
                    updateLayoutForOrientation()
                }
            }
        }
    }

    /**
     * The player is set up before playUrl is stored.
     */
    override fun showVideoUrl(url: String) {
        setupPlayer(url)
        playUrl = url
    }

    private fun canDrawOverlays(): Boolean {
        // Below Android M this returns false, so floating playback never starts there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)
    }

    override fun showNoVideo() {

    }

    override fun createPresenter(): RoomVideoPresenter {
        return RoomVideoPresenter(this)
    }

    /**
     * 获取约束
     */
    private fun getConstraintSet(): ConstraintSet {
        return constraintSet
    }

    /**
     * 恢复播放进度
     *
     * @param videoUrl
     */
    private fun restorePlayPosition(videoUrl: String) {
        // The controller must be a TCVisionControllerView. Landscape replays get the screen-mode
        // toggle; both cases hide the period name while still setting it.
        val controlView = spv_player.controlView ?: return
        val changeScreenView = (controlView as TCVisionControllerView)
        val isLand = newLiveRoom.roomVideo?.config?.isLand()
        if (isLand == true) {
            changeScreenView.showScreenModeView()
            changeScreenView.hidePeriodName()

        } else {
            changeScreenView.hideScreenModeView()
            changeScreenView.hidePeriodName()

        }
        changeScreenView.setOnPlateStateChnageListener(object : TCVisionControllerView.PlayStateListener {
            override fun onPlayingChanged(isPlaying: Boolean) {
                dispatchFullScreenState(isPlaying)
            }

            override fun onControlsVisibilityChanged(isVisible: Boolean) {
                dispatchFullScreenState(!isVisible)
            }
        })
        changeScreenView.setPeriodName(newLiveRoom.periodBean?.title)

        // A cached value of 0 means no seek. The Long is truncated to Int for seekTo.
        val cachedTime = ResourceTimeCache.getCachedDuration(videoUrl)
        if (cachedTime != 0L) {
            spv_player.seekTo(cachedTime.toInt())
        }
    }


    /**
     * 创建播放
     * @param url 播放地址
     */
    private fun setupPlayer(url: String) {
        this.videoUrl = url
        // Reuse needs both a transition attribute in the arguments and a current managed player.
        // The existing player is then moved into the container without building a new model.
        val attr = arguments?.getParcelable<ViewAttr?>("args_play_container_attr")
        val player = PlayerManager.getCurrent()

        if (attr != null && player != null) {
            TransitionUtil.setTransitionPlayer(
                    ytx_full_screen_player_container , attr
            )
        } else {
            // first start
            val playModel = SuperPlayerModel()
            playModel.videoURL = url
            spv_player.setSuperPlayerModel(playModel)
            spv_player.playWithMode()

            // Replays restore their position and cover; live streams hide the play button and
            // restore the living controller.
            if (isPeriodVideo()) {
                restorePlayPosition(url)
                val coverView: RecordedBroadcastCoverView = spv_player.coverView as RecordedBroadcastCoverView
                coverView.setBackGroundImage(coverImageUrl)
            } else if (isLivingVideo) {
                spv_player.coverView.setCanShowPlayBtn(false)
                updateLivingController()
            }
            val replayView = spv_player.getTipsView() as LiveRoomVideoTipsView
            replayView.setLiving(newLiveRoom.isLiving)

            // The new player is registered with PlayerManager, which onDestroy releases.
            PlayerManager.setFirstFloor(spv_player)
        }

        // The listener is attached on both the reuse and first-start paths.
        spv_player.setListener(playerListener)
    }

    companion object {
        /**
         * Supplies the "live_room" argument that onCreateView requires.
         */
        fun newInstance(newLiveRoom: NewLiveRoom): NiceLiveFragment {
            return NiceLiveFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("live_room", newLiveRoom)
                }
            }
        }
    }
}

/*
 * Shows a live-room video stream in a draggable system overlay window that keeps playing after the
 * user leaves the room, and reopens the room when tapped. A public startPlay overload stores the
 * room, type and image URL, then the two-argument startPlay releases any earlier window,
 * subscribes to room-status messages, builds window parameters, inflates and starts the player,
 * adds it to the window and binds touch, click and player listeners. Room-status messages and
 * EventBus events then switch the player between playing, paused and ended, tracked by isPlaying
 * and isComplete. release() saves the window position and size into the player's global config,
 * stops the player, detaches the view and unsubscribes, and one shared instance comes from the
 * companion object.
 */
package app.speed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.nortevio.logutil.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.base.template.IRalteZaInfo
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomType2
import com.soltetec.newstar.liveroom.support.widget.float_.FloatLiveRoomErrorView
import com.soltetec.newstar.liveroom.support.widget.float_.FloatLiveRoomNetChangeView
import com.soltetec.newstar.liveroom.support.widget.float_.FloatLiveRoomRePlayView
import com.soltetec.player.example.support.FloatTCVisionControllerView
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.event.FloatLiveVideoEvent
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import overlay.ColorOverlayTransformation
import app.gift.LiveRoomJumpedEvent
import app.http.ResultException
import app.http.ResultSubscriber
import app.liveroom.guard.LiveRoomGuard
import app.live5.SuperPlayerListenerAdapter
import app.live6.LiveSubscriber
import app.permission.dialog.VideoPermissionDialog
import app.referer.RefererGlideUrlFactory
import app.router.RouterServices
import app.util.LayoutChangeListener
import app.util.LayoutHost
import app.util.MmkvUtils
import network.NetworkUtils
import app.util.ScreenUtil
import app.util.ToastUtil
import app.util.ViewOverlapResolver
import common.VisibleHolder
import app.util.ScreenUtils

/**
 * Only the companion object can construct it. As a LayoutHost it lets ViewOverlapResolver read its
 * on-screen rect through getLayoutRectF and shift it vertically through setOffset.
 */
class FloatLiveRoomManager private constructor() : LayoutHost {
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null

    // 视频播放View
    private var playerView: SuperPlayerView? = null
    private var closeView: AppCompatImageView? = null

    // 直播结束布局View
    private var layoutCompleteView: RelativeLayout? = null
    private var ivCompleteView: ImageView? = null

    // 引导布局View
    private var layoutGuideTip: RelativeLayout? = null
    private var iv_guide: ImageView? = null
    private var floatView: View? = null

    /**
     * isComplete keeps showCompleteView from running twice in a row; startPlay() clears it again.
     */
    private var isComplete = false
    /**
     * isPlaying starts false, so the first live-video status message calls resume even though
     * playWithMode has already started the stream.
     */
    private var isPlaying = false
    /**
     * True only between a successful addView and the removeView in release, so it tells whether
     * floatView is attached to windowManager.
     */
    private var isStartPlay = false
    private var context: Context? = null
    private var liveRoom: NewLiveRoom? = null
    /**
     * Both public startPlay overloads store their imgUrl argument here, so this holds the image
     * used for the ended, error and net-change backgrounds, not the stream address.
     */
    private var liveUrl: String? = null

    private var permissionDialog: VideoPermissionDialog? = null
    private var listener: LayoutChangeListener? = null
    private var ralteZaInfo: IRalteZaInfo? = null

    //用于直播间状态的监听
    private var liveSubscription: LiveSubscription? = null

    //直播间类型，普通直播间，大直播间
    private var liveType: LiveRoomType2? = null

    /**
     * A single listener is reused across windows, and setOffset adjusts its lastX and lastY when
     * the overlap resolver moves the window.
     */
    private val touchListener = FloatTouchListener()

    /**
     * Drags the window by raw screen deltas and snaps it to the nearer side on release. Returning
     * isMove lets a tap reach the view's click handling, while once a drag is detected the MOVE
     * and UP events are consumed, so jumpToRoom does not run after a drag.
     */
    inner class FloatTouchListener : View.OnTouchListener {
        var lastX = 0
        var lastY = 0
        private var isMove = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isMove = false
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    val dx = x - lastX
                    val dy = y - lastY
                    lastX = x
                    lastY = y
                    if (!isMove) {
                        // The test uses the delta of a single MOVE step, not the distance from the
                        // DOWN point: dx=1, dy=2 gives sqrt(5)≈2.24, which counts as a drag. Once
                        // true it stays true until the next ACTION_DOWN.
                        isMove = Math.sqrt(dx.toFloat() * dx + dy.toDouble() * dy) >= 2
                    }
                    //更新浮动窗口位置参数
                    layoutParams?.let {
                        // With gravity LEFT|TOP set in initWindowParams, x and y are the window's
                        // distance from the left and top screen edges.
                        it.x = it.x + dx
                    }
                    layoutParams?.let {
                        it.y = it.y + dy
                    }
                    //更新悬浮球控件位置
                    windowManager?.updateViewLayout(v, layoutParams)
                }
                MotionEvent.ACTION_UP -> {
                    // 松手后贴靠到屏幕左侧或右侧
                    val halfScreenWidth = screenWidthValue / 2
                    // lastX is the finger's last raw X, not the window's left edge, so the side is
                    // chosen by where the finger lifts.
                    if (lastX < halfScreenWidth) {
                        layoutParams?.let {
                            it.x = ScreenUtil.dpToPx(context, 8f)
                        }
                    } else {
                        layoutParams?.let {
                            it.x = screenWidthValue -
                                    (SuperPlayerGlobalConfig.getInstance().floatViewRect.width) -
                                    ScreenUtil.dpToPx(context, 8f)
                        }
                    }
                    windowManager?.updateViewLayout(v, layoutParams)
                    // Reports the snapped top-left corner so the layout listener can react to the
                    // new position.
                    listener?.onLayoutChanged(
                        getLayoutRectF().left.toInt(),
                        getLayoutRectF().top.toInt()
                    )
                }
            }
            return isMove
        }
    }

    /**
     * 隐藏引导提醒, 记忆标志为true
     */
    private fun hideGuideView() {
        // Storing true under this key makes showGuideView skip the guide in every later window.
        layoutGuideTip?.visibility = View.GONE
        MmkvUtils.putBoolean2(
            "mmkv_live_file",
            "float_live_room_file_name_key",
            true
        )
    }

    /**
     * Inflates without a parent because the view is added straight to WindowManager. The fields
     * set here must exist before bindListener and addToWindow use them, and showGuideView needs
     * the context field already set by a public startPlay overload.
     */
    private fun initPlayerView(context: Context) {
        floatView = LayoutInflater.from(context)
                .inflate(R.layout.live_room_floating_video_live_view, null)
        playerView = floatView?.findViewById<SuperPlayerView>(R.id.spv_player)
        layoutCompleteView = floatView?.findViewById<RelativeLayout>(R.id.rl_complete_layout)
        ivCompleteView = floatView?.findViewById<ImageView>(R.id.iv_complete_img)
        closeView = floatView?.findViewById<AppCompatImageView>(R.id.iv_close)
        layoutGuideTip = floatView?.findViewById<RelativeLayout>(R.id.rl_float_guide_view)
        iv_guide = floatView?.findViewById<ImageView>(R.id.iv_guide)
        showGuideView()
    }

    /**
     * 启动悬浮播放器
     */
    @SuppressLint("InflateParams")
    private fun showFloatView(
        context: Context,
        liveUrl: String?
    ) {
        initPlayerView(context)
        val model = SuperPlayerModel()
        // The stream URL doubles as the model's unique id.
        model.videoURL = liveUrl
        model.uniqueId = liveUrl
        playerView?.let {
            it.setIsAudioFocusFlag(false)
            it.setReusePlayer(true)
            it.setSuperPlayerModel(model)
            it.playWithMode()
        }
        // Needs windowManager and layoutParams from initWindowParams, which startPlay runs first.
        addToWindow()
    }

    /**
     * Order matters: release() first tears down the previous window and subscription, and it also
     * unregisters from EventBus, which is why the public overloads register only after this call.
     * An exception from inflating or adding the window is swallowed, leaving isStartPlay false and
     * the listeners unbound.
     */
    fun startPlay(context: Context, liveUrl: String?) {
        LiveRoomGuard.getInstance?.requestRefresh()
        //先原来悬浮窗口的销毁掉
        release()

        // Without a room, empty strings are passed to the subscription.
        val roomId = liveRoom?.roomId ?: ""
        val periodNo = liveRoom?.periodNo ?: ""
        subscribeLiveRoom(roomId, periodNo)

        initWindowParams(context)
        try {
            showFloatView(context, liveUrl)
            bindListener()
        } catch (e: Exception) {
            // 创建悬浮窗失败时忽略
        }
    }

    /**
     * 启动悬浮窗口
     *
     * @param context
     */
    fun startPlay(
        context: Context,
        liveUrl: String?,
        imgUrl: String?,
        liveRoom: NewLiveRoom?,
        liveType: LiveRoomType2 = LiveRoomType2.NORMAL
    ) {
        // Must be set before startPlay(context, liveUrl), because showGuideView and
        // screenWidthValue read this field.
        this.context = context
        this.liveRoom = liveRoom
        this.liveUrl = imgUrl
        // Cleared so an earlier big-room info does not carry over into jumpToRoom or onCompletion.
        ralteZaInfo = null
        this.liveType = liveType
        startPlay(context, liveUrl)
        // The check avoids registering twice when the instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 启动悬浮窗口(大直播间)
     *
     * @param context
     */
    fun startPlayByInfo(
        context: Context,
        liveUrl: String?,
        imgUrl: String?,
        liveRoom: NewLiveRoom?,
        info: IRalteZaInfo?,
        liveType: LiveRoomType2 = LiveRoomType2.BIG_LIVE_ROOM
    ) {
        this.context = context
        this.liveRoom = liveRoom
        this.liveUrl = imgUrl
        this.ralteZaInfo = info
        this.liveType = liveType
        startPlay(context, liveUrl)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 是否需要显示引导布局
     */
    private fun showGuideView() {
        //读取缓存文件
        val guideTip = MmkvUtils.getBooleanOrDefault(
            "mmkv_live_file",
            "float_live_room_file_name_key",
            false
        )
        // The flag defaults to false, so the guide shows until hideGuideView has stored true; the
        // GIF is hidden 3000 ms later, and hiding also stores the flag.
        if (!guideTip) {
            layoutGuideTip?.visibility = View.VISIBLE
            // Fails on null if context was never set by a public startPlay overload.
            Glide.with(context?.applicationContext!!)
                    .asGif()
                    .load(R.mipmap.float_live_room_guide)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(iv_guide!!)
            layoutGuideTip?.postDelayed({ hideGuideView() }, 3000)
        }
    }

    /**
     * 重新显示播放器
     */
    fun startPlay() {
        // Does nothing while already playing, and hides the ended layout that showCompleteView may
        // have shown.
        if (!isPlaying) {
            playerView?.resume()
            layoutCompleteView?.visibility = View.GONE
            isPlaying = true
            isComplete = false
        }
    }

    /**
     * 直播结束
     */
    fun showCompleteView() {
        // Runs once per ended state. The background is the image at liveUrl, loaded through
        // RefererGlideUrlFactory, blurred and darkened. Clearing isPlaying lets a later live
        // message resume playback through startPlay().
        if (!isComplete) {
            playerView?.completePlay()
            layoutCompleteView?.visibility = View.VISIBLE
            Glide.with(context?.applicationContext!!)
                    .load(RefererGlideUrlFactory.createRefererUrl(liveUrl))
                    .format(DecodeFormat.PREFER_RGB_565)
                    .transform(
                        BlurTransformation(
                            1f,
                            10,
                            12
                        ), ColorOverlayTransformation(0x52000000)
                    )
                    .into(ivCompleteView!!)
            isComplete = true
            isPlaying = false
        }
    }

    /**
     * 绑定监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindListener() {
        // The touch listener decides whether a gesture is a drag; a plain tap falls through to the
        // click listener below.
        floatView?.setOnTouchListener(touchListener)
        closeView?.setOnClickListener {
            // Uses the default arguments, so an unfinished stream is paused before being released.
            release()
        }
        floatView?.setOnClickListener {
            jumpToRoom()
        }
        //设置播放视频的监听器
        playerView?.setListener(object : SuperPlayerListenerAdapter() {
            override fun onCompletion(player: SuperPlayerView, isCompleted: Boolean) {
                super.onCompletion(player, isCompleted)
                // The ended message depends on ralteZaInfo: live rooms show live-ended, replays
                // show replay-ended.
                val replayView = playerView?.tipsView?.replayView
                if (replayView is FloatLiveRoomRePlayView) {
                    // ralteZaInfo is null for normal rooms, so neither ended message is shown
                    // for them.
                    if (ralteZaInfo?.isLiving == true) {
                        //直播进行中结束时，控制器显示直播结束
                        replayView.showLiveEnded()
                    } else if (ralteZaInfo?.isPeriod == true) {
                        //如果是回放结束，通知对应的view显示为回放结束
                        replayView.showReplayEnded()
                    }
                }
            }

            override fun onError(player: SuperPlayerView, errorCode: Int) {
                super.onError(player, errorCode)
                // The controller and tips views are cast to the floating variants placed in this
                // layout.
                val controlView = playerView?.controlView
                (controlView as FloatTCVisionControllerView).hidePlayState()
                val errorView = playerView?.tipsView?.errorView
                if (errorView != null) {
                    val floatErrorView = playerView?.tipsView?.errorView as FloatLiveRoomErrorView
                    if (!liveUrl.isNullOrEmpty()) {
                        floatErrorView.setErrorBg(liveUrl)
                    }
                }
            }

            override fun onShowNetChangeTipView(player: SuperPlayerView) {
                super.onShowNetChangeTipView(player)
                val netChangeView = playerView?.tipsView?.netChangeView as FloatLiveRoomNetChangeView
                if (!liveUrl.isNullOrEmpty()) {
                    netChangeView.setNetChangeBg(liveUrl)
                }
            }
        })
    }

    /**
     * 注册监听
     */
    private fun subscribeLiveRoom(roomId: String, nper: String) {
        //取消原订阅，订阅新的
        liveSubscription?.unSubscribe()
        // Cancelling the earlier subscription first keeps only one room's status messages active.
        // Ended rooms and live text rooms show the ended view, live video rooms resume, and any
        // other state changes nothing.
        liveSubscription = LiveSubscriber.subscribeRoomInfo(roomId, nper, object : LiveRoomMessageListener() {
            override fun onLiveRoomInfo(newLiveRoom: NewLiveRoom) {
                super.onLiveRoomInfo(newLiveRoom)
                // The view changes run inside Observable.create with subscribeOn the main thread,
                // so they execute on the main thread when subscribed.
                Observable.create<Boolean> {
                    if (newLiveRoom.isLivingEnd) { //直播已经结束
                        showCompleteView()
                    } else if (newLiveRoom.isLiving && newLiveRoom.isVideo) { //直播进行中且是个视频直播
                        startPlay()
                    } else if (newLiveRoom.isLiving && newLiveRoom.isText()) { //文字直播
                        showCompleteView()
                    }
                }
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe(object : ResultSubscriber<Boolean>() {
                            override fun onNext(t: Boolean?) {}
                            override fun onBusinessError(e: ResultException?) {

                            }
                        })
            }
        })
    }

    /**
     * 初始化布局参数
     */
    @SuppressLint("RtlHardcoded")
    private fun initWindowParams(context: Context) {
        windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        // Not focusable keeps key input with the app behind; not touch-modal lets touches outside
        // the window pass through.
        layoutParams?.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams?.format = PixelFormat.TRANSLUCENT
        // 悬浮窗默认显示以左上角为起始坐标
        layoutParams?.gravity = Gravity.LEFT or Gravity.TOP
        // Position and size come from the shared rect that release() writes back, so a new window
        // reopens where and how big the last one was.
        val floatViewRect = SuperPlayerGlobalConfig.getInstance().floatViewRect
        layoutParams?.x = floatViewRect.x
        layoutParams?.y = floatViewRect.y
        layoutParams?.width = floatViewRect.width
        layoutParams?.height = floatViewRect.height
    }

    private val screenWidthValue: Int
        get() {
            val currentWidth: Int = ScreenUtils.getScreenWidth(context)
            val currentHeight: Int = ScreenUtils.getScreenHeight(context)
            // Using the shorter side gives the portrait width even in landscape, e.g. 2340x1080
            // yields 1080.
            return currentWidth.coerceAtMost(currentHeight)
        }

    // 将播放器添加到 window 上
    private fun addToWindow() {
        // The flag is set only after addView succeeds, so release() removes only an attached
        // view.
        windowManager?.addView(floatView, layoutParams)
        isStartPlay = true
        // Posted so the view has been laid out before getLayoutRectF reads its location and size.
        floatView?.post { notifyLayoutChanged() }
    }

    /**
     * 释放资源
     */
    fun release(restoreChatRoom: Boolean = true, isLiveFinish: Boolean = false) {
        LiveRoomGuard.getInstance?.requestRefresh()

        // Returns early only when there is neither a player nor an attached window, so a repeated
        // release does nothing.
        if (playerView == null && !isStartPlay) {
            return
        }
        // Saving the current window geometry here is what lets initWindowParams restore it next
        // time.
        val floatViewRect = SuperPlayerGlobalConfig.getInstance().floatViewRect
        layoutParams?.let {
            floatViewRect.x = it.x
        }
        layoutParams?.let {
            floatViewRect.y = it.y
        }
        layoutParams?.let {
            floatViewRect.width = it.width
        }
        layoutParams?.let {
            floatViewRect.height = it.height
        }

        // A finished stream, or a caller-reported finish, is completed; otherwise it is paused
        // only when restoreChatRoom is true, and left as is when false.
        if (playerView != null && playerView!!.isComplete || isLiveFinish) {
            playerView?.completePlay()
        } else if (restoreChatRoom) {
            playerView?.pause()
        }

        // A player still loading is released with true; otherwise with false.
        if (playerView?.isLoading == true) {
            //如果正在加载直接释放
            playerView?.release(true)
        } else {
            playerView?.release(false)
        }
        if (isStartPlay) {
            // Removing only while attached avoids removing a view that addView never accepted.
            windowManager?.removeView(floatView)
            isStartPlay = false
        }
        EventBus.getDefault().unregister(this)

        if (liveSubscription != null) {
            liveSubscription?.unSubscribe()
        }
        // Clearing the player makes later calls to startPlay(), showCompleteView and the
        // visibility handler no-ops on it.
        playerView = null
    }

    /**
     * 从悬浮窗返回直播间
     */
    private fun jumpToRoom() {
        // Releases first, pausing the stream, so the overlay is gone before the room opens.
        release(true, false)
        when (liveType) {
            LiveRoomType2.BIG_LIVE_ROOM -> {
                // 大直播间
                RouterServices.getBigRouterService()?.openLiveRoom(context!!, liveRoom, ralteZaInfo, "")
            }
            else -> {
                // 普通直播间
                context?.let {
                    it.startActivity(
                        PopularLiveRoomActivity.newIntent(
                            it,
                            "other",
                            liveRoom?.roomId ?: "",
                            liveRoom?.periodNo,
                            0
                        )
                    )
                }
                // LiveRoomJumpedEvent is posted only for normal rooms.
                EventBus.getDefault().post(LiveRoomJumpedEvent())
            }
        }
    }

    fun isAttached1(): Boolean {
        // Reports whether the overlay view is currently attached to the window.
        return isStartPlay
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatLiveVideoEvent(event: FloatLiveVideoEvent) {
        // Goes through the shared instance and releases only when a window is attached.
        if (instance1?.isStartPlay == true) {
            instance1?.release()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatLivingStatusEvent(event: VisibleHolder) {
        // Pauses or resumes the stream according to the posted visibility; with no player it does
        // nothing.
        if (event.visible) {
            playerView?.resume()
        } else {
            playerView?.pause()
        }
    }

    /**
     * 通知布局变化
     */
    fun notifyLayoutChanged() {
        // Registers this host with ViewOverlapResolver on every call, then reports the current
        // top-left corner.
        ViewOverlapResolver.addView(this)
        if (listener != null) {
            listener!!.onLayoutChanged(getLayoutRectF().left.toInt(), getLayoutRectF().top.toInt())
        }
    }

    /**
     * 按偏移量移动悬浮窗
     */
    override fun setOffset(dx: Float, dy: Float) {
        if (layoutParams != null) {
            // Only the vertical offset moves the window: a y of 400 with dy = -120 becomes 280.
            layoutParams!!.y += dy.toInt()
        }
        windowManager?.updateViewLayout(floatView, layoutParams)
        // When a drag has recorded a position, lastY shifts by the same dy so the next MOVE delta
        // is measured from the moved window.
        if (touchListener.lastY != 0) {
            touchListener.lastX = dx.toInt()
            touchListener.lastY = touchListener.lastY + dy.toInt()
        }
    }

    override fun setLayoutChangeListener(listener: LayoutChangeListener) {
        this.listener = listener
    }

    /**
     * 版本兼容问题
     */
    fun checkOverlayPermission(context: Context, showDialog: Boolean): Boolean {
        // From Android M the overlay permission is checked at runtime. If it is missing and
        // showDialog is true, a dialog is shown and false is returned; the callback either opens
        // the overlay settings page for this package or finishes the activity, so context must be
        // an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var granted = true
            if (!Settings.canDrawOverlays(context) && showDialog) {
                requestOverlayPermission(context) { openPermissionPage ->
                    if (openPermissionPage) {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        intent.data = Uri.parse("package:" + context.packageName)
                        (context as Activity).startActivityForResult(intent, 1000)
                    } else {
                        (context as Activity).finish()
                    }
                }
                granted = false
            }
            return granted
        }

        // Below Android M it tries to open the permission settings, shows a toast if that fails,
        // and returns true either way.
        if (!NetworkUtils.openPermissionSettings(context)) {
            ToastUtil.showToast("\u8fdb\u5165\u8bbe\u7f6e\u9875\u9762\u5931\u8d25,\u8bf7\u624b\u52a8\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650")
        }

        return true
    }

    /**
     * 请求打开权限的弹框
     *
     * @param context 上下文
     */
    fun requestOverlayPermission(context: Context?, callback: (Boolean) -> Unit) {
        // A null context does nothing; an open dialog is dismissed first so only one is shown, and
        // any exception while showing is logged.
        if (context == null) {
            return
        }
        try {
            dismissDialog()
            permissionDialog = VideoPermissionDialog(context) { callback(it) }
            permissionDialog?.show()
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    fun dismissDialog() {
        permissionDialog?.dismiss()
    }

    override fun getLayoutRectF(): RectF {
        // Reads the view's on-screen position; with no floatView every edge is 0.
        val location = IntArray(2)
        floatView?.getLocationOnScreen(location)
        val rectF = RectF()
        rectF.left = location[0].toFloat()
        rectF.top = location[1].toFloat()
        rectF.right = rectF.left + (floatView?.width ?: 0)
        rectF.bottom = rectF.top + (floatView?.height ?: 0)
        return rectF
    }

    override fun isReady(): Boolean {
        // Always reports ready to the overlap resolver.
        return true
    }

    override fun getCtx(): Context {
        // Throws if no public startPlay overload has set context.
        return context!!
    }

    companion object {
        /**
         * Volatile with the double-checked lock below, so at most one instance is created;
         * instance1 creates it on first access.
         */
        @Volatile
        private var instance: FloatLiveRoomManager? = null
        val instance1: FloatLiveRoomManager?
            get() {
                if (instance == null) {
                    synchronized(FloatLiveRoomManager::class.java) {
                        if (instance == null) {
                            instance = FloatLiveRoomManager()
                        }
                    }
                }
                return instance
            }

        /** The instance if one was created, without creating one. */
        fun peekInstance(): FloatLiveRoomManager? = instance
    }
}

/*
 * Hosts the live-room screen. It reads the room id, period number, source and entry flags from the
 * launch intent or from saved state, asks LiveRoomPresenter to load the room, and then shows a
 * fragment chosen from the room's state. The presenter answers through the LiveRoomView callbacks.
 * showLiveRoom shows a replay fragment or a live fragment; for order, ended or text rooms it loads
 * a recommended author instead, and showAuthor then adds a reserve or complete fragment. Pushed
 * updates reach showLiveTextRoom, showVideoRoom and showPeriodRoom, which move to the UI thread
 * and reload only for the same period, with two boolean flags holding back repeat requests. Rooms
 * opened with activityType 1 check activity info first; without a ticket, a share dialog is
 * offered instead.
 */
package com.soltetec.newstar.liveroom

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.core.content.ContextCompat

import app.router.AppServiceRouter
import app.liveroom.LiveRoomBgTheme
import app.liveroom.LiveRoomPresenter
import app.liveroom.LiveRoomView
import app.speed.FloatLiveRoomManager
import app.speed.ShareDialog
import app.theme.ThemeConfig
import app.ext.ColorUtils
import app.ext.DeviceOrientationUtils
import app.gift.FloatVideoEvent
import app.util.StatusBarUtils
import app.util.ToastUtil

import cn.sharesdk.framework.Platform
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment
import com.soltetec.newstar.liveroom.previous.PreviousMainFragment
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.LiveActivityInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper

import common.LiveRoomStatusEvent
import sharing.ShareFileHelper
import share.SharePlatformListener
import config.EnvConfig
import event.DisallowEvent
import statusbar.StatusBarHelper

import kotlinx.android.synthetic.main.activity_popular_live_room.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@NBSInstrumented
class PopularLiveRoomActivity : CommonBaseActivity<LiveRoomPresenter>(), LiveRoomView, ShareDialog.ShareListener {
    /**
     * Filled from the intent or saved state; initRoomParams turns a null or empty source into
     * "other" before any load.
     */
    private var roomId: String? = null
    private var source: String? = "other"
    private var periodNo: String? = null

    /**
     * Last room delivered to showLiveRoom or handleRoomStatus; the handlers compare pushed updates
     * against it, and onPause and onDestroy act only when it is set.
     */
    private var liveRoom: NewLiveRoom? = null

    /**
     * Assigned only in the live branch of showLiveRoom; dispatchTouchEvent uses it to dismiss the
     * emotion panel.
     */
    private var liveRoomMainFragment: LiveRoomMainFragment? = null

    /** 是否正在获取直播间状态中 */
    private var fetchPending = false

    /** 是否正在加载下一期的直播间详情中 */
    private var periodRequested = false

    /**
     * Chooses the reload call: true uses loadRoomDetail, false uses loadRoomByNo. Neither
     * newIntent helper puts this extra, so it is false unless the caller adds LIVE_SOURCE_TYPE
     * itself.
     */
    private var sourceType = false

    /** 列表进入小窗口点击入口 是否需要返回小窗 */
    private var noReturnSmallWindow = false

    // 进入时间
    private var startTime: Long = 0

    //列表进入类型 1-弹窗入口
    private var activityType = 0

    //是否允许父布局拦截touch事件
    private var disallowed = false

    companion object {

        /**
         * These keys are shared by the launch intents and the saved-state bundle, so onCreate can
         * read either source the same way.
         */
        private const val LIVE_ROOM_ID = "room_id"
        private const val PERIOD_NO = "period_no"
        private const val LIVE_SOURCE = "source"
        private const val LIVE_ACTIVITY_TYPE = "activityType"
        private const val LIVE_SOURCE_TYPE = "source_type"
        private const val LIVE_NO_RETURN_SMALL_WINDOW = "noReturnSmallWindow"

        /**
         * Sets activityType, so a value of 1 sends initRoomParams down the activity-info path;
         * noReturnSmallWindow stays false.
         */
        fun newIntent(context: Context, source: String, roomId: String,
                      periodNo: String?, activityType: Int): Intent {
            return Intent(context, PopularLiveRoomActivity::class.java)
                .putExtra(LIVE_SOURCE, source)
                .putExtra(LIVE_ROOM_ID, roomId)
                .putExtra(PERIOD_NO, periodNo)
                .putExtra(LIVE_ACTIVITY_TYPE, activityType)
        }

        /**
         * Leaves activityType at 0, so the room loads directly by number; the flag stops onPause
         * from posting the floating-video event.
         */
        fun newIntentNoWindow(context: Context, source: String, roomId: String,
                              periodNo: String?, noReturnSmallWindow: Boolean): Intent {
            return Intent(context, PopularLiveRoomActivity::class.java)
                .putExtra(LIVE_SOURCE, source)
                .putExtra(LIVE_ROOM_ID, roomId)
                .putExtra(PERIOD_NO, periodNo)
                .putExtra(LIVE_NO_RETURN_SMALL_WINDOW, noReturnSmallWindow)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(PopularLiveRoomActivity::class.java.name)
        // The theme must be set before super.onCreate so that the window is built with it.
        setTheme(R.style.LivingVideo)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_popular_live_room)
        // Paired with unregister in onDestroy; the two @Subscribe handlers receive events only
        // between these calls.
        EventBus.getDefault().register(this)
        // Any other player (and its floating view) stops before this room plays.
        AppServiceRouter.getAppRouterService().release()
        StatusBarUtils.setupStatusBar(false, true, this)
        StatusBarHelper(this, true)
        // The loading state stays until a presenter callback calls showContent or showError on
        // pc_content.
        showLoading2()
        // Saved state wins over the intent. Missing strings restore as empty, and initRoomParams
        // treats an empty roomId as an error.
        if (savedInstanceState != null) {
            periodNo = savedInstanceState.getString(PERIOD_NO, "")
            roomId = savedInstanceState.getString(LIVE_ROOM_ID, "")
            source = savedInstanceState.getString(LIVE_SOURCE, "other")
            activityType = savedInstanceState.getInt(LIVE_ACTIVITY_TYPE, 0)
            sourceType = savedInstanceState.getBoolean(LIVE_SOURCE_TYPE)
            noReturnSmallWindow = savedInstanceState.getBoolean(LIVE_NO_RETURN_SMALL_WINDOW)
            supportFragmentManager.fragments.clear()
        } else {
            intent.run {
                periodNo = getStringExtra(PERIOD_NO)
                roomId = getStringExtra(LIVE_ROOM_ID)
                source = getStringExtra(LIVE_SOURCE)
                activityType = getIntExtra(LIVE_ACTIVITY_TYPE, 0)
                sourceType = getBooleanExtra(LIVE_SOURCE_TYPE, false)
                noReturnSmallWindow = getBooleanExtra(LIVE_NO_RETURN_SMALL_WINDOW, false)
            }
        }
        initRoomParams()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The exit event is sent only if a room was loaded. Inside run, roomId and periodNo resolve to
     * the room's own members. staytime is whole seconds counted from the last initRoomParams, e.g.
     * 95400 ms gives 95.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        liveRoom?.run {
            SensorsDataHelper.SensorsDataBuilder()
                .withElementContent("exit_broadcast_video")
                .withParam("staytime", (System.currentTimeMillis() - startTime) / 1000)
                .withParam("room_id", roomId)
                .withParam("code", periodNo).track()
        }
    }

    override fun createPresenter(): LiveRoomPresenter = LiveRoomPresenter(this)

    /**
     * The value is read in dispatchTouchEvent to decide whether finger-up may dismiss the emotion
     * panel.
     */
    @Subscribe
    fun onDisallowEvent(event: DisallowEvent) {
        disallowed = event.isDisallow
    }

    /**
     * Only rooms entered through the popup (activityType 1) refetch on a status event; all other
     * entries ignore it.
     */
    @Subscribe
    fun onLiveRoomStatusEvent(event: LiveRoomStatusEvent) {
        //弹窗进直播间 监听状态
        if (activityType == 1) {
            //如果是弹窗进入的直播间
            roomId?.let {
                if (sourceType) {
                    presenter.loadRoomDetail(it)
                } else {
                    presenter.loadRoomByNo(it, periodNo)
                }
            }
        }
    }

    /**
     * Replaces every parameter, so any extra missing from the new intent resets the field to null,
     * 0 or false before the reload.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.run {
            periodNo = getStringExtra(PERIOD_NO)
            roomId = getStringExtra(LIVE_ROOM_ID)
            source = getStringExtra(LIVE_SOURCE)
            activityType = getIntExtra(LIVE_ACTIVITY_TYPE, 0)
            sourceType = getBooleanExtra(LIVE_SOURCE_TYPE, false)
            noReturnSmallWindow = getBooleanExtra(LIVE_NO_RETURN_SMALL_WINDOW, false)
        }
        initRoomParams()
    }

    /**
     * Returns early when the screen is off, so turning the screen off does not post the
     * floating-video event. Otherwise a live room posts it unless noReturnSmallWindow is set.
     */
    override fun onPause() {
        super.onPause()
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isScreenOn) {
            return
        }
        liveRoom?.run {
            // 直播中
            if (isLiving && !noReturnSmallWindow) {
                EventBus.getDefault().post(FloatVideoEvent())
            }
        }
    }

    /**
     * An attached floating player is released on return, so it does not keep running next to this
     * room.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PopularLiveRoomActivity::class.java.name)
        super.onResume()
        FloatLiveRoomManager.instance1?.run {
            if (isAttached1()) {
                FloatLiveRoomManager.instance1?.release()
            }
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Writes the same keys that onCreate restores when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(LIVE_ROOM_ID, roomId)
        outState.putString(PERIOD_NO, periodNo)
        outState.putString(LIVE_SOURCE, source)
        outState.putInt(LIVE_ACTIVITY_TYPE, activityType)
        outState.putBoolean(LIVE_SOURCE_TYPE, sourceType)
        outState.putBoolean(LIVE_NO_RETURN_SMALL_WINDOW, noReturnSmallWindow)
    }

    private fun showLoading2() {
        pc_content.showLoading()
    }

    /**
     * Also resets startTime, so the stay time in onDestroy counts from the latest load. The popup
     * path continues in showActivityInfo; the direct path always uses loadRoomByNo, whatever
     * sourceType says.
     */
    private fun initRoomParams() {
        if (source.isNullOrEmpty()) {
            source = "other"
        }
        startTime = System.currentTimeMillis()
        val id = roomId
        if (id.isNullOrEmpty()) {
            showError()
            return
        }
        if (activityType == 1) {
            //如果是弹窗进入的直播间 则需要先活动相关信息
            presenter.loadActivityInfo()
            return
        }
        presenter.loadRoomByNo(id, periodNo)
    }

    /**
     * With a ticket, the room loads using the call chosen by sourceType; without one, the share
     * dialog opens, and its outcome returns through onShare.
     */
    override fun showActivityInfo(liveActivityInfo: LiveActivityInfo) {
        if (liveActivityInfo.hasTicket()) {
            //有机会参与 拉取直播间信息
            if (sourceType) {
                presenter.loadRoomDetail(roomId!!)
            } else {
                presenter.loadRoomByNo(roomId!!, periodNo)
            }
        } else {
            //无参与资格 弹窗
            showTicketDialog()
        }
    }

    /**
     * Presenter callbacks may arrive off the main thread, so each push handler runs through
     * runOnUiThread.
     */
    override fun showLiveTextRoom(newLiveRoom: NewLiveRoom) {
        runOnUiThread { handleRoomUpdate(newLiveRoom) }
    }

    /**
     * Runs the activity-info check again, so a newly granted ticket leads to a room load through
     * showActivityInfo.
     */
    override fun onTicketAdded() {
        presenter.loadActivityInfo()
    }

    fun onNavigate() {
        AppServiceRouter.getAppRouterService().openMain(this)
    }

    /**
     * Stores the room first, because showAuthor, roomStatusCode and the push handlers all read
     * liveRoom.
     */
    override fun showLiveRoom(newLiveRoom: NewLiveRoom) {
        liveRoom = newLiveRoom
        newLiveRoom.periodBean?.run {
            // Subscribes to room updates only when a period number is available here.
            periodNo?.run { presenter.subscribeRoom(newLiveRoom.roomId, this) }
        }
        // 图文、预约、直播结束直接跳转fragment
        if (newLiveRoom.isOrder || newLiveRoom.isLivingEnd || newLiveRoom.isText()) {
            presenter.loadRecommendAuthor(newLiveRoom.roomId)
        } else {
            // A landscape video config selects DARK and anything else NORMAL; a room without a
            // video config leaves the theme unchanged.
            newLiveRoom.roomVideo?.config?.let {
                applyTheme(
                    if (it.isLand()) {
                        ThemeConfig.ThemeMode.DARK
                    } else {
                        ThemeConfig.ThemeMode.NORMAL
                    }
                )
            }
            pc_content.showContent()
            // After initRoomParams, source is never null, so the branch normally shows the replay
            // or live fragment.
            val s = source
            if (s != null) {
                if (newLiveRoom.isPeriodOrVideoPeriod) {
                    showFragment(
                            PreviousMainFragment.newInstance(s, newLiveRoom, presenter.isFromWelfareCenter(intent)),
                            null, false, true
                    )
                } else {
                    // 直播中
                    LiveRoomMainFragment.newInstance(s, newLiveRoom, presenter.isFromWelfareCenter(intent))
                            .also {
                                liveRoomMainFragment = it
                            }
                            .run { showFragment(this, null, false, true) }
                }
            }
        }
        // Runs on every delivery, including reloads caused by pushed updates, so one visit can log
        // several enter events.
        trackEnterEvent()
    }

    override fun showVideoRoom(newLiveRoom: NewLiveRoom) {
        runOnUiThread { handleRoomChanged(newLiveRoom) }
    }

    override fun showPeriodRoom(newLiveRoom: NewLiveRoom) {
        runOnUiThread { handleRoomStatus(newLiveRoom) }
    }

    /**
     * Handles pushed updates. Updates for another period, or with an unchanged status, are
     * dropped. If two changed updates arrive before the reload returns, the first reloads and sets
     * periodRequested, and the second is skipped until handleRoomChanged or handleRoomStatus
     * clears the flag.
     */
    private fun handleRoomUpdate(newLiveRoom: NewLiveRoom) {
        // 判断如果不是同一期，返回
        if (liveRoom?.periodNo != newLiveRoom.periodNo) {
            return
        }
        // 判断如果房间状态跟之前一致，不做处理
        if (liveRoom?.sameLiveRoomStatus(newLiveRoom) == true) {
            return
        }
        if (!periodRequested) {
            showLoading2()
            periodNo = newLiveRoom.periodNo
            if (sourceType) {
                presenter.loadRoomDetail(newLiveRoom.roomId)
            } else {
                presenter.loadRoomByNo(newLiveRoom.roomId, periodNo)
            }
            periodRequested = true
            fetchPending = false
        }
    }

    /**
     * Uses the same period and status filters as handleRoomUpdate, but reloads without checking
     * periodRequested and then clears both flags.
     */
    private fun handleRoomChanged(newLiveRoom: NewLiveRoom) {
        // 判断如果不是同一期，返回
        if (liveRoom?.periodNo != newLiveRoom.periodNo) {
            return
        }
        // 判断如果房间状态跟之前一致，不做处理
        if (liveRoom?.sameLiveRoomStatus(newLiveRoom) == true) {
            return
        }
        showLoading2()
        periodNo = newLiveRoom.periodNo
        if (sourceType) {
            presenter.loadRoomDetail(newLiveRoom.roomId)
        } else {
            presenter.loadRoomByNo(newLiveRoom.roomId, periodNo)
        }
        periodRequested = false
        fetchPending = false
    }

    /**
     * Replaces liveRoom without comparing status, then loads the author only once until
     * handleRoomUpdate or handleRoomChanged clears fetchPending. When liveRoom is null, any update
     * with a non-null period is dropped.
     */
    private fun handleRoomStatus(newLiveRoom: NewLiveRoom) {
        // 判断如果不是同一期，返回
        if (liveRoom?.periodNo != newLiveRoom.periodNo) {
            return
        }

        liveRoom = newLiveRoom

        if (!fetchPending) {
            presenter.loadRecommendAuthor(newLiveRoom.roomId)
            fetchPending = true
            periodRequested = false
        }
    }


    /**
     * The status value comes from roomStatusCode, read at the moment the event fires.
     */
    private fun trackEnterEvent() {
        SensorsBaseEvent.onEvent(
            "enter_broadcast_video", "source", source, "room_id", roomId, "code", periodNo,
            "status", roomStatusCode
        )
    }

    /**
     * The first true flag wins, in the order living, order, period, ended. A room that is both
     * period and ended reports the period code, and a null room reports "other".
     */
    private val roomStatusCode: String
        get() = liveRoom?.run {
            when {
                isLiving -> "zhibo"
                isOrder -> "yuyue"
                isPeriod -> "huikan"
                isLivingEnd -> "jieshu"
                else -> "other"
            }
        } ?: "other"

    /**
     * Reached after loadRecommendAuthor. An order room gets the reserve fragment; an ended or text
     * room is first switched to portrait if needed, then gets the complete fragment. Any other
     * state shows the content with nothing added.
     */
    override fun showAuthor(author: RecommendAuthor) {
        pc_content.showContent()
        liveRoom?.run {
            when {
                isOrder -> addFragmentOption(LiveRoomReserveFragment.newInstance(this, author), false)
                isLivingEnd || isText() -> {
                    if (DeviceOrientationUtils.isLandscape(this@PopularLiveRoomActivity)) {
                        DeviceOrientationUtils.switchToPortrait(this@PopularLiveRoomActivity)
                    }
                    addFragmentOption(
                            LiveRoomCompleteFragment.newInstance(this, author, activityType), false
                    )
                }
            }
        }
    }

    /**
     * The retry click repeats the path initRoomParams took: activity info for popup entries,
     * otherwise loadRoomByNo. The listeners are set again on every error.
     */
    override fun showError() {
        pc_content.showError()
        error_view.setOnClickListener {
            if (activityType == 1) {
                presenter.loadActivityInfo()
            } else {
                roomId?.let { presenter.loadRoomByNo(it, periodNo) }
            }
        }
        aiv_close.setOnClickListener { finish() }
    }

    /**
     * This activity is the listener, so the user's choice comes back through onShare.
     */
    private fun showTicketDialog() {
        ShareDialog(this).showWithListener(this)
    }

    /**
     * Without storage permission, the router handles the request and nothing is shared. Types 1 to
     * 3 pick a sharing platform, 4 closes the screen, and any other value is ignored.
     */
    override fun onShare(shareType: Int) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            AppServiceRouter.getAppRouterService().requestStorageOrExit(this)
            return
        }
        when (shareType) {
            1 -> {
                share(Wechat.NAME)
            }
            2 -> {
                share(WechatMoments.NAME)
            }
            3 -> {
                share(SinaWeibo.NAME)
            }
            4 -> {
                finish()
            }
        }
    }

    /**
     * checkTicketStatus is called before the share starts, not when the share completes.
     */
    private fun share(platform: String) {
        presenter.checkTicketStatus()
        ShareFileHelper.share(
            platform,
            this,
            ColorUtils.getString(this, R.string.summit_default_title),
            ColorUtils.getString(this, R.string.summit_default_title),
            EnvConfig.getPageUrl(PageType.DJ_SHARE_ICON),
            EnvConfig.getPageUrl(PageType.DJ_SHARE_SUMMIT),
            shareListener
        )
    }

    /**
     * Only a completed share shows a toast; errors and cancels go to the base listener's handling.
     */
    private val shareListener = object : SharePlatformListener() {
        override fun onError(platform: Platform, action: Int, throwable: Throwable) {
            super.onError(platform, action, throwable)
        }

        override fun onComplete(platform: Platform, action: Int, result: HashMap<String, Any>) {
            ToastUtil.showToast("分享成功")
        }

        override fun onCancel(platform: Platform, action: Int) {
            super.onCancel(platform, action)
        }
    }

    /**
     * On finger-up, while interception is not disallowed, a dismissed emotion panel stops the
     * event here, so the views below never receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && !disallowed) {
            if (liveRoomMainFragment?.dismissEmotionAbove(ev.rawY) == true) {
                return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Like onStart, onRestart and onStop below, this wraps the super call with the tracing hooks
     * and adds no screen logic.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PopularLiveRoomActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PopularLiveRoomActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PopularLiveRoomActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PopularLiveRoomActivity::class.java.name)
        super.onStop()
    }

    /**
     * The theme is applied to the shared LiveRoomBgTheme instance, so the mode is held outside
     * this activity.
     */
    fun applyTheme(theme: ThemeConfig.ThemeMode) {
        LiveRoomBgTheme.instanceLazy.applyTheme(theme)
    }
}

/*
 * Hosts a live room screen: it reads launch extras, asks the view model for the big-live info, and
 * then either shows the main fragment at once or first requests the room data. Data flows from
 * initData posting bigLiveInfoParam, to the bigLiveInfo observer, and then either straight to
 * fragment creation or through requestRoomInfo to the ralteZa observer. The fragment is kept in
 * mainFragment, which the key and touch dispatch overrides read to decide whether to consume
 * events. Null data or a failure in either observer shows an error view. Its retry posts the info
 * request again. The lifecycle overrides wrap their super calls with NBS monitoring calls.
 */
package com.soltetec.newstar.ralteza

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ImageView
import app.base.arch.onCallback
import app.ext.setDebouncedClick
import app.liveroom.LiveRoomBgTheme
import app.speed.FloatLiveRoomManager
import app.theme.ThemeConfig
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.ralteza.data.BigLiveInfoBean
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.databinding.ActivityRalteZaBinding
import com.soltetec.newstar.ralteza.utils.DisplayMode
import statusbar.StatusBarHelper
import fragments.FragmentHelper

/**
 * 直播房间
 *
 */
@NBSInstrumented
class RalteZaActivity : BaseMVVMActivity<RalteZaViewModel, ActivityRalteZaBinding>() {

    /**
     * Stays null until a fragment is added; while null, every safe call in the dispatch overrides
     * yields null, which is not true, so events go to super.
     */
    private var mainFragment: RalteZaMainFragment? = null
    /**
     * Set only in the bigLiveInfo observer; observeRoomData dereferences it with !!, and this
     * class posts ralteZaParam only after it has been assigned.
     */
    private var liveInfo: BigLiveInfoBean? = null
    private var tabPosition: String? = null
    private var liveRoom: RalteZa? = null
    /**
     * initData overwrites this default with getStringExtra, which may return null, so fragment
     * creation falls back with source ?: "other".
     */
    private var source: String? = "other"

    companion object Launcher {
        init {
            val displayMode = DisplayMode.WINDOW
        }

        /**
         * The extra keys written here must match the ones initData reads back; a null ralteZa
         * means the screen will fetch room data itself.
         */
        fun createIntent(
            context: Context,
            tabPosition: String?,
            ralteZa: RalteZa?,
            source: String
        ): Intent {
            return Intent(context, RalteZaActivity::class.java).apply {
                putExtra("tab_position", tabPosition)
                putExtra("big_live_room", ralteZa)
                putExtra("source", source)
                if (context !is Activity) {
                    /**在任务栈外启动Activity，系统会为其创建新的任务栈*/
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }

    fun setStatusBarTheme(theme: ThemeConfig.ThemeMode) {
        LiveRoomBgTheme.instanceLazy.applyTheme(theme)
    }

    override fun initData() {
        intent.apply {
            tabPosition = getStringExtra("tab_position")
            source = getStringExtra("source")
            // Absent when no room was passed, which sends the flow through requestRoomInfo after
            // the info arrives.
            liveRoom = getParcelableExtra("big_live_room")
        }
        // Only starts the request; the result is delivered to the bigLiveInfo observer registered
        // in observeRoomInfo.
        requestLoading()
        setStatusBarTheme(ThemeConfig.ThemeMode.WHITE)
    }

    override fun initView() {
        StatusBarHelper(this, true)
        viewBinding.progressContent.showLoading()
    }

    override fun initViewModel() {
        observeRoomInfo()
        observeRoomData()
    }

    fun observeRoomInfo() {
        viewModel?.bigLiveInfo?.observe(this) {
            it.onCallback {
                onSuccess {
                    // A successful response with no data is handled the same as a failure.
                    if (it.data == null) {
                        bindErrorActions()
                    } else {
                        liveInfo = it.data
                        // 没有直播间数据时先请求直播间信息
                        if (liveRoom == null) {
                            // If the id is null, requestRoomInfo returns without posting, so the
                            // loading view stays on screen.
                            requestRoomInfo(it.data.id)
                        } else {
                            // The room came with the intent, so no second request is needed.
                            viewBinding.progressContent.showContent()
                            mainFragment =
                                RalteZaMainFragment.newInstance(
                                    source ?: "other",
                                    liveRoom!!,
                                    liveInfo!!,
                                    tabPosition
                                )
                            FragmentHelper.addFragment(supportFragmentManager, R.id.fragment_container, mainFragment!!)
                        }
                    }
                }
                onFailed {
                    bindErrorActions()
                }
            }
        }
    }

    fun observeRoomData() {
        viewModel?.apply {
            // Handles the second step of the flow, building the fragment from the fetched room
            // together with the stored liveInfo.
            ralteZa.observe(this@RalteZaActivity) {
                it.onCallback {
                    onSuccess {
                        if (it.data == null) {
                            bindErrorActions()
                        } else {
                            viewBinding.progressContent.showContent()
                            mainFragment = RalteZaMainFragment.newInstance(
                                source ?: "other",
                                it.data,
                                liveInfo!!,
                                tabPosition
                            )
                            FragmentHelper.addFragment(supportFragmentManager, R.id.fragment_container, mainFragment!!)
                        }
                    }
                    onFailed {
                        bindErrorActions()
                    }
                }
            }

            recommendAuthor.observe(this@RalteZaActivity) {
                // 只注册成功回调，不处理失败情况
                it.onCallback {
                    onSuccess {
                    }
                }
            }

            newLiveRoom.observe(this@RalteZaActivity) {
                // 暂不处理
            }
        }
    }


    private fun requestLoading() {
        // Throws if the view model is not yet available; retry from the error view also calls
        // this, so it restarts the whole chain even if the room-data step failed.
        viewModel!!.bigLiveInfoParam.postValue(true)
    }

    private fun requestRoomInfo(unionId: String?) {
        if (unionId == null) return
        // The id is wrapped in the view model's parameter type; posting it triggers the ralteZa
        // observer.
        viewModel!!.ralteZaParam.postValue(RalteZaViewModel.RalteZaParam(unionId))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RalteZaActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Back press while a video fragment exists: when the video is floating, the normal back
        // handling runs; otherwise the fragment finishes or closes the player and true consumes
        // the event, so the activity does not close.
        if ((event?.keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN)
            && mainFragment?.hasVideoFragment() == true
        ) {
            return if (mainFragment?.isVideoFloating() == true) {
                super.dispatchKeyEvent(event)
            } else {
                mainFragment?.finishOrClosePlayer()
                true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only ACTION_UP is checked; returning false drops a release that lands below the keyboard, as
     * measured by raw screen Y, so it does not reach the views underneath.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 拦截事件:点击事件位于键盘下方
        if (ev.action == MotionEvent.ACTION_UP) {
            // In floating mode the full chat list decides; the interactive bar below is checked
            // only when not floating and the video is playing.
            if (mainFragment?.isVideoFloating() == true) {
                // 全屏模式-->输入弹窗
                if (mainFragment?.fullChatListFragment?.isTouchBelowKeyboard(ev.rawY) == true) {
                    return false
                }
                return super.dispatchTouchEvent(ev)
            }

            // 非全屏模式-->互动栏
            if (mainFragment?.isVideoPlaying() == true
                && mainFragment?.interactiveFragment?.isTouchBelowKeyboard(ev.rawY) == true
            ) {
                return false
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the base class setup falls inside it; the end
        // marker follows it.
        NBSTraceEngine.startTracing(RalteZaActivity::class.java.name)
        super.onCreate(savedInstanceState)
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * May run more than once, once for each failure, and each run sets the click handlers again on
     * the same views.
     */
    private fun bindErrorActions() {
        //显示失败的页面
        viewBinding.progressContent.showError()
        //页面加载失败之后，点击重试按钮
        viewBinding.progressContent.errorView.setDebouncedClick {
            // Retrying shows no loading state here; the error view stays until an observer
            // switches to content or error again.
            requestLoading()
        }

        //页面加载失败之后，点击关闭按钮
        viewBinding.progressContent.findViewById<ImageView>(R.id.aiv_close).setDebouncedClick {
            finish()
        }
    }

    override fun onRestart() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(
            RalteZaActivity::class.java.name
        )
        super.onRestart()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(
            RalteZaActivity::class.java.name
        )
        super.onResume()
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance()
            .activityStarted(RalteZaActivity::class.java.name)
        super.onStart()
        // 悬浮直播窗口存在时将其释放
        if (FloatLiveRoomManager.instance1?.isAttached1() == true) {
            FloatLiveRoomManager.instance1?.release()
        }
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is reported to the state monitor before super.onStop runs, the reverse of
        // onStart.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance()
            .activityStopped(RalteZaActivity::class.java.name)
        super.onStop()
    }
}

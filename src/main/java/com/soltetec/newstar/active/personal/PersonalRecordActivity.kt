/*
 * Shows a personal trading record screen. start() packs the user name, type and source into the
 * Intent, and initData4 reads them back to build the share manager, send the entry tracking event,
 * style the title bar and push a PersonalFragment. The title, the share source and the fragment
 * all depend on those extras, so missing extras fall back to "", "0" and the default title. The
 * lifecycle overrides wrap the base calls with NBS instrumentation hooks, and onDestroy cancels
 * the share manager's request.
 */
package com.soltetec.newstar.active.personal

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import app.base.arch.BaseMvpPresenter
import app.simulate.share.RenteNoShare
import app.util.StatusBarUtils
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.active.R
import com.soltetec.newstar.base.provider.framework.CommonBaseActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.activity_personal_record.*
import org.jetbrains.anko.sdk27.coroutines.onClick

@NBSInstrumented
class PersonalRecordActivity : CommonBaseActivity<BaseMvpPresenter<*, *>>() {

    private lateinit var shareGameManger: RenteNoShare
    private var userName: String = ""
    /**
     * Holds "0" when no user name was passed; trackEnterPage sets it from the USER_NAME extra, not
     * from any id extra.
     */
    var userId: String = "0"
        private set

    companion object {
        const val USER_NAME = "key_user_name"
        const val USER_TYPE = "key_user_type"

        fun start(context: Context, userName: String, type: String, source: String) {
            val intent = Intent()
            intent.setClass(context, PersonalRecordActivity::class.java)
            // An empty name is left out of the Intent, so the screen later treats it as the
            // viewer's own record, with userId "0".
            if (userName.isNotEmpty()) {
                intent.putExtra(USER_NAME, userName)
            }
            intent.putExtra(USER_TYPE, type)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    /**
     * userName must be read before RenteNoShare is built and before trackEnterPage, which sends
     * it with the event.
     */
    override fun initData4() {
        userName = intent.getStringExtra(USER_NAME) ?: ""
        shareGameManger = RenteNoShare(this, userName, mode = 1)

        trackEnterPage()
        setStatusBarColor2(Color.parseColor("#ffffff"))
        StatusBarUtils.setStatusBarMode(true, false, this)

        // Type "1" shows the other-user title "Ta的成绩"; anything else, including a missing extra,
        // shows "我的成绩".
        tv_title.text = if ("1" == intent?.getStringExtra(USER_TYPE)) "Ta的成绩" else "我的成绩"
        tv_right.text = "晒战绩"
        tv_right.onClick {
            // Example: opened with an empty name, userId is "0" and the share source is
            // personal_achievement; opened with a name, the source is others_achievement.
            shareGameManger.show(login = true, requestPermissions = true, cancelable = true, source = if (userId == "0") "personal_achievement" else "others_achievement")
        }
        iv_back.onClick {
            finish()
        }

        addPersonalFragment()

    }

    override fun getLayoutId() = R.layout.activity_personal_record


    private fun addPersonalFragment() {
        // Passes the raw extras, which may be null, straight to the fragment.
        val userName = intent.getStringExtra(USER_NAME)
        val userType = intent.getStringExtra(USER_TYPE)
        pushFragment(PersonalFragment.create(userName, userType), "PersonalFragment")
    }

    private fun trackEnterPage() {
        // Runs inside initData4 before any click can happen, so the share handler always sees the
        // final userId.
        userId = intent.getStringExtra(USER_NAME) ?: "0"
        val source = intent.getStringExtra("source")
        SensorsDataHelper.SensorsDataBuilder("enter_personal_achievement")
                .withParam("source", source)
                .withParam("type_others_name", userName)
                .track()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requires initData4 to have built the share manager, because the field is lateinit.
        shareGameManger.cancelRequest()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracing start comes before super and the end call after it, so the measured span
        // includes the base class's creation work.
        NBSTraceEngine.startTracing(PersonalRecordActivity::class.java.name)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PersonalRecordActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PersonalRecordActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PersonalRecordActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PersonalRecordActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // The stop is recorded before the base class runs its own onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(PersonalRecordActivity::class.java.name)
        super.onStop()
    }
}

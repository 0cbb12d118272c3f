/*
 * Shows a static help screen for network errors: it inflates a layout, sets the title text and
 * closes itself when the back view is clicked. Callers open it through start. Every lifecycle
 * override wraps its super call in NBS instrumentation calls. onCreate also records an entry event
 * through the AppFrameworkHelper event tracker when that tracker is present.
 */
package com.nortevio.appframework.networkerror

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.nortevio.appframework.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import helper.AppFrameworkHelper

/**
 * 网络异常解决方案
 */
@NBSInstrumented
class NetworkErrorHelpActivity : AppCompatActivity() {

    companion object {

        /**
         * A null context makes this a no-op instead of throwing; a non-null one is both the launch
         * source and the Intent's package context.
         */
        fun start(context: Context?) {
            context?.also {
                it.startActivity(Intent(it, NetworkErrorHelpActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the whole creation is covered, and
        // activityCreateEndIns at the end of onCreate closes it.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_error_help)
        findViewById<TextView>(R.id.tv_title).let {
            it.text = "网络异常解决方案"
        }
        findViewById<View>(R.id.iv_back).let {
            // The click work sits between the NBS enter and exit calls, and the Sensors click
            // tracking runs after them.
            it.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(view: View?) {
                    NBSActionInstrumentation.onClickEventEnter(view, this)
                    finish()
                    NBSActionInstrumentation.onClickEventExit()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            })
        }
        // getEventTracker may return null, and then the entry event is skipped without error.
        AppFrameworkHelper.getInstance().getEventTracker()?.track("enter_network_error_descriptionpage", null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * onRestart and onResume bracket super with begin and end instrumentation calls, while onStart
     * and onStop report to the application state monitor before calling super.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}

/*
 * Records APM monitor events sent by an applet. invoke routes the one event name to a handler that
 * validates the JSON and fills defaults. The handler then forwards the event, with the applet's
 * version details, to the AIDL server inside an AppletContainer task. The outcome is reported on
 * the ICallback.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

internal class ApmMonitorModuleHandler(activity: Activity) : BaseApi(activity) {

    private fun onReportApmMonitor(param: JSONObject, callback: ICallback) {
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val eventType = param.optString("eventType")
        if (eventType.isBlank()) {
            callback.onFail()
            return
        }
        val eventName = param.optString("eventName")
        if (eventName.isBlank()) {
            callback.onFail()
            return
        }
        // optLong returns 0 when timestamp is missing or unparsable, so 0 or any negative value
        // becomes the current time.
        var timestamp = param.optLong("timestamp")
        if (timestamp < 1L) {
            timestamp = System.currentTimeMillis()
        }
        val payload = param.optJSONObject("payload")
        // The context must be a FinAppHomeActivity, which supplies the app id, FinAppInfo and
        // store config used below; otherwise the call fails.
        val activity = getContext() as? FinAppHomeActivity ?: run {
            callback.onFail()
            return
        }
        AppletContainer.runTask {
            activity.invokeAidlServerApi("recordApmMonitorEvent") {
                try {
                    val finAppInfo = activity.mFinAppInfo
                    it.recordApmMonitorEvent(activity.mAppId, finAppInfo.appVersion, finAppInfo.sequence, finAppInfo.isGrayVersion,
                            finAppInfo.frameworkVersion, finAppInfo.groupId, activity.getFinStoreConfig().apiServer, eventType, eventName,
                            timestamp, payload?.toString())
                    callback.onSuccess(null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onFail()
                }
            }
        }
    }

    override fun apis(): Array<String> {
        return arrayOf("reportApmMonitor")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "reportApmMonitor" -> onReportApmMonitor(param, callback)
        }
    }
}

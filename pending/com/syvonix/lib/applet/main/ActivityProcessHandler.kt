/*
 * Receives binder calls from another process through the FinAppProcessInterface stub and relays
 * them to one FinAppBaseActivity. Twelve of the fifteen calls carry a FinAppProcess descriptor and
 * run only when it names this process, task, activity and applet, so calls meant for other
 * instances are ignored. Applet info arrives as JSON and is parsed with the activity's Gson before
 * being handed on. Calls that need the activity's UI run through runOnUiThread and reply through
 * QuoteEvent or ChartViewCallback. syncDomainCrts, getPid and syncApp skip the target check.
 */
package com.syvonix.lib.applet.main

import android.os.Process
import android.webkit.ValueCallback
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.ChartViewCallback
import com.syvonix.lib.applet.ipc.FinAppProcess
import com.syvonix.lib.applet.ipc.FinAppProcessInterface
import com.syvonix.lib.applet.ipc.QuoteEvent
import com.syvonix.lib.applet.sdk.api.IAppletProcessApiManager

internal class ActivityProcessHandler(private val activity: FinAppBaseActivity) : FinAppProcessInterface.Stub() {

    override fun syncDomainCrts(organId: String, domainCrts: MutableList<Any>) {
        FinAppTrace.d("FinAppBaseActivity", "syncDomainCrts $organId, ${activity.mFinAppInfo.groupId}, \r\n $domainCrts")
        // Only certificates for this activity's groupId are applied. A match replaces
        // AppletContainer's whole list, not a merge. Elements that are not DomainCrt are dropped,
        // so a list with none of them clears the stored certificates.
        if (organId == activity.mFinAppInfo.groupId) {
            AppletContainer.instance.domainCrts = mutableListOf<DomainCrt>().apply {
                domainCrts.forEach {
                    if (it is DomainCrt) {
                        add(it)
                    }
                }
            }
        }
    }

    override fun getPid(): Int {
        // This is the same pid that runIfSameTask compares against, so callers can use it to
        // address this process.
        return Process.myPid()
    }

    override fun onGetAppletInfoSuccess(
        finAppProcess: FinAppProcess,
        appInfo: String,
        hasDownloadedApplet: Boolean,
        hasNewVersion: Boolean
    ) {
        finAppProcess.runIfSameTask {
            // appInfo crosses the process boundary as a JSON string and is turned back into
            // FinAppInfo here.
            val finAppInfo = activity.mGson.fromJson(appInfo, FinAppInfo::class.java)
            activity.onGetAppletInfoSuccess(finAppInfo, hasDownloadedApplet, hasNewVersion)
        }
    }

    override fun onGetAppletInfoFailure(
        finAppProcess: FinAppProcess,
        hasDownloadedApplet: Boolean,
        title: String,
        message: String
    ) {
        finAppProcess.runIfSameTask {
            activity.onGetAppletInfoFailure(hasDownloadedApplet, title, message)
        }
    }

    override fun onDownloadAppletSuccess(
        finAppProcess: FinAppProcess,
        appInfo: String,
        hasDownloadedApplet: Boolean
    ) {
        finAppProcess.runIfSameTask {
            val finAppInfo = activity.mGson.fromJson(appInfo, FinAppInfo::class.java)
            activity.onDownloadAppletSuccess(finAppInfo, hasDownloadedApplet)
        }
    }

    override fun onDownloadAppletFailure(finAppProcess: FinAppProcess, hasDownloadedApplet: Boolean) {
        finAppProcess.runIfSameTask {
            activity.onDownloadAppletFailure(hasDownloadedApplet)
        }
    }

    override fun onMainProcessCall(
        finAppProcess: FinAppProcess,
        name: String,
        params: String?,
        callback: QuoteEvent?
    ) {

        // The handler is looked up on each call. If none is registered, nothing runs and the
        // callback is never answered.
        finAppProcess.runIfSameTask {
            activity.runOnUiThread {
                val finAppProcessCallHandler: IAppletProcessApiManager.MainProcessCallHandler? =
                    FinAppProcessClient.getMainProcessCallHandler()
                finAppProcessCallHandler?.onMainProcessCall(name, params, object : FinCallback<String> {
                    override fun onSuccess(result: String?) {
                        callback?.onSuccess(result)
                    }

                    override fun onError(errorCode: Int, error: String?) {
                        callback?.onError(errorCode, error)
                    }

                    // Progress reports are not forwarded across processes; only the final success
                    // or error reaches the caller.
                    override fun onProgress(progress: Int, info: String?) {
                    }
                })
            }
        }
    }

    override fun webSubscribe(
        finAppProcess: FinAppProcess,
        event: String?,
        params: String?,
        viewId: Int,
        callback: QuoteEvent
    ) {

        finAppProcess.runIfSameTask {
            activity.runOnUiThread {
                // The QuoteEvent is wrapped as a ValueCallback. Only onSuccess is ever reached
                // from this path.
                activity.webSubscribeCallbackHandler(event, params, viewId,
                    ValueCallback<String> { value -> callback.onSuccess(value) })
            }
        }
    }

    override fun serviceSubscribe(
        finAppProcess: FinAppProcess,
        event: String?,
        params: String?,
        webViewId: Int,
        callback: QuoteEvent
    ) {

        finAppProcess.runIfSameTask {
            activity.runOnUiThread {
                activity.serviceSubscribeCallbackHandler(event, params, webViewId,
                    ValueCallback<String> { value -> callback.onSuccess(value) })
            }
        }
    }


    override fun getCurrentWebViewUrl(finAppProcess: FinAppProcess, callback: QuoteEvent) {

        finAppProcess.runIfSameTask {
            activity.runOnUiThread {
                activity.getCurrentWebViewURL(
                    ValueCallback<String> { value -> callback.onSuccess(value) })
            }
        }

    }

    override fun syncApp() {
        // No target check is made, and the call runs on whichever thread delivered it.
        activity.syncApp()
    }

    override fun moveTaskToBack(finAppProcess: FinAppProcess) {

        finAppProcess.runIfSameTask {
            // Passing true moves the whole task back even when this activity is not the task's
            // root.
            activity.moveTaskToBack(true)
        }
    }

    override fun capturePicture(finAppProcess: FinAppProcess, callback: ChartViewCallback) {
        finAppProcess.runIfSameTask {
            activity.runOnUiThread {
                // The capture is taken on the UI thread and its result is sent straight back
                // through the callback.
                callback.onResult(activity.capturePicture())
            }
        }
    }

    override fun onNavigateBackApp(finAppProcess: FinAppProcess, result: String?) {
        finAppProcess.runIfSameTask { activity.onNavigateBackApp(result) }
    }

    override fun onSubpackagesLoad(finAppProcess: FinAppProcess, appInfo: String) {
        finAppProcess.runIfSameTask {
            val finAppInfo = activity.mGson.fromJson(appInfo, FinAppInfo::class.java)
            activity.onSubpackagesLoad(finAppInfo)
        }
    }

    // Runs the block only when the call targets this activity's process, task, activity and applet
    private fun FinAppProcess.runIfSameTask(block: () -> Unit) {
        // All four values must match. For example, a call with the right pid but another taskId is
        // skipped silently, and any callback it carried is never invoked.
        if (pid() == Process.myPid()
            && taskId() == activity.taskId
            && activityName() == activity.activityName
            && appId() == activity.appId
        ) {
            block.invoke()
        }
    }


}

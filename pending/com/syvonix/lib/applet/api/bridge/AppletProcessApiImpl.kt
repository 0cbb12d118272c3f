/*
 * Forwards applet-process requests to the FinAppHomeActivity that FinAppProcessClient currently
 * reports, so each call sees the activity of that moment. When there is none, a call does nothing,
 * returns null or reports an error. Custom events go out as a broadcast guarded by a permission.
 * Main-process calls and WebView queries are wrapped in adapter callbacks that turn their results
 * into FinCallback calls, and the main-process handler is stored on FinAppProcessClient rather
 * than in this object.
 */
package com.syvonix.lib.applet.api.bridge

import android.content.Intent

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.sdk.api.IAppletProcessApiManager

/**
 * @suppress
 */
class AppletProcessApiImpl : IAppletProcessApiManager {

    /**
     * The activity is looked up again on every access; a non-null activity of another type makes
     * the cast throw ClassCastException.
     */
    private val homeActivity: FinAppHomeActivity?
        get() = FinAppProcessClient.getAppletProcessActivity() as FinAppHomeActivity?

    override fun sendCustomEvent(params: String) {
        val i = Intent("ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER")
        i.putExtra("event", "onCustomEvent")
        i.putExtra("params", params)
        // The intent is built first but sent only when an activity exists; without one, the event
        // is dropped silently.
        val context = homeActivity ?: return
        val p = broadcastPermission(context)
        context.sendBroadcast(i, p)
    }

    override fun callInMainProcess(
        name: String,
        params: String?,
        callback: FinCallback<String>?
    ) {
        homeActivity?.callInMainProcess(name, params, CallInMainProcessCallback(callback))
    }

    override fun getAppletInfo(): FinAppInfo? {
        val activity = homeActivity
        return activity?.mFinAppInfo
    }

    override fun getCurrentAppletId(): String? {
        val activity = homeActivity
        return activity?.appId
    }

    override fun setMainProcessCallHandler(mainProcessCallHandler: IAppletProcessApiManager.MainProcessCallHandler) {
        FinAppProcessClient.setMainProcessCallHandler(mainProcessCallHandler)
    }

    override fun getCurrentWebViewURL(callback: FinCallback<String>) {
        // When homeActivity is null, the callback receives error code 0 with "no applet" instead
        // of a URL.
        homeActivity?.getCurrentWebViewURL(CurrentUrlCallback(callback))
            ?: callback.onError(0, "no applet")
    }

    override fun getCurrentWebViewUserAgent(callback: FinCallback<String>) {
        homeActivity?.getCurrentWebViewUserAgent(UserAgentCallback(callback))
            ?: callback.onError(0, "no applet")
    }
}

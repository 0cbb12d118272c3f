/*
 * Turns applet navigation requests given as JSON into remote calls made through the ApiListener's
 * invokeAidlServerApi, and reports the outcome on the ICallback. Each navigation method validates
 * its input first and fails early. It also reads the current app id from AppletContainer.appConfig
 * to refuse a jump to itself. Back navigation depends on AppletContainer.finAppInfo.fromAppId and
 * clears it on success. Both back navigation and closeSelf move the host task to the background
 * rather than finishing it.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import android.content.Intent
import android.os.RemoteException
import android.text.TextUtils
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONObject

class NavigateModuleHandler(private val hostActivity: Activity, private val apiListener: ApiListener) {

    companion object {
        private const val TAG = "AppletNavigateModuleHandler"
    }

    private val gSon by lazy { Gson() }

    fun navigateToMiniProgram(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val appId = param.optString("appId")
        if (appId.isEmpty()) {
            callback.onFail()
            return
        }
        val appletInfo = AppletContainer.appConfig
        val currentAppId = appletInfo.appId
        // Navigating to the applet that is already running is rejected rather than restarted.
        if (appId == currentAppId) {
            callback.onFail()
            return
        }
        val pathWithQuery = param.optString("path")
        // Splits on the first '?': "pages/a?x=1&y=2" gives path "pages/a" and query "x=1&y=2".
        // With no '?' the query is empty and left out of the map, so the StartParams query becomes
        // null.
        val path = pathWithQuery.substringBefore("?")
        val query = pathWithQuery.substringAfter("?", "")
        val paramMap = hashMapOf<String, Any>("path" to path).apply {
            if (query.isNotEmpty()) {
                set("query", query)
            }
        }
        val extraData = JsonObject().apply {
            add("appId", JsonPrimitive(appId))
            // org.json's opt returns null when extraData is absent, so the key is omitted;
            // otherwise its text is reparsed by Gson so a nested object stays JSON rather than a
            // string.
            param.opt("extraData")?.let {
                add("extraData", gSon.fromJson(it.toString(), JsonElement::class.java))
            }
        }
        val envVersionStr = param.optString("envVersion")
        envVersionStr.isEmpty()
        val finAppParams = FinAppInfo.StartParams(
                paramMap["path"] as String?,
                paramMap["query"] as String?,
                null,
                extraData
        )
        apiListener.invokeAidlServerApi("navigateToApp") {
            try {
                val apiServer = AppletContainer.finAppInfo.finStoreConfig.apiServer
                // An empty apiServer in the store config selects the plain navigateToApp call; any
                // other value goes to navigateToAppWithServer.
                if (TextUtils.isEmpty(apiServer)) {
                    navigateToApp(appId, gSon.toJson(finAppParams), currentAppId)
                } else {
                    navigateToAppWithServer(apiServer, appId, gSon.toJson(finAppParams), currentAppId)
                }
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
            null
        }
    }

    fun navigateBackMiniProgram(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, String.format("invoke event:%s, param:%s", "navigateBackMiniProgram", param))
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val fromAppId = AppletContainer.finAppInfo.fromAppId
        // Without a recorded caller there is nothing to return to, so a null or blank fromAppId
        // fails before any remote call.
        if (fromAppId == null || fromAppId.isBlank()) {
            FinAppTrace.d(TAG, "navigateBackMiniProgram fromAppId is $fromAppId")
            callback.onFail()
            return
        }
        val extraDataArg = param.opt("extraData")
        apiListener.invokeAidlServerApi("navigateBackApp") {
            try {
                val appletInfo = AppletContainer.appConfig
                val currentAppId = appletInfo.appId
                // A missing extraData is sent as an empty JSON object.
                val extraData = extraDataArg?.toString() ?: "{}"
                navigateBack(currentAppId, extraData, fromAppId)
                // Cleared after a successful call, so a second back navigation fails at the
                // fromAppId check until a new caller is recorded.
                AppletContainer.finAppInfo.fromAppId = null
                callback.onSuccess(null)
                hostActivity.moveTaskToBack(true)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
            null
        }
    }

    fun navigateToApp(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, String.format("invoke event:%s, param:%s", "navigateToMiniProgram", param))
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val appId = param.optString("appId")
        if (appId.isEmpty()) {
            callback.onFail()
            return
        }
        val appletInfo = AppletContainer.appConfig
        val currentAppId = appletInfo.appId
        if (appId == currentAppId) {
            callback.onFail()
            return
        }
        // This path needs a non-empty info string and forwards it unchanged instead of building
        // StartParams from path and extraData.
        val info = param.optString("info")
        if (TextUtils.isEmpty(info)){
            callback.onFail()
            return
        }
        apiListener.invokeAidlServerApi("navigateToApp") {
            try {
                navigateToAppInfo(appId,info)
                callback.onSuccess(null)
            } catch (e: RemoteException) {
                e.printStackTrace()
                callback.onFail()
            }
            null
        }
    }

    fun closeSelf(callback: ICallback) {
        FinAppTrace.e("invoke mini-close")
        // The activity is not finished, only sent to the background, and success is reported
        // straight away.
        hostActivity.moveTaskToBack(true)
        callback.onSuccess(null)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ICallback) {
        // Any result code other than RESULT_OK reports onCancel; RESULT_OK leaves the callback
        // uncalled.
        when (resultCode) {
            Activity.RESULT_OK -> {
            }
            else -> {
                callback.onCancel()
            }
        }
    }
}

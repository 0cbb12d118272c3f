/*
 * Serves two applet-management events by sending signed JSON requests to the configured apiServer
 * and passing the parsed reply to an ICallback. Each request reads the user id, and for the list
 * also the host app id, from AppletContainer. It builds an extension list, signs the body and
 * enqueues an OkHttp call. Pending calls sit in activeCalls so onDestroy can cancel them. Each
 * completion posts the callback through HANDLER and then drops the call from the list.
 */
package com.syvonix.lib.applet.api.handlers2

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.addCommonHeaders
import com.syvonix.lib.applet.helpers.extensions.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.modules.common.gSon
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.rest.model.AppletInfoReqExt
import com.syvonix.lib.applet.rest.model.GetAppletVersionListReq
import com.syvonix.lib.applet.rest.model.GetUserManageAppletListReq
import com.syvonix.lib.applet.utils.HttpCallFactory
import org.json.JSONObject
import java.io.IOException
import java.util.Vector

internal class ManageAppletApi(context: Context) : BaseApi(context) {

    companion object {}

    /**
     * These names match the branches in invoke one for one.
     */
    override fun apis() = arrayOf(
        "manageAppletGetList",
        "manageAppletGetVersions"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any other event matches no branch, so nothing runs and the callback is never called.
        when (event) {
            "manageAppletGetList" -> requestAppletList(param, callback)
            "manageAppletGetVersions" -> requestAppletVersions(param, callback)
        }
    }

    /**
     * Holds calls that have been enqueued but not finished. onDestroy also locks on it, so its
     * cancel-and-clear cannot interleave with an add or a remove.
     */
    private val activeCalls: Vector<Call> = Vector()

    override fun onDestroy() {
        // OkHttp reports cancelled in-flight calls through onFailure, so their callbacks still get
        // onFail after destroy.
        synchronized(activeCalls) {
            activeCalls.forEach { call ->
                call.cancel()
            }
            activeCalls.clear()
        }
    }

    private fun requestAppletList(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(
            ManageAppletApi::class.java.simpleName,
            String.format("invoke event:%s, param:%s", "manageAppletGetList", param)
        )
        val appletContainer = AppletContainer
        val finAppInfo = appletContainer.getAppInfo()
        val finStoreConfig = finAppInfo.finStoreConfig
        val finAppConfig = appletContainer.getAppConfig()
        val appId = finAppInfo.appId
        // The host app id and the user id are both required. If either is missing, the request
        // ends with onFail before any network work.
        if (appId.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        val userId = finAppConfig.userId
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        // Name/value extension entries, here apiServer then userId, are carried in the request
        // body.
        val extInfo = mutableListOf<AppletInfoReqExt?>()
        extInfo.add(
            AppletInfoReqExt(
                "apiServer",
                finStoreConfig.apiServer
            )
        )
        extInfo.add(AppletInfoReqExt("userId", userId))
        val requestBody = GetUserManageAppletListReq(appId, extInfo)
        // Signing uses the store's sdkSecret and cryptType, and it runs before gSon.toJson below
        // serializes the body.
        requestBody.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        // The path is appended directly to apiServer, so an apiServer ending in a slash gives a
        // double slash.
        val url = finStoreConfig.apiServer + "/api/v1/mop/runtime/manage/app-list"
        val requestBuilder = Request.Builder().url(url)
            .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            .a(RequestBody.create(MediaType.a("application/json; charset=utf-8"), gSon.toJson(requestBody)))

        val call = HttpCallFactory.newCall(requestBuilder.build())
        // The call is registered before enqueue, so onDestroy can cancel it before any response
        // arrives.
        activeCalls.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                HANDLER.post {
                    callback.onFail()
                }
                // Removal happens on the network callback thread right after posting, not after
                // the callback has run.
                activeCalls.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = JSONObject()
                try {
                    // A null body becomes an empty string, which fails to parse. A non-object JSON
                    // body also fails. In both cases the exception is caught and result gets no
                    // data entry.
                    result.put("data", JSONObject(response.body()?.string() ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                HANDLER.post {
                    // The outcome depends only on whether parsing succeeded, not on the HTTP
                    // status code.
                    if (result.isEmpty) {
                        callback.onFail()
                    } else {
                        callback.onSuccess(result)
                    }
                }
                activeCalls.remove(call)
            }
        })
    }

    private fun requestAppletVersions(param: JSONObject, callback: ICallback) {
        FinAppTrace.d(
            ManageAppletApi::class.java.simpleName,
            String.format(
                "invoke event:%s, param:%s",
                "manageAppletGetVersions",
                param
            )
        )
        val appletContainer = AppletContainer
        val finStoreConfig = appletContainer.getAppInfo().finStoreConfig
        val finAppConfig = appletContainer.getAppConfig()
        // optString gives an empty string when param has no appId. Unlike requestAppletList, this
        // request does not read the host app id.
        val targetAppId = param.optString("appId")
        val userId = finAppConfig.userId
        // Only the user id is checked here. If it is missing, the request ends with onFail and
        // nothing is sent.
        if (userId.isNullOrEmpty()) {
            callback.onFail()
            return
        }
        val extInfo = mutableListOf<AppletInfoReqExt?>()
        val apiServer = finStoreConfig.apiServer
        extInfo.add(AppletInfoReqExt("apiServer", apiServer))
        extInfo.add(AppletInfoReqExt("userId", userId))
        val requestBody = GetAppletVersionListReq(targetAppId, extInfo)
        requestBody.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        val url = finStoreConfig.apiServer + "/api/v1/mop/runtime/manage/ver-list"
        val requestBuilder = Request.Builder().url(url)
            .addCommonHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
            .a(RequestBody.create(MediaType.a("application/json; charset=utf-8"), gSon.toJson(requestBody)))

        val call = HttpCallFactory.newCall(requestBuilder.build())
        activeCalls.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                HANDLER.post {
                    callback.onFail()
                }
                activeCalls.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = JSONObject()
                try {
                    // The reply is parsed the same way as the list response. A missing or
                    // non-object body leaves result without data, and the callback gets onFail.
                    result.put("data", JSONObject(response.body()?.string() ?: ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                HANDLER.post {
                    if (result.isEmpty) {
                        callback.onFail()
                    } else {
                        callback.onSuccess(result)
                    }
                }
                activeCalls.remove(call)
            }
        })
    }
}

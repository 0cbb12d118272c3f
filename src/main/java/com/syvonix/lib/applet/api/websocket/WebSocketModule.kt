/*
 * Exposes createSocketTask, sendSocketMessage and closeSocket to applet code. invoke dispatches by
 * event name, reads the parameters from the JSON object and calls the lazily created
 * WebSocketManager. The manager's null or message result becomes callback.onSuccess(null) or fail.
 * A socket is created only after its URL passes the container's domain checker, and onDestroy
 * closes every socket.
 */
package com.syvonix.lib.applet.api.websocket

import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.toList
import okio.ByteString
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class WebSocketModule(activity: FinAppHomeActivity) : BaseApi(activity) {

    companion object {
        private const val TAG = "WebSocketModule"
    }

    /**
     * Created on first use, by the first API call or by onDestroy.
     */
    private val webSocketManager by lazy(WebSocketManagerFactory(activity))

    private class WebSocketManagerFactory(private val activity: FinAppHomeActivity) : Function0<WebSocketManager> {
        override fun invoke(): WebSocketManager {
            return WebSocketManager(activity)
        }

    }

    override fun apis(): Array<String> {
        return arrayOf("createSocketTask", "closeSocket", "sendSocketMessage")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d(TAG, "invoke event:$event, param:$param")
        // Events not matched below are ignored and their callback is never called.
        when (event) {
            "createSocketTask" -> handleCreateSocket(param, callback)
            "sendSocketMessage" -> handleSendMessage(param, callback)
            "closeSocket" -> handleCloseSocket(param, callback)
        }
    }

    override fun onDestroy() {
        webSocketManager.closeAll()
    }

    private fun handleCreateSocket(param: JSONObject, callback: ICallback) {
        // Without a domain checker the call fails with no message and no socket is created.
        val domainChecker = AppletContainer.getDomainChecker() ?: return callback.onFail()
        val url = param.optString("url")
        val checkResult = domainChecker.checkDomain(url)
        if (!checkResult.isValid()) {
            illegalDomain(callback, "createSocketTask", checkResult)
            return
        }

        val socketId = param.optString("socketId")
        val header = param.optJSONObject("header")
        val protocols = param.optJSONArray("protocols")
        // A missing or non-numeric timeout reads as 0, which keeps the default 100-second connect
        // timeout.
        val timeout = param.optLong("timeout")

        val jsResult = webSocketManager.createSocket(socketId, url, header, protocols.toList(), timeout)

        if (jsResult == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, jsResult)
        }

    }

    private fun handleCloseSocket(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        // Defaults to 1000, the normal-closure code.
        val code = param.optInt("code", 1000)
        val reason = param.optString("reason")

        val jsResult = webSocketManager.closeSocket(socketId, code, reason)

        if (jsResult == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, jsResult)
        }

    }

    private fun handleSendMessage(param: JSONObject, callback: ICallback) {
        val socketId = param.optString("socketId")
        val data = param.optString("data")

        // With isBase64 set, data is decoded and sent as a binary frame; text that fails to decode
        // fails the callback without a message.
        if (param.optBoolean("isBase64")) {
            (try {
                Base64.decode(data, Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                return callback.onFail()
            })
                    .let {
                        ByteString.of(it, 0, it.size)
                    }
                    .let { byteString ->
                        webSocketManager.sendBinaryMessage(socketId, byteString)
                    }
        } else {
            // The if/else is an expression, so its null or message result flows into the shared
            // let below.
            webSocketManager.sendMessage(socketId, data)
        }.let { jsResult ->

            if (jsResult == null) {
                callback.onSuccess(null)
            } else {
                fail(callback, jsResult)
            }

        }
    }

}

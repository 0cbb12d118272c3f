/*
 * Keeps the WebSocketClient instances of one activity and finds them by socket id. Each client
 * callback becomes a JSON event string, passed to the activity's notifyServiceSubscribeHandler on
 * the UI thread. The public operations return null on success or an error message for the caller
 * to report. createSocket reuses the client with the same id, closing its previous connection
 * first. closeAll closes every client and empties the list.
 */
package com.syvonix.lib.applet.api.websocket

import okio.ByteString
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class WebSocketManager(private val activity: FinAppHomeActivity) : WebSocketClient.WebSocketCallback {

    /**
     * Empty until first use; only createSocket adds to it, and only a client not already listed,
     * so each socket id appears at most once.
     */
    private val webSocketClients by lazy(ClientListFactory)

    fun createSocket(socketId: String, url: String, header: JSONObject?, list: List<String>?, l: Long?): String? {
        var client = webSocketClients.find { it.socketId == socketId }

        if (client == null) {
            client = WebSocketClient(socketId, this)
        } else {
            // Close code 1000 is a normal closure; the old connection's later events still carry
            // this socket id.
            client.close(1000, "close last webSocket(socketId=$socketId) when createSocketTask")
        }

        val result = client.connect(url, header, list, l)
        // A new client whose connect failed is discarded, while a reused one stays listed.
        if (result == null && client !in webSocketClients) {
            webSocketClients.add(client)
        }
        return result
    }

    /**
     * The client stays in the list after closing, so a later createSocket with the same id reuses
     * it.
     */
    fun closeSocket(socketId: String, code: Int, reason: String?): String? {
        val client = webSocketClients.find { it.socketId == socketId }

        return if (client != null) {
            if (!client.close(code, reason)) {
                "failed to close"
            } else null
        } else {
            "WebSocket with socketId $socketId dose not exist"
        }
    }

    fun sendMessage(socketId: String, data: String): String? {
        val client = webSocketClients.find { it.socketId == socketId }

        if (client != null) {
            return if (!client.send(data)) {
                "failed to send"
            } else null
        } else {
            return "WebSocket with socketId $socketId dose not exist"
        }
    }

    fun sendBinaryMessage(socketId: String, data: ByteString): String? {
        val client = webSocketClients.find { it.socketId == socketId }

        if (client != null) {
            return if (!client.sendBytes(data)) {
                "failed to send"
            } else null
        } else {
            return "WebSocket with socketId $socketId dose not exist"
        }
    }

    /**
     * Clients are dropped from the list at once; their onClosed events still reach the activity
     * because they keep this manager as callback.
     */
    fun closeAll() {
        webSocketClients.forEach {
            it.close(1000, "applet destroy")
        }
        webSocketClients.clear()
    }

    override fun onOpen(socketId: String, header: String) {
        activity.runOnUiThread {
            activity.notifyServiceSubscribeHandler("onSocketOpen", JSONObject()
                .apply {
                    put("socketId", socketId)
                    // header is already a JSON string, so it is stored as a string value, not a
                    // nested object.
                    put("header", header)
                }
                .toString(), 0)
        }
    }

    override fun onMessage(socketId: String, data: String) {
        activity.runOnUiThread {
            activity.notifyServiceSubscribeHandler("onSocketMessage", JSONObject()
                .apply {
                    put("socketId", socketId)
                    put("data", data)
                }
                .toString(), 0)
        }
    }

    override fun onBinaryMessage(socketId: String, data: ByteString) {
        activity.runOnUiThread {
            activity.notifyServiceSubscribeHandler("onSocketMessage", JSONObject()
                .apply {
                    put("socketId", socketId)
                    // Binary frames share the onSocketMessage event; isBase64 marks data as base64
                    // text rather than plain text.
                    put("data", data.base64())
                    put("isBase64", true)
                }
                .toString(), 0)
        }
    }

    override fun onClosed(socketId: String, code: Int, reason: String?) {
        activity.runOnUiThread {
            activity.notifyServiceSubscribeHandler("onSocketClose", JSONObject()
                .apply {
                    put("socketId", socketId)
                    put("code", code)
                    put("reason", reason)
                }
                .toString(), 0)
        }
    }

    override fun onError(socketId: String, errMsg: String) {
        activity.runOnUiThread {
            // Unlike the other events, this payload carries only errMsg and no socketId.
            activity.notifyServiceSubscribeHandler("onSocketError", JSONObject()
                .put("errMsg", errMsg)
                .toString(), 0)
        }
    }

    private object ClientListFactory : Function0<MutableList<WebSocketClient>> {
        override fun invoke(): MutableList<WebSocketClient> {
            return ArrayList()
        }
    }
}

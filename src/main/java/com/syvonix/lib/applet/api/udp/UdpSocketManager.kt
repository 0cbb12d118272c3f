/*
 * Keeps the UdpSocket objects, looked up by socketId with a linear search of udpSockets, and acts
 * as their callback. Every incoming datagram or receive error is turned into a JSON payload and
 * posted to the UI thread. There the activity notifies subscribers with onUDPMessage or
 * onUDPError.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class UdpSocketManager(
    private val activity: FinAppHomeActivity
) : UdpSocket.UdpSocketCallback {

    private val udpSockets by lazy {
        mutableListOf<UdpSocket>()
    }

    /**
     * Refuses a duplicate id; the new socket opens nothing until bindPort is called for it.
     */
    fun createSocket(socketId: String): Boolean {
        val socket = udpSockets.find { it.socketId == socketId }

        if (socket == null) {
            udpSockets.add(UdpSocket(socketId, this))
            return true
        }
        return false
    }

    /**
     * The entry stays in the list after closing, so the same id cannot be created again but can be
     * bound again.
     */
    fun closeSocket(socketId: String): Boolean {
        val socket = udpSockets.find { it.socketId == socketId }

        if (socket != null) {
            socket.closeSocket()
            return true
        }
        return false
    }

    fun bindPort(socketId: String, port: Int?): Pair<Int?, String?> {
        val socket = udpSockets.find { it.socketId == socketId }

        if (socket != null) {
            return socket.bindPort(port)
        }
        // An unknown id gives a null port, which UdpApiHandler reports using this message.
        return null to socketNotExistMessage(socketId)
    }

    fun sendMessage(
        socketId: String,
        address: String,
        port: Int,
        message: String,
        offset: Int,
        length: Int
    ): String? {
        val socket = udpSockets.find { it.socketId == socketId }

        if (socket != null) {
            return socket.sendMessage(address, port, message, offset, length)
        }
        return socketNotExistMessage(socketId)
    }

    /**
     * Called on a receiver thread: the payload is built there and only the notification is moved
     * to the UI thread.
     */
    override fun onMessage(
        socketId: String,
        address: String,
        family: String,
        port: Int,
        size: Int,
        message: String
    ) {
        try {
            val param = JSONObject()
                .put("socketId", socketId)
                .put("address", address)
                .put("family", family)
                .put("port", port)
                .put("size", size)
                .put("message", message)

            activity.runOnUiThread {
                activity.notifyServiceSubscribeHandler("onUDPMessage", param.toString(), 0)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onError(message: String) {
        try {
            // The error payload carries only the message, with no socketId.
            val param = JSONObject().put("errMsg", message)

            activity.runOnUiThread {
                activity.notifyServiceSubscribeHandler("onUDPError", param.toString(), 0)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun socketNotExistMessage(socketId: String) =
        "UDP Socket with socketId \"$socketId\" dose not exist"
}

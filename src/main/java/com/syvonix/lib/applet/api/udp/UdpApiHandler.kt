/*
 * Exposes four synchronous UDP calls to the applet: invokeSync routes each event name to a handler
 * method, which checks the JSON parameters and forwards them to a shared UdpSocketManager. Each
 * method answers with a JSON string built by getSuccessRes or getFailureRes, so errors come back
 * as results rather than exceptions. A socket must be created under a socketId before it can be
 * bound, and bound before sends go out or datagrams arrive. Incoming datagrams reach the applet
 * separately, through the manager's callbacks.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.api.QuoteEvent
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class UdpApiHandler(activity: FinAppHomeActivity) : QuoteEvent(activity) {

    /**
     * Built on first use, so a handler that never sees a UDP call creates no manager; every later
     * call shares this one manager and its socket list.
     */
    private val udpSocketManager: UdpSocketManager by lazy {
        UdpSocketManager(activity)
    }

    override fun invokeSync(event: String, param: JSONObject): String? {
        // An unknown event yields null rather than a failure string, leaving the outcome to
        // whoever called invokeSync.
        return when (event) {
            "createUDPSocket" -> createSocket(param)
            "bindUDPPort" -> bindSocket(param)
            "closeUDPSocket" -> closeSocket(param)
            "sendUDPMessage" -> sendMessage(param)
            else -> null
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "createUDPSocket",
            "bindUDPPort",
            "sendUDPMessage",
            "closeUDPSocket"
        )
    }

    private fun bindSocket(param: JSONObject): String {
        if (param.isEmpty()) {
            return getFailureRes("bindUDPPort", "param is empty")
        }

        val socketId = param.optString("socketId")

        if (socketId == null || socketId.isBlank()) {
            return getFailureRes("bindUDPPort", "socketId is $socketId")
        }

        // A missing or non-numeric port reads as -1 and becomes null, which asks UdpSocket to let
        // the system choose a port; an explicit -1 is treated the same way.
        val tempPort = param.optInt("port", -1)
        val port = if (tempPort == -1) null else tempPort

        val pair = udpSocketManager.bindPort(socketId, port)

        val tempBoundPort = pair.first

        // A null port means the socket id is unknown or opening the socket threw; the message from
        // the manager or socket is preferred, falling back to the port value when that message is
        // blank.
        if (tempBoundPort == null || tempBoundPort < 0) {
            val errMsg = pair.second

            return getFailureRes(
                "bindUDPPort",
                if (errMsg.isNullOrBlank()) "bound port is $tempBoundPort" else errMsg
            )
        }

        // The port actually bound is returned, which is the only way the caller learns a
        // system-chosen port.
        return getSuccessRes("bindUDPPort").put("port", tempBoundPort).toString()
    }

    private fun closeSocket(param: JSONObject): String {
        if (param.isEmpty()) {
            return getFailureRes("closeUDPSocket", "param is empty")
        }

        val socketId = param.optString("socketId")
        if (socketId == null || socketId.isBlank()) {
            return getFailureRes("closeUDPSocket", "socketId is $socketId")
        }

        val result = udpSocketManager.closeSocket(socketId)

        if (result) {
            return getSuccessRes("closeUDPSocket").toString()
        }

        return getFailureRes("closeUDPSocket", "UDP Socket with socketId $socketId dose not exist")
    }

    private fun sendMessage(param: JSONObject): String {
        if (param.isEmpty()) {
            return getFailureRes("sendUDPMessage", "param is empty")
        }

        val socketId = param.optString("socketId")
        if (socketId == null || socketId.isBlank()) {
            return getFailureRes("sendUDPMessage", "socketId is $socketId")
        }

        val address = param.optString("address")
        if (address == null || address.isBlank()) {
            return getFailureRes("sendUDPMessage", "address is $address")
        }

        val port = param.optInt("port", -1)
        if (port == -1) {
            return getFailureRes("sendUDPMessage", "port is $port")
        }

        val message = param.optString("message")

        // Missing offset and length both read as 0; a length of 0 means the whole message counted
        // in encoded bytes, so "héllo" gives 6, not 5.
        val offset = param.optInt("offset")
        var length = param.optInt("length")
        if (length == 0) {
            length = message.toByteArray().size
        }

        val errMsg = udpSocketManager.sendMessage(
            socketId,
            address,
            port,
            message,
            offset,
            length
        )

        return if (errMsg == null) getSuccessRes("sendUDPMessage").toString()
        else getFailureRes("sendUDPMessage", errMsg)
    }

    private fun createSocket(param: JSONObject): String {
        if (param.isEmpty()) {
            return getFailureRes("createUDPSocket", "param is empty")
        }

        val socketId = param.optString("socketId")
        if (socketId == null || socketId.isBlank()) {
            return getFailureRes("createUDPSocket", "socketId is $socketId")
        }

        val result = udpSocketManager.createSocket(socketId)

        if (result) {
            return getSuccessRes("createUDPSocket").toString()
        }

        return getFailureRes("createUDPSocket", "UDP Socket with socketId $socketId already exist")
    }

    /**
     * All APIs answer through invokeSync, so this path does nothing.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {}
}

/*
 * Wraps one DatagramSocket per socketId: bindPort opens the socket and starts a background thread
 * that receives datagrams and hands each one to the UdpSocketCallback, while sendMessage sends
 * from the same socket. The running flag, the socket reference and localPort are shared between
 * the calling thread and the receiver thread. bindPort must run before anything is received.
 * closeSocket stops the receiver by closing the socket under it rather than waiting for the
 * thread.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.client.FinAppTrace
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketException

class UdpSocket(val socketId: String, private val callback: UdpSocketCallback) {

    private var running = false

    /**
     * Datagrams longer than 1024 bytes are cut to this size on receive.
     */
    private val receiveBuffer = ByteArray(1024)
    /**
     * One packet object is reused for every receive, so its length has to be restored after each
     * datagram.
     */
    private val datagramPacket by lazy {
        DatagramPacket(receiveBuffer, receiveBuffer.size)
    }

    private var receiverThread: Thread? = null
    private var datagramSocket: DatagramSocket? = null

    @Volatile
    private var localPort: Int? = null

    /**
     * Returns the port now bound, or null if no socket is open, paired with the exception message
     * if opening threw. With a null port an already bound socket is kept as it is; an explicit
     * port that differs from the current one closes the socket first and reopens it on the new
     * port.
     */
    fun bindPort(port: Int?): Pair<Int?, String?> {
        var exception: SocketException? = null

        if (port == null) {
            if (localPort == null) {
                try {
                    datagramSocket = DatagramSocket().also {
                        localPort = it.localPort
                    }

                    startReceiver()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    exception = e
                }
            }
        } else {
            if (localPort == null) {
                try {
                    datagramSocket = DatagramSocket(port).also {
                        localPort = it.localPort
                    }

                    startReceiver()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    exception = e
                }
            } else if (port != localPort) {
                closeSocket()

                try {
                    datagramSocket = DatagramSocket(port).also {
                        localPort = it.localPort
                    }

                    startReceiver()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    exception = e
                }
            } else {
                // port == localPort
                try {
                    datagramSocket = DatagramSocket(port).also {
                        localPort = it.localPort
                    }

                    startReceiver()
                } catch (e: SocketException) {
                    e.printStackTrace()
                    exception = e
                }
            }
        }

        return localPort to exception?.localizedMessage
    }

    private fun startReceiver() {
        val thread = Thread { receiveLoop() }

        // set before starting so the loop does not see a stale flag
        running = true
        thread.start()

        receiverThread = thread
    }

    private fun receiveLoop() {
        // The loop keeps the socket that was current when its thread started; each successful bind
        // starts a new thread for the new socket.
        val socket = datagramSocket
        while (running) {
            try {
                socket?.receive(datagramPacket)
            } catch (e: Exception) {
                // A socket closed by closeSocket() ends this loop without a report.
                if (socket?.isClosed == true) break

                e.printStackTrace()
                callback.onError(e.message ?: "")

                // Any other receive failure is reported once and ends this loop.
                closeSocket()
                break
            }

            val length = datagramPacket.length

            // An empty datagram is skipped, but the length is still reset so the next receive can
            // use the whole buffer.
            if (length == 0) {
                datagramPacket.length = receiveBuffer.size
                continue
            }

            val data = datagramPacket.data

            // Decoded as UTF-8, while the size passed on below is the byte count, not the
            // character count.
            val message = String(data, 0, length)

            FinAppTrace.d("UDPSocket", "receiveMessage message : $message")

            val remoteAddress = datagramPacket.address

            val family = if (remoteAddress is Inet6Address) {
                "IPv6"
            } else {
                "IPv4"
            }

            callback.onMessage(
                socketId,
                remoteAddress.hostAddress,
                family,
                datagramPacket.port,
                length,
                message
            )

            // receive shrinks the packet length to the datagram just read; without this reset a
            // 10-byte datagram would cap every later one at 10 bytes.
            datagramPacket.length = data.size
        }
    }

    /**
     * Clearing running and closing the socket makes the blocked receive throw while isClosed is
     * true, so the loop exits without reporting an error; clearing localPort lets the next
     * bindPort open a fresh socket.
     */
    fun closeSocket() {
        running = false

        try {
            receiverThread?.interrupt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        datagramSocket?.close()

        localPort = null
    }

    /**
     * return error message
     */
    fun sendMessage(
        address: String,
        port: Int,
        message: String,
        offset: Int,
        length: Int
    ): String? {
        FinAppTrace.d(
            "UDPSocket",
            "sendMessage : $address, $port, $message, $offset, $length"
        )

        try {
            val inetAddress = InetAddress.getByName(address)

            val bytes = message.toByteArray()
            // offset and length index into the encoded bytes; a range past their end throws, and
            // the exception message is returned as the error string.
            val packet = DatagramPacket(bytes, offset, length, inetAddress, port)

            datagramSocket?.send(packet)

            FinAppTrace.d("UDPSocket", "sendMessage succeed : $message, $address, $port")
        } catch (e: Exception) {
            e.printStackTrace()

            FinAppTrace.d("UDPSocket", "sendMessage failed : $message, $address, $port")

            return e.message ?: ""
        }
        return null
    }

    interface UdpSocketCallback {
        fun onMessage(
            socketId: String,
            address: String,
            family: String,
            port: Int,
            size: Int,
            message: String
        )

        fun onError(message: String)
    }
}

/*
 * An SSLSocketFactory that delegates every call to the socket factory of a default-initialised TLS
 * SSLContext. Each created socket passes through enableTls, which on Android below 5.0 (API 21)
 * sets its enabled protocols to TLSv1.2 alone. On later versions, sockets keep the delegate's
 * defaults, and cipher suite queries are passed straight through in all cases.
 */
package com.syvonix.lib.applet.net

import android.os.Build
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor() :
    SSLSocketFactory() {

    /**
     * Assigning this array replaces the socket's whole protocol list, so every other protocol is
     * disabled on those sockets.
     */
    private val enabledProtocols = arrayOf("TLSv1.2")
    private val sslSocketFactory: SSLSocketFactory

    init {
        val sc = SSLContext.getInstance("TLS")
        // Null key managers, trust managers and random source make the context use the platform
        // defaults, so certificate trust is decided as usual.
        sc.init(null, null, null)
        sslSocketFactory = sc.socketFactory
    }

    private fun enableTls(socket: Socket): Socket {
        // Only an SSLSocket has protocols to set; any other socket is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && socket is SSLSocket) {
            socket.enabledProtocols = enabledProtocols
        }
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return sslSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return sslSocketFactory.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(socket: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return enableTls(sslSocketFactory.createSocket(socket, host, port, autoClose))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return enableTls(sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return enableTls(sslSocketFactory.createSocket(host, port, localHost, localPort))
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls(sslSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls(sslSocketFactory.createSocket(address, port, localAddress, localPort))
    }
}

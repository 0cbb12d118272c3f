/*
 * Wraps one OkHttp WebSocket for a given socket id and forwards its events, tagged with that id,
 * to a WebSocketCallback. connect builds the request from a URL and optional headers. When
 * protocols or a positive timeout are given, it derives a client from the shared, lazily built
 * base client. Listener events are logged and passed on, with the opening handshake's response
 * headers flattened into a JSON object string. send, sendBytes and close act on the socket that
 * connect stored, and return false before any connect.
 */
package com.syvonix.lib.applet.api.websocket

import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.sslSocketCompat
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.net.CertHostnameVerifier
import com.syvonix.lib.applet.utils.HttpCallFactory
import org.json.JSONObject
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class WebSocketClient(val socketId: String, private val callback: WebSocketCallback) {

    /**
     * Set on every connect, so reusing this client for a new connection replaces the reference to
     * the previous socket.
     */
    private var webSocket: WebSocket? = null

    companion object {
        private const val TAG = "WebSocketClient"

        /**
         * Shared by every instance, built on first use by OkHttpClientFactory, and used unchanged
         * when connect gets no protocols and no positive timeout.
         */
        private val okHttpClient by lazy(OkHttpClientFactory)
    }

    /**
     * Returns OkHttp's result, which is false once the socket is closing or closed, or false when
     * connect never ran.
     */
    fun send(data: String): Boolean {
        webSocket?.let {
            return it.send(data)
        }

        return false
    }

    fun sendBytes(data: ByteString): Boolean {
        webSocket?.let {
            return it.send(data)
        }

        return false
    }

    /**
     * False also when connect never ran; the outcome of a real close still reaches the callback
     * through onClosed or onFailure.
     */
    fun close(code: Int, reason: String?): Boolean {
        webSocket?.let {
            return it.close(code, reason)
        }

        return false
    }

    /**
     * list holds protocol names, l a connect timeout in milliseconds; returns null once the
     * connection attempt is started, or an error message when the client or request cannot be
     * built.
     */
    fun connect(url: String, header: JSONObject?, list: List<String>?, l: Long?): String? {
        var clientBuilder: OkHttpClient.Builder? = null

        // Names that Protocol.get rejects are dropped, so ["http/1.1", "bogus"] becomes
        // [HTTP_1_1].
        list?.let { plist ->
            plist.map {
                try {
                    Protocol.get(it)
                } catch (e: Exception) {
                    null
                }
            }.filterNotNull().let {
                // Any non-null list gets a derived builder, even if nothing survived the
                // filtering.
                clientBuilder = okHttpClient.newBuilder()
                try {
                    // OkHttp rejects some protocol lists, such as an empty one, so a list whose
                    // names all failed to parse makes connect return that message.
                    clientBuilder?.protocols(it)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    return e.message ?: "set protocols error"
                }
            }
        }

        l?.let {
            // Zero or negative keeps the base client's 100-second connect timeout; 5000 gives 5
            // seconds, reusing the builder made for protocols if there is one.
            if (it > 0) {
                clientBuilder = clientBuilder ?: okHttpClient.newBuilder()
                clientBuilder?.connectTimeout(it, TimeUnit.MILLISECONDS)
            }
        }

        // Falls back to the shared client when neither option created a builder.
        val client = clientBuilder?.build() ?: okHttpClient

        val requestBuilder = Request.Builder()
        // An unparseable URL or an invalid header name or value throws IllegalArgumentException
        // here, and the exception's message becomes the return value.
        try {
            requestBuilder.url(url)

            header?.let {
                requestBuilder.headers(Headers.of(HttpCallFactory.toStringMap(it)))
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return e.message ?: "build request error"
        }

        // The connection is made asynchronously, so success or failure is known only through the
        // listener below.
        webSocket = client.newWebSocket(requestBuilder.build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                FinAppTrace.d(TAG, "onOpen response=$response")

                // Keyed by header name, so a repeated header keeps only its last value;
                // LinkedHashMap keeps the response order before gSon writes the map as JSON.
                val header = gSon.toJson(response.headers()
                    .let { headers ->
                        val map = LinkedHashMap<String, String>()
                        for (i in 0 until headers.size()) {
                            map[headers.name(i)] = headers.value(i)
                        }
                        map
                    })

                callback.onOpen(socketId, header)
            }

            // Only logged; the callback hears about the close in onClosed.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                FinAppTrace.d(TAG, "onClosing code=$code, reason=$reason")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                FinAppTrace.d(TAG, "onMessage text=$text")
                callback.onMessage(socketId, text)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                FinAppTrace.d(TAG, "onMessage bytes=$bytes")
                callback.onBinaryMessage(socketId, bytes)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                FinAppTrace.d(TAG, "onClosed code=$code, reason=$reason")
                callback.onClosed(socketId, code, reason)
            }

            // A failure is reported as a close with code -1 followed by an error, both carrying
            // t.toString().
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                FinAppTrace.d(TAG, "onFailure error=$t, response=${response?.toString()}")
                t.toString().let {
                    callback.onClosed(socketId, -1, it)
                    callback.onError(socketId, it)
                }
            }
        })

        return null
    }

    /**
     * Base settings: 100-second read, write and connect timeouts and a ping every 20 seconds.
     */
    private object OkHttpClientFactory : Function0<OkHttpClient> {
        override fun invoke(): OkHttpClient {
            return OkHttpClient.Builder()
                .readTimeout(100L, TimeUnit.SECONDS)
                .writeTimeout(100L, TimeUnit.SECONDS)
                .connectTimeout(100L, TimeUnit.SECONDS)
                .pingInterval(20L, TimeUnit.SECONDS)
                .sslSocketCompat()
                .hostnameVerifier(CertHostnameVerifier())
                .build()
        }
    }

    interface WebSocketCallback {
        fun onOpen(socketId: String, header: String)
        fun onMessage(socketId: String, data: String)
        fun onBinaryMessage(socketId: String, data: ByteString)
        fun onClosed(socketId: String, code: Int, reason: String?)
        fun onError(socketId: String, errMsg: String)
    }
}

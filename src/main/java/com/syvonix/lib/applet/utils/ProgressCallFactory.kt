// Written from its caller (the applet's download API, pending/api/request/DownloadManager): calls whose response
// bodies report to a listener how much of them has been read.
package com.syvonix.lib.applet.utils

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

object ProgressCallFactory {

    /**
     * Calls made like client's whose response bodies tell listener, as they are read, how many of their bytes
     * have come in. Bodies of unknown or zero length report nothing.
     */
    @JvmStatic
    fun withProgress(client: OkHttpClient, listener: NetworkConnectEvent): Call.Factory =
        client.newBuilder()
            .addNetworkInterceptor { chain ->
                val response = chain.proceed(chain.request())
                val body = response.body()
                if (body == null) response
                else response.newBuilder().body(ProgressResponseBody(body, listener)).build()
            }
            .build()

    private class ProgressResponseBody(private val body: ResponseBody, private val listener: NetworkConnectEvent) :
        ResponseBody() {

        private val source: BufferedSource by lazy {
            Okio.buffer(object : ForwardingSource(body.source()) {
                private var read = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val count = super.read(sink, byteCount)
                    val total = contentLength()
                    if (count >= 0) read += count
                    if (total > 0) listener.onProgress(read, total, count < 0 || read == total)
                    return count
                }
            })
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}

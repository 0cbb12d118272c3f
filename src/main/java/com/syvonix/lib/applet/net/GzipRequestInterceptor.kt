/*
 * Gzips outgoing request bodies that are already labelled Content-Encoding: gzip and leaves all
 * other requests untouched. The body is wrapped in a compressing RequestBody, which is written at
 * once into an in-memory buffer. The replacement body can then report its exact compressed length
 * instead of an unknown one.
 */
package com.syvonix.lib.applet.net

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.Okio

class GzipRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only bodies already marked with "Content-Encoding: gzip" get compressed
        return if (originalRequest.body() == null ||
            originalRequest.header("Content-Encoding") != "gzip"
        ) {
            chain.proceed(originalRequest)
        } else {
            val compressedRequest = originalRequest.newBuilder()
                .method(originalRequest.method(), bufferRequestBody(gzipRequestBody(originalRequest.body()!!)))
                .build()

            chain.proceed(compressedRequest)
        }
    }

    private fun gzipRequestBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    /**
     * Compression runs here, during intercept, and the whole compressed body is held in memory
     * until the request is sent.
     */
    private fun bufferRequestBody(body: RequestBody): RequestBody {
        val buffer = Buffer()
        body.writeTo(buffer)
        return BufferedRequestBody(body, buffer)
    }

    private class GzipRequestBody(private val body: RequestBody) : RequestBody() {

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            val gzipSink = Okio.buffer(GzipSink(sink))
            body.writeTo(gzipSink)
            // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
            // without it, the output would be an incomplete gzip stream.
            gzipSink.close()
        }

        /**
         * -1 marks the length as unknown, since the compressed size is known only after writing;
         * bufferRequestBody measures it afterwards.
         */
        override fun contentLength(): Long {
            return -1
        }
    }

    private class BufferedRequestBody(
            private val body: RequestBody,
            private val buffer: Buffer
    ) : RequestBody() {

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        override fun contentLength(): Long {
            return buffer.size()
        }

        override fun writeTo(sink: BufferedSink) {
            sink.write(buffer.readByteString())
        }
    }
}

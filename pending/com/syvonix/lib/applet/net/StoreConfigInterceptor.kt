/*
 * Routes each request to its store and reports failed responses: a request carries its
 * FinStoreConfig as JSON in a private header, which is parsed and then stripped before the request
 * leaves. With a config, the URL's scheme, host and port are replaced by the store's APM server
 * for APM report paths or by its API server otherwise, and headers built from the config's key,
 * fingerprint and crypt type are added. Without one, only the argument-less common headers are
 * added. Unsuccessful responses, except those from the APM report path, are recorded through
 * eventRecorder and then returned unchanged.
 */
package com.syvonix.lib.applet.net

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.extensions.addCommonHeaders
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.rest.model.getResponseError

class StoreConfigInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val requestBuilder = oldRequest.newBuilder()
        val configJson = oldRequest.header("fin-applet-store-config-json")
        // A missing header makes Gson return null, and malformed JSON is caught, so both fall into
        // the no-config branch below.
        val storeConfig = try {
            gSon.fromJson(configJson, FinStoreConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Removed before any branch builds the request, so the config JSON is not sent to the
        // server.
        requestBuilder.removeHeader("fin-applet-store-config-json")
        val request = if (storeConfig == null) {
            requestBuilder.addCommonHeaders()
                .build()
        } else {
            val httpUrl = HttpUrl.parse(
                if (oldRequest.url().encodedPath().contains("runtime/data-report/apm/private")) {
                    storeConfig.apmServer
                } else {
                    storeConfig.apiServer
                }
            )

            // An unparsable server URL keeps the original URL but still adds the config's key,
            // fingerprint and crypt type.
            if (httpUrl == null) {
                requestBuilder.addCommonHeaders(storeConfig.sdkKey, storeConfig.fingerprint,
                    storeConfig.cryptType)
                    .build()
            } else {
                // Only scheme, host and port change, while path and query stay; for example, a
                // request for /api/v1/mop/x goes to the same path on the store server's host.
                val url = oldRequest.url().newBuilder()
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .scheme(httpUrl.scheme())

                requestBuilder.addCommonHeaders(storeConfig.sdkKey, storeConfig.fingerprint, storeConfig.cryptType)
                    .url(url.build())
                    .build()
            }
        }

        val response = chain.proceed(request)

        // The response is returned to the caller either way, because reporting only peeks at the
        // body.
        if (!response.isSuccessful) {
            reportFailure(storeConfig, response)
        }

        return response
    }

    private fun reportFailure(storeConfig: FinStoreConfig?, response: Response) {
        val apiServer = storeConfig?.apiServer ?: ""
        val url = response.request().url().url().toString()

        // A failed APM report is not reported again, so reporting cannot trigger further reports.
        if (url.contains("runtime/data-report/apm/private")) {
            return
        }

        // The body is first loaded into the buffer, then cloning reads it without consuming it,
        // so the caller can still read the body.
        val responseBody = response.body()?.source()?.apply { request(Long.MAX_VALUE) }?.buffer()?.clone()?.readUtf8()
        val responseError = responseBody.getResponseError()


        // Prefers the errMsg parsed from the body; when that is null or blank, the HTTP status
        // message is used.
        val msg = responseError?.errMsg.let {
            if (it.isNullOrBlank()) {
                response.message()
            } else {
                it
            }
        }

        // Only the API server, URL, message and current time carry data here; the other arguments
        // are passed as empty, zero or false.
        eventRecorder.record(
            "",
            "",
            0,
            false,
            "",
            "",
            apiServer,
            url,
            msg ?: "",
            System.currentTimeMillis()
        )
    }
}

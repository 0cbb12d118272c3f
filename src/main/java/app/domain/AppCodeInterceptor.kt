/*
 * Rewrites each outgoing OkHttp request's host to the configured one and adds client-type,
 * app-code and language headers before passing it down the chain.
 */
package app.domain

import okhttp3.Interceptor
import okhttp3.Response

class AppCodeInterceptor(private val appCode: String, private val host: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response? {
        val originalRequest = chain.request()
        // Only the host changes; scheme, port, path and query come from the original URL.
        val httpUrl = originalRequest.url().newBuilder().host(host).build()
        val request = originalRequest.newBuilder().url(httpUrl)
            .header("clienttype", "android")
            .header("appCode", appCode)
            .header("Accept-Language", "zh-CN")
            .build()
        return chain.proceed(request)
    }
}

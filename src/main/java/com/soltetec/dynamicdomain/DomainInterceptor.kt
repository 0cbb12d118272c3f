/*
 * OkHttp interceptor that rewrites each request onto the host the domain router picks and reports
 * the swap to the optional callback. Otherwise it lets the router answer requests to unhealthy
 * hosts. Any exception falls back to sending the original request.
 */
package com.soltetec.dynamicdomain

import app.domain.DomainManager as DomainRouter
import okhttp3.Interceptor
import okhttp3.Response

class DomainInterceptor(private val onHostChanged: ((previousHost: String, replacedHost: String) -> Unit)? = null) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        try {
            val host = originalRequest.url().host()
            val httpDomain = DomainRouter.getHttpDomain(host)
            val newRequest = DomainRouter.buildRequestForHost(originalRequest, httpDomain)
            // A rewrite takes priority. Health checks run only when the router returns no
            // rewritten request.
            if (newRequest != null) {
                onHostChanged?.invoke(host, newRequest.url().host())
                return chain.proceed(newRequest)
            }

            // The mapped domain is checked first. The original host is checked only when the
            // mapped domain is healthy.
            if (DomainRouter.isUnhealthy(httpDomain)) {
                val intercepted = DomainRouter.interceptDomain(chain, httpDomain)
                if (intercepted != null) return intercepted
            } else if (DomainRouter.isUnhealthy(host)) {
                val intercepted = DomainRouter.interceptDomain(chain, host)
                if (intercepted != null) return intercepted
            }
        } catch (_: Exception) {
            // 动态域名相关拦截不能影响正常请求主链路。
        }
        return chain.proceed(originalRequest)
    }
}

/*
 * Adds domain failover to OkHttp calls. A failed or non-2xx call goes to retryWithBackupDomain,
 * which finds the DomainManager entry matching the host and resends the request to the partner
 * domain when the current host is cached as unhealthy. checkHealth fills that cache asynchronously
 * from the host's health endpoint, so the first failure on an unchecked host only starts a check.
 */
package com.soltetec.dynamicdomain

import com.google.gson.Gson
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import com.sina.ggt.domain.config.LocalServer
import com.soltetec.dynamicdomain.data.HealthCheckBean
import com.soltetec.dynamicdomain.data.HealthInfoBean
import app.domain.DomainManager
import app.domain.DomainStore
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 域名检查拦截器
 * 主动检查域名健康状态，不健康时自动切换域名（支持用户无感）
 *
 * [onDomainSwitch] 域名切换成功时的回调，参数为 (旧域名, 新域名)
 */
//@formatter:off
@NBSInstrumented
class DomainSwitchInterceptor(private val onDomainSwitch: ((String, String) -> Unit)? = null) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response? = null
        var exception: Exception? = null

        try {
            val request = chain.request()
            val url = request.url()
            val host = url.host()

            // For a flagged host, DomainManager.interceptDomain may answer the call itself; a null
            // result falls through to the original host.
            if (DomainManager.isUnhealthy(host)) {
                val tryDomainResponse = DomainManager.interceptDomain(chain, host)
                if (tryDomainResponse != null) {
                    return tryDomainResponse
                }
            }
            response = chain.proceed(request)
        } catch (e: Exception) {
            // Catching here lets a network error reach the backup-domain retry just like a bad
            // status code.
            exception = e
        }

        val isSuccessful = exception == null && response != null && try { response.isSuccessful } catch (e: Exception) { false }
        if (isSuccessful) return response!!

        val reason = if (exception != null) exception.message else null
        // The failed response is closed only when a retry is actually sent, so when there is no
        // switch it is still open and is returned unchanged.
        val switched = retryWithBackupDomain(chain, response)
        if (switched != null) return switched
        if (response != null) return response

        // Reached only when the request threw and no retry happened; the original message is kept
        // when there is one.
        throw IOException(reason ?: "health all null")
    }

    /**
     * 请求失败或异常时，尝试用备用域名重试
     */
    private fun retryWithBackupDomain(chain: Interceptor.Chain, failedResponse: Response?): Response? {
        try {
            // No switch is attempted without an app context or while the device reports no
            // connection.
            if (DomainStore.getAppContext() == null || !NetworkBroadcastReceiver.Connectivity.isConnected(DomainStore.getAppContext())) {
                return null
            }

            val domainList = DomainManager.getDomainList()
            if (domainList.isNullOrEmpty()) {
                return null
            }


            val oldRequest = chain.request()
            val oldRequestHost = oldRequest.url().host()
            // Only the first entry whose keyDomain or firstValidDomain equals the host decides the
            // result, since every path after a match returns; entries missing either domain are
            // skipped.
            domainList.forEach {
                val keyDomain = it.keyDomain
                val firstValidDomain = it.firstValidDomain

                if (keyDomain.isNullOrEmpty() || firstValidDomain.isNullOrEmpty()) {
                    return@forEach
                }

                if (oldRequestHost != keyDomain && oldRequestHost != firstValidDomain) {
                    return@forEach
                }

                val domainData = it

                val cancelType = domainData.cancelType

                // cancelType 2 turns switching off for this pair.
                if (cancelType != null && cancelType == 2) {
                    return null
                }

                val serverPath = domainData.serverPath ?: return null

                var healthInfoBean = DomainManager.getHealthInfo(oldRequestHost)

                // Matches both a missing record and an unknown result: a check starts and this
                // failure is passed back, so a switch can only happen on a later failure.
                if (healthInfoBean?.isHealthOk == null) {
                    checkHealth(oldRequestHost, serverPath)
                    return null
                }

                if (healthInfoBean?.isHealthOk == false) {
                    // Example: a failing call to keyDomain goes to firstValidDomain unless that
                    // host is marked unhealthy; a failing call to firstValidDomain goes to
                    // keyDomain without checking its health.
                    return when(oldRequestHost) {
                        keyDomain -> {
                            healthInfoBean = DomainManager.getHealthInfo(firstValidDomain)
                            // An unchecked partner is still used, and a check is started for it.
                            if (healthInfoBean?.isHealthOk == null || healthInfoBean?.isHealthOk == true) {
                                if (healthInfoBean?.isHealthOk == null) {
                                    checkHealth(firstValidDomain, serverPath)
                                }
                                val newRequest = DomainManager.buildRequestForHost(oldRequest, firstValidDomain) ?: return null
                                failedResponse?.close()
                                onDomainSwitch?.invoke(oldRequestHost, newRequest.url().host())
                                return chain.proceed(newRequest)
                            }
                            else {
                                null
                            }
                        }
                        firstValidDomain -> {
                            val newRequest = DomainManager.buildRequestForHost(oldRequest, keyDomain) ?: return null
                            failedResponse?.close()
                            onDomainSwitch?.invoke(oldRequestHost, newRequest.url().host())
                            return chain.proceed(newRequest)
                        }
                        else -> {
                            null
                        }
                    }
                }
                // A host cached as healthy is never switched away from.
                return null
            }
        } catch (e: IOException) {
            // The failed response is already closed once a retry is sent, so the retry's error is
            // thrown instead of falling back to that response.
            throw e
        } catch (e: Exception) {
            // Other exceptions are swallowed and null is returned, so the caller falls back to the
            // original result.
            e.toString()
        }

        return null
    }

    private fun checkHealth(oldHost: String?, serverPath: String?) {
        if (oldHost.isNullOrEmpty() || serverPath == null) {
            return
        }

        val healthInfo = DomainManager.getHealthInfo(oldHost)
        if (healthInfo?.isLoading == true) {
            return
        }
        // The loading record is stored before the call is queued, so later failures skip a second
        // check until a callback clears isLoading.
        val healthInfoBean = HealthInfoBean()
        healthInfoBean.isLoading = true
        DomainManager.putHealthInfo(oldHost, healthInfoBean)
        // serverPath is joined directly before health, so a serverPath of api/ gives the path
        // /api/health.
        val newUrl = LocalServer.http("https://$oldHost/${serverPath}health")

        val newRequest = Request.Builder()
            .get()
            .url(newUrl)
            .build()

        (NBSOkHttp3Instrumentation.init().newCall(newRequest))
            .enqueue(object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException
                ) {
                    healthInfoBean.isLoading = false
                    // A transport failure marks the host unhealthy by updating the same record and
                    // storing it again.
                    healthInfoBean.isHealthOk = false
                    DomainManager.putHealthInfo(oldHost, healthInfoBean)
                }

                override fun onResponse(
                    call: Call,
                    response: Response
                ) {
                    healthInfoBean.isLoading = false
                    try {
                        if (response.isSuccessful) {
                            // Only a 2xx reply whose JSON parses to a HealthCheckBean with a
                            // non-null status counts as healthy; anything else, including a parse
                            // error, marks the host unhealthy.
                            val bean = NBSGsonInstrumentation.fromJson(Gson(), response.body()?.string(), HealthCheckBean::class.java)
                            if (bean != null && bean.status != null) {
                                // 调用成功表示域名是有效的
                                healthInfoBean.isHealthOk = true
                                DomainManager.putHealthInfo(oldHost, healthInfoBean)
                                // The finally block still closes the response on this early
                                // return.
                                return
                            }
                        }
                    } catch (ignore: Exception) {} finally { response.close() }

                    // 调用失败表示域名是无效的
                    healthInfoBean.isHealthOk = false
                    DomainManager.putHealthInfo(oldHost, healthInfoBean)
                }
            })
    }
}
//@formatter:on

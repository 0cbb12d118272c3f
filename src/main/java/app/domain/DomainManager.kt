/*
 * Maps hosts, ports, MQTT addresses and H5 URLs to backup domains, using a domain list read from
 * DomainStore, parsed with Gson and cached in memory. Every rewrite goes through resolveDomain,
 * which uses suffix matching for http and h5 when the dynamic-domain param flag is on, and exact
 * keyDomain matching in all other cases. interceptDomain uses the same list, plus health records
 * stored through putHealthInfo, to reroute an OkHttp chain between a key domain and its first
 * valid domain. clearCache drops both cached lists and all health records, so the next lookup
 * reads storage again.
 */
package app.domain

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sina.ggt.domain.config.LocalServer
import com.soltetec.dynamicdomain.DomainManager as DynamicDomainManager
import com.soltetec.dynamicdomain.data.DomainData
import com.soltetec.dynamicdomain.data.HealthInfoBean
import com.soltetec.dynamicdomain.data.NewDomainBean
import com.soltetec.dynamicdomain.data.V2DynamicDomainBean
import com.soltetec.dynamicdomain.data.V2DynamicDomainBeanResult
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object DomainManager {

    private const val HOST_PATTERN = "quote"
    private const val PORT_PATTERN = "port"
    private const val MQTT_PATTERN = "mqtt"
    private const val H5_PATTERN = "h5"
    private const val HTTP_PATTERN = "http"

    /**
     * Keyed by host name. Written only by putHealthInfo and read by getHealthInfo, isUnhealthy and
     * interceptDomain.
     */
    private val healthInfoMap = ConcurrentHashMap<String, HealthInfoBean>()

    /**
     * Set by getDomainList after a successful parse. An empty parsed list does not count as
     * cached, so storage is read again on the next call.
     */
    private var cachedDomains: List<DomainData>? = null
    /**
     * Set only by parseV2Domains. Once it is non-empty, later calls return it whatever JSON they
     * are given.
     */
    private var cachedV2Domains: List<V2DynamicDomainBean>? = null


    /**
     * Host and port are both looked up by the original host. Either one falls back to the argument
     * when there is no mapping, and a port string that fails toInt also falls back.
     */
    @JvmStatic
    fun createNewDomainBean(originalHost: String, port: Int): NewDomainBean {
        return NewDomainBean().apply {
            val newHost = resolveDomain(originalHost, HOST_PATTERN)
            host = if (TextUtils.isEmpty(newHost)) {
                originalHost
            } else {
                newHost
            }
            val newPort = resolveDomain(originalHost, PORT_PATTERN)
            this.port = if (TextUtils.isEmpty(newPort)) {
                port
            } else {
                try {
                    newPort!!.toInt()
                } catch (e: Exception) {
                    port
                }
            }
        }
    }

    @JvmStatic
    private fun extractHost(domain: String): String? {
        return if (!domain.contains("://")) {
            null
        } else if (domain.lastIndexOf(":") < domain.indexOf("://") + 3) {
            null
        } else domain.substring(domain.indexOf("://") + 3, domain.lastIndexOf(":"))
    }

    @JvmStatic
    fun rewriteDomain(originalDomain: String): String {
        val domain = extractHost(originalDomain) ?: return originalDomain
        var targetDomain = originalDomain
        resolveDomain(domain, MQTT_PATTERN).let {
            if (!TextUtils.isEmpty(it)) {
                // String.replace swaps every occurrence of the host text, not only the authority
                // part.
                targetDomain = targetDomain.replace(domain, it!!)
            }
        }
        resolveDomain(domain, PORT_PATTERN).let {
            if (TextUtils.isEmpty(it)) {
                return targetDomain
            }
            val port = extractPort(targetDomain) ?: return targetDomain
            targetDomain = targetDomain.removeSuffix(port) + it!!
        }
        return targetDomain
    }

    @JvmStatic
    private fun extractPort(domain: String): String? {
        return if (!domain.contains(":")) {
            null
        } else if (domain.endsWith(":")) {
            null
        } else domain.substring(domain.lastIndexOf(":") + 1, domain.length)
    }

    // region H5 URL 改写

    /**
     * 将 H5 URL 中的 host 替换为映射后的 H5 域名。
     *
     * @param url 原始 URL
     * @return 若命中域名规则则返回改写后的 URL，否则返回原 URL
     */
    @JvmStatic
    fun resolveH5Url(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        // A malformed URL makes getHost2 return "", so the URL comes back unchanged.
        val host = getHost2(url)
        if (host.isEmpty()) return url
        val h5Host = resolveDomain(host, H5_PATTERN)
        if (h5Host.isNullOrEmpty()) return url
        return Regex(host).replace(url, h5Host)
    }

    // endregion

    fun clearCache() {
        cachedDomains = null
        cachedV2Domains = null
        healthInfoMap.clear()
    }

    fun getDomainList(): List<DomainData>? {
        // A null or empty cache falls through to storage.
        if (cachedDomains != null && !cachedDomains!!.isNullOrEmpty()) {
            return cachedDomains
        }
        return try {
            // Missing, empty or unparsable stored content all produce null, because exceptions are
            // swallowed.
            val content = DomainStore.loadDomain(
                DomainStore.getAppContext()
            ) ?: return null
            if (content.isEmpty()) return null
            cachedDomains = Gson().fromJson(content, object : TypeToken<List<DomainData>>() {}.type)
            cachedDomains
        } catch (e: Exception) {
            null
        }
    }

    fun parseV2Domains(jsonV1: String?): List<V2DynamicDomainBean>? {
        // Null or empty input returns null even when a cached list exists.
        if (jsonV1.isNullOrEmpty()) return null
        if (cachedV2Domains != null && !cachedV2Domains.isNullOrEmpty()) return cachedV2Domains
        return try {
            val v2Result = Gson().fromJson(jsonV1, V2DynamicDomainBeanResult::class.java)
            cachedV2Domains = v2Result?.data
            cachedV2Domains
        } catch (e: Exception) {
            e.toString()
            // When parsing fails, whatever was cached before is returned, which may be null.
            cachedV2Domains
        }
    }

    /**
     * @param currentHost 当前处理的主域名
     */
    fun interceptDomain(
        chain: Interceptor.Chain,
        currentHost: String?,
        callBack: ((String?, String) -> Unit)? = null
    ): Response? {
        val domains = getDomainList() ?: return null
        for (domainBean in domains) {
            val keyDomain = domainBean.keyDomain
            val validDomain = domainBean.firstValidDomain
            if (currentHost == keyDomain) {
                // Moving from the key domain to the backup requires a health record for the backup
                // that reports ok. Moving back from the backup to the key domain has no health
                // check.
                val healthInfo = getHealthInfo(validDomain)
                if (healthInfo?.isHealthOk == true) {
                    val chainRequest = chain.request()
                    val newRequest = buildRequestForHost(chainRequest, validDomain)
                    if (newRequest != null) {
                        if (callBack != null) {
                            callBack.invoke(
                                currentHost,
                                newRequest.url().host()
                            )
                        }
                        return chain.proceed(newRequest)
                    }
                }
                return null
            } else if (currentHost == validDomain) {
                val request = chain.request()
                val newRequest = buildRequestForHost(request, keyDomain)
                if (newRequest != null) {
                    if (callBack != null) {
                        callBack.invoke(currentHost, newRequest.url().host())
                    }
                    return chain.proceed(newRequest)
                }
                return null
            }
        }
        return null
    }

    /**
     * Returns "" instead of throwing for URLs java.net.URL cannot parse.
     */
    private fun getHost2(url: String): String {
        return try {
            val parsedUrl = URL(url)
            parsedUrl.host
        } catch (e: Exception) {
            ""
        }
    }

    fun getHealthInfo(host: String?): HealthInfoBean? {
        host ?: return null
        return healthInfoMap[host]
    }

    /**
     * 生成新的http域名(如未命中，返回null)
     */
    fun getHttpDomain(originalHost: String): String? {
        return resolveDomain(originalHost, HTTP_PATTERN)
    }

    // region 域名匹配策略

    /**
     * 主域名后缀匹配：完全匹配，或以 ".keyDomain" 结尾即视为命中。
     */
    private fun matchDomainForScheme(currentHost: String, urlSchemeName: String): String? {
        val domains = getDomainList() ?: return null
        for (domainBean in domains) {
            val keyDomain = domainBean.keyDomain ?: return null
            val isExactMatch = currentHost == keyDomain
            val isSuffixMatch = currentHost.endsWith(".$keyDomain")
            if (!isExactMatch && !isSuffixMatch) {
                continue
            }
            val cancelType = domainBean.cancelType
            // cancelType 1 turns off rewriting for http, while h5 is still rewritten.
            if (cancelType != null && cancelType == 1 && urlSchemeName == HTTP_PATTERN) {
                return null
            }
            val keyDomainValid = domainBean.isKeyDomainValid
            // While the key domain is valid, the host is rewritten only when isForceBackup is set.
            // Otherwise any non-empty first valid domain is used.
            if (keyDomainValid == true) {
                if (domainBean.isForceBackup == true) {
                    val firstValidDomain = domainBean.firstValidDomain
                    if (!firstValidDomain.isNullOrEmpty()) {
                        return currentHost.replace(keyDomain, firstValidDomain)
                    }
                }
                return null
            } else {
                val firstValidDomain = domainBean.firstValidDomain
                if (!firstValidDomain.isNullOrEmpty()) {
                    return currentHost.replace(keyDomain, firstValidDomain)
                }
            }
            return null
        }
        return null
    }

    private fun resolveDomain(currentHost: String, urlSchemeName: String): String? {
        // The port and mqtt patterns always take the legacy exact-match path, whatever this flag
        // says.
        val mathMainDomain = DynamicDomainManager.getInstance().param?.mathMainDomain == true
        return if (mathMainDomain && (urlSchemeName == HTTP_PATTERN || urlSchemeName == H5_PATTERN)) {
            matchDomainForScheme(currentHost, urlSchemeName)
        } else {
            resolveDomainLegacy(currentHost, urlSchemeName)
        }
    }

    /**
     * 按 keyDomain 完全匹配，返回备用域名或备用端口。
     */
    private fun resolveDomainLegacy(currentHost: String, urlSchemeName: String): String? {
        val domains = getDomainList() ?: return null
        for (domainBean in domains) {
            if (domainBean.keyDomain != currentHost) {
                continue
            }
            val cancelType = domainBean.cancelType
            if (cancelType != null && cancelType == 1 && urlSchemeName == HTTP_PATTERN) {
                return null
            }
            val forceBackup = domainBean.isForceBackup
            // When force backup is set but firstValidDomain is empty, control falls through to the
            // validity check below.
            if (forceBackup == true) {
                val firstValidDomain = domainBean.firstValidDomain
                if (!firstValidDomain.isNullOrEmpty()) {
                    return when (urlSchemeName) {
                        PORT_PATTERN -> {
                            val backupPort = domainBean.backupPort
                            backupPort?.toString()
                        }
                        else -> domainBean.firstValidDomain
                    }
                }
            }
            val keyDomainValid = domainBean.isKeyDomainValid
            if (keyDomainValid == true) {
                return null
            } else {
                when (urlSchemeName) {
                    PORT_PATTERN -> {
                        val firstValidDomain = domainBean.firstValidDomain
                        // A backup port is returned only when a backup domain exists. Otherwise
                        // the method ends with null.
                        if (!firstValidDomain.isNullOrEmpty()) {
                            val backupPort = domainBean.backupPort
                            return backupPort?.toString()
                        }
                    }
                    else -> return domainBean.firstValidDomain
                }
            }
            return null
        }
        return null
    }

    // endregion

    fun isUnhealthy(domain: String?): Boolean {
        if (!domain.isNullOrEmpty()) {
            val healthInfo = getHealthInfo(domain)
            if (healthInfo?.isHealthOk == false) {
                return true
            }
        }
        return false
    }

    fun putHealthInfo(host: String?, healthInfo: HealthInfoBean) {
        // Null or empty hosts are ignored. A later record for the same host replaces the earlier
        // one.
        if (host.isNullOrEmpty()) return
        healthInfoMap[host] = healthInfo
    }

    /**
     * Swaps the host through the OkHttp URL builder and passes the result through
     * LocalServer.http. The request is kept only if the final URL starts with http: or https:;
     * otherwise the result is null, as it is for an empty host.
     */
    fun buildRequestForHost(request: Request, host: String?): Request? {
        if (!host.isNullOrEmpty()) {
            val newUrl = request.url().newBuilder().host(host).build()
            val newRequest = request.newBuilder()
                .url(LocalServer.http(newUrl.toString()))
                .build()
            val urlStr = newRequest.url().toString()
            if (!TextUtils.isEmpty(urlStr) && (urlStr.startsWith("http:") || urlStr.startsWith("https:"))) {
                return newRequest
            }
        }
        return null
    }
}

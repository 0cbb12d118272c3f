/*
 * Supplies the reporting configuration from a JSON cache kept in preferences per API server. A
 * cache younger than 24 hours is served as is; otherwise the config is fetched from the server.
 * Every fetch outcome (success, HTTP error or network failure) writes a cache and then answers the
 * callback with the cache read back. The server sends the interval in seconds and the size in KB,
 * and the cache holds them in milliseconds and bytes.
 */
package com.syvonix.lib.applet.report.apm

import android.app.Application
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.http.rest.RestCall
import com.syvonix.lib.applet.http.rest.RestCallback
import com.syvonix.lib.applet.http.rest.RestResponse
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.net.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.utils.PreferenceDelegate

internal class ReportConfigManager(
    private val application: Application,
    private val finStore: FinStore
) {
    private val finStoreConfig by lazy { finStore.getFinStoreConfig() }

    private val deviceManager by lazy { DeviceManager(application) }

    /**
     * Keyed by apiServer plus a suffix, so each server keeps its own cache; the key is built at
     * construction.
     */
    private var reportConfigCacheString by
            PreferenceDelegate(application, finStore.getFinStoreConfig().apiServer + "_reportConfigCache", "")

    fun checkReportConfigCache(callback: ReportConfigCallback) {
        val reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FinAppTrace.d("PrivateReportConfig", "checkReportConfigCache reportConfigCache : ${reportConfigCache}")
        if (reportConfigCache == null) {
            fetchReportConfig(callback)
        } else {
            val timestamp = reportConfigCache.cacheTime
            val currentTimestamp = System.currentTimeMillis()
            // 24 * 3600 * 1000 is 86,400,000 ms. The default cache carries cacheTime -1, so it is
            // always older than this and triggers a fetch.
            if (currentTimestamp - timestamp > 24 * 3600 * 1000) {
                fetchReportConfig(callback)
            } else {
                callback.onConfigLoaded(reportConfigCache)
            }
        }
    }

    /**
     * Falls back to the default when nothing parses, and always writes the result back, so the
     * preference holds valid JSON afterwards.
     */
    private fun getReportConfigCache(): ReportConfigCache {
        var reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FinAppTrace.d("PrivateReportConfig", "getReportConfigCache reportConfigCache : ${reportConfigCache}")
        if (reportConfigCache == null) {
            reportConfigCache = createDefaultCache()
        }
        reportConfigCacheString = reportConfigCache.toJson()
        FinAppTrace.d("PrivateReportConfig", "getReportConfigCache reportConfigCacheString : ${reportConfigCacheString}")
        return reportConfigCache
    }

    /**
     * Same values createDefaultConfig yields after the unit conversions: 43,200,000 ms and 10,240
     * bytes.
     */
    private fun createDefaultCache(): ReportConfigCache {
        return ReportConfigCache(
            true,
            100,
            12 * 3600 * 1000,
            10 * 1024,
            listOf("applet_start"),
        -1L)
    }

    /**
     * Sends the store config as JSON together with the device info; the callback fires only once
     * the asynchronous request completes.
     */
    private fun fetchReportConfig(callback: ReportConfigCallback) {
        RestClientFactory.factory()
            .requestReportConfig(gSon.toJson(finStoreConfig), deviceManager.getDeviceInfo())
            .enqueue(object : RestCallback<ApiResponse<ReportConfig>> {
            override fun onFailure(call: RestCall<ApiResponse<ReportConfig>>, t: Throwable) {
                FinAppTrace.d("RestUtil", "request onFailure:${t.localizedMessage}")
                FinAppTrace.e("PrivateReportConfig", "getReportConfig error : ${t.localizedMessage}")
                // updateReportConfigCache stamps the current time, so after a failure these
                // defaults are served for 24 hours.
                updateReportConfigCache(createDefaultConfig())
                callback.onConfigLoaded(getReportConfigCache())
            }

            override fun onResponse(call: RestCall<ApiResponse<ReportConfig>>,
                                    response: RestResponse<ApiResponse<ReportConfig>>) {
                if (response.isSuccessful()) {
                    val apiResponse = response.body() as ApiResponse<ReportConfig>
                    FinAppTrace.d("PrivateReportConfig", "getReportConfig success")
                    // If data is null, the update returns early and the callback gets the previous
                    // cache, or the default if there is none.
                    updateReportConfigCache(apiResponse.data)
                    callback.onConfigLoaded(getReportConfigCache())
                } else {
                    FinAppTrace.d("RestUtil", "response is not successful:$response")
                    val errorBody = response.errorBody()?.string()
                    // Prefer the server's error message, fall back to the raw error body
                    val errorMsg = getResponseError(errorBody)?.error?.ifBlank { errorBody } ?: errorBody
                    FinAppTrace.e("PrivateReportConfig", "getReportConfig error : ${Throwable(errorMsg).localizedMessage}")
                    updateReportConfigCache(createDefaultConfig())
                    callback.onConfigLoaded(getReportConfigCache())
                }
            }
        })
    }

    fun updateReportConfigCache(reportConfig: ReportConfig?) {
        FinAppTrace.d("PrivateReportConfig", "updateReportConfigCache reportConfig : ${reportConfig}")
        if (reportConfig == null) {
            return
        }
        // Null fields fall back per field; note that reportable falls back to false, not true. For
        // example, reportInterval 3600 becomes 3,600,000 ms, reportMsgSizeThreshold 20 becomes
        // 20,480 bytes, and types ["a","a","b"] become ["a","b"].
        val reportConfigCacheJson = ReportConfigCache(
                reportConfig.reportable?: false,
                reportConfig.reportCountThreshold ?: 100,
                reportConfig.reportInterval?.times(1000)?: 12 * 3600 * 1000,
                reportConfig.reportMsgSizeThreshold?.times(1024)?: 10 * 1024,
                reportConfig.reportMsgTypes?.distinct() ?: listOf("applet_start"),
                System.currentTimeMillis()
        ).toJson()

        FinAppTrace.d("PrivateReportConfig", "updateReportConfigCache reportConfigCacheString : ${reportConfigCacheJson}")

        reportConfigCacheString = reportConfigCacheJson
    }

    /**
     * Given in seconds and KB, as the server sends them, because updateReportConfigCache converts
     * them.
     */
    private fun createDefaultConfig(): ReportConfig {
        return ReportConfig(
            true,
            100,
            12 * 3600,
            10,
            listOf("applet_start"))
    }

    interface ReportConfigCallback {
        fun onConfigLoaded(config: ReportConfigCache)
    }

}

/*
 * Sends a JSON report of the app name, a fixed SDK version string, device id, model and OS
 * release, and the APM server's base address, but only when it differs from the last record the
 * server accepted. reportIfChanged checks the license, builds the record with buildRecord,
 * compares its JSON with the stored copy and hands it to sendReport. sendReport signs the request
 * and enqueues it on OkHttp with one shared callback. On a successful response, the callback saves
 * the record only if its call is still currentCall, so a newer send supersedes older ones.
 */
package com.syvonix.lib.applet.report.apm

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.URLUtil
import com.syvonix.finochat.sdkcore.client.FinoChatSDKCoreClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.client.FinStoreConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.report.model.CommonAppInfo
import com.syvonix.lib.applet.modules.report.model.CommonDeviceInfo
import com.syvonix.lib.applet.modules.report.model.CommonReportRecord
import com.syvonix.lib.applet.modules.report.model.EnvInfo
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.net.sign
import com.syvonix.lib.applet.report.http.addCommonHeaders
import com.syvonix.lib.applet.extensions.setCookieJar
import com.syvonix.lib.applet.rest.model.CommonReportReq
import com.syvonix.lib.applet.utils.AppUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class CommonReporter(
    private val application: Application,
    finAppConfig: FinAppConfig,
    private val finStore: FinStore
) {

    companion object {
        private const val TAG = "CommonReporter"
    }

    private val finStoreConfig: FinStoreConfig by lazy { finStore.getFinStoreConfig() }
    private val mediaType by lazy { MediaType.b("application/json; charset=utf-8") }
    /**
     * The key is scoped by apiServer, so each server keeps its own last-sent record. Creating this
     * delegate reads finStoreConfig, so the lazy store config is resolved when the reporter is
     * constructed.
     */
    private var lastCommonReportData: String by PreferenceDelegate(
        application,
        finStoreConfig.apiServer + "_lastCommonReportData", ""
    )
    /**
     * Written by sendReport and read on OkHttp's callback thread, hence volatile.
     */
    @Volatile
    private var currentCall: Call? = null

    private val httpClient = OkHttpClient.Builder()
        .a(10, TimeUnit.SECONDS)
        .c(10, TimeUnit.SECONDS)
        .setCookieJar()
        .build()

    /**
     * One instance serves every call. bind swaps in the record, and the currentCall check in
     * onResponse decides whether that record is persisted.
     */
    private val callback = object : Callback {

        @Volatile
        private var record: CommonReportRecord? = null

        // Returns itself so the result can go straight into enqueue.
        fun bind(request: Request, record: CommonReportRecord): Callback {
            this.record = record
            return this
        }

        override fun onFailure(call: Call, e: IOException) {
            FinAppTrace.e(TAG, "okHttpCallback : ${e.localizedMessage}")
        }

        override fun onResponse(call: Call, response: Response) {
            // The record is read once, so the saved JSON matches the record as it was when the
            // response arrived.
            val sent = record
            try {
                if (response.n() == 200) {
                    FinAppTrace.d(TAG, "report succeed")
                    // The record is stored only after an HTTP 200 for the latest call, so any
                    // other status or an IOException leaves the old value and the report is
                    // retried later.
                    if (call === currentCall) {
                        lastCommonReportData = gSon.toJson(sent)
                    }
                } else {
                    Log.e(TAG, response.toString())
                }
            } finally {
                // Closing in finally releases the response on both the success and the error
                // branch.
                response.close()
            }
        }
    }

    fun reportIfChanged() {
        val licenseManager = finStore.getLicenseManager()
        val licenseConfigInfo = licenseManager.getLicenseConfig()?.config
        // A null config skips this check, because null is not false. The null url then fails
        // isNetworkUrl below, so nothing is sent.
        if (licenseConfigInfo?.openCommonAPM == false) {
            return
        }
        val url = licenseConfigInfo?.commonAPMUrl
        if (!URLUtil.isNetworkUrl(url)) {
            return
        }
        if (!licenseManager.isLicenseValid()) {
            return
        }

        // url is non-null after isNetworkUrl, so the fallback only satisfies the type.
        val record = buildRecord(url ?: "")

        // Records are compared as JSON strings. An unchanged app, device and server give an
        // identical string, so no request is sent.
        if (gSon.toJson(record) != lastCommonReportData) {
            sendReport(record)
        } else {
            FinAppTrace.d(TAG, "common info does not change")
        }
    }

    private fun buildRecord(url: String): CommonReportRecord {
        // Keep only the scheme and host of the APM url
        var baseURL = url
        if (baseURL.startsWith("http://")) {
            baseURL = "http://" + baseURL.removePrefix("http://").substringBefore("/")
        } else if (baseURL.startsWith("https://")) {
            baseURL = "https://" + baseURL.removePrefix("https://").substringBefore("/")
        }

        val app_info = CommonAppInfo(AppUtils.getAppName(application) ?: "", "2.34.9")

        val deviceManager = DeviceManager(application)
        val deviceId = deviceManager.getDeviceId()
        val device_info = CommonDeviceInfo(deviceId, Build.MODEL, "Android", Build.VERSION.RELEASE)

        val env_info = EnvInfo(baseURL)

        return CommonReportRecord(app_info, device_info, env_info)
    }

    fun sendReport(record: CommonReportRecord) {
        FinAppTrace.d(TAG, "report commonInfo : $record")

        // Cancelling the pending call means only the newest report can be persisted. A cancelled
        // call goes to onFailure, which only logs.
        currentCall?.cancel()

        val sdkKeys = getSdkKeys()
        val sdkKey = sdkKeys["key"]
        val sdkSecret = sdkKeys["secret"] ?: ""

        // The signature covers the request's timestamp and uuid plus the SDK secret, using the
        // store's crypt type.
        val req = CommonReportReq(record).apply {
            sign = sign(
                sdkSecret,
                finStoreConfig.cryptType,
                "timestamp=$timestamp",
                "uuid=$uuid",
                "secret=$sdkSecret"
            )
        }

        // domain is the scheme and host kept by buildRecord, so the fixed API path is appended
        // directly.
        val url = record.env_info.domain + "/api/v1/mop/runtime/data-report/apm/common"
        val request = addCommonHeaders(
            Request.Builder(),
            finStoreConfig.sdkKey,
            finStoreConfig.fingerprint,
            finStoreConfig.cryptType
        )
            .b(url)
            .a(RequestBody.create(mediaType, gSon.toJson(req)))
            .build()
        // Assigned before enqueue so the callback's identity check matches this call.
        currentCall = httpClient.newCall(request)
        currentCall?.enqueue(callback.bind(request, record))
    }

    private fun getSdkKeys(): Map<String, String> {
        val finoLicenseService = FinoChatSDKCoreClient.getInstance().finoLicenseService()
        // The "SM" crypt type takes its key pair from getSDKKeyBySMx, and any other type uses
        // getSDKKey.
        return if (finStoreConfig.cryptType == "SM") {
            finoLicenseService.getSDKKeyBySMx()
        } else {
            finoLicenseService.getSDKKey()
        }
    }

}

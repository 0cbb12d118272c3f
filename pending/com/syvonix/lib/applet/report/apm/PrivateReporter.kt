/*
 * Sends APM report events that belong to the configured API server to that server's private report
 * endpoint, either in batches or one at a time. After registerRecorder, the shared eventRecorder
 * calls back into isHandled, checkEventType, reportSingle and report. Each send decision first
 * fetches a ReportConfigCache through ReportConfigManager, whose count, interval, size, type and
 * reportable settings choose between sending now and waiting. Each request wraps app and device
 * info around the events and is signed with the store's secret. It then waits a random delay on a
 * pool thread and goes out through Retrofit; a successful response's data is handed to the config
 * manager. The time of the last batch send is persisted per API server and drives the interval
 * check.
 */
package com.syvonix.lib.applet.report.apm

import android.annotation.SuppressLint
import android.app.Application
import android.os.AsyncTask
import android.os.Build
import android.os.SystemClock
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.extensions.getScreenHeight
import com.syvonix.lib.applet.extensions.getScreenWidth
import com.syvonix.lib.applet.extensions.orZero
import com.syvonix.lib.applet.modules.common.DeviceManager
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.report.model.AppInfo
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.net.rest.RestUtil
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivateReportExp
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.utils.AppUtils
import com.syvonix.lib.applet.utils.PreferenceDelegate

/**
 * Acts only for events whose apiUrl equals the store's apiServer; events for other servers are
 * passed over in every listener method.
 */
internal class PrivateReporter(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val finStore: FinStore
) : ReportRecorder.Listener {

    /**
     * The preference key is prefixed with the API server, so each server keeps its own persisted
     * last-report time, defaulting to 0 when absent.
     */
    private val lastReportTimePref =
        PreferenceDelegate(application, "${finStore.storeConfig.apiServer}_lastReportTime", 0L)
    private var lastReportTime: Long by lastReportTimePref

    /**
     * Lazy so the device manager and the config manager are only built on first use; several
     * callbacks touch them from pool threads.
     */
    private val finStoreConfig by lazy { finStore.storeConfig }
    private val deviceManager by lazy { DeviceManager(application) }
    private val reportConfigManager by lazy { ReportConfigManager(application, finStore) }
    /**
     * Passed with every report request; "gzip" when compression is enabled in FinAppConfig,
     * otherwise empty.
     */
    private val compressType = if (finAppConfig.isEnableApmDataCompression) "gzip" else ""

    /**
     * Seeds the stored time with "now" on first use, so a fresh install waits a full interval
     * before the interval rule in checkReport can flush a small batch.
     */
    init {
        if (lastReportTime == 0L) {
            setLastReportTime(System.currentTimeMillis())
        }
    }

    /**
     * Rebuilt for every request; app id, name and version fall back to empty strings when AppUtils
     * returns null.
     */
    private fun buildAppInfo(): AppInfo {
        return AppInfo(
            AppUtils.getAppId(application) ?: "",
            AppUtils.getAppName(application) ?: "",
            AppUtils.getAppVersion(application) ?: "",
            finStoreConfig.sdkKey,
            "2.34.9",
            finStoreConfig.fingerprint
        )
    }

    /**
     * The last field joins height then width with '*', e.g. a 1920-high, 1080-wide screen gives
     * "1920*1080".
     */
    @SuppressLint("HardwareIds")
    private fun buildDeviceInfo(): DeviceInfo {
        return DeviceInfo(
            deviceManager.getDeviceId(),
            "Android",
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL,
            "${application.getScreenHeight()}*${application.getScreenWidth()}"
        )
    }

    /**
     * Used by the recorder to route an event to this reporter; the match is exact string equality
     * on the API URL.
     */
    override fun isHandled(event: ReportEvent): Boolean {
        return event.apiUrl == finStoreConfig.apiServer
    }

    /**
     * Decides whether one event should go out alone. The caller gets true only when this reporter
     * sent it; false for foreign events or small payloads, leaving the event to the normal batched
     * path.
     */
    override fun reportSingle(event: ReportEvent, result: (Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }
        // Builds the same record shape as a batch but holding a single converted event, stamped
        // with the current time.
        val req = PrivateReportReq(
            PrivateReportRecord(
                buildAppInfo(),
                buildDeviceInfo(),
                listOf(event.toEvent()),
                System.currentTimeMillis(),
                finAppConfig.apmExtendInfo ?: emptyMap()
            ),
            PrivateReportExp(deviceManager.getDeviceId())
        ).apply {
            // Signing happens before the size is measured, so the signature fields count toward
            // reqSize.
            generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        }

        // The size test runs in the config callback because the threshold comes from the current
        // report config.
        reportConfigManager.requestConfig(object : ReportConfigManager.Callback {
            override fun onReportConfig(reportConfigCache: ReportConfigCache) {
                // Measures the UTF-8 JSON size of the whole signed request; a null serialization
                // counts as 0 bytes, so it is not sent for any non-negative threshold.
                val reqSize = gSon.toJson(req)?.toByteArray(Charsets.UTF_8)?.size.orZero()
                FinAppTrace.d(
                    TAG,
                    "onCheckSingleReport reqSize : $reqSize, event : $event, reportConfigCache : $reportConfigCache"
                )
                // Example: with a threshold of 1024 and a 1500-byte request, the event is sent
                // alone and result(true) fires; a 900-byte request yields false.
                if (reqSize > reportConfigCache.reportMsgSizeThreshold) {
                    sendSingleReport(req)
                    result(true)
                } else {
                    result(false)
                }
            }
        })
    }

    /**
     * Must be called before any callbacks arrive; until then the recorder does not route events
     * here.
     */
    fun registerRecorder() {
        eventRecorder.register(this)
    }

    /**
     * Answers whether an event's type is one the server currently asks for, judged against
     * reportMsgTypes of the fetched config.
     */
    override fun checkEventType(event: ReportEvent, result: (Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            result(false)
            return
        }

        reportConfigManager.requestConfig(object : ReportConfigManager.Callback {
            override fun onReportConfig(reportConfigCache: ReportConfigCache) {
                val eventType = event.eventType
                FinAppTrace.d(
                    TAG,
                    "onCheckEventType $eventType, ${reportConfigCache.reportMsgTypes}"
                )
                // Foreign events are rejected earlier without a config fetch; for own events the
                // answer is plain list membership.
                result(reportConfigCache.reportMsgTypes.contains(eventType))
            }
        })
    }

    /**
     * Every own event only triggers a check of the whole queue; the event itself is not sent from
     * here.
     */
    override fun report(event: ReportEvent) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            return
        }
        checkReport()
    }

    /**
     * Wraps already-converted events in a fresh record with current app, device and timestamp
     * data; the original events travel along so they can be removed from the queue.
     */
    private fun sendRecords(
        events: List<ReportEvent>,
        msgData: List<Event<Any>>
    ) {
        reportRecord(
            events,
            PrivateReportRecord(
                buildAppInfo(),
                buildDeviceInfo(),
                msgData,
                System.currentTimeMillis(),
                finAppConfig.apmExtendInfo ?: emptyMap()
            )
        )
    }

    /**
     * Flushes the queued events for this server when either the count threshold or the time
     * interval since the last batch is reached.
     */
    private fun checkReport() {
        FinAppTrace.d(TAG, "checkReport events lastReportTime : $lastReportTime")
        // Fetches at most 300 queued events per check, so a larger backlog goes out over several
        // checks.
        val events = eventRecorder.queryEvents(finStoreConfig.apiServer, 300)
        val eventSize = events?.size
        FinAppTrace.d(TAG, "checkReport events : $eventSize, $events")
        // A null or empty query ends the check before any config is requested.
        if (eventSize == null || eventSize < 1) {
            return
        }

        reportConfigManager.requestConfig(object : ReportConfigManager.Callback {
            override fun onReportConfig(reportConfigCache: ReportConfigCache) {
                FinAppTrace.d(TAG, "checkReport reportConfigCache : $reportConfigCache")
                // Example: with reportCountThreshold 50, a queue of 60 events is sent at once,
                // while 30 events fall through to the interval rule.
                if (eventSize >= reportConfigCache.reportCountThreshold) {
                    // 满足上报条件：上报数量达到阈值
                    sendRecords(events, events.map { it.toEvent() })
                } else {
                    // 延时上报：当前距离上次上报的时间超过阈值
                    FinAppTrace.d(TAG, "checkReport lastReportTime : $lastReportTime")
                    // A zero or negative stored time sends straight away; the init block normally
                    // prevents zero.
                    if (lastReportTime > 0) {
                        val interval = (System.currentTimeMillis() - lastReportTime)
                        FinAppTrace.d(TAG, "checkReport interval : $interval")
                        // Example: reportInterval 60000 and the last send 90000 ms ago gives
                        // interval 90000, so the 30 events are sent; at 40000 ms they stay queued.
                        if (interval >= reportConfigCache.reportInterval) {
                            sendRecords(events, events.map { it.toEvent() })
                        } else {
                            FinAppTrace.d(TAG, "checkReport interval : $interval, ${reportConfigCache.reportInterval}")
                        }
                    } else {
                        sendRecords(events, events.map { it.toEvent() })
                    }
                }
            }
        })
    }

    /**
     * Turns a batch record into a signed request, signing with the store secret and crypt type
     * before passing it on.
     */
    @SuppressLint("CheckResult")
    private fun reportRecord(
        events: List<ReportEvent>,
        record: PrivateReportRecord
    ) {
        FinAppTrace.d(TAG, "report : $record")
        // The device id goes in both the record's device info and the request's extra part.
        val req = PrivateReportReq(
            record,
            PrivateReportExp(deviceManager.getDeviceId())
        ).apply {
            generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        }
        sendEvents(events, req)
    }

    /**
     * Runs the batch send pipeline: mark time, drop events from the queue, then after a config
     * check send after a random delay.
     */
    @SuppressLint("StaticFieldLeak")
    private fun sendEvents(
        events: List<ReportEvent>,
        req: PrivateReportReq
    ) {
        // The time is updated before the config check, so even a batch held back by
        // reportable=false restarts the interval.
        setLastReportTime(System.currentTimeMillis()) // 更新上报时间

        // Events are removed before the request is made, so a failed or skipped send does not put
        // them back in the local queue.
        eventRecorder.removeEvents(finStoreConfig.apiServer, events) // 先移除这些数据

        var retryTimes = 0
        val onComplete = {
            FinAppTrace.d(TAG, "report lastReportTime : $lastReportTime")
        }

        // Declared lateinit because retryAction refers to delayedSend before it is assigned; it is
        // assigned below, before requestConfig can invoke it.
        lateinit var delayedSend: () -> Unit

        // Runs on a pool thread after the 30-second wait; while retryTimes stays at 0 it takes the
        // else branch and only logs completion.
        val retryAction = {
            if (retryTimes < 0) {
                FinAppTrace.d(TAG, "report onRetry")
                req.resetData(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                delayedSend()
                retryTimes++
            } else {
                onComplete()
            }
        }

        // Posts the signed request with the store config serialized as JSON and the compression
        // type; the callbacks decide between completion and the delayed retry path.
        val sendRequest = {
            FinAppTrace.d(TAG, "server : ${finStoreConfig.apiServer}\r\nreq : $req")
            RestUtil.getService().reportPrivate(gSon.toJson(finStoreConfig), req, compressType)
                .enqueue(object : Callback<ApiResponse<ReportConfig>> {
                    // Network failures sleep 30 seconds on the thread pool before retryAction
                    // runs, keeping the wait off the callback thread.
                    override fun onFailure(call: Call<ApiResponse<ReportConfig>>, t: Throwable) {
                        FinAppTrace.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        FinAppTrace.e(TAG, "report error : ${t.localizedMessage}")
                        // Like every AsyncTask here, it runs on THREAD_POOL_EXECUTOR so several
                        // sleeping tasks do not queue behind one another.
                        object : AsyncTask<Any, Any, Any>() {
                            override fun doInBackground(vararg params: Any): Any? {
                                SystemClock.sleep(30 * 1000) // 30秒后重试
                                retryAction()
                                return null
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }

                    // A 2xx response counts as success regardless of the body's contents.
                    override fun onResponse(
                        call: Call<ApiResponse<ReportConfig>>,
                        response: Response<ApiResponse<ReportConfig>>
                    ) {
                        if (response.isSuccessful) {
                            // The body is read as nullable data, so a response without config data
                            // still reaches updateConfig.
                            val body = response.body() as ApiResponse<ReportConfig?>
                            FinAppTrace.d(TAG, "report success")
                            // The server's reply carries a ReportConfig, which feeds later
                            // threshold checks.
                            reportConfigManager.updateConfig(body.data)
                            onComplete()
                        } else {
                            FinAppTrace.d(
                                "RestUtil",
                                "response is not successful:$response"
                            )

                            // The raw error body is the fallback message; a parsed error
                            // description replaces it unless that description is blank.
                            var errorMsg = response.errorBody()?.string()
                            // Example: a parsed error "sign invalid" becomes the logged message,
                            // while a blank error keeps the raw body text.
                            getResponseError(errorMsg)?.let {
                                var desc = it.error
                                if (desc != null) {
                                    if (desc.isBlank()) {
                                        desc = errorMsg
                                    }
                                    if (desc != null) {
                                        errorMsg = desc
                                    }
                                }
                            }

                            FinAppTrace.e(TAG, "report error : ${Throwable(errorMsg).localizedMessage}")

                            // Non-2xx responses take the same 30-second wait and retryAction as
                            // network failures.
                            object : AsyncTask<Any, Any, Any>() {
                                override fun doInBackground(vararg params: Any): Any? {
                                    SystemClock.sleep(30 * 1000) // 30秒后重试
                                    retryAction()
                                    return null
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        }
                    }
                })
        }

        // Spreads sends by a random 0 to 100000 ms (up to 100 seconds) so many devices do not hit
        // the server at once; the wait runs on a pool thread.
        delayedSend = {
            val random = (0L..100000L).random()
            FinAppTrace.d(TAG, "report delay : $random")
            object : AsyncTask<Any, Any, Any>() {
                override fun doInBackground(vararg params: Any): Any? {
                    SystemClock.sleep(random)
                    sendRequest()
                    return null
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        // When the config marks reporting as off, nothing is sent, yet the events were already
        // removed and the time updated above.
        reportConfigManager.requestConfig(object : ReportConfigManager.Callback {
            override fun onReportConfig(reportConfigCache: ReportConfigCache) {
                if (reportConfigCache.reportable) {
                    delayedSend()
                }
            }
        })
    }

    /**
     * Sends one oversized request picked by reportSingle, with the same delay, response and retry
     * handling as sendEvents but without touching the queue or the last-report time.
     */
    @SuppressLint("StaticFieldLeak")
    private fun sendSingleReport(req: PrivateReportReq) {
        var retryTimes = 0

        lateinit var delayedSend: () -> Unit

        // Unlike the batch variant there is no completion hook; when the branch is not taken,
        // nothing happens.
        val retryAction = {
            if (retryTimes < 0) {
                FinAppTrace.d(TAG, "singleReport onRetry")
                req.resetData(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
                delayedSend()
                retryTimes++
            }
        }

        // The request object is reused, so a retry resends the same event list after resetData
        // re-signs it.
        val sendRequest = {
            RestUtil.getService().reportPrivate(gSon.toJson(finStoreConfig), req, compressType)
                .enqueue(object : Callback<ApiResponse<ReportConfig>> {
                    override fun onFailure(call: Call<ApiResponse<ReportConfig>>, t: Throwable) {
                        FinAppTrace.d("RestUtil", "request onFailure:" + t.localizedMessage)
                        FinAppTrace.e(TAG, "singleReport error : ${t.localizedMessage}")
                        object : AsyncTask<Any, Any, Any>() {
                            override fun doInBackground(vararg params: Any): Any? {
                                SystemClock.sleep(30 * 1000) // 30秒后重试
                                retryAction()
                                return null
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    }

                    override fun onResponse(
                        call: Call<ApiResponse<ReportConfig>>,
                        response: Response<ApiResponse<ReportConfig>>
                    ) {
                        // Success only hands the returned config to the manager; no queue cleanup
                        // is needed since the event was never removed here.
                        if (response.isSuccessful) {
                            val body = response.body() as ApiResponse<ReportConfig?>
                            FinAppTrace.d(TAG, "singleReport success $req")
                            reportConfigManager.updateConfig(body.data)
                        } else {
                            FinAppTrace.d(
                                "RestUtil",
                                "response is not successful:" + response
                            )

                            // Error text is picked the same way as in sendEvents: a parsed
                            // non-blank description, otherwise the raw body.
                            var errorMsg = response.errorBody()?.string()
                            getResponseError(errorMsg)?.let {
                                var desc = it.error
                                if (desc != null) {
                                    if (desc.isBlank()) {
                                        desc = errorMsg
                                    }
                                    if (desc != null) {
                                        errorMsg = desc
                                    }
                                }
                            }

                            FinAppTrace.e(TAG, "singleReport error : ${Throwable(errorMsg).localizedMessage}")

                            object : AsyncTask<Any, Any, Any>() {
                                override fun doInBackground(vararg params: Any): Any? {
                                    SystemClock.sleep(30 * 1000) // 30秒后重试
                                    retryAction()
                                    return null
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                        }
                    }
                })
        }

        // Same random delay of up to 100 seconds before the request is enqueued from a pool
        // thread.
        delayedSend = {
            val random = (0L..100000L).random()
            FinAppTrace.d(TAG, "singleReport delay : $random")
            object : AsyncTask<Any, Any, Any>() {
                override fun doInBackground(vararg params: Any): Any? {
                    SystemClock.sleep(random)
                    sendRequest()
                    return null
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        // reportSingle has already returned true by now, so if reporting is turned off, the event
        // is neither sent nor handed back.
        reportConfigManager.requestConfig(object : ReportConfigManager.Callback {
            override fun onReportConfig(reportConfigCache: ReportConfigCache) {
                if (reportConfigCache.reportable) {
                    delayedSend()
                }
            }
        })
    }

    /**
     * Writes through the preference delegate, so the value survives restarts under the
     * server-specific key.
     */
    private fun setLastReportTime(time: Long) {
        lastReportTime = time
    }

    companion object {
        private const val TAG = "PrivateReporter"
    }

}

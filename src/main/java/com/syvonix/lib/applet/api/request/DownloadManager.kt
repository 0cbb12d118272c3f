/*
 * Checks a download request, runs it through OkHttp with a progress wrapper and streams the body
 * into a timestamped file in the applet's temp directory. Each queued call is kept in requests
 * under its task id or a timestamp so cancel and cancelAll can reach it, and the callback removes
 * it when the call ends. While the call runs, progress and then response headers are pushed to the
 * host activity as onTaskProgressUpdate and onTaskHeadersReceived events; the final result goes to
 * the ICallback on the main thread.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.illegalDomain
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.core.extensions.runOnMainThread
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.utils.ContentDispositionUtils
import com.syvonix.lib.applet.utils.MimeUtils
import com.syvonix.lib.applet.utils.NetworkConnectEvent
import com.syvonix.lib.applet.utils.OkHttpUtil
import com.syvonix.lib.applet.utils.ProgressCallFactory
import com.syvonix.lib.applet.utils.closeQuietly
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

internal class DownloadManager(private val context: Context, private val mApiListener: ApiListener) {

    /**
     * A concurrent map because entries are added on the caller's thread and removed from OkHttp's
     * callback threads.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    fun download(event: String, param: JSONObject, callback: ICallback) {

        val url = param.optString("url")
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }

        // Only the URL-format and domain checks report a reason; a blank URL, a missing checker
        // and an empty temp dir fail without one, and nothing is queued in any of these cases.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            callback.onFail(apiFail(event, "Not a web url($url)"))
            return
        }

        val domainChecker = AppletContainer.getDomainChecker()
        if (domainChecker == null) {
            callback.onFail()
            return
        }

        val checkResult = domainChecker.checkFileDomain(url)
        if (!checkResult.isValid()) {
            illegalDomain(callback, event, checkResult)
            return
        }

        val tempDir = mApiListener.getAppConfig().getMiniAppTempPath(context)
        if (TextUtils.isEmpty(tempDir)) {
            callback.onFail()
            return
        }

        val taskId = param.optString("taskId")
        val headers = param.optJSONObject("header")

        val header = Headers.of(OkHttpUtil.parseHeaders(headers))

        val request = Request.Builder()
            .headers(header)
            .url(url)
            .build()

        val client = OkHttpUtil.client()
        // The progress listener gets the raw taskId, not requestKey, so a request without a task
        // id sends no progress events: its map key is a timestamp and containsKey("") is false.
        val call = ProgressCallFactory.withProgress(client, UploadProgressListener(taskId)).newCall(request)
        // Requests without a task id are tracked under a timestamp key
        val requestKey = if (taskId.isNullOrEmpty())
            System.currentTimeMillis().toString()
        else
            taskId

        // A repeated taskId replaces the earlier entry, after which cancel reaches only the newest
        // call.
        requests.put(requestKey, call)

        call.enqueue(DownloadCallback(callback, requestKey, taskId, tempDir))
    }

    /**
     * A cancelled OkHttp call ends in onFailure, which reports onFail; removing the key also stops
     * further progress events for this task.
     */
    fun cancel(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    fun cancelAll() {
        requests.forEach {
            it.value.cancel()
        }
        requests.clear()
    }

    private inner class UploadProgressListener(private val taskId: String) : NetworkConnectEvent {

        /**
         * Starts at 0, so the first report always passes the throttle.
         */
        private var lastReportTime = 0L

        override fun onProgress(totalBytesSent: Long, totalBytesExpectedToSend: Long, done: Boolean) {
            // Throttle updates to one per 200 ms, except for the final one
            if (System.currentTimeMillis() - lastReportTime < 200) {
                if (!done) {
                    return
                }
            }

            lastReportTime = System.currentTimeMillis()

            // Stops reporting once the task has been cancelled or has finished and left the map.
            if (!requests.containsKey(taskId)) {
                return
            }

            val json = mutableMapOf<String, Any>("taskId" to taskId)
            // Integer percent, truncated: 512 of 2048 bytes gives 25 and 2047 of 2048 gives 99;
            // with an unknown or zero total it stays 0 until done, then becomes 100.
            json["progress"] = if (totalBytesExpectedToSend > 0) (100 * totalBytesSent / totalBytesExpectedToSend) else if (done) 100L else 0L
            json["totalBytesSent"] = totalBytesSent
            json["totalBytesExpectedToSend"] = totalBytesExpectedToSend

            // The cast requires context to be a FinAppHomeActivity and throws otherwise.
            context.runOnMainThread {
                (context as FinAppHomeActivity).subscribeHandler("onTaskProgressUpdate", gSon.toJson(json), 0, null)
            }
        }
    }

    private inner class DownloadCallback(private val callback: ICallback,
                                         private val requestKey: String,
                                         private val taskId: String?,
                                         private val tempDir: String) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            context.runOnMainThread {
                callback.onFail()
            }
            requests.remove(requestKey)
        }

        override fun onResponse(call: Call, response: Response) {

            val headers = response.headers()
            // Flattens the headers into a map; when a header name repeats, the last value wins.
            val headersMap = List(headers.size()) { headers.name(it) to headers.value(it) }.toMap()

            context.runOnMainThread {
                (context as FinAppHomeActivity).subscribeHandler("onTaskHeadersReceived",
                        gSon.toJson(mapOf("taskId" to taskId, "header" to headersMap)), 0, null)
            }

            var tempFile: File? = null
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                // Keeps only the part after the last slash, so "dir/report.pdf" becomes
                // "report.pdf"; an empty result counts as no name.
                var fileName = ContentDispositionUtils
                        .parseFileName(response.header("Content-Disposition"))
                        ?.substringAfterLast('/')
                        .takeIf { !it.isNullOrEmpty() }

                if (fileName == null) {
                    // Fall back to an extension derived from the content type
                    val mediaType = response.body()?.contentType()
                    val ext = MimeUtils.extensionFromMime(mediaType?.toString() ?: "")
                    // An extension "png" gives ".png"; with no extension the name is just ".".
                    fileName = ".${ext ?: ""}"
                }

                // With the name "report.pdf" at time 1700 ms the file is "tmp_1700report.pdf";
                // there is no separator after the timestamp.
                val file = File(tempDir, "tmp_${System.currentTimeMillis()}$fileName")
                tempFile = file

                inputStream = response.body()!!.byteStream()
                fos = FileOutputStream(file)

                val buffer = ByteArray(4096)
                var b = inputStream.read(buffer)
                while (b >= 0) {
                    fos.write(buffer, 0, b)
                    b = inputStream.read(buffer)
                }

                fos.flush()
            } catch (exception: IOException) {
                // Clearing tempFile turns any read or write error into onFail below.
                tempFile = null
            } finally {
                closeQuietly(inputStream, fos)
            }

            val statusCode = response.code()
            val path = tempFile?.let { "finfile://${it.name}" }

            context.runOnMainThread {
                // Success depends only on the body being written, so any HTTP status, 404
                // included, comes back as statusCode together with a file.
                if (path.isNullOrBlank()) {
                    callback.onFail()
                } else {
                    try {
                        val json = JSONObject()
                        json.put("statusCode", statusCode)
                        json.put("tempFilePath", path)
                        callback.onSuccess(json)
                    } catch (e: JSONException) {
                        FinAppTrace.e("DownloadModuleHandler", "downloadFile assemble result exception!")
                        callback.onFail()
                    }
                }
            }

            requests.remove(requestKey)
        }
    }
}

/*
 * Uploads one local applet file as a multipart POST for the uploadFile API. invoke vets the URL
 * with the file-domain checker and resolves the applet path to a real file. It refuses any file
 * outside the applet's folder. It then builds the form and wraps it in ProgressRequestBody so
 * progress can reach the host activity as onTaskProgressUpdate events. The call stays in requests
 * from enqueue until its callback ends. onDestroy and cancelTask cancel through that map, and
 * results reach the ICallback through HANDLER.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import android.text.TextUtils
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.illegalDomain
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.utils.HttpCallFactory
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestBody
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * 上传文件
 */
internal class UploadFileHandler(context: Context?, private val mApiListener: ApiListener) : BaseApi(context) {
    /**
     * Keyed by taskId or a timestamp; the progress listener also reads it to decide whether a task
     * is still tracked.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    override fun apis(): Array<String> {
        return arrayOf("uploadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val url = param.optString("url")
        val domainChecker = AppletContainer.getDomainChecker()
        if (domainChecker == null) {
            callback.onFail()
            return
        }
        // Vetted with the file-domain rule, not the one used for plain requests.
        val result = domainChecker.checkFileDomain(url)
        if (!result.isValid()) {
            illegalDomain(callback, event, result)
            return
        }
        var filePath = param.optString("filePath")
        val name = param.optString("name")
        val header = param.optJSONObject("header")
        val formData = param.optJSONObject("formData")

        val taskId = param.optString("taskId")
        // Both the local path and the form field name for the file part are required.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(name)) {
            callback.onFail()
            return
        }

        filePath = when {
            filePath.startsWith("finfile://usr/") -> {
                mApiListener.getAppConfig().getUserDataFileAbsolutePath(context, filePath)
            }
            filePath.startsWith("finfile://") -> {
                mApiListener.getAppConfig().getFinFileAbsolutePath(context, filePath)
            }
            filePath.startsWith("file:") -> {
                filePath.substring(5)
            }
            else -> {
                filePath
            }
        }
        // Only the applet's own files (its usr, store and temp folders) may be sent
        val appletDir = File(mApiListener.getAppConfig().getMiniAppTempPath(context)).parentFile!!.canonicalPath + File.separator
        // canonicalPath resolves .. and symbolic links before the prefix test, and the trailing
        // separator stops a sibling folder from matching: with appletDir /data/x/app/, the file
        // /data/x/app2/a.jpg is refused.
        if (!File(filePath).canonicalPath.startsWith(appletDir)) {
            callback.onFail()
            return
        }

        val formDataMap = HttpCallFactory.toStringMap(formData)
        val headers = Headers.of(HttpCallFactory.toStringMap(header))
        val file = File(filePath)

        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        // Form fields go first, then the file part under name; that part is always typed
        // image/jpeg whatever the file holds.
        formDataMap.forEach { (k, v) -> multipartBodyBuilder.addFormDataPart(k, v) }
        multipartBodyBuilder.addFormDataPart(name, file.name,
            RequestBody.create(MediaType.parse("image/jpeg"), file))

        val requestBuilder = Request.Builder()
            .headers(headers)
            .url(url)
        val body = multipartBodyBuilder.build()

        val progressListener = object : ProgressListener {
            // Starts at 0, so the first progress call always passes the throttle.
            private var lastTime = 0L
            override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                // A call with done set is never dropped, so the final update always gets through.
                if (System.currentTimeMillis() - lastTime < 200 && !done) { // 200ms回调一次
                    return
                }

                lastTime = System.currentTimeMillis()

                // With no taskId the call is stored under a timestamp, so this lookup of the empty
                // taskId fails and no progress is sent; once a task is cancelled or finished, its
                // progress stops too.
                if (!requests.containsKey(taskId)) {
                    return
                }

                val uploadTaskResult = hashMapOf<String, Any?>()
                uploadTaskResult["taskId"] = taskId
                // Whole percent, rounded down: 512 of 2048 bytes gives 25.
                uploadTaskResult["progress"] = bytesWritten * 100 / contentLength
                uploadTaskResult["totalBytesSent"] = bytesWritten
                uploadTaskResult["totalBytesExpectedToSend"] = contentLength

                HANDLER.post {
                    (context as FinAppHomeActivity).subscribeHandler("onTaskProgressUpdate", getGSon().toJson(uploadTaskResult), 0, null)
                }
            }
        }

        val request = requestBuilder
            .post(ProgressRequestBody(body, progressListener))
            .build()

        val call = HttpCallFactory.client().newCall(request)
        // Requests without a taskId are tracked under a timestamp key
        val requestKey = if (!taskId.isNullOrEmpty()) taskId else System.currentTimeMillis().toString()
        // A later upload with the same key replaces the earlier entry, so cancelTask reaches only
        // the newest call.
        requests[requestKey] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                HANDLER.post { callback.onFail() }
                requests.remove(requestKey)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseHeaders = response.headers()
                    // Header pairs become a map; a repeated name keeps only its last value.
                    val headerResult = Array(responseHeaders.size()) {
                        responseHeaders.name(it) to responseHeaders.value(it)
                    }
                    val headerReceivedResult = hashMapOf(
                        "taskId" to taskId,
                        "header" to headerResult.toMap()
                    )
                    // Posted ahead of the result below, so the headers event is queued before
                    // onSuccess.
                    HANDLER.post {
                        (context as FinAppHomeActivity).subscribeHandler(
                            "onTaskHeadersReceived",
                            getGSon().toJson(headerReceivedResult),
                            0,
                            null
                        )
                    }

                    val json = JSONObject()
                    json.put("statusCode", response.code())
                    // The whole reply body is read as text and returned unparsed.
                    json.put("data", response.body()!!.string())

                    HANDLER.post { callback.onSuccess(json) }
                } catch (e: JSONException) {
                    FinAppTrace.e("InnerApi", "uploadFile assemble result exception!")
                    HANDLER.post { callback.onFail() }
                } catch (e: IOException) {
                    FinAppTrace.e("InnerApi", "uploadFile read response exception!")
                    HANDLER.post { callback.onFail() }
                }

                // Runs after either catch, so handled failures still free the entry.
                requests.remove(requestKey)
            }
        })
    }

    override fun onDestroy() {
        // Stops every upload still running when this API is torn down; each cancelled call still
        // runs onFailure and posts onFail.
        requests.values.forEach {
            it.cancel()
        }

        requests.clear()
    }

    fun cancelTask(taskId: String) {
        // An unknown taskId does nothing; a known one is cancelled, and its onFailure still
        // reports onFail.
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }
}

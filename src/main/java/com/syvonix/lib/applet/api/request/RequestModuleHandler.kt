/*
 * Runs an applet's HTTP request through OkHttp after a domain check and reports the outcome to an
 * ICallback on the main looper. request builds the call from the JSON params, stores it in
 * requests and enqueues it. The enqueue callbacks read the reply and push an onTaskHeadersReceived
 * event to the host activity. They then call onSuccess or onFail and drop the map entry.
 * cancelTask and cancelAll use the same map to stop calls still in flight.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.syvonix.lib.applet.api.illegalDomain
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.HttpCallFactory
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

/**
 * request模块
 */
internal class RequestModuleHandler(private val context: Context) {
    /**
     * OkHttp's enqueue callbacks arrive on its worker threads, so every result and event is posted
     * through this handler and reaches callers on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Written by the calling thread and cleared by OkHttp callback threads, hence concurrent; an
     * entry lives from enqueue until its call finishes or is cancelled.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    fun request(event: String, param: JSONObject, callback: ICallback) {
        try {
            val url = param.optString("url")
            val domainChecker = AppletContainer.getDomainChecker()
            // Without a checker no URL can be vetted, so the request is refused outright.
            if (domainChecker == null) {
                callback.onFail()
                return
            }
            val result = domainChecker.checkDomain(url)
            if (!result.isValid()) {
                illegalDomain(callback, event, result)
                return
            }
            val header = param.optJSONObject("header")
            val data = param.optString("data")
            val responseType = param.optString("responseType")

            // The caller's headers form the base; the header() calls below replace any User-Agent
            // they carry.
            val headers = Headers.of(HttpCallFactory.toStringMap(header))
            val requestBuilder = Request.Builder()
                .headers(headers)
            var method = param.optString("method")
            val taskId = param.optString("taskId")
            // An absent or empty method means GET, so params holding only a url make a GET.
            if (TextUtils.isEmpty(method)) {
                method = "GET"
            }

            if ("GET" == method) {
                requestBuilder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                    .url(url)
                    .get()
            } else {
                // Only the lower-case content-type key is read; with no header object, no such
                // key, or a type MediaType.parse rejects, the body goes out with no media type.
                val contentType = header?.optString("content-type")
                val mediaType = if (!TextUtils.isEmpty(contentType)) MediaType.parse(contentType!!) else null
                val body = RequestBody.create(mediaType, data)
                // HEAD gets a null body because OkHttp refuses a body for HEAD; any other method,
                // such as POST or PUT, carries data as its body even when data is empty.
                requestBuilder.header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/67.0.3396.99 Safari/537.36")
                    .url(url)
                    .method(method, if ("HEAD" == method) null else body) // Add any type of method
            }

            val call = HttpCallFactory.newCall(requestBuilder.build())
            // Requests without a taskId are tracked under a timestamp key
            val requestKey = if (!taskId.isNullOrEmpty()) taskId else System.currentTimeMillis().toString()
            // A later request with the same key replaces the earlier entry, so cancelTask then
            // reaches only the newest call.
            requests[requestKey] = call
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handler.post {
                        callback.onFail()
                        FinAppTrace.e(TAG, "request onFailure : ${e.localizedMessage}")
                    }
                    // Removal runs on the OkHttp thread straight away, not inside the posted
                    // block.
                    requests.remove(requestKey)
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val resp = JSONObject()
                        resp.put("statusCode", response.code())

                        var data = ""
                        val body = response.body()
                        if (body != null) {
                            // For arraybuffer the bytes are sent as list text: bytes 0x01 and 0xFF
                            // become "[1, -1]", since Kotlin bytes are signed.
                            when (responseType) {
                                "arraybuffer" -> {
                                    val bytes = body.bytes()
                                    data = bytes.contentToString()
                                }
                                else -> {
                                    data = body.string()
                                }
                            }
                        }
                        FinAppTrace.d(TAG, "data length : ${data.length}")
                        resp.put("data", data)
                        val responseHeaders = response.headers()
                        val headerResult = JSONObject()
                        // A repeated header name, such as two Set-Cookie lines, keeps only its
                        // last value, because put overwrites.
                        for (i in 0 until responseHeaders.size()) {
                            headerResult.put(responseHeaders.name(i), responseHeaders.value(i))
                        }

                        // Posted before the success callback on the same looper, so the activity
                        // gets the headers event ahead of onSuccess.
                        handler.post {
                            val headerReceivedResult = JSONObject()
                                .put("taskId", taskId)
                                .put("header", headerResult)
                                .toString()
                            (context as FinAppHomeActivity).subscribeHandler("onTaskHeadersReceived", headerReceivedResult, 0, null)
                        }

                        resp.put("header", headerResult)
                        handler.post {
                            callback.onSuccess(resp)
                            FinAppTrace.d(TAG, "request onResponse : $resp")
                        }
                    } catch (e: JSONException) {
                        handler.post {
                            FinAppTrace.e(TAG, "request onResponse : $e")
                            callback.onFail()
                        }
                    } catch (e: IOException) {
                        handler.post {
                            FinAppTrace.e(TAG, "request onResponse : $e")
                            callback.onFail()
                        }
                    }

                    requests.remove(requestKey)
                }
            })
        } catch (e: Exception) {
            // Catches errors raised while building the call, such as a malformed URL the builder
            // rejects, so the caller still gets onFail.
            e.printStackTrace()
            callback.onFail()
        }
    }

    fun cancelTask(taskId: String) {
        // Cancelling an enqueued call makes OkHttp run onFailure, so the caller also gets onFail
        // for a cancelled task; an unknown taskId does nothing.
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    fun cancelAll() {
        // Each cancelled call still runs its own onFailure and posts onFail.
        requests.values.forEach {
            it.cancel()
        }

        requests.clear()
    }

    companion object {
        private const val TAG = "RequestModuleHandler"
    }
}

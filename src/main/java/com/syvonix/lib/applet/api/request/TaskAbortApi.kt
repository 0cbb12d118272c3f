/*
 * Routes a "taskAbort" call to the request, download or upload handler named by type, cancelling
 * the task with the given id.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

internal class TaskAbortApi(context: Context,
                   private val requestApi: RequestApi?,
                   private val downloadApi: DownloadFileApi?,
                   private val uploadApi: UploadFileHandler?) : BaseApi(context) {

    override fun apis(): Array<String> {
        return arrayOf("taskAbort")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        // Type defaults to "request". An unknown type, a missing taskId or a null handler makes
        // the call do nothing, and the callback is not invoked in any case.
        val type = param.optString("type", "request")
        val taskId = param.optString("taskId")
        if (taskId.isNullOrEmpty()) {
            return
        }
        when (type) {
            "request" -> requestApi?.abort(taskId)
            "downloadFile" -> downloadApi?.abort(taskId)
            "uploadFile" -> uploadApi?.cancelTask(taskId)
        }
    }
}

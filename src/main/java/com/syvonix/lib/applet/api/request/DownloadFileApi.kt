/*
 * Exposes the "downloadFile" API to the applet bridge and hands each accepted call to one
 * DownloadManager, which owns the in-flight calls. abort and onDestroy cancel one task or all of
 * them through that same manager, and TaskAbortApi reaches abort by task id.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class DownloadFileApi(context: Context?, apiListener: ApiListener) : BaseApi(context) {

    /**
     * The non-null assertion throws at construction when context is null.
     */
    private val manager = DownloadManager(context!!, apiListener)

    private fun _downloadFile(event: String, param: JSONObject, callback: ICallback) {
        manager.download(event, param, callback)
    }

    override fun apis(): Array<String> {
        return arrayOf("downloadFile")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "downloadFile" -> _downloadFile(event, param, callback)
            else -> callback.onFail()
        }
    }

    override fun onDestroy() {
        manager.cancelAll()
    }

    fun abort(taskId: String) {
        manager.cancel(taskId)
    }
}

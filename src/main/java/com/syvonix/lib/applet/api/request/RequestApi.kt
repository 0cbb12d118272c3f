/*
 * Exposes the "request" API and forwards it, along with abort and teardown, to a
 * RequestModuleHandler that is created on first use.
 */
package com.syvonix.lib.applet.api.request

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class RequestApi(context: Context) : BaseApi(context) {

    private val requestModuleHandler by lazy {
        RequestModuleHandler(context)
    }

    override fun apis(): Array<String> {
        return arrayOf("request")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "request" -> requestModuleHandler.request(event, param, callback)
            else -> callback.onFail()
        }
    }

    /**
     * Reading the lazy property here builds the handler even if no request was ever made.
     */
    override fun onDestroy() {
        requestModuleHandler.cancelAll()
    }

    fun abort(taskId: String) {
        requestModuleHandler.cancelTask(taskId)
    }
}

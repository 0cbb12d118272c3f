/*
 * Answers the getSuperviseInfo call by collecting supervise info off the main thread and returning
 * it as JSON. A config flag can switch the call off, in which case the caller gets the disabled
 * reply and nothing is collected. Collection, logging and serialization run on the shared
 * AsyncTask thread pool, and the callback fires afterwards from onPostExecute on the main thread.
 */
package com.syvonix.lib.applet.api.supervise

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.disabled
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.AppletContainer
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.supervise.SuperviseInfoCollector
import org.json.JSONObject

class SuperviseApi(context: Context) : BaseApi(context) {
    override fun apis() = arrayOf(
        "getSuperviseInfo"
    )

    companion object {
        private const val API_GET_SUPERVISE_INFO = "getSuperviseInfo"
    }

    /**
     * Any event other than getSuperviseInfo falls through the when with no callback.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_GET_SUPERVISE_INFO -> {
                fetchSuperviseInfo(callback)
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun fetchSuperviseInfo(callback: ICallback) {
        val disableInterface = AppletContainer.getConfig().isDisableGetSuperviseInfo
        if (disableInterface) {
            disabled(callback, API_GET_SUPERVISE_INFO)
            return
        }
        object : AsyncTask<Any, Any, JSONObject>() {
            override fun doInBackground(vararg params: Any?): JSONObject {
                val superviseInfo = SuperviseInfoCollector(context).collect()

                FinAppTrace.d("SuperviseModule", "getSuperviseInfo:$superviseInfo")

                // Gson writes the collected object to a JSON string, which is then parsed into a
                // JSONObject for the callback.
                val json = JSONObject(gSon.toJson(superviseInfo))
                return json
            }

            override fun onPostExecute(info: JSONObject) {
                callback.onSuccess(info)
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}

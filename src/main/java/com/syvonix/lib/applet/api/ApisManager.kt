// Written for the host's JS-to-native path (FinAppHomeActivity, its pages' bridge and the API groups that
// implement BaseApi): the API groups the host answers, by the event names each group lists in apis().
package com.syvonix.lib.applet.api

import android.content.Intent
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class ApisManager(private val groups: List<BaseApi>) {

    private val byEvent = HashMap<String, BaseApi>()

    /** The callback of each group's last call; a result of an activity the group started goes to it. */
    private val lastCallbacks = HashMap<BaseApi, ICallback>()

    init {
        // A name listed by two groups goes to the later one; blank names are no API.
        groups.forEach { group ->
            group.apis()?.forEach { event ->
                if (!event.isNullOrBlank()) {
                    byEvent[event] = group
                }
            }
        }
    }

    fun getApi(event: String?): BaseApi? = if (event == null) null else byEvent[event]

    /**
     * Hands the call to the group that answers event; an event that no group answers fails with
     * "<event>:fail not supported", and a group that throws fails the call with the exception's message.
     */
    fun invoke(event: String, param: JSONObject, callback: ICallback) {
        val group = byEvent[event]
        if (group == null) {
            FinAppTrace.d(TAG, "no API for $event")
            callback.onFail(apiFail(event, "not supported"))
            return
        }
        lastCallbacks[group] = callback
        try {
            group.invoke(event, param, callback)
        } catch (e: Exception) {
            FinAppTrace.e(TAG, "$event failed: $e")
            callback.onFail(apiFail(event, e.message))
        }
    }

    /**
     * The answer of a synchronous call, as the group gives it: only groups that answer synchronously
     * (QuoteEvent) have one; null otherwise.
     */
    fun invokeSync(event: String, param: JSONObject): String? {
        val group = byEvent[event] as? QuoteEvent ?: return null
        return try {
            group.invokeSync(event, param)
        } catch (e: Exception) {
            FinAppTrace.e(TAG, "$event failed: $e")
            apiFail(event, e.message).toString()
        }
    }

    /** The result of an activity a group started goes to each group with the callback of its last call. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lastCallbacks.forEach { (group, callback) ->
            group.onActivityResult(requestCode, resultCode, data, callback)
        }
    }

    fun onCreate() = groups.forEach { it.onCreate() }

    fun onStart() = groups.forEach { it.onStart() }

    fun onResume() = groups.forEach { it.onResume() }

    fun onPause() = groups.forEach { it.onPause() }

    fun onStop() = groups.forEach { it.onStop() }

    fun onDestroy() {
        groups.forEach { it.onDestroy() }
        lastCallbacks.clear()
    }

    private companion object {
        const val TAG = "ApisManager"
    }
}

// Written from its callers (the storage and UDP APIs in pending/): a group of mini-program APIs that also
// answer synchronously, returning the result JSON as a string at once.
package com.syvonix.lib.applet.api

import android.content.Context
import org.json.JSONObject

abstract class QuoteEvent(context: Context) : BaseApi(context) {

    /**
     * Handles one synchronous call of event; the result JSON as a string, null for an event this group
     * does not answer synchronously.
     */
    abstract fun invokeSync(event: String, param: JSONObject): String?

    /**
     * {"errMsg":"<event>:ok"}; callers add their result fields.
     */
    fun getSuccessRes(event: String): JSONObject = apiOk(event)

    /**
     * {"errMsg":"<event>:fail <msg>"} as a string.
     */
    fun getFailureRes(event: String, msg: String?): String = apiFail(event, msg).toString()
}

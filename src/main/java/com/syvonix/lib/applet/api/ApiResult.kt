// Written from its callers (the applet APIs in pending/): the result an API call answers with on success.
package com.syvonix.lib.applet.api

import org.json.JSONObject

/**
 * {"errMsg":"<event>:ok"}.
 */
fun apiOk(event: String): JSONObject = JSONObject().put("errMsg", "$event:ok")

/**
 * {"errMsg":"<event>:fail <msg>"}; just "<event>:fail" without a message.
 */
fun apiFail(event: String, msg: String? = null): JSONObject =
    JSONObject().put("errMsg", if (msg.isNullOrEmpty()) "$event:fail" else "$event:fail $msg")

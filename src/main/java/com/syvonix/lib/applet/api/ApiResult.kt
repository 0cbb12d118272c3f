// Written from its callers (the applet APIs in pending/): the results an API call answers with.
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.core.domain.DomainCheckResult
import com.syvonix.lib.applet.interfaces.ICallback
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

/** apiOk as a JSON string. */
fun apiOkString(event: String): String = apiOk(event).toString()

/** apiFail as a JSON string. */
fun apiFailString(event: String, msg: String? = null): String = apiFail(event, msg).toString()

/** Fails the call to event because its URL's domain may not be reached: "<event>:fail url not in domain list(<url>)". */
fun illegalDomain(callback: ICallback, event: String, result: DomainCheckResult) {
    callback.onFail(apiFail(event, "url not in domain list(${result.url.orEmpty()})"))
}

/** Fails a call with msg as its errMsg. */
fun fail(callback: ICallback, msg: String?) {
    callback.onFail(JSONObject().put("errMsg", msg.orEmpty()))
}

// Written from its callers (the applet APIs in pending/): the result an API call answers with on success.
package com.syvonix.lib.applet.api

import org.json.JSONObject

/**
 * {"errMsg":"<event>:ok"}.
 */
fun apiOk(event: String): JSONObject = JSONObject().put("errMsg", "$event:ok")

/*
 * Answers the authorize event by reporting success at once, without reading the parameters.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

internal class AuthorizeModuleHandler(activity: Activity) : BaseApi(activity) {

    private fun onAuthorize(param: JSONObject, callback: ICallback) {
        callback.onSuccess(null)
    }

    override fun apis(): Array<String> {
        return arrayOf("authorize")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Event names other than authorize fall through, and no callback is called.
        when (event) {
            "authorize" -> onAuthorize(param, callback)
        }
    }
}

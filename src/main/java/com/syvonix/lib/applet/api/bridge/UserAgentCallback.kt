/*
 * Reads the "userAgent" string from a WebView JSON result and passes it to the FinCallback. For
 * {"userAgent":"UA"} it reports "UA"; null input or a missing or non-primitive field reports null.
 */
package com.syvonix.lib.applet.api.bridge

import android.webkit.ValueCallback

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.getGSon
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * @suppress
 */
internal class UserAgentCallback(private val callback: FinCallback<String>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        val json = getGSon().fromJson(value, JsonObject::class.java)
        val url:String? = json?.get("userAgent")?.let { (it as? JsonPrimitive)?.asString }
        callback.onSuccess(url)
    }
}

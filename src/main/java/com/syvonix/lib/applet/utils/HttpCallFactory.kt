// Written from its callers (the applet's request, upload and applet-management APIs in pending/api): the HTTP client
// the applet's API calls share, and the JSON-to-map step their headers and form data take.
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.extensions.setCookieJar
import com.syvonix.lib.applet.extensions.sslSocketCompat
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object HttpCallFactory {

    /** Built on first use, with the applet's cookie jar when an applet activity is open then. */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .sslSocketCompat()
            .setCookieJar()
            .build()
    }

    @JvmStatic
    fun client(): OkHttpClient = client

    @JvmStatic
    fun newCall(request: Request): Call = client.newCall(request)

    /** Each key with its value as a string; no object gives an empty map, a null value "null". */
    @JvmStatic
    fun toStringMap(json: JSONObject?): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        json?.keys()?.forEach { key -> map[key] = json.opt(key).toString() }
        return map
    }
}

// Written from its caller (the applet's download API, pending/api/request/DownloadManager): the HTTP client the
// applet's API calls share and the header step of their requests.
package com.syvonix.lib.applet.utils

import okhttp3.OkHttpClient
import org.json.JSONObject

object OkHttpUtil {

    /** The shared client of the applet's API calls (HttpCallFactory's). */
    @JvmStatic
    fun client(): OkHttpClient = HttpCallFactory.client()

    /** The request headers a call's "header" object gives: each key with its value as a string. */
    @JvmStatic
    fun parseHeaders(headers: JSONObject?): Map<String, String> = HttpCallFactory.toStringMap(headers)
}

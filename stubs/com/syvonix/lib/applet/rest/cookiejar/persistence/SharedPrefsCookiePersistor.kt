// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (franmontiel, served by no Maven registry): the
// persistent cookies in the "CookiePersistence" shared preferences, each as its Set-Cookie text under its
// name, domain and path. Without a context nothing is stored.
package com.syvonix.lib.applet.rest.cookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

class SharedPrefsCookiePersistor(context: Context?) {

    private val prefs = context?.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    fun loadAll(): List<Cookie> = prefs?.all.orEmpty().mapNotNull { (key, value) ->
        val url = HttpUrl.parse(key.substringBefore('|'))
        if (url == null || value !is String) null else Cookie.parse(url, value)
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs?.edit() ?: return
        cookies.forEach { editor.putString(keyOf(it), it.toString()) }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs?.edit() ?: return
        cookies.forEach { editor.remove(keyOf(it)) }
        editor.apply()
    }

    private fun keyOf(cookie: Cookie): String =
        (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
}

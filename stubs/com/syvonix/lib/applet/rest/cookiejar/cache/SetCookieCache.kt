// Stand-in for PersistentCookieJar's SetCookieCache (franmontiel, served by no Maven registry): the cookies in
// memory, a newer cookie replacing one with the same name, domain and path.
package com.syvonix.lib.applet.rest.cookiejar.cache

import okhttp3.Cookie

class SetCookieCache {

    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        newCookies.forEach { cookies[keyOf(it)] = it }
    }

    fun removeAll(old: Collection<Cookie>) {
        old.forEach { cookies.remove(keyOf(it)) }
    }

    fun all(): List<Cookie> = cookies.values.toList()

    private fun keyOf(cookie: Cookie): String =
        (if (cookie.secure()) "https" else "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name()
}

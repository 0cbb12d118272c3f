package com.syvonix.lib.applet.extensions

/**
 * A null receiver gives false, even if ts contains null. Matching uses ==.
 */
inline fun <T> T.containsAny(vararg ts: T): Boolean {
    this ?: return false

    val obj = this
    var find = false
    loop@ for (t in ts) {
        if (t == obj) {
            find = true
            break@loop
        }
    }
    return find
}

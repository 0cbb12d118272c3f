/*
 * Matches by equals; a null receiver is false even if ts holds null.
 */
package com.syvonix.lib.applet.extensions

inline fun <T> T.containsAny(vararg ts: T): Boolean {
    this ?: return false

    val receiver = this
    var find = false
    loop@ for (t in ts) {
        if (t == receiver) {
            find = true
            break@loop
        }
    }
    return find
}

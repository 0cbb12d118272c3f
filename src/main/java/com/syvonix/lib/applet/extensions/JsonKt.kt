/*
 * Small org.json helpers. An object counts as empty when it has no keys. A nullable array becomes
 * a new list in index order, which is null for a null array and empty for an empty one.
 */
package com.syvonix.lib.applet.extensions

import org.json.JSONArray
import org.json.JSONObject

inline fun JSONObject.isEmpty(): Boolean {
    return length() < 1
}

inline fun <T> JSONArray?.toList(): List<T>? {
    if (this == null) return null
    val list = mutableListOf<T>()
    if (length() < 1) return list
    val length = length()
    for (x in 0 until length) {
        @Suppress("UNCHECKED_CAST")
        (get(x) as? T)?.also {
            list.add(it)
        }
    }
    return list
}

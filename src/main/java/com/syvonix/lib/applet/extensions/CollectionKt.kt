/*
 * Iterates over a snapshot, so onEach may modify the original collection.
 */
package com.syvonix.lib.applet.extensions

/**
 * 先copy到新集合，再遍历集合中的元素。
 */
fun <T> Collection<T>.copyForEach(onEach: (T) -> Unit) {
    val list = ArrayList(this)
    for (callback in list) {
        onEach(callback)
    }
    list.clear()
}

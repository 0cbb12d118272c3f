/*
 * Reports true for a null list as well as for an empty one.
 */
@file:JvmName("ListUtil")

package com.sina.ggt.skin.util

fun <T> isSafeEmpty(list: List<T>?): Boolean {
    if (list != null) {
        return list.isEmpty()
    }
    return true
}

/*
 * Number helpers for null defaults, a null-aware less-than test, a text containment check, and dp
 * conversion through the Context dip helper.
 */
package com.syvonix.lib.applet.extensions

import android.content.Context

/**
 * Goes through Float, so 1.5 dp at density 2 gives 3.
 */
fun Number.dp2pixels(context: Context): Int {
    return context.dip(this.toFloat())
}

fun <T : Number> T?.orZero(): T {
    return this.orDefault(0 as T)
}

fun Long?.orZero(): Long {
    return this.orDefault(0L)
}

fun Float?.orZero(): Float {
    return this.orDefault(0f)
}

fun Double?.orZero(): Double {
    return this.orDefault(0.0)
}

fun <T : Number> T?.orDefault(default: T): T {
    return this ?: default
}

fun Int?.isNullOrLessThan(number: Int): Boolean {
    return this == null || this < number
}

/**
 * Compares decimal text, so 123 contains 2 is true; a null receiver is compared as the text
 * "null".
 */
fun <T : Number> T?.stringContains(other: T): Boolean {
    return this.toString().contains(other.toString())
}

package com.syvonix.lib.applet.extensions

/**
 * When value is true, the result is false.
 * When value is false, the result is true.
 * When value is null, the result is true.
 */
fun Boolean?.isNotTrue(): Boolean {
    // Only an exact true counts as true.
    return this != true
}

/**
 * When value is true, the result is true.
 * When value is false, the result is false.
 * When value is null, the result is true.
 */
fun Boolean?.isNotFalse(): Boolean {
    return this != false
}

/**
 * When value is true, the result is false.
 * When value is false, the result is true.
 * When value is null, the result is false.
 */
fun Boolean?.isFalse(): Boolean {
    return this == false
}

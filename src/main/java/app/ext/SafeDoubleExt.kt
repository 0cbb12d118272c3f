package app.ext

/**
 * Null-safe conversions to Double: null and unparsable text give 0.0.
 */
fun Number?.toSafeDouble(): Double = NumberUtils.toSafeDouble(this)

fun String?.toSafeDouble(): Double = NumberUtils.toSafeDouble(this)

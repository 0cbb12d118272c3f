package app.ext

/**
 * Null-safe conversions to whole numbers: null and unparsable text give 0.
 */
fun Number?.toSafeLong(): Long = NumberUtils.toSafeLong(this)

fun String?.toSafeLong(): Long = NumberUtils.toSafeLong(this)

fun Number?.toIntOrZero(): Int = NumberUtils.toIntOrZero(this)

fun String?.toIntOrZero(): Int = NumberUtils.toIntOrZero(this)

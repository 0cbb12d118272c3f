package app.ext

/*
 * Null-safe numbers: a missing value counts as 0. Each numeric type keeps its own type, so a
 * Long stays a Long and a Double a Double.
 */

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

fun Long?.orZeroLong(): Long = this ?: 0L

/** A whole number given as text (e.g. a trading day "20240105"); empty or unparsable text is 0. */
fun String?.orZeroLong(): Long = this?.trim()?.toLongOrNull() ?: 0L

fun Double?.orZeroDouble(): Double = this ?: 0.0

@file:JvmName("SafeNumber")

package ext

/*
 * A number field of a server reply, which may be missing, as a plain number: 0 when it is null
 * (or, for text, when it is no number).
 */

fun Number?.safeLong(): Long = this?.toLong() ?: 0L

fun Number?.safeDouble(): Double = this?.toDouble() ?: 0.0

fun Number?.parseLong(): Long = safeLong()

fun Number?.parseDouble(): Double = safeDouble()

fun Number?.number(): Double = safeDouble()

fun String?.parseLong(): Long = this?.trim()?.toLongOrNull() ?: 0L

fun String?.parseDouble(): Double = this?.trim()?.toDoubleOrNull() ?: 0.0

fun String?.number(): Double = parseDouble()

/** -1.0, 0.0 or 1.0 by the sign of this number; 0.0 when it is null or NaN. */
fun Number?.sign(): Double {
    val value = this?.toDouble() ?: return 0.0
    return if (value.isNaN()) 0.0 else kotlin.math.sign(value)
}

/** The number as an Int, 0 when it is null. */
fun Number?.toInt(): Int = this?.toInt() ?: 0

/** The number as a Double, 0.0 when it is null. */
fun Number?.toDouble(): Double = this?.toDouble() ?: 0.0

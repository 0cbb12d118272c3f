@file:JvmName("ValidDouble")

package ext

/**
 * A number that is safe to compare and format: null, NaN and the infinities give 0.0, any other
 * value is returned as it is.
 */
fun Double?.toValidDouble(): Double = if (this == null || isNaN() || isInfinite()) 0.0 else this

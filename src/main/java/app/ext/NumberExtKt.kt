/*
 * Each nullable number type maps null to zero of its own type.
 */
package app.ext

/**
 * 为空时返回 0
 */
fun Int?.orDefault(): Int = this ?: 0

fun Long?.orDefault(): Long = this ?: 0L

fun Float?.orDefault(): Float = this ?: 0f

fun Double?.orDefault(): Double = this ?: 0.0

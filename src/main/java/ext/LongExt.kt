@file:JvmName("LongExt")

package ext

/** This number as a Long; 0 when it is null. */
fun Number?.toLongSafely(): Long = this?.toLong() ?: 0L

/** This text parsed as a Long; 0 when it is null, blank or no number. */
fun String?.toLongSafely(): Long = this?.trim()?.toLongOrNull() ?: 0L

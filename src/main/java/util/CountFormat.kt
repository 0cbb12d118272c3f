@file:JvmName("CountFormat")

package util

/** A count as shown under items: as is below 1万, then in 万 and 亿 with one decimal; null is 0. */
fun formatCount(count: Number?): String = NumberFormatter.formatCount(count)

/** Same as [formatCount]. */
@JvmName("formatCountOf")
fun Number?.formatCount(): String = NumberFormatter.formatCount(this)

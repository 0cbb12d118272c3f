@file:JvmName("StringOrDash")

package util

/** [value], or "--" when it is null or blank. */
fun stringOrDash(value: String?): String = if (value.isNullOrBlank()) "--" else value

/** This text, or "--" when it is null or blank. */
@JvmName("orDashOf")
fun String?.stringOrDash(): String = stringOrDash(this)

/** This text, or "--" when it is null or blank. */
fun String?.orDash(): String = stringOrDash(this)

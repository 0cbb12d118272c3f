package app.util

/**
 * Display text helpers for null or empty values.
 */
object DisplayText {

    /** @return "--" when the number is null, otherwise its string representation. */
    @JvmStatic
    fun Int?.toDisplayString(): String = this?.toString() ?: "--"

    /** @return "--" when the string is null or empty, otherwise the original value. */
    @JvmStatic
    fun String?.orDefaultDash(): String = if (isNullOrEmpty()) "--" else this
}

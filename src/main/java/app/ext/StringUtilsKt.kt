/*
 * String and CharSequence helpers for checking mobile-number format, treating null, empty or the
 * literal text "null" as missing, supplying fallback text and parsing integers without throwing.
 */
package app.ext

import java.util.regex.Pattern

/**
 * 是否是手机号码
 */
fun String?.isPhoneNumber(): Boolean {
    if (isNullOrEmpty()) return false
    // The pattern needs a leading 1, then a digit from 3 to 9, then nine more digits, so
    // "13812345678" matches and "12812345678" does not.
    val p = "^[1][3-9][0-9]{9}$"
    val matcher = Pattern.compile(p).matcher(this)
    val ok = matcher.matches()
    return ok && length == 11
}

fun CharSequence?.isNotBlankSequence(): Boolean {
    return !isNullOrBlank()
}

/**
 * A value holding the four characters "null" counts as empty here, as it does in the CharSequence
 * version.
 */
fun String?.isEmptyOrNullString(): Boolean = this == "null" || this.isNullOrEmpty()

fun String?.isNotEmptyOrNullString(): Boolean = !isEmptyOrNullString()

fun CharSequence?.isEmptyOrNullSequence(): Boolean = this == "null" || this.isNullOrEmpty()

fun CharSequence?.isNotEmptyOrNullSequence(): Boolean = !isEmptyOrNullSequence()

/**
 * 为空时返回默认值
 */
inline fun String?.orDefault(defaultValue: () -> String): String {
    // Only an empty or null value triggers the lambda, so a blank string such as " " is returned
    // unchanged.
    return if (isNullOrEmpty()) defaultValue() else this
}

/**
 * 空返回“- -”
 */
fun String?.orDashes(): String = if (this.isNullOrEmpty()) "- -" else this

/**
 * 空返回“--”
 */
fun String?.orDoubleDash(): String = if (this.isNullOrEmpty()) "--" else this

/**
 * 转为int
 */
fun String?.parseIntOrZero(): Int = try {
    // Any parse failure gives 0, including "12a" and values past Int range such as "99999999999".
    this?.toInt() ?: 0
} catch (e: Exception) {
    0
}

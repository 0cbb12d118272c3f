package util

import app.util.DateFormatter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Publish time of a news item or comment (ms): "N分钟前" within the hour, the clock time today,
 * then month-day with time this year, else the date. shortStyle drops the time from older dates.
 */
fun Long.formatTime(shortStyle: Boolean = false): String =
    if (shortStyle) DateFormatter.formatRelativeGeneric(this) else DateFormatter.formatRelativeMinute(this)

/** As [formatTime], with a space between month-day and time. */
fun Long.formatRelativeSpaced(): String = DateFormatter.formatRelativeSpaced(this)

/**
 * A count for display: as is below 10,000, then in 万 and 亿 with two decimals (trailing zeros
 * dropped), or one decimal when [oneDecimal]. E.g. 12345 -> "1.23万", 12345.formatVolume(true) ->
 * "1.2万".
 */
fun Number.formatVolume(oneDecimal: Boolean = false): String {
    val value = toDouble()
    val scale = if (oneDecimal) 1 else 2
    return when {
        Math.abs(value) >= 100_000_000 -> scaled(value / 100_000_000, scale) + "亿"
        Math.abs(value) >= 10_000 -> scaled(value / 10_000, scale) + "万"
        else -> toLong().toString()
    }
}

private fun scaled(value: Double, scale: Int): String =
    BigDecimal.valueOf(value).setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/*
 * Formats nullable numbers for display and returns a dash placeholder for missing input.
 */
package app.util2

import java.text.SimpleDateFormat
import chart.util.DecimalMath

/**
 * 格式化日期，long -> yyyy-MM-dd
 */
fun Long?.formatDate(): String {
    // Zero and negative timestamps also count as missing. The date uses the default locale and
    // time zone.
    if (this == null || this <= 0) return "--"
    return SimpleDateFormat("yyyy-MM-dd").format(this)
}

/**
 * 格式化百分比
 */
fun formatPercent(percent: Double?, digits: Int = 2): String {
    if (percent == null || percent.isNaN() || percent.isInfinite()) return "- -"
    return DecimalMath.formatFixed(percent * 100, digits) + "%"
}

fun Double?.formatFixed(length: Int): String {
    if (this == null) return "- -"
    return DecimalMath.formatFixed(this, length)
}

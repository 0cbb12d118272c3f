/*
 * Turns raw amounts and ratios into display strings. Amounts are scaled into a plain, 万, 亿 or 万亿
 * tier with a sign prefix, and ratios become two-decimal percentages. formatAmount and
 * formatPercentValue fix the options and delegate to splitAmountAndUnit and formatSignedPercent.
 */
package hp

import chart.util.DecimalMath
import java.text.DecimalFormat
import kotlin.math.abs

fun formatAmount(
    amount: Double?,
    needSign: Boolean = false,
    placeholder: String = "--"
): String {
    // Both precision flags are true, so every tier uses "0.00". For example, 123456789.0 falls in
    // the under-1e9 tier and becomes "1.23" with 亿, joined as "1.23亿".
    val (numberStr, unit) = splitAmountAndUnit(
        amount = amount,
        needSign = needSign,
        preservePrecisionForYi = true,
        forceTwoDecimalsForWan = true,
        placeholder = placeholder
    )
    return "$numberStr$unit"
}


fun formatPercentValue(
    value: Double?,
    needSign: Boolean = false,
    defaultStr: String = "--",
): String {
    // A ratio of 0.1234 becomes 12.34 before formatting; null returns defaultStr without reaching
    // formatSignedPercent.
    val percentNumber = value?.times(100) ?: return defaultStr
    return formatSignedPercent(percentNumber, needSign, defaultStr)
}

fun splitAmountAndUnit(
    amount: Double?,
    needSign: Boolean,
    preservePrecisionForYi: Boolean,
    forceTwoDecimalsForWan: Boolean,
    placeholder: String,
): Pair<String, String> {
    // The unit is empty, so a caller joining number and unit gets the placeholder alone.
    if (amount == null) return placeholder to ""
    val absAmount = abs(amount)
    // Zero returns an unsigned "0.00" even when needSign is true, because the sign step below is
    // never reached.
    if (absAmount == 0.0) return "0.00" to ""

    // 亿元档在任一开关打开时保留两位小数
    val keepYiDecimals = preservePrecisionForYi || forceTwoDecimalsForWan

    // Tiers are chosen by absolute value and the sign is reattached afterwards, so -56789.0 and
    // 56789.0 both become "5.68" 万. With forceTwoDecimalsForWan false, 5000000.0 uses "#" and
    // gives "500" 万.
    val (numStr, unit) = when {
        absAmount < 10_000.0 ->
            DecimalFormat("0.00").format(absAmount) to ""
        absAmount < 100_000.0 ->
            DecimalFormat("0.00").format(absAmount / 10_000.0) to "万"
        absAmount < 1_000_000.0 ->
            DecimalFormat(if (forceTwoDecimalsForWan) "0.00" else "0.0").format(absAmount / 10_000.0) to "万"
        absAmount < 100_000_000.0 ->
            DecimalFormat(if (forceTwoDecimalsForWan) "0.00" else "#").format(absAmount / 10_000.0) to "万"
        absAmount < 1_000_000_000.0 ->
            DecimalFormat("0.00").format(absAmount / 100_000_000.0) to "亿"
        absAmount < 10_000_000_000.0 ->
            DecimalFormat(if (keepYiDecimals) "0.00" else "0.0").format(absAmount / 100_000_000.0) to "亿"
        absAmount < 1_000_000_000_000.0 ->
            DecimalFormat(if (keepYiDecimals) "0.00" else "#").format(absAmount / 100_000_000.0) to "亿"
        else ->
            DecimalFormat("0.00").format(absAmount / 1_000_000_000_000.0) to "万亿"
    }


    // Negative amounts always get "-"; positive ones get "+" only when needSign is set.
    val prefix = when {
        amount < 0 -> "-"
        amount > 0 && needSign -> "+"
        else -> ""
    }

    return "$prefix$numStr" to unit
}

/* ----------------------------------------------------------------
 *   formatSignedPercent：统一的百分比格式化（保持两位小数 + '%'）
 * ----------------------------------------------------------------*/
fun formatSignedPercent(
    percent: Double?, needSign: Boolean, defaultStr: String
): String = percent?.let {
    try {
        // Only positive values get a "+" added here; any exception during formatting yields
        // defaultStr.
        val formatted = DecimalMath.formatFixed(it, 2) + "%"
        when {
            it > 0 && needSign -> "+$formatted"
            else -> formatted
        }
    } catch (e: Exception) {
        defaultStr
    }
} ?: defaultStr

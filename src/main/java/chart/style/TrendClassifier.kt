/*
 * Colors a value by its sign from the default theme, using the text color for null or zero.
 */
package chart.style

import chart.theme.ChartTheme

fun classify(value: Double?): Int {
    val colors = ChartTheme.defaultTheme.baseColors
    return when {
        value == null -> colors.textColor
        value > 0 -> colors.upColor
        value < 0 -> colors.downColor
        else -> colors.textColor
    }
}

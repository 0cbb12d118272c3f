package chart.style

import chart.theme.ChartTheme

/**
 * Null, zero and NaN all map to the flat color, since NaN fails both comparisons.
 */
fun classify(value: Double?): Int {
    val colors = ChartTheme.defaultTheme.baseColors
    return when {
        value == null -> colors.flatColor
        value > 0 -> colors.riseColor
        value < 0 -> colors.fallColor
        else -> colors.flatColor
    }
}

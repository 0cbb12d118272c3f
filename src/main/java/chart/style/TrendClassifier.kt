package chart.style

import chart.theme.ChartTheme

/**
 * Colour of a change by its sign, from the shared chart theme: rise, fall, or the plain text colour
 * for zero and missing values.
 */
object TrendClassifier {

    @JvmStatic
    fun classify(value: Number?): Int {
        val colors = ChartTheme.defaultTheme.baseColors
        val v = value?.toDouble() ?: return colors.textColor
        return when {
            v.isNaN() -> colors.textColor
            v > 0 -> colors.upColor
            v < 0 -> colors.downColor
            else -> colors.textColor
        }
    }
}

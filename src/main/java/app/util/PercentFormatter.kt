/*
 * Formats with two decimals and a sign: 1.5 gives "+1.50%", -1.5 gives "-1.50%" and 0 gives
 * "0.00%".
 */
package app.util

object PercentFormatter {
    @JvmStatic
    fun formatPercent(percent: Double): String {
        return when {
            percent > 0 -> "+%.2f%%".format(percent)
            percent < 0 -> "%.2f%%".format(percent)
            else -> "%.2f%%".format(percent)
        }
    }
}

/*
 * Formats a nullable Double with BigDecimalUtil at the given length, or returns a fallback string
 * for null.
 */
package chart.style

import com.nortevio.stock.vachart.util.BigDecimalUtil
import app.ext.orDefault

fun Double?.formatOrDefault(length: Int, default: String): String {
    if (this == null) {
        return default.orDefault { "- -" }
    }
    return BigDecimalUtil.format(this, length)
}

/*
 * Shows a price with two decimals, or a placeholder when it is null.
 */
package app.widget4

import android.widget.TextView
import java.math.BigDecimal

fun TextView.setPriceOrDefault(price: Double?, isWarrant :Boolean? = null) = when (price) {
    // Only isWarrant == true blanks the text, while false or null shows the dash placeholder.
    null -> {
        text =
            if (isWarrant == true) {
                ""
            } else {
                "- -"
            }
    }
    else -> {
        // BigDecimal.valueOf uses the double's decimal string form, so 2.675 shows 2.68.
        text = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }
}

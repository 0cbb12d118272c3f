/*
 * Picks a quote colour by the sign of the change (below zero green, zero gray, above red) and adds
 * "+" only above zero.
 */
package stock.convert

import com.hyphenate.im.R

fun getQuoteColorRes(changeValue: Float): Int = when (changeValue.compareTo(0f)) {
    -1 -> R.color.common_quote_green
    0 -> R.color.common_quote_gray
    1 -> R.color.common_quote_red
    else -> 0
}

fun getSignPrefix(changeValue: Float): String = if (changeValue.compareTo(0f) == 1) "+" else ""

@file:JvmName("WanFormat")

package util

import app.util.NumberFormatUtils

/**
 * An amount with the 万 or 亿 suffix and [precision] decimals, as [NumberFormatUtils.formatWithWan]
 * gives it (12345678.0 with 2 gives "1234.57万").
 */
fun Double.formatWithWan(precision: Int): String = NumberFormatUtils.formatWithWan(this, precision)

/*
 * Supplies a shared default margin, computed by DensityUtils.dp from 23.
 */
package stock2

import app.util.DensityUtils

object StockConstants {

    fun defaultMargin(): Int {
        return DensityUtils.dp(23)
    }
}

/*
 * Holds one index constituent's name, symbol, market, exchange, last price and profit, and exposes
 * profit scaled by 100.
 */
package com.sina.ggt.httpprovider.data

data class UsIndexComponent(
    val name: String,
    val symbol: String,
    val market: String,
    val exchange: String,
    val lastPrice: Double,
    val profit: Double
) {
    val formatProfit: Double
        get() {
            // Recomputed on every read, for example 0.0125 gives 1.25.
            return profit * 100
        }
}

/*
 * Immutable ETF row whose formatProfit getter recomputes profit times 100 on each read, e.g. 0.05
 * gives 5.0.
 */
package com.sina.ggt.httpprovider.data

data class ETFMaxUp(
        val code: String,
        val name: String,
        val market: String,
        val exchange: String,
        val profit: Double,
        val diff: Double
) {
    val formatProfit: Double get() = profit * 100
}

/*
 * One timestamped set of optional price levels from bottom to top, plus sell price and close.
 */
package com.nortevio.stock.vachart.model

data class MainJettonBean(
    val feedTimestamp: Double? = null,
    val bottom: Float? = null,
    val launch: Float? = null,
    val costing: Float? = null,
    val accelerating: Float? = null,
    val top: Float? = null,
    val sellPrice: Float? = null,
    val close: Float? = null
)

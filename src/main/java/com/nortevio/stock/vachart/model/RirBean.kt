/*
 * Carries nullable dif, dea and macd readings for one market symbol at a feed timestamp and
 * trading day, plus integer stickline values for each colour.
 */
package com.nortevio.stock.vachart.model

data class RirBean(
        val market: String? = null,
        val symbol: String? = null,
        val feedTimestamp: Double? = null,
        val feedTradingDay: Int? = null,
        val dif: Float? = null,
        val dea: Float? = null,
        val macd: Float? = null,
        val sticklineRed0: Int? = null,
        val sticklineRed1: Int? = null,
        val sticklineGreen0: Int? = null,
        val sticklineGreen1: Int? = null,
        val sticklineMagenta: Int? = null
)

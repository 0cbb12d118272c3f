/*
 * Mutable holder for one trend snapshot of a market symbol and period, with each field defaulting
 * to null or zero.
 */
package com.nortevio.stock.vachart.model

/**
 * Data-class equality covers all fifteen fields, but the four colored bars compare by reference
 * because TJTrendLineBean is not a data class.
 */
data class TJTrendBean(
    var market: String? = null,
    var symbol: String? = null,
    var tradingDay: Long = 0,
    var feedTimestamp: Long = 0,
    var period: String? = null,

    var barDe: Double? = null,
    var barUe: Double? = null,

    var lineRed: Double? = null,
    var lineGreen: Double? = null,

    var dotLineRed: Double? = null,
    var dotLineGreen: Double? = null,

    var barRed: TJTrendLineBean? = null,
    var barPurple: TJTrendLineBean? = null,
    var barGreen: TJTrendLineBean? = null,
    var barYellow: TJTrendLineBean? = null
)

/*
 * Immutable record of price figures, text descriptions, symbol, market and a Long trade date for
 * one entry.
 */
package com.soltetec.vitrualanchor.data

/**
 * Fields default to zero or empty but stay nullable, so readers must still handle null.
 */
data class ChipSummary(
    val costH70: Double? = 0.0,
    val costH90: Double? = 0.0,
    val costL70: Double? = 0.0,
    val costL90: Double? = 0.0,
    val jzd70: Double? = 0.0,
    val jzd90: Double? = 0.0,
    val lastPrice: Double? = 0.0,
    val market: String? = "",
    val meanPrice: Double? = 0.0,
    val sName: String? = "",
    val shapes: String? = "",
    val shapesDetail: String? = "",
    val shapesQuShi: String? = "",
    val symbol: String? = "",
    val tradeDate: Long? = 0,
    val winRatio: Double? = 0.0,
    val zc: Double? = 0.0,
    val zl: Double? = 0.0
)

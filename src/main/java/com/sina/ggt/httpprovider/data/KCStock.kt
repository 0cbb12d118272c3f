/*
 * Holds one stock quote: identifiers, last price and today's increase, defaulting to empty or
 * zero.
 */
package com.sina.ggt.httpprovider.data

data class KCStock(
        val name: String = "",
        val market: String = "",
        val code: String = "",
        val lastPrice: Float = 0f,
        val exchange: String = "",
        val todayIncrease: Double = 0.0
)

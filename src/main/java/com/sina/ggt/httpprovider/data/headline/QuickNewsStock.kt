/*
 * Holds a stock's code, market and name, all required non-null.
 */
package com.sina.ggt.httpprovider.data.headline

data class QuickNewsStock(
        val stockCode: String,
        val stockMarket: String,
        val stockName: String
)

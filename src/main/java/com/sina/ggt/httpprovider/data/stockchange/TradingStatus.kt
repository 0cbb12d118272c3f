/*
 * Wraps one nullable trading status string, empty by default.
 */
package com.sina.ggt.httpprovider.data.stockchange

data class TradingStatus(
    var tradingStatus: String? = ""
)

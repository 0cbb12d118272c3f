/*
 * Holds one mutable stock-change alert record: stock identity, change type, and price and flow
 * snapshots.
 */
package com.sina.ggt.httpprovider.data.stockchange

import java.util.Locale

data class StockChangeInfo(
    var market: String? = "",
    var symbol: String? = "", var name: String? = "",

    var category: String? = "",//original  原始异动

    var typeCode: String? = "",
    var typeName: String? = "",
    var typeDirection: String? = "",

    var displayData: String? = "",
    var priceSnapshot: Double = 0.0,
    var pxChangeRateSnapshot: Double = 0.0,
    var businessAmount: Int = 0,
    var min3NetMainInCurr: Double = 0.0,
    var alarmTime: Long = 0,
    var quoteTime: Long = 0
) {
    /**
     * True only when category is exactly "original"; null or any other value gives false.
     */
    val isExclusive: Boolean
        get() = category == "original"

    /**
     * Joins market and symbol and lowercases them in the default locale, so "SH" and "600000" give
     * "sh600000".
     */
    fun marketCode(): String = "$market$symbol".toLowerCase(Locale.getDefault())
}

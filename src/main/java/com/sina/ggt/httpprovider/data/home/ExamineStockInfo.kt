/*
 * Describes one stock in an examine list by symbol, market, name and industry, with last and
 * selected prices and several percentage figures, all nullable.
 */
package com.sina.ggt.httpprovider.data.home

data class ExamineStockInfo(
        var highPct: Double? = null,
        var industryName: String? = null,
        var lastPx: Double? = null,
        var market: String? = null,
        var name: String? = null,
        var periodPct: Double? = null,
        var pxChangeRate: Double? = null,
        var selectedPrice: Double? = null,
        var symbol: String? = null
)

/*
 * Holds one stock row: identifiers, prices, percentage figures, a trigger time, industry and
 * StockTagBean tags; numbers default to null, so an absent value stays distinct from zero.
 */
package com.sina.ggt.httpprovider.data.home

data class RenriNexBean(
    var symbol: String? = "",
    var name: String? = "",
    var market: String? = "",
    var pxChangeRate: Double? = null,
    var lastPx: Double? = null,
    var selectedPrice: Double? = null,
    var periodPct: Double? = null,
    var highPct: Double? = null,
    var supportPrice: Double? = null,
    var triggerTime: Long? = null,
    var industryName: String? = "",
    var stockTag: List<StockTagBean>? = null
)

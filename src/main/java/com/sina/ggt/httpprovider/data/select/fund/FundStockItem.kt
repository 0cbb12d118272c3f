/*
 * One row in a fund stock-selection result, carrying optional market, price and change figures.
 */
package com.sina.ggt.httpprovider.data.select.fund

/**
 * hasAddOptionalSelected has no default, so each construction must supply it, while every other
 * field may stay null.
 */
data class FundStockItem(
    var addCnt: Double? = null,
    var addRate: Double? = null,
    var addValue: Double? = null,
    var awkwardCnt: Double? = null,
    var awkwardValue: Double? = null,
    var lastPrice: Double? = null,
    var market: String? = null,
    var name: String? = null,
    var pxChangeRate: Double? = null,
    var rateFloats: Double? = null,
    var symbol: String? = null,
    var pxChange: Double? = null,
    var hasAddOptionalSelected: Boolean
)

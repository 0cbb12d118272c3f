/*
 * Bundles the query parameters: end time, result limit, market, symbol and chosen categories.
 */
package com.sina.ggt.httpprovider.data.stockchange

data class StockAbnormalRequest(
    var endTime: Long? = 0,
    var limit: Int = 0,
    var market: String? = "",
    var symbol: String? = "",
    var categories: List<CategoryInfo>? = null
)

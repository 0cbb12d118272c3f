/*
 * Bundles the stock-change query parameters: end time, limit, categories and stocks, all mutable.
 */
package com.sina.ggt.httpprovider.data.stockchange

import com.lorneza.data.Stock

data class StockChangeRequest(
    var endTime: Long? = 0,
    var limit: Int = 0,
    var categories: List<CategoryInfo>? = null,
    var stocks: List<out Stock>? = null
)

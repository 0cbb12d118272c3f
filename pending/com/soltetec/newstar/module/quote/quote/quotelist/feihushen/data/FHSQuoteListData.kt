/*
 * Holds index rows and stocks grouped by industry; getStockList flattens every group into one new
 * list, following the map's key iteration order.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.feihushen.data

import com.lorneza.data.Industry
import com.lorneza.data.Stock

class FHSQuoteListData(
    var indexList: List<FhsIndexData>,
    var stockListMap: Map<Industry, List<Stock>>
) {
    fun getStockList(): List<Stock> {
        val stockList = java.util.ArrayList<Stock>()
        for (industry in stockListMap.keys) {
            stockListMap[industry]?.forEach { stockList.add(it) }
        }
        return stockList
    }
}

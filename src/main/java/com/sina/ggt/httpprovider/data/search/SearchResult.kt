/*
 * Holds the older combined search response. Like NewSearchResult, it turns securities and sectors
 * into Stock objects. Both getFDStocks and getStockAndPlate build their lists only once and keep
 * them in fields, so changes to stock or plate after the first call are not reflected.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.RecommendInfo

/**
 * 综搜接口类
 */
class SearchResult {

    var plate: List<PlateBean>? = null
    var stock: List<StockBean>? =  null
    var news: List<RecommendInfo>? = null
    var stockAndPlates: MutableList<Stock>? = null
    var fdStocks:MutableList<Stock>? = null

    /**
     * A null or empty stock returns the empty cached list, and later calls keep returning it
     * rather than rebuilding.
     */
    fun getFDStocks():  List<Stock>? {
        if (fdStocks == null) {
            fdStocks = ArrayList()
            val list = stock ?: return fdStocks
            if (list.isEmpty()) {
                return fdStocks
            }
            stock?.forEach {
                fdStocks?.add(it.toStock())
            }
        }
        return fdStocks
    }

    /**
     * Securities come before sectors, then the last exact name match is moved to index 0; a
     * searchWord passed after the first call has no effect.
     */
    fun getStockAndPlate(searchWord: String): List<Stock>? {
        if (stockAndPlates == null) {
            stockAndPlates = ArrayList()

            if (!stock.isNullOrEmpty()) {
                stock?.forEach {
                    stockAndPlates?.add(it.toStock())
                }
            }

            if (!plate.isNullOrEmpty()) {
                plate?.forEach {
                    stockAndPlates?.add(it.toStock())
                }
            }

            // Stays -1 when no item's name equals searchWord, which leaves the order unchanged.
            var index = -1
            stockAndPlates?.forEachIndexed{position, item ->
                if (item.name == searchWord) {
                    index = position
                }
            }
            //移除全匹配的股票
            if (index != -1) {
                val matchStock = stockAndPlates?.removeAt(index)
                if (matchStock != null) {
                    stockAndPlates?.add(0, matchStock) ///把全匹配的数据添加到第一位
                }
            }
        }
        return  stockAndPlates
    }

    companion object {
        const val PLATE_MARKET = "AHZSECTOR"
    }

}

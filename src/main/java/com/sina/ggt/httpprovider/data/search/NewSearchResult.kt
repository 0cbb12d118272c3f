/*
 * Holds the newer search response: news, sectors, securities and departments. getStockAndPlate
 * merges securities and sectors into one cached Stock list with the exact name match first.
 * getFDStocks converts only the securities.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.RecommendInfo

class NewSearchResult {

    var news: List<RecommendInfo>? = null
    var plate: List<NewPlateBean>? = null
    var stock: List<NewStockBean>? = null
    var stockAndPlates: MutableList<Stock>? = null
    var department: List<DepartmentData>? = null

    /**
     * Builds the list once and caches it in stockAndPlates, so later calls return that same list
     * and ignore any different searchWord.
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

            // If several names equal searchWord, the last one found wins; e.g. [A, B, C] with C
            // matching gives index 2, and the list ends as [C, A, B].
            var index = -1
            stockAndPlates?.forEachIndexed { position, item ->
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
        return stockAndPlates
    }

    /**
     * Builds a new list on every call and never returns null; a null or empty stock gives an empty
     * list.
     */
    fun getFDStocks(): List<Stock>? {
        val list = ArrayList<Stock>()
        if (!stock.isNullOrEmpty()) {
            stock?.forEach {
                list.add(it.toStock())
            }
        }

        return list
    }

    companion object {
        const val PLATE_MARKET = "AHZSECTOR"
    }

}

package com.soltetec.newstar.module.quote.optional.manager

import com.lorneza.data.Stock

/**
 * Reads the user's optional (自选) stocks by market group for lists that work on them, such as the
 * optional fund-flow news. The groups are OptionalManager's market groups; StockType.qid is the
 * group's label.
 */
object OptionalStockManager {

    enum class StockType(val qid: String) {
        ALL(OptionalManager.MarketType.ALL.label),
        HS(OptionalManager.MarketType.HS.label),
        HK(OptionalManager.MarketType.HK.label),
        US(OptionalManager.MarketType.US.label)
    }

    /**
     * NORMAL keeps the saved order; the others order by change percent.
     */
    enum class SortType {
        NORMAL, PERCENT_DESC, PERCENT_ASC
    }

    /** The stocks of the group with the label qid, in saved order; empty when none are saved. */
    @JvmStatic
    fun getStocks(qid: String): List<Stock> {
        return OptionalManager.readStocks(OptionalManager.md5Hex(qid), OptionalManager.getStockStorageKey()) ?: emptyList()
    }

    /** The project keeps no sort setting for these lists, so the saved order applies. */
    @JvmStatic
    fun getSortType(): SortType = SortType.NORMAL

    @JvmStatic
    fun sortStocks(stocks: List<Stock>, sortType: SortType): List<Stock> {
        return when (sortType) {
            SortType.NORMAL -> stocks
            SortType.PERCENT_DESC -> stocks.sortedByDescending { changePercent(it) }
            SortType.PERCENT_ASC -> stocks.sortedBy { changePercent(it) }
        }
    }

    /** (last - previous close) / previous close; 0 without a quote or a previous close. */
    private fun changePercent(stock: Stock): Double {
        val last = stock.dynaQuotation?.lastPrice ?: return 0.0
        val preClose = stock.statistics?.preClosePrice ?: return 0.0
        return if (preClose == 0.0) 0.0 else (last - preClose) / preClose
    }
}

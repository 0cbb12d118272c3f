/*
 * Turns three kinds of pattern-selection result items into Stock lists limited to the sz and sh
 * markets. Each function applies the same steps to its own input type.
 */
package unnamed

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectItem
import com.sina.ggt.httpprovider.data.patternselect.SelectStack

/**
 * Copies name and symbol, lowercases the market and drops duplicates by Stock's equality. It then
 * keeps markets starting with sz or sh and removes duplicates again. An empty input yields a new
 * empty mutable list.
 */
fun fromHistoryItems(stockList: MutableList<HistoryStockItem>): List<Stock> {
    return if (stockList.isNotEmpty()) {
        stockList.map { Stock().apply {
                name = it.prodName
                symbol = it.symbol
                // Lowercasing happens before the filter, so markets "SZ", "sh" and "HK" become
                // "sz", "sh" and "hk", and only the first two are kept.
                market = it.market.lowercase()
            } }
            .distinct()
            .filter {
                it.market.startsWith("sz") ||
                        it.market.startsWith("sh")
            }
            .distinct()
    } else {
        mutableListOf()
    }
}

fun fromSelectStacks(stockList: MutableList<SelectStack>): List<Stock> {
    return if (stockList.isNotEmpty()) {
        stockList.map { Stock().apply {
                name = it.prodName
                symbol = it.symbol
                market = it.market.lowercase()
            } }
            .distinct()
            .filter {
                it.market.startsWith("sz") ||
                        it.market.startsWith("sh")
            }
            .distinct()
    } else {
        mutableListOf()
    }
}

fun fromNewSelectItems(stockList: MutableList<NewSelectItem>): List<Stock> {
    return if (stockList.isNotEmpty()) {
        stockList.map { Stock().apply {
                name = it.prodName
                symbol = it.symbol
                market = it.market.lowercase()
            } }
            .distinct()
            .filter {
                it.market.startsWith("sz") ||
                        it.market.startsWith("sh")
            }
            .distinct()
    } else {
        mutableListOf()
    }
}

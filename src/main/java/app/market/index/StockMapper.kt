/*
 * Rewrites Stock objects in place and returns the same instance. normalizeSymbol strips market
 * prefixes from the symbol and derives exchange from market. The other methods look a stock up by
 * name in a fixed enum table and, on a match, copy that entry's code, market and exchange onto it.
 * Callers holding the original object see every change.
 */
package app.market.index

import com.lorneza.data.Stock

/**
 * 指数工具类
 */
object StockMapper {

    /**
     * 标准化指数代码
     */
    @JvmStatic
    fun normalizeSymbol(stock: Stock): Stock {
        var symbol = stock.symbol
        symbol?.let {
            // replace removes every occurrence, not only a leading one, so "sh600000" becomes
            // "600000". The symbol is written back after each of the three passes.
            symbol = it.replace("sh", "")
            stock.symbol = symbol
            symbol = symbol.replace("sz", "")
            stock.symbol = symbol
            symbol = symbol.replace("hk", "")
            stock.symbol = symbol
        }

        val market = stock.market
        stock.exchange = market

        // This runs after exchange was copied from market. Markets starting with "hk" get both
        // fields overwritten, while every other market keeps exchange equal to market.
        if (market.startsWith("hk")) {
            stock.market = "HKSE"
            stock.exchange = "HKEX"
        }
        return stock
    }

    /**
     * 应用指数信息到Stock对象
     */
    fun applyIndexInfo(stock: Stock): Stock {
        // Only the first entry whose n equals the name is used; with no match the stock comes back
        // unchanged.
        MarketIndex.values().firstOrNull {
            it.n == stock.name
        }?.let { marketIndex ->
            stock.apply {
                symbol = marketIndex.code
                market = marketIndex.market
                exchange = marketIndex.exchange
            }
        }
        return stock
    }

    /**
     * 批量转换指数列表
     */
    fun convertList(list: List<Stock>): List<Stock> {
        // Each element is mutated in place, so the input list's objects change too.
        return list.map { applyIndexInfo(it) }
    }

    /**
     * 应用板块信息到Stock对象
     */
    fun applyPlateInfo(stock: Stock): Stock {
        QuoteIndex.values().firstOrNull {
            it.n == stock.name
        }?.let { quoteIndex ->
            stock.apply {
                symbol = quoteIndex.code
                market = quoteIndex.market
                exchange = quoteIndex.exchange
            }
        }
        return stock
    }
}

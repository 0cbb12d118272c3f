/*
 * Turns a JSON array of special-topic stocks into Stock objects and normalizes each one. The
 * symbol loses its market letters, the exchange is copied from the market, and Hong Kong markets
 * are mapped to fixed names.
 */
package stock2

import com.alibaba.fastjson.JSON
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.SpecialTopicStock

object StockConverter {

    fun parseStock(stocks: String): ArrayList<Stock> {
        val data = ArrayList<Stock>()
        val stockArray = JSON.parseArray(stocks, SpecialTopicStock::class.java)
        // A null or empty parse result gives an empty list.
        if (stockArray != null && !stockArray.isEmpty()) {
            for (index in 0 until stockArray.size) {
                val stock = Stock().apply {
                    name = stockArray[index].stockName
                    market = stockArray[index].stockMarket
                    symbol = stockArray[index].stockSymbol
                }
                data.add(normalizeStock(stock))
            }
        }
        return data
    }

    /**
     * Mutates the given Stock in place and returns that same object.
     */
    fun normalizeStock(stock: Stock): Stock {
        return stock.apply {
            // Each replace removes every occurrence, not only a leading one. For example,
            // "sh600000" becomes "600000".
            stock.symbol = symbol?.replace("sh", "")?.replace("sz", "")?.replace("hk", "")
            stock.exchange = stock.market
            if (stock.market.startsWith("hk")) {
                stock.market = "HKSE"
                stock.exchange = "HKEX"
            }
        }
    }

}

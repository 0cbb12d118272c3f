package market

import app.util2.getFixNumByMarket as priceDecimals
import com.lorneza.data.Stock

/** Market rules of a stock's display. */
object StockMatcher {

    /** Decimals of the stock's price: 2 for the A-share markets, 3 for the others. */
    fun getFixNumByMarket(stock: Stock?): Int = priceDecimals(stock)
}

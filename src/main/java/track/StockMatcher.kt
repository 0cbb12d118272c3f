package track

import app.news2.StockEvent
import com.lorneza.data.Stock

/**
 * Whether two stocks (or a quote event and a stock) are the same security: same market and
 * symbol, ignoring case.
 */
object StockMatcher {

    fun isSameStock(first: Stock?, second: Stock?): Boolean {
        if (first == null || second == null) return false
        return first.getMarket().equals(second.getMarket(), ignoreCase = true)
                && (first.symbol ?: "").equals(second.symbol ?: "", ignoreCase = true)
    }

    fun isSameEvent(event: StockEvent?, stock: Stock?): Boolean {
        return isSameStock(event?.stock, stock)
    }
}

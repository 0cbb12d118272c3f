package app.stockformat

import com.lorneza.data.Stock
import format.NumberFormatUtil

/**
 * Price texts of futures rows in the watchlist: futures quote with the contract's own decimal
 * count (Stock.getDecimalDigits), and a missing quote or price shows "--".
 */
object NumberFormatUtils {

    /** Last price, e.g. 3567.5 with one decimal gives "3567.5". */
    @JvmStatic
    fun formatLeastPrice(stock: Stock): String {
        val last = stock.dynaQuotation?.lastPrice ?: return NumberFormatUtil.EMPTY
        return NumberFormatUtil.formatPrice(last, false, stock.decimalDigits)
    }

    /** Last price minus previous close with its sign, e.g. "+12.5"; "--" without both prices. */
    @JvmStatic
    fun formatUpDownPrice(stock: Stock): String {
        val last = stock.dynaQuotation?.lastPrice ?: return NumberFormatUtil.EMPTY
        val preClose = stock.statistics?.preClosePrice ?: return NumberFormatUtil.EMPTY
        return NumberFormatUtil.formatChange(last, preClose, stock.decimalDigits)
    }

    /** Highest price of the session. */
    @JvmStatic
    fun formatHighest(stock: Stock): String {
        val highest = stock.dynaQuotation?.highestPrice ?: return NumberFormatUtil.EMPTY
        return NumberFormatUtil.formatPrice(highest, false, stock.decimalDigits)
    }
}

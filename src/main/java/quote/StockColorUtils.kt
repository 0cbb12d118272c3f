package quote

import android.content.Context
import app.util2.stockChangeColor
import com.lorneza.data.Stock

/**
 * A stock's change against the previous close, which decides its red / green / grey colour:
 * positive is up, negative is down, zero (or no quote) is flat.
 */
object StockColorUtils {

    /** Previous close; 0 when the stock has no statistics. */
    @JvmStatic
    fun getPreClose(stock: Stock?): Double = stock?.statistics?.preClosePrice ?: 0.0

    /** Last price; 0 when the stock has no quotation. */
    @JvmStatic
    fun getLastPrice(stock: Stock?): Double = stock?.dynaQuotation?.lastPrice ?: 0.0

    /** Last price minus previous close; 0 when either is missing. */
    @JvmStatic
    fun getChange(stock: Stock?): Double {
        val last = getLastPrice(stock)
        val preClose = getPreClose(stock)
        if (last == 0.0 || preClose == 0.0) return 0.0
        return last - preClose
    }

    @JvmStatic
    fun getChangeValue(stock: Stock?): Double = getChange(stock)

    @JvmStatic
    fun computeChange(stock: Stock?): Double = getChange(stock)

    @JvmStatic
    fun getPriceChange(stock: Stock?): Double = getChange(stock)

    @JvmStatic
    fun getChangeState(stock: Stock?): Double = getChange(stock)

    /** Change in percent of the previous close, e.g. 10.00 -> 10.50 gives 5.0; 0 without a close. */
    @JvmStatic
    fun getChangeRate(stock: Stock?): Double {
        val preClose = getPreClose(stock)
        if (preClose == 0.0) return 0.0
        return getChange(stock) / preClose * 100
    }

    @JvmStatic
    fun changeRate(stock: Stock?): Double = getChangeRate(stock)

    /** Red for a rise, green for a fall, grey for no change. */
    @JvmStatic
    fun getUpDownColor(context: Context, change: Double): Int = stockChangeColor(context, change)

    @JvmStatic
    fun getUpDownColor(context: Context, change: Float): Int = stockChangeColor(context, change.toDouble())
}

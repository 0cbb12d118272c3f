/*
 * Turns price movements into color resource ids. Each method reduces its input to a signed number,
 * and the value picks red for a rise, green for a fall, and deep black from another resource class
 * for zero. The stock methods compare a price with the previous close and fall back to zero, and
 * so to black, when quote data is missing.
 */
package app.quote

import com.nortevio.ngt.quotation.data.HKIndex
import com.lorneza.data.Stock
import com.hyphenate.im.R

internal object StockColorHelper {
    @JvmStatic
    fun getChangeColorRes(change: Double?): Int {
        return when {
            // A NaN change fails both comparisons and, like null, ends on black.
            change == null -> R.color.common_text_deep_black
            change > 0 -> com.nortevio.silver.R.color.ggt_stock_red_color
            change < 0 -> com.nortevio.silver.R.color.ggt_stock_green_color
            else -> R.color.common_text_deep_black
        }
    }

    fun getColorByDiff(top: Float, bottom: Float): Int {
        // A top at or below zero forces black whatever bottom is; otherwise top 5 and bottom 7
        // give -2, which is green.
        return if (top <= 0) {
            StockColorHelper.getColorByValue(0f)
        } else {
            StockColorHelper.getColorByValue(top - bottom)
        }
    }


    fun getHkIndexColor(hkIndex: HKIndex): Int {
        // Compares the opening level, not a latest one, against the previous close.
        return getColorByValue((hkIndex.open - hkIndex.preClose).toFloat())
    }

    fun getLastPriceColor(stock: Stock): Int {
        return if (stock.dynaQuotation != null && stock.statistics != null) {
            // Scaling by 100 keeps the sign, so only a rise, a fall or no change decides the
            // color.
            getColorByValue((stock.dynaQuotation.lastPrice - stock.statistics.preClosePrice).toFloat() * 100f)
        } else {
            getColorByValue(0f)
        }
    }

    fun getHighPriceColor(stock: Stock): Int {
        return if (stock.dynaQuotation != null && stock.statistics != null) {
            getColorByValue((stock.dynaQuotation.highestPrice - stock.statistics.preClosePrice).toFloat() * 100f)
        } else {
            getColorByValue(0f)
        }
    }

    fun getAvgPriceColor(stock: Stock): Int {
        return if (stock.dynaQuotation != null && stock.statistics != null) {
            getColorByValue((stock.dynaQuotation.avg - stock.statistics.preClosePrice).toFloat() * 100f)
        } else {
            getColorByValue(0f)
        }
    }

    fun getOpenPriceColor(stock: Stock): Int {
        //开盘价
        return stock.statistics?.run {
            getColorByValue(
                    (openPrice - preClosePrice).toFloat() * 100f
                    )
        } ?: getColorByValue(0f)
    }

    fun getLowPriceColor(stock: Stock): Int {
        return if (stock.dynaQuotation != null && stock.statistics != null) {
            getColorByValue(
                    (stock.dynaQuotation.lowestPrice - stock.statistics.preClosePrice).toFloat() * 100f
                    )
        } else {
            getColorByValue(0f)
        }
    }

    @JvmStatic
    fun getColorByValue(value: Float): Int {
        return when {
            value > 0 -> com.nortevio.silver.R.color.ggt_stock_red_color
            value < 0 -> com.nortevio.silver.R.color.ggt_stock_green_color
            else -> R.color.common_text_deep_black
        }
    }
}

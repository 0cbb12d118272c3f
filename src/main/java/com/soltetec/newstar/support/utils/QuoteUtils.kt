package com.soltetec.newstar.support.utils

import android.os.Parcelable
import app.util2.StockUtils
import com.lorneza.data.Stock
import com.nortevio.ngt.quotation.data.Quotation

/**
 * Market checks of optional-stock lists by market code (market + symbol, e.g. "NASDAQAAPL",
 * "hkHSI"). Quotation markets are the US stocks that the quotation (symbol) socket serves;
 * alternate markets are the Hong Kong and US indexes, which the detail page opens as HKIndex and
 * USIndex. Everything else is served by the stock socket and opened as a Stock.
 */
object QuoteUtils {

    private val US_MARKETS = arrayOf("US", "NASDAQ", "NYSE", "AMEX")

    /** True for a US stock (not a US index). A null or empty code is no quotation market. */
    @JvmStatic
    fun isQuotationMarket(marketCode: String?): Boolean {
        if (marketCode.isNullOrEmpty() || isAlternateMarket(marketCode)) {
            return false
        }
        return US_MARKETS.any { marketCode.startsWith(it, ignoreCase = true) }
    }

    /** True for a Hong Kong or US index code. */
    @JvmStatic
    fun isAlternateMarket(marketCode: String?): Boolean {
        if (marketCode.isNullOrEmpty()) {
            return false
        }
        return StockUtils.isHkIndexCode(marketCode) || StockUtils.isUsIndexCode(marketCode)
    }

    /** The stock as a quotation for the detail page. */
    @JvmStatic
    fun toQuotationStock(stock: Stock?): Quotation = StockUtils.toQuotation(stock ?: Stock())

    /** The index stock as a USIndex when its code is a US index code, else as an HKIndex. */
    @JvmStatic
    fun toAlternateStock(stock: Stock?): Parcelable {
        return if (stock != null && StockUtils.isUsIndexCode(stock.marketCode)) {
            StockUtils.toUsIndex(stock)
        } else {
            StockUtils.toHkIndex(stock)
        }
    }
}

package com.soltetec.newstar.support.utils

import app.util2.StockUtils
import com.lorneza.data.Stock
import com.nortevio.ngt.quotation.data.Quotation

/** Market checks of the quote pages. */
object QuotationHelper {

    @JvmStatic
    fun isShanghai(stock: Stock?): Boolean = "SH".equals(stock?.market, ignoreCase = true)

    @JvmStatic
    fun isShenzhen(stock: Stock?): Boolean = "SZ".equals(stock?.market, ignoreCase = true)

    @JvmStatic
    fun isShStock(stock: Stock?): Boolean = isShanghai(stock)

    @JvmStatic
    fun isSzStock(stock: Stock?): Boolean = isShenzhen(stock)

    /**
     * Shanghai, Shenzhen and Beijing stocks are priced to 2 decimals; Hong Kong and US stocks to
     * 3.
     */
    @JvmStatic
    fun isTwoDecimalPrice(stock: Stock?): Boolean {
        val market = stock?.market ?: return false
        return market.equals("SH", true) || market.equals("SZ", true) || market.equals("BJ", true)
    }

    /** The stock of a quotation, for the detail page. */
    @JvmStatic
    fun toDetailData(quotation: Quotation): Stock = StockUtils.fromQuotation(quotation)
}

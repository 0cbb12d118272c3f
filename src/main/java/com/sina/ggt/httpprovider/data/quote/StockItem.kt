/*
 * Holds one stock row whose fields are nullable, plus a loading flag. It can turn the row into a
 * Stock, a percent change rate, or a market-plus-symbol code, and it treats a null field as zero
 * or empty.
 */
package com.sina.ggt.httpprovider.data.quote

import com.lorneza.data.Stock

data class StockItem(
    val abnormalDes: String? = "",
    val buySum: Double? = 0.0,
    val dtAmount: Double? = 0.0,
    val dtForAmount: Double? = 0.0,
    val market: String? = "",
    val name: String? = "",
    val netForAmount: Double? = 0.0,
    val netSum: Double? = 0.0,
    val pxChangeRate: Double? = 0.0,
    val saleSum: Double? = 0.0,
    val symbol: String? = "",
    val tags: List<TagBean>? = null,
    var isLoadingData: Boolean = true
) {

    fun toStock(): Stock {
        val stock = Stock()
        stock.name = name
        stock.market = market
        // The market match ignores case, so "SH" and "sz" also map; any other market, or a null
        // one, leaves the exchange empty.
        stock.exchange = if ("sh".equals(market, true)) {
            "SHA"
        } else if ("SZ".equals(market, true)) {
            "SZA"
        } else {
            ""
        }
        stock.symbol = symbol
        return stock
    }

    fun getFormatPxChangeRate(): Double {
        // Scales the ratio to percent, so 0.0123 becomes 1.23; a null rate counts as 0.
        return (pxChangeRate ?: 0.0) * 100
    }

    fun getMarketCode(): String {
        // A null part becomes empty, so market "sz" with a null symbol gives "sz".
        return (market ?: "") + (symbol ?: "")
    }

    fun getIsLoadingData(): Boolean {
        return isLoadingData
    }

    fun setIsLoadingData(isLoadingData: Boolean) {
        this.isLoadingData = isLoadingData
    }

}

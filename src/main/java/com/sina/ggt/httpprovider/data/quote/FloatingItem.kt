/*
 * Holds one stock's quote row with nullable fields that default to empty values, plus a mutable
 * loading flag that starts true. getMarketCode and toStock turn market and symbol into a combined
 * key or a Stock.
 */
package com.sina.ggt.httpprovider.data.quote

import com.lorneza.data.Stock

data class FloatingItem(
        val abnormalDes: String? = "",
        val boBuyNum: Int? = 0,
        val boNetSum: Double? = 0.0,
        val boNum: Int? = 0,
        val boSaleNum: Int? = 0,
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
        var isLoadingData: Boolean = true) {

    fun getIsLoadingData(): Boolean = isLoadingData

    fun setIsLoadingData(isLoadingData: Boolean) {
        this.isLoadingData = isLoadingData
    }

    /**
     * Null parts become empty, so market "sh" with symbol "600000" gives "sh600000".
     */
    fun getMarketCode(): String = "${market ?: ""}${symbol ?: ""}"

    fun toStock(): Stock {
        val stock = Stock()
        stock.name = name
        stock.market = market
        // Matching ignores case, so "SH" also gives "SHA"; a null or other market leaves exchange
        // empty.
        stock.exchange = when {
            "sh".equals(market, true) -> "SHA"
            "SZ".equals(market, true) -> "SZA"
            else -> ""
        }
        stock.symbol = symbol
        return stock
    }
}

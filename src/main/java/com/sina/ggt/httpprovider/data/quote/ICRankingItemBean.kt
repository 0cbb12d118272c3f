/*
 * One plate's ranking row, all fields nullable: stock count, buy and sell sums, net amounts and
 * price change rate.
 */
package com.sina.ggt.httpprovider.data.quote

data class ICRankingItemBean(
    val plateCode: String? = null,
    val plateName: String? = null,
    val stockNum: Int? = null,
    val buySum: Double? = null,
    val dtAmount: Double? = null,
    val netForAmount: Double? = null,
    val netSum: Double? = null,//净额
    val netForYesterday: Double? = null,//前日净额
    val pxChangeRate: Double? = null,//涨跌幅
    val saleSum: Double? = null
)

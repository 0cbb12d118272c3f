/*
 * Holds one security's row for a trading day: market, code and short name, buy, sell, net and
 * total trade values, and its change rate.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class NorthCapitalInfo(
    var market: String? = "",
    var secuCode: String? = "",
    var secuAbbr: String? = "",
    var tradingDay: Long = 0L,
    val bTradeValue: Long? = 0L,//买入额
    val netTradeValue: Long? = 0L,//净买入
    val sTradeValue: Long? = 0L,//卖出额
    val tTradeValue: Long? = 0L,//成交额
    val realPxChangeRate: Double? = 0.0//涨幅
)

/*
 * Holds one stock's net inflow on a trading day; all fields default null.
 */
package com.sina.ggt.httpprovider.data.dragon

data class BuySellTrendData(
    val category: String? = null,
    val code: String? = null, // 股票代码
    val name: String? = null, // 股票名称
    val netSum: Float? = null, // 净流入总金额
    val tradingDay: Long? = null // 交易日
)

/*
 * Holds one completed deal's count, price, time, market, stock, total money and trade-way code.
 */
package com.sina.ggt.httpprovider.data.lorrorix

data class DealOrder(
        val dealNum: Int?,
        val dealPrice: Double?,
        val dealTime: Long?,
        val market: String,
        val stockCode: String?,
        val stockName: String?,
        val totalMoney: Double,
        val tradeWay: Int
)

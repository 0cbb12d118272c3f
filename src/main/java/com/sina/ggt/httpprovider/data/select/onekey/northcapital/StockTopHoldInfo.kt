package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * StockTopHoldInfo类
 *
 * @param market 市场
 * @param symbol 股票代码
 * @param name 名称
 * @param totalIncrease 增持股数
 * @param holdChangeRatio 增持占比
 */
data class StockTopHoldInfo(
        var market: String? = "",
        var symbol: String? = "",
        var name: String? = "",
        //增持股数
        val totalIncrease: Double? = 0.0,
        //增持占比
        val holdChangeRatio: Double? = 0.0
)

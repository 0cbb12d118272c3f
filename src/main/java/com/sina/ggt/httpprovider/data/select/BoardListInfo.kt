package com.sina.ggt.httpprovider.data.select

/**
 * A stock on a strategy's board: code, market, name, the time it entered and its trade day.
 */
data class BoardListInfo(
        var symbol: String? = null,
        var market: String? = null,
        var name: String? = null,
        var inTime: Long? = null,
        var tradeDay: Long? = null,
        var maxChangeRate: Double? = null
)

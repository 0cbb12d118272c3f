/*
 * Carries a count, a type and a nullable fund inflow list for the latest trading day.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class PopularListData(
        var count: Int? = 0,//数量
        var latestTradingDay: Long = 0L,//最新交易日
        var info: List<PopularListInfo>? = null,//资金流入列表
        var type: Int? = 0,//类型
)

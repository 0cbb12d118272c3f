/*
 * Pairs a trading day's northbound net inflow with an index level and its change; all fields are
 * nullable.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class NorthIndexInfo(
        var tradeDay: Long? = 0,//本交易日
        var northNetFlow: Double? = 0.0,//北向净流入
        var indexPx: Double? = 0.0,//指数
        var indexRate: Double? = 0.0//指数涨跌
)

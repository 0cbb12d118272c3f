/*
 * Holds net inflows at one time point for the two connect channels and the northbound total, plus
 * trade-day and trade-time flags.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class NorthFlowInfo(
        var minTime: Long? = 0L,
        var isTradeDay: Boolean = false,
        var isTradeTime: Boolean = false,

        var sh2hkNetFlow: Double? = 0.0,       //沪股通净流入
        var sz2hkNetFlow: Double? = 0.0,       //深港通净流入
        var northNetFlow: Double? = 0.0       //北向资金净流入
)

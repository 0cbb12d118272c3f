/*
 * Bundles 5-, 20- and 60-day net flows with a NorthIndexInfo list that defaults to null, not
 * empty.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class NetFlowHistoryInfo (
        var updateTime: Long? = 0,
        var fiveNetFlow: Double? = 0.0, //连续5日净流入
        var twentyNetFlow: Double? = 0.0,  //连续20日净流入
        var sixtyNetFlow: Double? = 0.0,  //连续60日净流入
        var list: MutableList<NorthIndexInfo>? = null
)

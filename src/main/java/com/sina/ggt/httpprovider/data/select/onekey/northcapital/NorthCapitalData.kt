/*
 * Holds a result count, the latest trading day, and a nullable list of per-security
 * NorthCapitalInfo rows.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

data class NorthCapitalData(
    var count: Int? = 0,
    var latestTradingDay: Long = 0L,
    var info: List<NorthCapitalInfo>? = null
)

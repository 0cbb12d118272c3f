/*
 * Holds one row of holding data for a stock as mutable, nullable properties whose defaults are
 * empty strings and zeros.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

/**
 * As a data class, equals, hashCode and copy cover all fourteen properties, so rows differing only
 * in lastPx are unequal.
 */
data class InstitutionInfo (
        var market: String?= "",
        var symbol: String? = "",
        var name: String?= "",
        var kindCode: String? = "",
        var holdChangeType: String? = "",
        var industry: String? = "",
        var endDate: Long? = 0,
        var countSh: Long? = 0,
        var holdMarketSum: Double? = 0.0,
        var pxChangeRate: Double? = 0.0,
        var holdSum: Long? = 0,
        var lastPx: Double? = 0.0, //最新价
        var propOfHoldChangeType: Double? = 0.0,
        var quarterlyChangeRate: Double? = 0.0
)

package com.lorneza.data.level2

/**
 * Totals of the open orders on both sides.
 */
class EntrustTotalInfo {
    var time: Long? = null
    var tradingDay: Long? = null
    var buyTotalVol: Long? = null
    var sellTotalVol: Long? = null
    var buyAvePrice: Double? = null
    var sellAvePrice: Double? = null
}

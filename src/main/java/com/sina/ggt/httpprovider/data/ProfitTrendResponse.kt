/*
 * Holds time labels, timestamps and two optional, nullable float profit series.
 */
package com.sina.ggt.httpprovider.data

data class ProfitTrendResponse(
    var timeList:MutableList<String>,
    var timeLongList:MutableList<Long>,
    var userProfitList:MutableList<Float>? = null,
    var shProfitList:MutableList<Float>? = null,
)

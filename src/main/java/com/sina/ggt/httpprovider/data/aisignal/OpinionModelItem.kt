/*
 * Pairs long and short counts with current long and short counts for one trading-day string.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class OpinionModelItem(
        var countLong: Int? = 0,
        var countShort: Int? = 0,
        var currentLong: Int? = 0,
        var currentShort: Int? = 0,
        var tradingDay: String? = ""
)

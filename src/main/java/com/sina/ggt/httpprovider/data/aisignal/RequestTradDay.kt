/*
 * Mutable value pairing a market string with a Long time, defaulting to empty and zero.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class RequestTradDay(
    var market: String = "",
    var time: Long = 0
)

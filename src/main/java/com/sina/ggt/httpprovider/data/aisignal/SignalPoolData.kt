/*
 * Carries up and down counts, a trading-day flag, a Long trading day, a status string and a
 * nullable SignalRadarInfo list, with zero or empty defaults.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class SignalPoolData(
    var countUp: Int = 0,
    var countDown: Int = 0,
    var isTradingDay: Boolean = false,
    var tradingDay: Long = 0,
    var tradingStatus: String = "",
    var signals: List<SignalRadarInfo>? = null,
)

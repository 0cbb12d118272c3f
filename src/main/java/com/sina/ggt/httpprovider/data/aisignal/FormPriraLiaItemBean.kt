/*
 * Plain data holder for a stock's identity, signal time and best rate, each nullable with a
 * non-null default.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class FormPriraLiaItemBean(
        var symbol: String? = "",
        var market: String? = "",
        var name: String? = "",
        var signalTime: Long? = 0L,
        var bestRate: Double? = 0.0
)

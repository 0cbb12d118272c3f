/*
 * Nullable record of one trading day's two integer signal values, each defaulting to zero.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class FormSignalItemBean(
        var tradeDay: Long? = 0L,
        var inTheSignal: Int? = 0,
        var afterSignal: Int? = 0
)

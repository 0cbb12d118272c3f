/*
 * Bundles a signal type, Int limit, nullable Long endTime, option flag and nullable shape-code
 * list, defaulting to empty, zero, false and null.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class SignalPoolRequest(
    var signalType: String? = "",
    var limit: Int = 0,
    var endTime: Long? = 0,
    var isOption: Boolean = false,
    var shapeCodes: List<String>? = null
)

/*
 * Holds one profit figure as a Double with its two names.
 */
package com.sina.ggt.httpprovider.data.yingmi

data class ReturnValue(
    var profit: Double? = 0.0,
    var profitEName: String? = "",
    var profitName: String? = ""
)

/*
 * Holds endDate, unitNV and accumulatedUnitNV as mutable strings that start empty and accept null.
 */
package com.sina.ggt.httpprovider.data.fund

data class HisJjInfo(
    var accumulatedUnitNV: String? = "",
    var unitNV: String? = "",
    var endDate: String? = ""
)

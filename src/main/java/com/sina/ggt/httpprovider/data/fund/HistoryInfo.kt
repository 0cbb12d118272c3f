/*
 * Holds a fund name and code as mutable nullable strings that default to empty.
 */
package com.sina.ggt.httpprovider.data.fund

data class HistoryInfo(
    var fundName: String? = "",
    var fundCode: String? = ""
)

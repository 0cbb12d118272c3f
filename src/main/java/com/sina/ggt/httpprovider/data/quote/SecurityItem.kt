/*
 * One security's current count and net sum, yearly follow and operate rates, and stock and tag
 * lists that default to null rather than empty.
 */
package com.sina.ggt.httpprovider.data.quote

data class SecurityItem(
    val code: String? = "",
    val category: String? = "",
    val countCurrent: Int? = 0,
    val followRateYear: Double? = 0.0,
    val name: String? = "",
    val netSumCurrent: Double? = 0.0,
    val operateRateYear: Double? = 0.0,
    val stockList: List<SecurityStock>? = null,
    val tags: List<TagStyle>? = null
)

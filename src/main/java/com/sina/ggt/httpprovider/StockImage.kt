/*
 * Holds a stock's risk tags, risk content and risk level, each defaulting to empty or zero.
 */
package com.sina.ggt.httpprovider

data class StockImage(
    val alarmTag: String? = "",
    val caSummaryTag: String? = "",
    val riskContent: String? = "",
    val dimensionTags: List<DimensionTag>? = emptyList(),
    val riskLevel: Int? = 0,
)

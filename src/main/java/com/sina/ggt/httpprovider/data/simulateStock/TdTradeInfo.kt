/*
 * Immutable trade summary in which every field is nullable and defaults to zero or an empty
 * string, with ranks kept as strings.
 */
package com.sina.ggt.httpprovider.data.simulateStock

data class TdTradeInfo(
        val dayProfit: Int? = 0,
        val dayRank: String? = "",
        val marketProfit: Int? = 0,
        val totalAsset: Double? = 0.0,
        val totalRank: String? = ""
)

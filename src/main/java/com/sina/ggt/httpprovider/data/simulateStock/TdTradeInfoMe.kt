/*
 * Non-null trade summary in which both rank fields are typed Any and default to a bare Any object.
 */
package com.sina.ggt.httpprovider.data.simulateStock

data class TdTradeInfoMe(
        val dayProfit: Int = 0,
        val dayRank: Any = Any(),
        val holdRatio: Double = 0.0,
        val marketProfit: Int = 0,
        val totalAsset: Int = 0,
        val totalRank: Any = Any()
)

/*
 * Holds non-null simulated contest trading figures and renders the day rank as text, like
 * StockTradeInfo but without null handling.
 */
package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 模拟股票比赛的交易信息
 */
data class StockTradeInfoMe(
        val dayProfit: Double = 0.0,
        val dayRank: Int = 0,
        val marketAsset: Double = 0.0,
        val marketProfit: Double = 0.0,
        val totalAsset: Double = 0.0,
        val totalRank: Int = 0
) {
    fun getDayRankText(): String {
        return when (dayRank) {
            // Zero means unranked; 42 shows "42", and 1500 shows "999+".
            0 -> "暂未上榜"
            in 1..999 -> dayRank.toString()
            else -> "999+"
        }
    }
}

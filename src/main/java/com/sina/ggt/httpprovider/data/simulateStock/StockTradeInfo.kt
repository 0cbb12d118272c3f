/*
 * Holds simulated stock contest trading figures, all nullable and defaulting to zero or empty, and
 * turns the day rank into display text.
 */
package com.sina.ggt.httpprovider.data.simulateStock

/**
 * 模拟股票比赛的交易信息
 */
data class StockTradeInfo(
        val allPosition: List<Any>? = emptyList(),
        val availAssert: Double? = 0.0,
        val dayRank: Int? = 0,
        val dayProfit: Int? = 0,
        val frozenAssert: Int? = 0,
        val initAssert: Double? = 0.0,
        val todayProfitPart: Int? = 0,
        val totalRank: String? = ""
) {
    fun getDayRankText(): String {
        // Copying the rank to a local lets the nullable property smart-cast to Int.
        val day = dayRank
        // A missing rank and zero both mean not yet ranked.
        if (day == null || day == 0) return "暂未上榜"

        // Ranks past 999 are capped, e.g. 1200 gives "999+".
        return when (day) {
            in 1..999 -> day.toString()
            else -> "999+"
        }
    }
}

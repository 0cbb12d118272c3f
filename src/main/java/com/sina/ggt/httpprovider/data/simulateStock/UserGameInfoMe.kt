/*
 * Groups a user's profile, card counts, bonus total and two nested trade summaries.
 */
package com.sina.ggt.httpprovider.data.simulateStock

/**
 * Every field has a default, so a no-argument instance holds zero, empty or default-built values.
 */
data class UserGameInfoMe(
        val image: String = "",
        val nickName: String = "",
        val peepCard: Int = 0,
        val phone: Any = Any(),
        val resetCard: Int = 0,
        val stockTradeInfo: StockTradeInfoMe = StockTradeInfoMe(),
        val tdTradeInfo: TdTradeInfoMe = TdTradeInfoMe(),
        val totalBonus: Double = 0.0,
        val userName: String = ""
)

package com.sina.ggt.httpprovider.data.simulateStock

/**
 * nickName 昵称
 * phone 手机号
 */
data class JoinGameSuccess(
        val image: String? = "",
        val nickName: String? = "",
        val peepCard: Int? = 0,
        val phone: String? = "",
        val resetCard: Int? = 0,
        val stockTradeInfo: StockTradeInfo? = StockTradeInfo(),
        val tdTradeInfo: TdTradeInfo? = TdTradeInfo(),
        val totalBonus: Int? = 0,
        val userName: String? = ""
)

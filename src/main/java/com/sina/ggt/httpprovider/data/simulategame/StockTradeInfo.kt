package com.sina.ggt.httpprovider.data.simulategame

/**
 * Description：模拟大赛和公会比赛
 */
data class StockTradeInfo(
    val totalAsset: Double = 0.0,
    //实时收益
    val marketProfit: Double?,
    val marketAsset: Double = 0.0,
    //收益率
    val totalProfitRatio: Double?,
    //日收益率
    val dayProfitRatio: Double?,
    //日收益
    val dayProfit: Double?,
    val totalRank: Long?,
    val dayRank: Long?
)

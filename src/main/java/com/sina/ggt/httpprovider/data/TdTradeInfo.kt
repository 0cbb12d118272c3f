package com.sina.ggt.httpprovider.data

/**
 * totalRank has no default, so every construction must pass it.
 */
data class TdTradeInfo(
    val dayProfit: Double = 0.0,//本日盈亏
    val dayRank: Int = 0,//今日等级排名
    val marketProfit: Double = 0.0,//持仓盈亏
    val holdRatio: Double = 0.0,//持有比例
    val totalAsset: Double = 0.0,//总资产
    val totalRank: Any,//竞赛总排名
)

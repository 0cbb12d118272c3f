/*
 * Immutable holder for an account's trading figures (positions, funds, profit and rank), with most
 * numbers as nullable Doubles defaulting to zero.
 */
package com.sina.ggt.httpprovider.data

/**
 * allPosition and totalRank have no defaults, so every construction must pass them.
 */
data class StockTradeInfo(
       val allPosition: List<Any>,
       val availAssert: Double? = 0.toDouble(),//可用资金
       val dayProfit: Double? = 0.toDouble(),// 当日总盈亏,
       val dayRank: Int = 0,// 当日排名
       val frozenAssert: Double? = 0.toDouble(), // 冻结资金
       val initAssert: Double? = 0.toDouble(), // 初始资金
       val todayProfitPart:Double? = 0.toDouble(), // 当日股票盈亏部分
       val totalRank:Any, // 总的排名
       val totalAsset: Double? = 0.toDouble(), // 总资产
       val marketProfit: Double? = 0.toDouble(), // 创建模拟账号以来的总盈亏
       val marketAsset: Double? = 0.toDouble()// 当日盈亏部分
)

package com.sina.ggt.httpprovider.data.simulategame

/**
 * Description: TD收益
 */
data class TdTradeInfo(
    val dayProfit: Int,
    val dayRank: Long,
    val marketProfit: Double?,
    val totalAsset: Double?,
    val totalRank: Long
)

package com.sina.ggt.httpprovider.data

/**
 * ETF收益排行榜
 */
data class ETFMaxUpList(
    val list: List<ETFMaxUp>? = emptyList()
)

package com.sina.ggt.httpprovider.data

/**
 * @param image 可能为null
 */
data class UserProfitGame(
        var image: String? = null,
        val username: String? = null,
        val nickName: String? = null,
        val totalProfit: Double? = null,
        val monthProfit: Double? = null,
        var dailyProfit: Double? = null,
        val weeklyProfit: Double? = null,
        val totalRank: Int? = null
)

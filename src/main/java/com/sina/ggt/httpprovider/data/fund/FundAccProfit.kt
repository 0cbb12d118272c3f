/*
 * Pairs a trading day with its accumulated growth rate, both held as strings.
 */
package com.sina.ggt.httpprovider.data.fund

data class FundAccProfit(
        // 日期
        var tradingDay: String? = "",
        // 收益率
        var accGrowthRate: String? = ""
)

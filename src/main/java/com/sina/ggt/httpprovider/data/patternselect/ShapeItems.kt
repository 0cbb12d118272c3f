/*
 * Models one pattern entry with defaulted fields and formats its win rate for display.
 */
package com.sina.ggt.httpprovider.data.patternselect

import com.sina.ggt.httpprovider.utils.BigDecimalUtil

data class ShapeItems(
        val avgProfitRate: Int = 0,
        val background: String = "",
        val bestRateDay: Int = 0,
        val code: String = "",
        val introduction: String = "",
        val name: String = "",
        val priority: Int = 0,
        val status: Int = 0,
        val totalTrade: Int = 0,
        val video: String = "",
        val winRate: Int = 0,
        val cover: String = ""
) {
    fun getAverage(): Int {
        return avgProfitRate
    }

    fun getWinRateText(): String {
        // Zero shows as "--"; any other value is divided by 100, so 1234 becomes 12.34 before
        // being formatted to two places and given a percent sign.
        return if (winRate == 0) "--" else "${BigDecimalUtil.format(winRate.toDouble() / 100, 2)}%"
    }
}

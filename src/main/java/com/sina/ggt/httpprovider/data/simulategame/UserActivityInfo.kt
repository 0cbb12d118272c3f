/*
 * Wraps one user's activity statistics and turns its nullable numbers into display text, showing
 * "--" wherever a value is null.
 */
package com.sina.ggt.httpprovider.data.simulategame

import java.text.DecimalFormat

data class UserActivityInfo(val dayProfitRatio: Double?, //！今日收益率
                            val defeatRatio: Double?, //！战胜X%股民的
                            val nickName: String,
                            val topProfitRatio: Double?,//——历史最高累计收益率
                            val topRank: Long?,//——最高排名
                            val totalBonus: Double?,//累计收到的锦鲤值
                            val totalProfit: Double?,//——累计盈利
                            val headImage: String,
                            val userName: String,
                            val todayRank: Long?//——今日活动排名
) {
    /**
     * Formats to two decimals without grouping, so 0.1234 gives "0.12"; a new DecimalFormat is
     * built on each call.
     */
    fun getDoubleString(value: Double?): String {
        val format = DecimalFormat("0.00")
        return if (value == null) "--" else format.format(value)
    }

    fun getTotalProfit():String{
        // Formats with grouping and two decimals, so 1234567.8 gives "1,234,567.80" in an English
        // locale.
        val format = DecimalFormat("###,##0.00")
        return totalProfit?.let {
            format.format(it)
        }?:"--"
    }

    fun getDefeat(): String {
        val format = DecimalFormat("0.0")
        // Formats to one decimal and appends a percent sign, so 87.26 gives "87.3%".
        return if (defeatRatio == null) "--%" else format.format(defeatRatio) + "%"
    }

    /**
     * Caps the shown rank: 1000 and above read "第999+名", while 42 reads "第42名".
     */
    fun getRankText(): String {
        if (topRank == null) return "--"
        return when (topRank > 999) {
            true -> "第999+名"
            false -> "第${topRank}名"
        }
    }
}

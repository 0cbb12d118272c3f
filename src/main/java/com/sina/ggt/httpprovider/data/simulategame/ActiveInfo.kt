/*
 * Turns one leaderboard entry's nullable figures into display strings; every getter reads
 * stockTradeInfo except getReward, which reads totalBonus. When its source is null, each getter
 * returns a placeholder ("--" or 暂无排行) instead of null. Money is shown with two decimals, either
 * grouped by DecimalFormat or rounded half-up by BigDecimal.
 */
package com.sina.ggt.httpprovider.data.simulategame

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Description：活跃榜单
 */
data class ActiveInfo(
    val image: String,
    val nickName: String?,
    val peepCard: Int,
    val phone: String?,
    val resetCard: Int,
    val stockTradeInfo: StockTradeInfo?,
    val tdTradeInfo: TdTradeInfo?,
    val totalBonus: Double?
) {

    /**
     * 显示实时收益
     */
    fun getProfit(): String {
        // Stays "--" if stockTradeInfo or marketProfit is null. Only values above zero get "+":
        // 1234.5 gives "+1,234.50", and zero gives "0.00".
        var profit = "--"
        stockTradeInfo?.run {
            val df: DecimalFormat = DecimalFormat("###,##0.00")
            marketProfit?.let {
                if (it > 0) {
                    profit = "+" + df.format(it)
                } else {
                    profit = df.format(it)
                }
            }
        }
        return profit
    }

    /**
     * 总奖励
     */
    fun getReward(): String {
        var reward = "--"
        totalBonus?.let {
            // Building from toString uses the double's decimal text, so 2.345 rounds half-up to
            // "2.35" and not from its binary value.
            val bg: BigDecimal = BigDecimal(totalBonus.toString())
            return bg.setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        }
        return reward
    }

    /**
     * flag 为 0 取日排行，为 1 取总排行，超过 999 显示 999+，没有数据时显示暂无排行
     */
    fun getStockRank(flag: Int): String {
        var rank = "暂无排行";
        // Any flag other than 0 or 1 returns 暂无排行. A null rank also returns it early, which keeps
        // the later !! from throwing.
        when (flag) {
            0 -> {
                stockTradeInfo?.dayRank ?: let {
                    return rank
                }
                // 1000 gives "999+", 999 gives "999".
                rank = if (stockTradeInfo!!.dayRank!! > 999) {
                    "999+"
                } else {
                    stockTradeInfo!!.dayRank.toString()
                }
            }
            1 -> {
                stockTradeInfo?.totalRank ?: let {
                    return rank
                }
                rank = if (stockTradeInfo!!.totalRank!! > 999) {
                    "999+"
                } else {
                    stockTradeInfo!!.totalRank.toString()
                }
            }

        }
        return rank
    }

    /**
     * 今日收益
     */
    fun getTodayProfit(): String {
        var profit = "--"
        stockTradeInfo?.run {
            dayProfit?.let {
                // Unlike getProfit, there is no grouping and no plus sign: 1234.567 gives
                // "1234.57".
                return BigDecimal(it.toString()).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                ).toString()
            }
        }
        return profit
    }

    fun getTotalAsset(): String {
        var total = "--"
        // totalAsset is non-null with a default of 0.0, so "--" appears only when stockTradeInfo
        // is null.
        stockTradeInfo?.let {
            val df: DecimalFormat = DecimalFormat("###,##0.00")
            return df.format(it.totalAsset)
        }
        return total
    }

    fun getTotalMarketValue(): String {
        var total = "--"
        stockTradeInfo?.let {
            val df: DecimalFormat = DecimalFormat("###,##0.00")
            return df.format(it.marketAsset)
        }
        return total
    }


}

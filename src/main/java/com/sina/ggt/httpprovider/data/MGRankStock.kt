/*
 * Holds one ranked stock entry and turns its raw fields into numbers for display. The profit ratio
 * is scaled by 100, and the two string totals are parsed to Double, falling back to 0.0 when
 * parsing fails.
 */
package com.sina.ggt.httpprovider.data

/**
 * 榜单排行成员
 */
data class MGRankStock(
        /**
         * 股票代码
         */
        val symbol: String,
        /**
         * 股票名称
         */
        val name: String,
        /**
         * 类型
         */
        val market: String,

        val exchange: String,
        /**
         * 收盘价格
         */
        val lastPrice: Double,
        /**
         * 价格波动率
         */
        val profit: Double,
        //成交量
        val TotalVolumn: String,
        //成交额
        val TotalShare: String
) {
    /**
     * 波动率，乘以100后的百分比数值
     */
    fun getFormatProfit(): Double {
        // For example, a profit of 0.0235 gives 2.35.
        return profit * 100;
    }

    /**
     * 成交额，解析失败时为0
     */
    fun getFormatTotalShare(): Double {
        return try {
            // Any parse failure, such as an empty or non-numeric string, yields 0.0 instead of
            // throwing.
            TotalShare.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * 成交量，解析失败时为0
     */
    fun getFormatVolume(): Double {
        return try {
            // Same fallback as the turnover parse.
            TotalVolumn.toDouble()
        } catch (e: Exception) {
            0.0
        }
    }
}

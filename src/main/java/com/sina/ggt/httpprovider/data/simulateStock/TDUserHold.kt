/*
 * Mutable holder of a user's rank and holding figures.
 */
package com.sina.ggt.httpprovider.data.simulateStock

/**
 * Only rank is nullable and defaulted; the four Float fields must be passed in.
 */
data class TDUserHold(
        /**
         * 排名
         */
        var rank: Int? = 0,
        var holdProfit: Float,
        /**
         * 仓位比例
         */
        var holdRatio: Float,
        var availableFund: Float,
        /**
         * 总资产
         */
        var totalAmount: Float
)

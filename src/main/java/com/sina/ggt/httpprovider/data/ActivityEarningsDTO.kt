package com.sina.ggt.httpprovider.data

/**
 * 交易活动
 */


data class ActivityEarningsDTO(
    /**
     * 交易日
     */
    var tradingDay: Long? = null,

    /**
     * 基准涨跌幅
     */
    var changePCT: Float? = 0.0f,

    /**
     * 用户策略涨跌幅
     */
    var userChange: Float? = 0.0f
)

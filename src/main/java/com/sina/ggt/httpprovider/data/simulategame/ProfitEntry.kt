package com.sina.ggt.httpprovider.data.simulategame

/**
 * Description:模拟的实际收益实体
 * @param tradingDay 某一天的时刻,long类型
 * @param changePCT 大盘对于上一天的涨跌幅
 * @param userChange 用户的实际收益
 */
data class ProfitEntry(
    val tradingDay: Long = 0,
    val changePCT: Float = 0f,
    val userChange: Float = 0f
)

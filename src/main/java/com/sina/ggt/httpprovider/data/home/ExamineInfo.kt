/*
 * Holds an examine list's count, trading day, update time and stock entries, all nullable.
 */
package com.sina.ggt.httpprovider.data.home

data class ExamineInfo(
        var count: Int? = null,
        var list: List<ExamineStockInfo>? = null,
        var tradingDay: Long? = null,
        var updateTime: Long? = null
)

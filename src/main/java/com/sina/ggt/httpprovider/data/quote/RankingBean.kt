/*
 * Holds one page of ranking items of type T, with buy, sale and net amounts and an optional plate.
 */
package com.sina.ggt.httpprovider.data.quote

/**
 * Missing fields default to zero amounts, a null list and currentTab 1, the only mutable field.
 */
data class RankingBean<T>(
        val buyAmount: Double? = 0.00,
        val dataState: Boolean? = false,
        val list: List<T>? = null,
        val netAmount: Double? = 0.00,
        val onNum: Int? = 0,
        val pageCount: Int? = 0,
        val saleAmount: Double? = 0.00,
        val tradingDay: Long? = 0L,
        val plateCode: String? = null,
        val plateName: String? = null,
        val pxChangeRate: Double? = null,
        var currentTab: Int? = 1
)

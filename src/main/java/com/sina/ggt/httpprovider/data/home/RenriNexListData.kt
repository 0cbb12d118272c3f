/*
 * Wraps a trading day, RenriNexBean rows and a count; only count has no default, so callers must
 * pass it.
 */
package com.sina.ggt.httpprovider.data.home

data class RenriNexListData(
    var tradingDay: Long? = 0,
    var list: List<RenriNexBean>? = null,
    var count: Int?
)

/*
 * One trading day's chip data: a summary plus Item entries, empty by default.
 */
package com.soltetec.vitrualanchor.data

data class Chip(
    val chipSummary: ChipSummary? = null,
    val items: List<com.soltetec.vitrualanchor.data.Item> = mutableListOf(),
    //交易日期，时间戳
    val tradeDate: Long? = 0L
)

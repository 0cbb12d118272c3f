/*
 * Carries a symbol's identity, trading day, video details, and content and function module lists,
 * all nullable and defaulting to null.
 */
package com.soltetec.vitrualanchor.data

data class VaMainData(
    val market: String? = null,
    val symbol: String? = null,
    val name: String? = null,
    val exchange: String? = null,
    val tradingDay: Long? = null,
    val videoUrl: String? = null,
    val videoDuration: Int? = null,
    val contentModule: List<ContentModule>? = null,
    val funcModule: List<FuncModule>? = null
)

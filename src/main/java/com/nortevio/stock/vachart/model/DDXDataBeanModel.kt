/*
 * Carries DDX entries for one market and symbol, nullable with non-null defaults.
 */
package com.nortevio.stock.vachart.model

data class DDXDataBeanModel(
    val ddxGrp: List<DDXGrp>? = emptyList(),
    val market: String?="",
    val symbol:String?=""
)

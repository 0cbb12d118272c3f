/*
 * Buy, sale and net totals for one code with its tag entries; every field is nullable with an
 * empty default.
 */
package com.sina.ggt.httpprovider.data.quote

data class SaleBo(
    val buySum: Double? = 0.0,
    val netSum: Double? = 0.0,
    val code: String? = "",
    val name: String? = "",
    val saleSum: Double? = 0.0,
    val salesInfo: List<SalesInfoX>? = listOf()
)

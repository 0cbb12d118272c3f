/*
 * Holds buy, sale and net sums for one code, with sales entries; every field is nullable,
 * defaulting to zero or empty.
 */
package com.sina.ggt.httpprovider.data.quote

data class BuyBo(val buySum: Double? = 0.0, val code: String? = "", val name: String? = "", val netSum: Double? = 0.0, val saleSum: Double? = 0.0, val salesInfo: List<SalesInfo>? = emptyList())

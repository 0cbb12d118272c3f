/*
 * Holds one quote's identity and price-change fields, each nullable with empty or zero defaults.
 */
package com.soltetec.vitrualanchor.data

data class StockQuote(
    val hqTypeCode: String? = "",
    val lastPx: Double? = 0.0,
    val market: String? = "",
    val prodCode: String? = "",
    val prodName: String? = "",
    val pxChange: Double? = 0.0,
    val pxChangeRate: Double? = 0.0
)

/*
 * Holds one recognized stock's exchange, market, symbol and name, marked selected by default.
 */
package com.sina.ggt.httpprovider.data.imports

data class StockRecognitionBean(
    val Exchange: String? = "",
    val Market: String? = "",
    val Symbol: String? = "",
    val Name: String? = "",
    var isSelected: Boolean = true
)

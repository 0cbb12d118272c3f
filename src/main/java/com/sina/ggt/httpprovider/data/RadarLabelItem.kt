/*
 * Mutable record of one stock signal entry; every field is nullable, defaulting to an empty string
 * or 0L.
 */
package com.sina.ggt.httpprovider.data

data class RadarLabelItem(
    var market: String? = "",
    var orderSide: String? = "",
    var shapeName: String? = "",
    var signal: String? = "",
    var signalTime: Long? = 0L,
    var stockName: String? = "",
    var symbol: String? = "",
    var shapeCode: String? = "",
    var status: String? = ""
)

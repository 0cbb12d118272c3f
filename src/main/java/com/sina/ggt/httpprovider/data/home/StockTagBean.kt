/*
 * Describes one stock tag; labelOne alone is non-null, defaulting to an empty string.
 */
package com.sina.ggt.httpprovider.data.home

data class StockTagBean(
    var labelId: String? = "",
    var labelOne: String = "",
    var pon: Int? = null,
    var importance: Int? = null
)

/*
 * Mutable start and end pair, compared by reference rather than by value.
 */
package com.nortevio.stock.vachart.model

class TJTrendLineBean(
    var start: Double? = null,
    var end: Double? = null,
)

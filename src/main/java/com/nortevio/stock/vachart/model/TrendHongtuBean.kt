/*
 * Holds one nullable chart sample: trade time, signal, diwei_line, volume, close and previous
 * close, with every field null by default.
 */
package com.nortevio.stock.vachart.model

data class TrendHongtuBean(
    var tradetime: Double? = null,
    var sig: Int? = null,
    var diwei_line: Float? = null,
    var volume: Double? = null,
    var close: Float? = null,
    var preClose: Float? = null//prevclose
)

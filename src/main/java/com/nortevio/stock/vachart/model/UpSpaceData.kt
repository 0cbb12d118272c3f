/*
 * Read-only record of a feed timestamp, three buy-condition integers, two cross-mid integers, and
 * vdiff, band and pressure values; every field defaults to null and changes only through copy.
 */
package com.nortevio.stock.vachart.model

data class UpSpaceData(
    val feedTimestamp: Double? = null,// 时间戳
    val buyConditions3: Int? = null,
    val buyConditions2: Int? = null,
    val buyConditions1: Int? = null,
    val lineCrossMid: Int? = null,
    val priceCrossMid: Int? = null,
    val vdiff: Double? = null,
    val band: Double? = null,
    val pressure: Double? = null// 压力值
)

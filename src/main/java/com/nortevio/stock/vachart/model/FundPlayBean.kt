/*
 * Holds one timestamped sample of four optional fund trend values.
 */
package com.nortevio.stock.vachart.model

data class FundPlayBean(
    val feedTimestamp: Double? = null,
    val fundTrend1: Double? = null,
    val fundTrend2: Double? = null,
    val fundTrend3: Double? = null,
    val fundTrend4: Double? = null
)

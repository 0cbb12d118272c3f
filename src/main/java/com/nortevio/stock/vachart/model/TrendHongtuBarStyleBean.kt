/*
 * Bar style with a stroke flag defaulting to false and an optional color.
 */
package com.nortevio.stock.vachart.model

data class TrendHongtuBarStyleBean(
    val isStroke:Boolean=false,
    val barColor: Int? = null
)

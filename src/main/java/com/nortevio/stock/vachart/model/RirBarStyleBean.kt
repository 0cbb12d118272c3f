/*
 * Pairs a stroke flag with an optional bar colour for one bar.
 */
package com.nortevio.stock.vachart.model

data class RirBarStyleBean(
        val isStroke: Boolean = false,
        val barColor: Int? = null
)

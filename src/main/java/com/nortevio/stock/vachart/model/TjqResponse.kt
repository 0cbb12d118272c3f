/*
 * Pairs a total count with a nullable list of TjqBean entries.
 */
package com.nortevio.stock.vachart.model

data class TjqResponse(
    val total: Int? = null,
    val data: List<TjqBean>? = null
)

/*
 * Wraps the list of ranked stock entries under a single data field.
 */
package com.sina.ggt.httpprovider.data

data class MGRankStockList(
        val data: List<MGRankStock>
)

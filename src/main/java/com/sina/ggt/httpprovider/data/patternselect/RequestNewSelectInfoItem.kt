/*
 * Paging parameters for a shapeCode query: page 0, 20 items by default.
 */
package com.sina.ggt.httpprovider.data.patternselect

data class RequestNewSelectInfoItem(
    val shapeCode: String = "",
    val page: Int = 0,
    val pageSize: Int = 20
)

/*
 * Page number and page size for paging, both defaulting to zero.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class CollectRequest(
    val pageNo: Int = 0,
    val pageSize: Int = 0
)

package com.sina.ggt.httpprovider.data

/**
 * Body of the plate component rank request: sort order (1 ascending, 0 descending), the plate
 * given by extra, the page and the page size.
 */
data class BKPlateComponentRequest(
        val isAsc: Int,
        val extra: String?,
        val page: Int,
        val pageSize: Int
)

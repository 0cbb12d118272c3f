package com.sina.ggt.httpprovider.data

/**
 * Body of the plate rank request: plate type, sort order (1 ascending, 0 descending), the first
 * row and the number of rows; limit caps the plates shown on the plate map.
 */
data class BKPlateRequest(
        val plateType: Int,
        val isAsc: Int = 0,
        val begin: Int = 0,
        val count: Int = 20,
        val limit: Int = 20
)

package com.sina.ggt.httpprovider.data

/**
 * Body of the plate finance rank request: plate type, market, rank kind and rank type codes, the
 * first row and the number of rows.
 */
data class RenvoMexRequest(
        val plateType: Int,
        val marketId: Int,
        val rankKind: Any?,
        val rankType: Any?,
        val begin: Int,
        val count: Int
)

package com.sina.ggt.httpprovider.data.optional.fundFlow

/**
 * Body of the watchlist fund-flow request: sort field, sort type and the stocks asked for.
 */
data class OptionalFundFlowRequestBean(
        val sortField: Any?,
        val sortType: Any?,
        val stocks: Any?
)

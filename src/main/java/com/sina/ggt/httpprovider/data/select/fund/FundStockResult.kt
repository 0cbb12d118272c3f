/*
 * A named strategy with its criteria, id, key, matching FundStockItem rows and total, all
 * nullable.
 */
package com.sina.ggt.httpprovider.data.select.fund

data class FundStockResult(
        var fundCondition: FundStockConditionBody? = null,
        var id: Double? = null,
        var key: String? = null,
        var strategyName: String? = null,
        var list: List<FundStockItem>? = null,
        var total: Double? = null
)

/*
 * Groups three nullable news timestamps with a list of mixed feed items, all optional.
 */
package com.sina.ggt.httpprovider.data.home

data class RecommendData(
    var optionStockNewsTime: Long? = null,
    var noOptionStockNewsTime: Long? = null,
    var normalStockNewsTime: Long? = null,
    var infoFlowList:  List<RecommendMultiItem>? = null
)

/*
 * Holds a code's quote series for one trading day, with the previous close price alongside it.
 */
package com.sina.ggt.httpprovider.data.select.onekey.northcapital

import com.nortevio.stock.chart.model.QuoteData

data class NorthIndexData(
        var tradingDay: Long? = null,
        var preClose: Double? = null,
        var quoteList: List<QuoteData>? = null,
        var code: String? = null
)

/*
 * Holds two stateless checks: whether a line type is k1d, k15m, k30m or k60m, and whether an index
 * name is TJQ.
 */
package app.chart.bar

import com.nortevio.stock.chart.model.LineType

object IndicatorHelper {

    fun isIntradayPeriod(type: LineType?): Boolean {
        return type == LineType.k1d || type == LineType.k15m || type == LineType.k30m || type == LineType.k60m
    }

    fun isTjqIndex(indexName: String): Boolean {
        return indexName == "TJQ"
    }
}

/*
 * Keeps one StockAvgChart per market code in a process-wide map and passes subscribe and
 * unsubscribe calls to it. Entries are created on the first subscribe and never removed, so later
 * calls reuse the same chart.
 */
package app.quote.avgchart

import com.lorneza.data.Stock

object AvgChartManager {

    private val chartCache = HashMap<String, StockAvgChart>()

    fun subscribe(stockInfo: Stock) {
        val key = stockInfo.marketCode
        val item = if (chartCache.containsKey(key)) {
            chartCache[key]
        } else {
            StockAvgChart(stockInfo).apply {
                chartCache[key] = this
            }
        }
        item?.subscribe()
    }

    fun unsubscribeAll() {
        for (mutableEntry in chartCache) {
            mutableEntry.value.unsubscribe()
        }
    }

    fun unsubscribe(stockInfo: Stock) {
        val iterator = chartCache.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.value.stock.marketCode == stockInfo.marketCode) {
                item.value.unsubscribe()
                // Stops at the first match, since the map holds at most one chart per market code.
                break
            }
        }
    }


}

/*
 * Turns quotes and stock records into what the avg line chart needs. buildAvgData makes a styled
 * MPAndroidChart LineDataSet of closing prices, with its high, low and last close.
 * buildCategoryInfo picks the chart source for a stock. StockAvgChart uses both: the first when it
 * caches chart data, the second to find and match its data source.
 */
package app.quote.avgchart

import app.market.index.MarketIndex
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.QuoteData
import com.lorneza.data.Stock
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.view.simple.data.SimpleAvgDataEntity

object AvgDataBuilder {

    fun getMarketKey(stockInfo: Stock): String {
        return stockInfo.marketCode
    }

    /**
     * Each Entry uses the list index as x and the close as y. max and min start at the opposite
     * extremes, so the first point sets both. For example, closes 10, 12, 11 give max 12, min 10
     * and close 11. On a null or empty list, the extremes stay untouched and close is 0f.
     */
    fun buildAvgData(data: List<QuoteData>?): SimpleAvgDataEntity? {
        var max = -Float.MAX_VALUE
        var min = Float.MAX_VALUE
        if (data != null && data.isNotEmpty()) {
            val values = ArrayList<Entry>()
            val close = data.lastOrNull()?.close ?: 0f
            data.forEachIndexed { index, item ->
                if (item.close > max) {
                    max = item.close
                }
                if (item.close < min) {
                    min = item.close
                }
                values.add(Entry(index.toFloat(), item.close))
            }
            val set = LineDataSet(values, "avg")
            set.axisDependency = YAxis.AxisDependency.LEFT
            set.setDrawCircles(false)
            set.setDrawCircleHole(false)
            set.lineWidth = 0.5f
            set.setDrawFilled(true)
            set.isHighlightEnabled = false
            return SimpleAvgDataEntity(set, max, min, close)
        }
        // The empty case is styled like the filled one, so a caller always gets a usable set.
        val set = LineDataSet(listOf(), "")
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.setDrawCircles(false)
        set.setDrawCircleHole(false)
        set.lineWidth = 0.5f
        set.setDrawFilled(true)
        set.isHighlightEnabled = false
        return SimpleAvgDataEntity(set, max, min, 0f)
    }

    fun buildCategoryInfo(stock: Stock): CategoryInfo {
        val categoryInfo = CategoryInfo().apply {
            name = stock.name
            isPlate = true
            setMarketCode(stock.market, stock.code)

            // Futures or US stocks get type 2 and Hong Kong stocks get type 1; all others get 0.
            type = when {
                stock.isFuExchange || stock.isUsExchange -> 2
                stock.isHkExchange -> 1
                else -> 0
            }
            isHkUsHsgt = true
        }

        // A Hong Kong main index is moved to market HKIDX, with its code looked up by name. Its
        // previous close is taken from the completed stock's statistics only when nonzero, and it
        // is forced to type 1.
        if (MarketIndex.isHkMainIndex(stock.name)) {
            categoryInfo.setMarketCode("HKIDX", MarketIndex.codeByName(categoryInfo.name))
            val statistics = NBApplication.getInstance().completeStock(stock).statistics
            statistics?.preClosePrice?.let { if (it != 0.0) categoryInfo.preClose = it.toFloat() }
            categoryInfo.type = 1
        }
        categoryInfo.exchange = stock.exchange
        // ei comes from the stock first, then from stockDetail. A value that does not parse as an
        // int throws, and the exception is swallowed, so ei keeps its default.
        try {
            if (!stock.ei.isNullOrEmpty()) {
                categoryInfo.ei = stock.ei.toInt()
            } else if (stock.stockDetail != null && !stock.stockDetail.ei.isNullOrEmpty()) {
                categoryInfo.ei = stock.stockDetail.ei.toInt()
            }
        } catch (ignore: Exception) {
        }
        return categoryInfo
    }
}

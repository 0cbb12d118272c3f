/*
 * Mutable quote row whose natural order follows percent, with constructors building one from a
 * market index or a theme stock.
 */
package quotes

import app.market.index.MarketIndex
import app.util2.StockUtils
import com.sina.ggt.httpprovider.data.ThemeStock

data class SimpleQuote(var name: String, val code: String, val market: String, val exchange: String,
                       var price: Double = 0.0, var percent: Double = 0.0, var change: Double = 0.0,
                       val totalVolume: Double = 0.0, val totalShare: Double = 0.0)
    : Comparable<SimpleQuote> {

    /**
     * Only identity fields are copied from the index; price, percent, change and volumes start at
     * 0.0.
     */
    constructor(index: MarketIndex): this (name = index.n, code = index.code,
            market = index.market, exchange = index.exchange)


    // marketCode is split into [market, code]
    constructor(themeStock: ThemeStock) : this(name = themeStock.name,
            code = StockUtils.splitMarketAndSymbol(themeStock.marketCode)[1],
            market = StockUtils.splitMarketAndSymbol(themeStock.marketCode)[0], exchange = "")

    /**
     * Orders by percent alone, so two quotes differing only in price compare as 0 even though
     * equals tells them apart.
     */
    override fun compareTo(other: SimpleQuote): Int {
        return when {
            this.percent > other.percent -> 1
            this.percent < other.percent -> -1
            else -> 0
        }
    }
}

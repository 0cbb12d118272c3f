/*
 * Converts stock-like records into CategoryInfo, carrying the name plus market and symbol, and
 * fills a missing Stock exchange.
 */
package stock.convert

import app.util2.StockUtils
import com.nortevio.stock.chart.model.CategoryInfo
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.patternselect.HistoryStockItem
import com.sina.ggt.httpprovider.data.patternselect.NewSelectItem
import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel
import java.util.Locale

fun fixExchangeCode(stock: Stock) {
    val market = stock.market
    if (market.isNullOrEmpty()) return
    // The exchange is filled only when market is set and exchange is empty. A stock accepted by
    // isShStock gets "SHA" and one accepted by isSzStock gets "SZA"; any other stock keeps the
    // empty exchange.
    if (stock.exchange.isNullOrEmpty()) {
        if (StockUtils.isShStock(stock)) {
            stock.exchange = "SHA"
        }
        if (StockUtils.isSzStock(stock)) {
            stock.exchange = "SZA"
        }
    }
}

fun newSelectToCategory(bean: NewSelectItem): CategoryInfo {
    val category = CategoryInfo()
    category.name = bean.getProdName()
    // The market from NewSelectItem and HistoryStockItem is lower-cased with Locale.ROOT so the
    // result does not depend on the device locale; quantModelToCategory passes its market
    // unchanged.
    category.setMarketCode(bean.getMarket().lowercase(Locale.ROOT), bean.getSymbol())
    return category
}

fun historyItemToCategory(bean: HistoryStockItem): CategoryInfo {
    val category = CategoryInfo()
    category.name = bean.getProdName()
    category.setMarketCode(bean.getMarket().lowercase(Locale.ROOT), bean.getSymbol())
    return category
}

fun quantModelToCategory(bean: QuantDataModel): CategoryInfo {
    val category = CategoryInfo()
    category.name = bean.prodName
    category.setMarketCode(bean.market, bean.symbol)
    return category
}

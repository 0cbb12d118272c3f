/*
 * Helper functions for the stock-change screens. They turn optional stocks and change records into
 * Stock objects, map a change direction to a quote color, and push one fetched page into an
 * adapter and its progress view. The fetched pages come from StockChangeRepository.
 */
package app.stockchange

import android.content.Context
import app.ext.ColorUtils
import com.lorneza.data.Stock
import com.hyphenate.im.R
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.stockchange.adapter.StockChangeAdapter
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo

/**
 * Copies only symbol and market from each HS optional stock into a new Stock, so the result can be
 * sent in a request.
 */
fun getHsStockList(): List<Stock> {
    val hsStockList = mutableListOf<Stock>()
    OptionalManager.getStocksByMarketType(OptionalManager.MarketType.HS).forEach {
        val stock = Stock()
        stock.symbol = it.symbol
        stock.market = it.market
        hsStockList.add(stock)
    }
    return hsStockList
}

fun toStock(info: StockChangeInfo): Stock {
    val stock = Stock()
    stock.market = info.market
    stock.name = info.name
    stock.symbol = info.symbol
    return stock
}

/**
 * "up" maps to red and "down" to green. Any other value, including null, maps to gray.
 */
fun getChangeColor(context: Context, change: String?): Int {
    return when (change) {
        "up" -> ColorUtils.getColor(context, R.color.common_quote_red)
        "down" -> ColorUtils.getColor(context, R.color.common_quote_green)
        else -> ColorUtils.getColor(context, R.color.common_quote_gray)
    }
}

/**
 * A null timestamp means the first page: the adapter data is replaced. Any other timestamp means a
 * later page: items are appended.
 */
fun updateList(
        mAdapter: StockChangeAdapter,
        mDataList: MutableList<StockChangeInfo>,
        progressContent: ProgressContent,
        timestamp: Long?, stockChangeInfoList: List<StockChangeInfo>?
) {
    // Shows the empty view only when the first page has no items. A later page that comes back
    // empty keeps the rows already shown.
    if ((stockChangeInfoList == null || stockChangeInfoList.isEmpty()) && timestamp == null) {
        mDataList.clear()
        mAdapter.replaceData(mDataList)
        progressContent.showEmpty()
        return
    }
    // This shadows the nullable parameter, so a null list on a later page counts as zero items.
    val stockChangeInfoList = stockChangeInfoList ?: emptyList<StockChangeInfo>()
    mDataList.addAll(stockChangeInfoList)
    progressContent.showContent()
    if (timestamp == null) {
        mAdapter.setNewData(stockChangeInfoList)
    } else {
        mAdapter.addData(stockChangeInfoList)
    }
    // A page shorter than 30 ends loading more. For example, 12 items calls loadMoreEnd, while 30
    // items calls loadMoreComplete so another page can be requested. An empty later page also ends
    // loading, because 0 < 30.
    if (stockChangeInfoList.size < 30) {
        mAdapter.loadMoreEnd()
    } else {
        mAdapter.loadMoreComplete()
    }

}

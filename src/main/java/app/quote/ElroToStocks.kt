package app.quote

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.ElroTo

/**
 * The quote Stocks of a stock-selection result list (market and exchange upper-cased, symbol from
 * inst; a null market or exchange stays null), e.g. for paging through them in the detail screen.
 */
fun List<ElroTo>.toStocks(): ArrayList<Stock> {
    val result = ArrayList<Stock>()
    forEach {
        result.add(Stock().apply {
            market = it.market?.toUpperCase()
            exchange = it.exchange?.toUpperCase()
            symbol = it.inst
        })
    }
    return result
}

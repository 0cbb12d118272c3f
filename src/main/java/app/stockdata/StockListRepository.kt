/*
 * Fetches two stock lists as Rx Observables, and both follow the same path. One API request is
 * made, then a flatMap turns the response into one emission per stock. A map converts each stock
 * into a SimpleQuote, and toSortedList emits a single list once the stream completes. The
 * companion holds the flatten, convert and compare steps as plain functions. Both comparators
 * order by percent, and DEFAULT sorts the same way as DES.
 */
package app.stockdata

import app.rx.convert.ObservableConverter
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ElementStock
import com.sina.ggt.httpprovider.data.KCStock
import com.sina.ggt.httpprovider.data.KCStockResult
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ObtaDor
import quotes.SimpleQuote
import rx.Observable

/**
 * Loads stock lists for the KC concept board and for a sector, sorted by percent change.
 */
class StockListRepository : ObservableConverter() {

    /**
     * 请求科创板-概念股数据 (KcConcept).
     */
    fun loadKcConceptStocks(sortType: SortOrder): Observable<List<SimpleQuote>> {
        // An error from the request or from any later step reaches onError and no list is emitted,
        // because toSortedList only emits on completion.
        return HttpApiFactory.getNordeBexApi()
                .getKCConcept("hxg_kcbgng")
                .flatMap { result -> flattenKcResult(result) }
                .map { stock -> toKcQuote(stock) }
                .toSortedList { o1, o2 -> compareKcBySort(sortType, o1, o2) }
    }

    /**
     * 请求板块成分股数据 (Sector).
     */
    fun loadSectorStocks(sortType: SortOrder): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
                .queryObtaDor("575")
                .flatMap { result -> flattenSectorResult(result) }
                .map { stock -> toElementQuoteItem(stock) }
                .toSortedList { o1, o2 -> compareElementBySort(sortType, o1, o2) }
    }

    companion object {
        /** KcConcept: flatten result to stock stream. */
        fun flattenKcResult(result: KCStockResult): Observable<KCStock> {
            return Observable.from(result.result)
        }

        /** KcConcept: transform KCStock to SimpleQuote. */
        fun toKcQuote(stock: KCStock): SimpleQuote {
            return SimpleQuote(
                    name = stock.name,
                    code = stock.code,
                    market = stock.market,
                    exchange = stock.exchange,
                    price = stock.lastPrice.toDouble(),
                    percent = stock.todayIncrease * 100
            )
        }

        /** KcConcept: sort comparator. */
        fun compareKcBySort(sortType: SortOrder, o1: SimpleQuote, o2: SimpleQuote): Int {
            return when (sortType) {
                // Each percent is scaled by 100 and the difference is truncated to Int. Percents
                // closer than 0.01 therefore compare as equal: 1.234 and 1.230 give 123.4 - 123.0
                // = 0.4, which truncates to 0.
                SortOrder.ASC -> (o1.percent * 100 - o2.percent * 100).toInt()
                SortOrder.DES -> (o2.percent * 100 - o1.percent * 100).toInt()
                SortOrder.DEFAULT -> (o2.percent * 100 - o1.percent * 100).toInt()
            }
        }

        /** Sector: flatten ObtaDor.elementStocks. */
        fun flattenSectorResult(result: Result<ObtaDor>): Observable<ElementStock> {
            // from emits the elementStocks entries in order, and an empty collection ends with an
            // empty sorted list.
            return Observable.from(result.data.elementStocks)
        }

        /** Sector: transform ElementStock to SimpleQuote. */
        fun toElementQuoteItem(stock: ElementStock): SimpleQuote {
            // stock_id and market use !!, so a null in either throws inside map and the observable
            // errors. A null stock_name becomes an empty string, and market fills both market and
            // exchange.
            return SimpleQuote(
                    name = stock.stock_name ?: "",
                    code = stock.stock_id!!,
                    market = stock.market!!,
                    exchange = stock.market!!,
                    price = stock.last_price,
                    percent = stock.getUpDown()
            )
        }

        /** Sector: sort comparator. */
        fun compareElementBySort(sortType: SortOrder, o1: SimpleQuote, o2: SimpleQuote): Int {
            // Uses the same truncating comparison as compareKcBySort: ASC puts the lower percent
            // first, while DES and DEFAULT put the higher percent first.
            return when (sortType) {
                SortOrder.ASC -> (o1.percent * 100 - o2.percent * 100).toInt()
                SortOrder.DES -> (o2.percent * 100 - o1.percent * 100).toInt()
                SortOrder.DEFAULT -> (o2.percent * 100 - o1.percent * 100).toInt()
            }
        }
    }
}

/*
 * Loads a quote list and converts it to Quotation objects. getQuotes delegates to the inherited
 * getData. load fetches the list, flattens it into single items, maps each item to a Quotation,
 * and collects the results back into one list.
 */
package home.feed

import com.nortevio.ngt.quotation.data.Quotation
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SearchWelmeVan
import rx.Observable

class WelmeVanLoader : BaseLoader<List<Quotation>>() {

    fun getQuotes(): Observable<List<Quotation>> {
        return getData()
    }

    override fun load(): Observable<List<Quotation>> {
        val createTime = System.currentTimeMillis()
        return HttpApiFactory.getQuoteListApi().getWelmeVanList()
            .flatMap { extractQuotes(it) }
            .map { toQuotation(it) }
            .toList()
    }

    companion object {
        private fun extractQuotes(result: Result<List<SearchWelmeVan>>): Observable<SearchWelmeVan> {
            val data = result.data
            // Null data produces no items, which becomes an empty list downstream.
            return if (data != null) Observable.from(data) else Observable.empty()
        }

        /**
         * Copies only name, symbol, market and exchange; every other Quotation field keeps its
         * default.
         */
        private fun toQuotation(stock: SearchWelmeVan): Quotation {
            val quotation = Quotation()
            quotation.name = stock.Name
            quotation.code = stock.Symbol
            quotation.market = stock.Market
            quotation.exchange = stock.Exchange
            return quotation
        }
    }
}

/*
 * Loads the element stocks of one fixed block through the quote list API and gives them to the
 * load-more base presenter as one result. createRequest flattens the stocks from the response,
 * turns each into a SimpleQuote, collects them into a list and wraps the list through
 * buildResult2. An empty stock list still produces a result, with empty data.
 */
package obtador

import app.quote.alarm.ListView2
import app.quote3.BaseLoadMorePresenter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.ElementStock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ObtaDor
import quotes.SimpleQuote
import rx.Observable

/**
 * @desc 板块详情列表
 */
internal class ObtaDorPresenter(view: ListView2<*>) :
    BaseLoadMorePresenter(view) {
    override fun createRequest(): Observable<Result<*>> {
        // Fixed, so every request fetches the same block.
        val ID = "575" // 板块编码
        // Each element stock becomes a SimpleQuote and all are collected into one list.
        // result.data must be a ObtaDor or the cast throws.
        return HttpApiFactory.getQuoteListApi()
            .queryObtaDor(ID)
            .flatMap { result ->
                Observable.from(
                    (result.data as ObtaDor).elementStocks
                )
            }
            .map { elementStock -> toSimpleQuote(elementStock) }
            .toList()
            .flatMap { data ->
                wrapResult(
                    this@ObtaDorPresenter,
                    data
                )
            }
    }

    /**
     * Always sets code 1 and emits the result once.
     */
    fun buildResult2(data: List<SimpleQuote>): Observable<Result<List<SimpleQuote>>> {
        val result = Result<List<SimpleQuote>>()
        result.code = 1
        result.data = data
        return Observable.just(result)
    }

    companion object {
        /**
         * A null name becomes "". A null stock_id or market throws a NullPointerException and
         * fails the stream. The fourth field is always "" and the last is always 0.0.
         */
        private fun toSimpleQuote(stock: ElementStock): SimpleQuote {
            return SimpleQuote(
                if (stock.stock_name != null) stock.stock_name!! else "",
                stock.stock_id!!,
                stock.market!!,
                "",
                stock.last_price,
                0.0
            )
        }

        /**
         * Only passes the data to buildResult2 on the given presenter.
         */
        private fun wrapResult(
            presenter: ObtaDorPresenter,
            data: List<SimpleQuote>
        ): Observable<Result<List<SimpleQuote>>> {
            return presenter.buildResult2(data)
        }
    }
}

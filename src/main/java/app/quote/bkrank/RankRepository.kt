/*
 * Fetches stock rankings from three list endpoints and turns each reply into lists of SimpleQuote.
 * fetchRankPage picks the endpoint and page for a RankCategory, and sortConfigsFor gives the tab
 * titles and subtitles for the same category. Each fetch returns
 * Observable<List<List<SimpleQuote>>>: the response is split into inner lists, each is mapped to
 * SimpleQuote, and toList collects them back, emitting once when the source completes.
 */
package app.quote.bkrank

import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.GGRankResult
import com.sina.ggt.httpprovider.data.GGRankStock
import com.sina.ggt.httpprovider.data.GZStock
import com.sina.ggt.httpprovider.data.GZStockResult
import com.sina.ggt.httpprovider.data.MGRankResult
import com.sina.ggt.httpprovider.data.MGRankStock
import com.sina.ggt.httpprovider.data.Result
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankCategory as RankPage
import app.rx.convert.BaseModel
import quotes.SimpleQuote
import rx.Observable

class RankRepository : BaseModel {

    private fun toMgRankPage(
        page: Int,
        result: Result<MGRankResult>
    ): Observable<List<MGRankStock>> {
        // Observable.from emits each list inside what getStockList(page) returns as its own item,
        // which flatMap merges into the stream.
        return Observable.from(result.data.getStockList(page))
    }

    private fun mapMgRankStocks(list: List<MGRankStock>): List<SimpleQuote> {
        return list.map { t ->
            t.run {
                // Positional arguments; the seventh is always 0.0 for these stocks.
                SimpleQuote(
                    name,
                    symbol,
                    market,
                    exchange,
                    lastPrice,
                    getFormatProfit(),
                    0.0,
                    getFormatVolume(),
                    getFormatTotalShare()
                )
            }
        }
    }

    private fun toGgRankPage(
        page: Int,
        result: Result<GGRankResult>
    ): Observable<List<GGRankStock>> {
        return Observable.from(result.data.getStockList(page))
    }

    private fun mapGgRankStocks(list: List<GGRankStock>): List<SimpleQuote> {
        return list.map { t ->
            t.run {
                SimpleQuote(
                    name = name,
                    code = symbol,
                    market = market,
                    exchange = exchange,
                    price = price.toDouble(),
                    percent = formatChange.toDouble()
                )
            }
        }
    }

    private fun extractGzList(result: Result<GZStockResult>): List<GZStock> {
        return result.data.list
    }

    /**
     * take(5) keeps at most the first five quotes; shorter lists pass through whole.
     */
    private fun mapGzStocks(list: List<GZStock>): List<SimpleQuote> {
        return list
            .map { t ->
                t.run {
                    SimpleQuote(
                        name = name,
                        code = code,
                        market = market,
                        exchange = exchange,
                        price = lastPrice,
                        percent = formatProfit,
                    )
                }
            }
            .take(5)
    }

    /**
     * Covers all six categories without an else: the first four get a single config, while CHINA
     * and TECH get four. Adding a category will not compile until it is handled here and in
     * fetchRankPage.
     */
    fun sortConfigsFor(rankPage: RankPage): Array<RankSortConfig> {
        return when (rankPage) {
            RankPage.MAIN,
            RankPage.GEM,
            RankPage.HZ,
            RankPage.ETF -> {
                arrayOf(
                    RankSortConfig(
                        "涨幅榜",
                        subTitle = "涨跌幅"
                    )
                )
            }
            RankPage.CHINA,
            RankPage.TECH -> {
                arrayOf(
                    RankSortConfig(
                        "涨幅榜",
                        subTitle = "涨跌幅"
                    ),
                    RankSortConfig(
                        "跌幅榜",
                        subTitle = "涨跌幅"
                    ),
                    RankSortConfig(
                        "成交量榜",
                        subTitle = "成交量"
                    ),
                    RankSortConfig(
                        "市值榜",
                        subTitle = "市值"
                    )
                )
            }
        }
    }

    /**
     * With page 0, each list in getStockList(0) becomes one list of SimpleQuote, and toList emits
     * them together as one outer list after the request completes.
     */
    fun fetchGgRank(page: Int): Observable<List<List<SimpleQuote>>> {
        return HttpApiFactory.getQuoteListApi()
            .getGGStockRank()
            .flatMap { toGgRankPage(page, it) }
            .map { mapGgRankStocks(it) }
            .toList()
    }

    /**
     * Each emission of getGZStock becomes one inner list of at most five quotes, so a single
     * response yields an outer list of size one.
     */
    fun fetchGzStocks(type: String): Observable<List<List<SimpleQuote>>> {
        return HttpApiFactory
            .getQuoteListApi()
            .getGZStock(type, 1)
            .map { extractGzList(it) }
            .map { mapGzStocks(it) }
            .toList()
    }

    fun fetchMgRank(page: Int): Observable<List<List<SimpleQuote>>> {
        return HttpApiFactory.getQuoteListApi()
            .getMGStockRank()
            .flatMap { toMgRankPage(page, it) }
            .map { mapMgRankStocks(it) }
            .toList()
    }

    /**
     * MAIN and GEM read pages 0 and 1 of one endpoint, and CHINA and TECH read pages 0 and 1 of
     * another. HZ and ETF pass a type string to the third.
     */
    fun fetchRankPage(rankPage: RankPage): Observable<List<List<SimpleQuote>>> {
        return when (rankPage) {
            RankPage.MAIN -> fetchGgRank(page = 0)
            RankPage.GEM -> fetchGgRank(page = 1)
            RankPage.HZ -> fetchGzStocks("hezhi")
            RankPage.ETF -> fetchGzStocks("etf")
            RankPage.CHINA -> fetchMgRank(page = 0)
            RankPage.TECH -> fetchMgRank(page = 1)
        }
    }
}

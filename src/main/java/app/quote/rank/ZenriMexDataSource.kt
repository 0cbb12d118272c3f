/*
 * Serves rank lists for each PlateComponentType by routing each one to a fetch method for a single
 * endpoint. Each fetch builds the same Rx chain: request, unpack or sort the rows, convert each to
 * SimpleQuote, and collect them with toList. The BK plate, HK main board, HK GEM board and MG rank
 * page endpoints receive the direction and page arguments, so the server does the ordering. The
 * other endpoints return one whole list, which the companion helpers sort on the client, so page
 * and pageSize never reach those requests. No state is kept between calls.
 */
package app.quote.rank

import com.soltetec.newstar.module.quote.quote.quotelist.model.PlateComponentType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BKPlateComponent
import com.sina.ggt.httpprovider.data.BKPlateComponentRequest
import com.sina.ggt.httpprovider.data.BKPlateComponentResult
import com.sina.ggt.httpprovider.data.GGRankGemResult
import com.sina.ggt.httpprovider.data.GGRankGemStock
import com.sina.ggt.httpprovider.data.GGRankMainResult
import com.sina.ggt.httpprovider.data.GGRankMainStock
import com.sina.ggt.httpprovider.data.GMHotPlateSubResult
import com.sina.ggt.httpprovider.data.GMHotPlateSubStock
import com.sina.ggt.httpprovider.data.GMWelmeVan
import com.sina.ggt.httpprovider.data.GMWelmeVanResult
import com.sina.ggt.httpprovider.data.GZStock
import com.sina.ggt.httpprovider.data.GZStockResult
import com.sina.ggt.httpprovider.data.MGETFDetail
import com.sina.ggt.httpprovider.data.MGETFDetailResult
import com.sina.ggt.httpprovider.data.MGRankPageResult
import com.sina.ggt.httpprovider.data.MGRankPageStock
import com.sina.ggt.httpprovider.data.Result
import quotes.SimpleQuote
import rx.Observable

/**
 * Rows come back as SimpleQuote, and the rank page is selected by PlateComponentType.
 */
class ZenriMexDataSource : BaseRankDataSource<PlateComponentType, SimpleQuote>() {

    /**
     * The when is exhaustive over the enum, so a new PlateComponentType will not compile until it
     * is routed here and in getSortConfigs. The numeric hot types and the market or type strings
     * are passed to the endpoints unchanged.
     */
    override fun fetchRankPage(rankPage: PlateComponentType, sort: String, asc: SortOrder, page: Int, pageSize: Int, extra: String): Observable<List<SimpleQuote>> {
        return when (rankPage) {
            PlateComponentType.BK_PLATE_COMPONENT -> fetchBkPlateComponents(sort, asc, page, pageSize, extra)
            PlateComponentType.GG_PLATE_COMPONENT -> fetchGmHotPlateSubs(2, sort, asc, page, pageSize, extra)
            PlateComponentType.MG_PLATE_COMPONENT -> fetchGmHotPlateSubs(4, sort, asc, page, pageSize, extra)
            PlateComponentType.GG_HOT -> fetchGmHotStocks(2, sort, asc, page, pageSize)
            PlateComponentType.MG_HOT -> fetchGmHotStocks(3, sort, asc, page, pageSize)
            PlateComponentType.MG_ETF_PLATE_COMPONENT -> fetchMgEtfDetails(sort, asc, page, pageSize, extra)
            PlateComponentType.GZ_ETF -> fetchGzStocks("etf", sort, asc, page, pageSize)
            PlateComponentType.GG_ZB -> fetchHkMainRank(sort, asc, page, pageSize)
            PlateComponentType.GG_CY -> fetchHkGemRank(sort, asc, page, pageSize)
            PlateComponentType.MG_ZGG -> fetchMgStockRankPage("china", sort, asc, page, pageSize)
            PlateComponentType.MG_KJG -> fetchMgStockRankPage("tech", sort, asc, page, pageSize)
            PlateComponentType.GZ_HZ -> fetchGzStocks("hezhi", sort, asc, page, pageSize)
        }
    }

    /**
     * Returns three configs per page kind. On the client-sorted pages, only the key "price" gets
     * special handling: any other key, such as "percent", falls through to ordering by profit. The
     * "hk_rise" key for GG_ZB is never read by fetchHkMainRank, which chooses hk_rise or hk_drop
     * from the direction alone.
     */
    override fun getSortConfigs(rankPage: PlateComponentType): Array<RankSortConfig> {
        return when (rankPage) {
            // fetchBkPlateComponents never sends sort, so on this page only the direction reaches
            // the server.
            PlateComponentType.BK_PLATE_COMPONENT -> arrayOf(
                    RankSortConfig("名称代码", false),
                    RankSortConfig("最新价", false),
                    RankSortConfig("涨跌幅", true, "", SortOrder.DES, pageSize = 50)
            )
            PlateComponentType.GG_PLATE_COMPONENT, PlateComponentType.MG_PLATE_COMPONENT -> arrayOf(
                    RankSortConfig("股票名称", false),
                    RankSortConfig("最新价", true, "price", SortOrder.DEFAULT),
                    RankSortConfig("涨跌幅", true, "percent", SortOrder.DES)
            )
            // All three of these kinds are sorted on the client from a full list, so these configs
            // change only the local ordering and not what is fetched.
            PlateComponentType.GG_HOT, PlateComponentType.MG_HOT, PlateComponentType.MG_ETF_PLATE_COMPONENT -> arrayOf(
                    RankSortConfig("股票名称", false),
                    RankSortConfig("最新价", true, "price", SortOrder.DEFAULT, 0, 250),
                    RankSortConfig("涨跌幅", true, "percent", SortOrder.DES, 0, 250)
            )
            PlateComponentType.GG_ZB -> arrayOf(
                    RankSortConfig("股票名称", false),
                    RankSortConfig("最新价", false),
                    RankSortConfig("涨跌幅", true, "hk_rise", SortOrder.DES, 1)
            )
            PlateComponentType.GG_CY -> arrayOf(
                    RankSortConfig("股票名称", false),
                    RankSortConfig("最新价", true, "lasttrade", SortOrder.DEFAULT, 1, 20),
                    RankSortConfig("涨跌幅", true, "changepercent", SortOrder.DES, 1, 20)
            )
            PlateComponentType.GZ_HZ, PlateComponentType.GZ_ETF -> arrayOf(
                RankSortConfig("股票名称", false),
                RankSortConfig("最新价", true, "price", pageSize = 20),
                RankSortConfig("涨跌幅", true, "percent", SortOrder.DES, pageSize = 20)
            )
            // On these pages, "price" and "percent" are sent straight to getMGStockRankPage, so
            // the server decides what each key means.
            PlateComponentType.MG_ZGG, PlateComponentType.MG_KJG -> arrayOf(
                RankSortConfig("股票名称", false),
                RankSortConfig("最新价", true, "price", SortOrder.DES, 1),
                RankSortConfig("涨跌幅", true, "percent", position = 1)
            )
        }
    }

    /**
     * The direction becomes 1 for ASC and 0 for both DES and DEFAULT. Sort is not sent, and extra,
     * page and pageSize go into the request object as given. The returned Observable emits a
     * single list only after every entry in datas has been converted.
     */
    fun fetchBkPlateComponents(sort: String, asc: SortOrder, page: Int, pageSize: Int, extra: String): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteSectorApi()
                .getPlateRankComponents(BKPlateComponentRequest(if (asc == SortOrder.ASC) 1 else 0, extra, page, pageSize))
                .flatMap { extractBkPlateComponents(it) }
                .map { fromBkPlateComponent(it) }
                .toList()
    }

    /**
     * Fetches the whole sub-list for hotType and extra and then sorts it locally. Page and
     * pageSize are unused, so callers get every row in one list.
     */
    fun fetchGmHotPlateSubs(hotType: Int, sort: String, asc: SortOrder, page: Int, pageSize: Int, extra: String): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
                .getGMHotPlateSub(hotType, extra)
                .flatMap { sortGmHotPlateSubs(asc, sort, it) }
                .map { fromGmHotPlateSub(it) }
                .toList()
    }

    /**
     * Same local-sort scheme as fetchGmHotPlateSubs, but keyed only by hotType, with no extra
     * filter.
     */
    fun fetchGmHotStocks(hotType: Int, sort: String, asc: SortOrder, page: Int, pageSize: Int): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
                .getGMWelmeVan(hotType)
                .flatMap { sortGmHotStocks(asc, sort, it) }
                .map { fromGmWelmeVan(it) }
                .toList()
    }

    fun fetchHkMainRank(sort: String, asc: SortOrder, page: Int, pageSize: Int): Observable<List<SimpleQuote>> {
        // Only the direction picks the endpoint type: DES or DEFAULT gives "hk_rise" and ASC gives
        // "hk_drop". Sort is ignored.
        val type = if (asc == SortOrder.ASC) "hk_drop" else "hk_rise"
        return HttpApiFactory.getQuoteListApi()
                .getHKMainBoardRank(type, page, pageSize)
                .flatMap { extractMainRankStocks(it) }
                .map { fromMainRankStock(it) }
                .toList()
    }

    /**
     * The board type is fixed to "cyb_hk". Sort goes to the server as given, and the direction
     * becomes 1 for ASC and 0 otherwise.
     */
    fun fetchHkGemRank(sort: String, asc: SortOrder, page: Int, pageSize: Int): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
                .getHKGemBoardRank("cyb_hk", sort, if (asc == SortOrder.ASC) 1 else 0, page, pageSize)
                .flatMap { extractGemRankStocks(it) }
                .map { fromGemRankStock(it) }
                .toList()
    }

    /**
     * The market value is "china" or "tech", as chosen in fetchRankPage. The server does the
     * ordering and paging.
     */
    fun fetchMgStockRankPage(market: String, sort: String, asc: SortOrder, page: Int, pageSize: Int): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
                .getMGStockRankPage(market, sort, if (asc == SortOrder.ASC) 1 else 0, page, pageSize)
                .flatMap { extractMgRankPageStocks(it) }
                .map { fromMgRankPageStock(it) }
                .toList()
    }

    /**
     * This is the only endpoint that receives the direction as 1 or -1. Its returned list is still
     * sorted again on the client by sortGzStocks, using the same direction.
     */
    fun fetchGzStocks(type: String, sort: String, asc: SortOrder, page: Int, pageSize: Int): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
            .getGZStock(type, if (asc == SortOrder.ASC) 1 else -1)
            .flatMap { sortGzStocks(asc, sort, it) }
            .map { fromGzStock(it) }
            .toList()
    }

    /**
     * extra is the only request argument. Page and pageSize are unused, and the ordering happens
     * in sortMgEtfDetails.
     */
    fun fetchMgEtfDetails(sort: String, asc: SortOrder, page: Int, pageSize: Int, extra: String): Observable<List<SimpleQuote>> {
        return HttpApiFactory.getQuoteListApi()
            .getMGETFDetail(extra)
            .flatMap { sortMgEtfDetails(asc, sort, it) }
            .map { fromMgEtfDetail(it) }
            .toList()
    }

    companion object {
        /**
         * Sorts the full list, then emits the rows one by one for the map step. Only ASC sorts
         * ascending, so DES and DEFAULT both take the else branch. For example, with sort
         * "percent" and DES the rows are compared by profit, so profits 1.5, -0.2 and 3.0 come out
         * as 3.0, 1.5, -0.2. sortedWith is stable, so rows with equal keys keep the server's
         * order. compareValues places null before any non-null value, so nulls end up first in
         * ascending order and last in the swapped branch.
         */
        private fun sortMgEtfDetails(asc: SortOrder, sort: String, result: Result<MGETFDetailResult>): Observable<MGETFDetail> {
            return if (asc == SortOrder.ASC) {
                Observable.from(result.data.list.sortedWith(Comparator { o1, o2 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            } else {
                // parameters swapped to sort descending
                Observable.from(result.data.list.sortedWith(Comparator { o2, o1 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            }
        }

        private fun fromMgEtfDetail(stock: MGETFDetail): SimpleQuote {
            return SimpleQuote(stock.name, stock.code, stock.market, stock.exchange, stock.lastPrice, stock.formatProfit)
        }

        /**
         * The rows are read from result.result.data. If that list is empty, toList still emits one
         * empty list.
         */
        private fun extractGemRankStocks(result: GGRankGemResult): Observable<GGRankGemStock> {
            return Observable.from(result.result.data)
        }

        private fun fromGemRankStock(stock: GGRankGemStock): SimpleQuote {
            return SimpleQuote(stock.name, stock.symbol, stock.market, stock.exchange, stock.lasttrade.toDouble(), stock.formatProfit)
        }

        /**
         * The rows sit one level deeper than in the GEM response, at result.result.data.data.
         */
        private fun extractMainRankStocks(result: GGRankMainResult): Observable<GGRankMainStock> {
            return Observable.from(result.result.data.data)
        }

        private fun fromMainRankStock(stock: GGRankMainStock): SimpleQuote {
            return SimpleQuote(stock.cn_name, stock.symbol, stock.market, stock.exchange, stock.price.toDouble(), stock.formatProfit)
        }

        /**
         * Reads datas from the wrapped Result. The whole page comes from this one field.
         */
        private fun extractBkPlateComponents(result: Result<BKPlateComponentResult>): Observable<BKPlateComponent> {
            return Observable.from(result.data.datas)
        }

        private fun fromBkPlateComponent(component: BKPlateComponent): SimpleQuote {
            return SimpleQuote(component.securityName, component.code, component.exchange, component.exchange, component.lsPri, component.formatRate)
        }

        /**
         * Same ordering as sortMgEtfDetails, except that the "price" key compares price instead of
         * lastPrice.
         */
        private fun sortGmHotStocks(asc: SortOrder, sort: String, result: Result<GMWelmeVanResult>): Observable<GMWelmeVan> {
            return if (asc == SortOrder.ASC) {
                Observable.from(result.data.list.sortedWith(Comparator { o1, o2 ->
                    compareValues(if (sort == "price") o1.price else o1.profit, if (sort == "price") o2.price else o2.profit)
                }))
            } else {
                // parameters swapped to sort descending
                Observable.from(result.data.list.sortedWith(Comparator { o2, o1 ->
                    compareValues(if (sort == "price") o1.price else o1.profit, if (sort == "price") o2.price else o2.profit)
                }))
            }
        }

        private fun fromGmWelmeVan(stock: GMWelmeVan): SimpleQuote {
            // This is the only converter that passes a seventh argument, diff, to SimpleQuote.
            return SimpleQuote(stock.name, stock.symbol, stock.market, stock.exchange, stock.price, stock.formatProfit, stock.diff)
        }

        /**
         * Same ordering rules as sortMgEtfDetails, applied to hot plate sub rows.
         */
        private fun sortGmHotPlateSubs(asc: SortOrder, sort: String, result: Result<GMHotPlateSubResult>): Observable<GMHotPlateSubStock> {
            return if (asc == SortOrder.ASC) {
                Observable.from(result.data.list.sortedWith(Comparator { o1, o2 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            } else {
                // parameters swapped to sort descending
                Observable.from(result.data.list.sortedWith(Comparator { o2, o1 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            }
        }

        private fun fromGmHotPlateSub(stock: GMHotPlateSubStock): SimpleQuote {
            return SimpleQuote(stock.name, stock.symbol, stock.market, stock.exchange, stock.lastPrice, stock.formatProfit)
        }

        private fun extractMgRankPageStocks(result: MGRankPageResult): Observable<MGRankPageStock> {
            // The rows come from data.symbol, which is iterated as a collection of stock entries.
            return Observable.from(result.result.data.symbol)
        }

        private fun fromMgRankPageStock(stock: MGRankPageStock): SimpleQuote {
            return SimpleQuote(stock.cn_name, stock.symbol, stock.market, stock.exchange, stock.price.toDouble(), stock.formatProfit)
        }

        /**
         * Same ordering rules as sortMgEtfDetails, even though the server already received the
         * direction as 1 or -1.
         */
        private fun sortGzStocks(asc: SortOrder, sort: String, result: Result<GZStockResult>):
            Observable<GZStock> {
            return if (asc == SortOrder.ASC) {
                Observable.from(result.data.list.sortedWith(Comparator { o1, o2 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            } else {
                // parameters swapped to sort descending
                Observable.from(result.data.list.sortedWith(Comparator { o2, o1 ->
                    compareValues(if (sort == "price") o1.lastPrice else o1.profit, if (sort == "price") o2.lastPrice else o2.profit)
                }))
            }
        }

        /**
         * Passes code, not symbol, in the second position, as fromMgEtfDetail also does.
         */
        private fun fromGzStock(stock: GZStock): SimpleQuote {
            return SimpleQuote(stock.name, stock.code, stock.market, stock.exchange, stock.lastPrice, stock.formatProfit)
        }
    }
}

/*
 * Serves plate ranking pages as RxJava observables of PlateQuote lists, choosing the backend by
 * page type. BK_HY, BK_GN and BK_DQ go to the sector API, which pages and orders on the server.
 * GG_HOT and MG_HOT go to the hot plate API, and its list is ordered here by profit. Both paths
 * unwrap the result's data, convert each entry to a PlateQuote and gather them into one emitted
 * list. getSortConfigs gives each page family its three column headers.
 */
package app.quote.rank

import com.soltetec.newstar.module.quote.quote.quotelist.model.QuoteListType
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BKPlate
import com.sina.ggt.httpprovider.data.BKPlateRequest
import com.sina.ggt.httpprovider.data.BKPlateResult
import com.sina.ggt.httpprovider.data.GMHotPlate
import com.sina.ggt.httpprovider.data.GMHotPlateResult
import quotes.PlateQuote
import rx.Observable

class ZenriMexRepository : BaseRankDataSource<QuoteListType, PlateQuote>() {

    override fun fetchRankPage(
        rankPage: QuoteListType,
        sort: String,
        asc: SortOrder,
        start: Int,
        pageSize: Int,
        extra: String
    ): Observable<List<PlateQuote>> {
        // There is no else branch, so every QuoteListType value needs a case here and in
        // getSortConfigs for these when expressions to compile.
        return when (rankPage) {
            QuoteListType.BK_HY -> {
                // Each sector page maps to its own plate type number sent in the request; the hot
                // pages below use separate numbers for a different API.
                fetchPlateRank(1, sort, asc, start, pageSize, extra)
            }
            QuoteListType.BK_GN -> {
                fetchPlateRank(2, sort, asc, start, pageSize, extra)
            }
            QuoteListType.BK_DQ -> {
                fetchPlateRank(3, sort, asc, start, pageSize, extra)
            }
            QuoteListType.GG_HOT -> {
                fetchHotPlateRank(2, sort, asc, start, pageSize, extra)
            }
            QuoteListType.MG_HOT -> {
                fetchHotPlateRank(4, sort, asc, start, pageSize, extra)
            }
        }
    }

    private fun fetchPlateRank(
        plateType: Int,
        sort: String,
        asc: SortOrder,
        start: Int,
        pageSize: Int,
        extra: String,
    ): Observable<List<PlateQuote>> {
        // 升序、降序由服务端排序控制
        // 1 升序
        // 0 倒序
        val isAsc = if (asc == SortOrder.ASC) 1 else 0
        // begin is an item offset computed from a page index. For example, start 2 with pageSize
        // 20 requests items 40 through 59.
        return HttpApiFactory.getQuoteSectorApi()
            .getPlateRank(BKPlateRequest(plateType, isAsc, begin = pageSize * start, count = pageSize))
            // 拿datas属性
            .flatMap {
                // The unchecked cast throws if data holds another type. RxJava then delivers that
                // error through onError instead of emitting a list.
                val bkPlateResult = it.data as BKPlateResult
                return@flatMap Observable.from(bkPlateResult.datas)
            }
            // 接口数据转成plateList
            .map { toPlateItem(it) }
            .toList()
    }

    private fun fetchHotPlateRank(
        plateType: Int,
        sort: String,
        asc: SortOrder,
        start: Int,
        pageSize: Int,
        extra: String,
    ): Observable<List<PlateQuote>> {
        return HttpApiFactory.getQuoteListApi()
            .getGMHotPlate(plateType)
            .flatMap {
                // The server returns the whole list, so ordering by profit happens here.
                // compareValues treats null as smallest, so null profits come first when ascending
                // and last when descending.
                val hotPlates = (it.data as GMHotPlateResult).list
                if (asc == SortOrder.ASC) {
                    val plates = hotPlates.sortedWith(Comparator { o1, o2 ->
                        compareValues(o1.profit, o2.profit)
                    })
                    Observable.from(plates)
                } else {
                    val plates = hotPlates.sortedWith(Comparator { o1, o2 ->
                        compareValues(o2.profit, o1.profit)
                    })
                    Observable.from(plates)
                }
            }
            .map { toHotPlateItem(it) }
            .toList()
    }

    /**
     * Sector entries carry no market or exchange, so both are empty strings. rate takes the
     * already formatted change value.
     */
    private fun toPlateItem(plate: BKPlate): PlateQuote {
        return PlateQuote(
            name = plate.plateName,
            code = plate.plateCode,
            market = "",
            exchange = "",
            rate = plate.formatPlateRate,
            topName = plate.topSecurityName
        )
    }

    private fun toHotPlateItem(plate: GMHotPlate): PlateQuote {
        return PlateQuote(
            name = plate.name,
            code = plate.symbol,
            market = plate.market,
            exchange = plate.exchange,
            rate = plate.formatProfit,
            topName = plate.maxUp.maxUpInstruName
        )
    }

    /**
     * Only the middle column is sortable, and it starts descending. The two page families differ
     * in that column's sortKey and position.
     */
    override fun getSortConfigs(rankPage: QuoteListType): Array<RankSortConfig> {
        return when (rankPage) {
            QuoteListType.BK_HY, QuoteListType.BK_GN, QuoteListType.BK_DQ -> {
                arrayOf(
                    RankSortConfig(name = "行业名称", enabled = false),
                    RankSortConfig(name = "涨跌幅", enabled = true, sortKey = "", sortType = SortOrder.DES, position = 0),
                    RankSortConfig(name = "领涨股", enabled = false)
                )
            }
            QuoteListType.GG_HOT, QuoteListType.MG_HOT -> {
                arrayOf(
                    RankSortConfig(name = "板块名称", enabled = false),
                    RankSortConfig(name = "涨跌幅", enabled = true, sortKey = "price", sortType = SortOrder.DES, position = 1),
                    RankSortConfig(name = "领涨股", enabled = false)
                )
            }
        }
    }


}

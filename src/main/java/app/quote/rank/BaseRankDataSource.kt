/*
 * Contract for a rank source: one method turns a page kind, sort key, direction, page and extra
 * filter into an Observable list, and the other returns that page kind's column sort configs.
 */
package app.quote.rank

import app.rx.convert.ObservableConverter
import com.soltetec.newstar.module.quote.quote.quotelist.model.RankSortConfig
import com.soltetec.newstar.module.quote.quote.quotelist.model.SortOrder
import rx.Observable

abstract class BaseRankDataSource<T, K> : ObservableConverter() {

    /**
     * 查询排行数据
     */
    abstract fun fetchRankPage(rankPage: T, sort: String, asc: SortOrder, page: Int, pageSize: Int, extra: String): Observable<List<K>>

    /**
     * @return sort的取值，表头文案、默认排序
     */
    abstract fun getSortConfigs(rankPage: T): Array<RankSortConfig>
}

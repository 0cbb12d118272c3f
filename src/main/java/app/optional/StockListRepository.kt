/*
 * Fetches a group's stocks from OptionalStockGroupManager and wraps them as an RxJava 1 Observable
 * via the inherited toObservable.
 */
package app.optional

import app.optional2.OptionalStockGroupManager
import app.rx.convert.ObservableConverter
import com.lorneza.data.Stock
import rx.Observable

class StockListRepository : ObservableConverter() {
    fun queryStockList(groupName: String?): Observable<MutableList<Stock>> {
        return toObservable(OptionalStockGroupManager.getGroupStocks(groupName)) as Observable<MutableList<Stock>>
    }
}

/*
 * Fetches the user's holdings with RxJava 1 and keeps a process-wide cache of Stock objects for
 * the positions. The companion holds the single instance, a map from a position key to its Stock,
 * and the latest list of held stocks. On each response, fetchHolding keys every position, reuses
 * or creates and caches its Stock, and swaps in a new list. The request and that step run on the
 * io scheduler, and results arrive on the main thread.
 */
package app.trade

import app.rx.convert.BaseModel
import app.simulategame.SimulateGameConfig
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
class PositionRepository : BaseModel{

    companion object {
        private val instance = PositionRepository()
        private var stockMap: MutableMap<String, Stock>? = mutableMapOf()

        /**
         * Volatile, so the list reference swapped in on the io thread is visible to readers on
         * other threads.
         */
        @Volatile
        private var stockList: MutableList<Stock>? = mutableListOf()

        fun getInstance(): PositionRepository {
            return instance
        }

        fun getStockMap(): MutableMap<String, Stock>? {
            return stockMap
        }

        fun getStockList(): MutableList<Stock>? {
            return stockList
        }

        fun putStock(data: AllPosition){
            // Both idLoacl and stock must be set, since the non-null assertions throw otherwise.
            stockMap?.set(data.idLoacl!!, data.stock!!)
        }
    }
    fun fetchHolding(userName: String, type: String): Observable<Result<HolderData>>? {
        return HttpApiFactory.getNewStockApi()
            .getHold(SimulateGameConfig.getServerId(), SimulateGameConfig.getActivityId(), userName, type)
            .doOnNext { result ->
                // Rebuilds the holding list, reusing one cached Stock per position key
                result?.data?.let {
                    // When allPosition is null, the previous stockList is kept.
                    if (it.allPosition != null) {
                        val newList = mutableListOf<Stock>()
                        it.allPosition!!.forEach { allPosition ->
                                allPosition.idLoacl = "${allPosition.stockCode}${allPosition.market}${allPosition.stockName}"
                                // The key joins code, market and name with no separator; for
                                // example, code 000001, market SZ and name B give 000001SZB.
                                var stock = stockMap?.get(allPosition.idLoacl!!)
                                if (stock != null) {
                                    allPosition.stock = stock
                                } else {
                                    val tempStock = Stock()
                                    tempStock.exchange = allPosition.market
                                    tempStock.market = allPosition.market
                                    tempStock.symbol = allPosition.stockCode
                                    tempStock.name = allPosition.stockName
                                    allPosition.stock = tempStock
                                    stockMap?.set(allPosition.idLoacl!!,tempStock)
                                    stock = tempStock
                                }
                                // Positions that share a key add the same Stock instance more than
                                // once.
                                newList.add(stock)
                        }
                        stockList = newList
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

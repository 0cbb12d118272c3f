/*
 * Fetches simulated-trading holdings over the network and keeps a process-wide cache of `Stock`
 * objects built from them. Each public query picks an API call from the activity id and, for other
 * users, from the tab and token. It then attaches one of the companion's handlers with `doOnNext`.
 * Each handler runs before results reach the main thread. It rebuilds the shared `stockList` and
 * reuses or creates entries in `stockById`, so a position seen again keeps the same `Stock`
 * instance. Nothing runs until the caller subscribes to the returned `Observable`.
 */
package simulate.hold

import android.annotation.SuppressLint
import app.rx.convert.BaseModel
import app.simulate2.SimulateServiceProxy
import com.lorneza.data.DynaQuotation
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import rx.Observable
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers
import simulate.common.StringUtils

@SuppressLint("CheckResult")
class HoldRepository : BaseModel {

    /**
     * Shared state lives in the companion, so every caller of `instance` or the static helpers
     * sees the same cache and list.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        val instance = HoldRepository()
        /**
         * Both `idLoacl` and `stock` must already be set on the position, or the `!!` throws. An
         * existing entry under the same key is replaced.
         */
        fun cacheStock(data: AllPosition) {
            stockById?.put(data.idLoacl!!, data.stock!!)
        }

        /**
         * Keyed by `idLoacl` (code, market and name joined). No shown code removes entries, so a
         * `Stock` survives across refreshes and keeps whatever quote data was attached to it.
         */
        var stockById: MutableMap<String, Stock>? = mutableMapOf()
        /**
         * Holds the stocks of the most recent handled result, in the order the server listed
         * positions.
         */
        var stockList: MutableList<Stock>? = mutableListOf()

        @Synchronized
        private fun handleHoldResult(result: Result<HolderData>?) {
            val holdData = result?.data
            if (null != holdData && null != holdData.allPosition) {
                stockList!!.clear()
                for (data in holdData.allPosition!!) {
                    // The key joins the fields with no separator, e.g. code "600000", market "sh",
                    // name "AB" gives "600000shAB".
                    data.idLoacl = "${data.stockCode}${data.market}${data.stockName}"
                    var stock = stockById?.get(data.idLoacl!!)
                    // `exchange` and `market` both take the position's market value.
                    if (null == stock) {
                        stock = Stock().apply {
                            exchange = data.market
                            market = data.market
                            symbol = data.stockCode
                            name = data.stockName
                        }
                        data.stock = stock
                        stockById?.put(data.idLoacl!!, stock)
                    } else {
                        data.stock = stock
                    }
                    // Positions with the same key add the same `Stock` instance to the list more
                    // than once.
                    stockList?.add(stock)
                }
            }
        }

        @Synchronized
        private fun handleHoldGameResult(result: Result<HolderData>?) {
            val holdData = result?.data
            if (null != holdData && null != holdData.allPosition) {
                stockList!!.clear()
                for (data in holdData.allPosition!!) {
                    data.idLoacl = "${data.stockCode}${data.market}${data.stockName}"
                    var stock = stockById?.get(data.idLoacl!!)
                    if (null == stock) {
                        stock = Stock().apply {
                            exchange = data.market
                            market = data.market
                            symbol = data.stockCode
                            name = data.stockName
                        }
                        data.stock = stock
                        stockById?.put(data.idLoacl!!, stock)
                    } else {
                        data.stock = stock
                    }
                    stockList?.add(stock)
                }
            }
        }

        @Synchronized
        private fun handleUserHoldResult(result: Result<HolderData>?) {
            val holdData = result?.data
            if (null != holdData && null != holdData.allPosition) {
                stockList!!.clear()
                for (data in holdData.allPosition!!) {
                    data.idLoacl = "${data.stockCode}${data.market}${data.stockName}"

                    var stock = stockById?.get(data.idLoacl!!)
                    if (null == stock) {
                        stock = Stock().apply {
                            exchange = data.market
                            market = data.market
                            symbol = data.stockCode
                            name = data.stockName
                        }
                        data.stock = stock
                        stockById?.put(data.idLoacl!!, stock)
                    } else {
                        data.stock = stock
                    }
                    stockList?.add(stock)
                }
            }
        }

        @Synchronized
        private fun handleHoldGameHisResult(result: Result<HolderData>?) {
            val holdData = result?.data
            if (null != holdData && null != holdData.allPosition) {
                stockList!!.clear()
                for (data in holdData.allPosition!!) {
                    data.idLoacl = "${data.stockCode}${data.market}${data.stockName}"
                    var stock = stockById?.get(data.idLoacl!!)
                    if (null == stock) {
                        stock = Stock().apply {
                            exchange = data.market
                            market = data.market
                            symbol = data.stockCode
                            name = data.stockName
                        }
                        stock.dynaQuotation = DynaQuotation().apply {
                            lastPrice = data.newPrice?.toDouble() ?: 0.0
                        }
                        data.stock = stock
                        stockById?.put(data.idLoacl!!, stock)
                    } else {
                        data.stock = stock
                    }
                    stockList?.add(stock)
                }
            }
        }

        @Synchronized
        private fun handleHoldGameUserResult(result: Result<HolderData>?) {
            val holdData = result?.data
            if (null != holdData && null != holdData.allPosition) {
                stockList!!.clear()
                for (data in holdData.allPosition!!) {
                    data.idLoacl = "${data.stockCode}${data.market}${data.stockName}"
                    var stock = stockById?.get(data.idLoacl!!)

                    if (null == stock) {
                        stock = Stock().apply {
                            exchange = data.market
                            market = data.market
                            symbol = data.stockCode
                            name = data.stockName
                        }
                        data.stock = stock
                        stockById?.put(data.idLoacl!!, stock)
                    } else {
                        data.stock = stock
                    }
                    stockList?.add(stock)
                }
            }
        }
    }

    /**
     * Returns the logged-in user's holdings for the activity, refreshing the shared cache as a
     * side effect.
     */
    fun getHoldList(activityId: String): Observable<Result<HolderData>>? {
        return if (StringUtils.isMySimulation(activityId)) {
            HttpApiFactory.getNewStockApi().getHold(SimulateServiceProxy.getUserToken(), activityId)
                .doOnNext {
                    handleHoldResult(it)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            // The third argument is 0 here, the same value `queryUserHold` sends when the token
            // matches the current username.
            HttpApiFactory.getNewStockApi().getHoldGame(SimulateServiceProxy.getUserToken(), activityId, 0)
                .doOnNext {
                    handleHoldGameResult(it)
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Returns holdings for the given token. The branch and the handler depend on whether the
     * activity is the user's own simulation and whether the history tab is shown.
     */
    fun queryUserHold(userToken: String, activityId: String, shareEqualName: String?, tabIndex: Int?): Observable<Result<HolderData>>? {
        if (StringUtils.isMySimulation(activityId)) {
            // On this path `activityId`, `shareEqualName` and `tabIndex` are not sent. The account
            // id and user id come from the proxy.
            return HttpApiFactory.getNewStockApi()
                    .userHold(userToken,
                            SimulateServiceProxy.getAccountId(),
                            SimulateServiceProxy.getUserId().toString())
                    .doOnNext { result ->
                        handleUserHoldResult(result)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        // True only when a tab index is given and `isHistoryTab` accepts it. A null `tabIndex`
        // takes the `getHoldGame` branch.
        val showCurrentFirst = tabIndex != null && StringUtils.isHistoryTab(tabIndex)

        return if (showCurrentFirst) {
            HttpApiFactory.getNewStockApi()
                    .getHoldGameHis(userToken, activityId,
                            if (userToken != SimulateServiceProxy.getCurrentUser()?.username)
                                1
                            else 0, shareEqualName)
                    .doOnNext { result ->
                        handleHoldGameHisResult(result)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        } else {
            HttpApiFactory.getNewStockApi()
                    .getHoldGame(userToken, activityId,
                            if (userToken != SimulateServiceProxy.getCurrentUser()?.username)
                                1
                            else 0)
                    .doOnNext { result ->
                        handleHoldGameUserResult(result)
                    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}

/*
 * Wraps two remote requests, the future index list and the Comex list for a given symbol and
 * exchange, as RxJava 1 observables whose results are delivered on the Android main thread, so
 * subscribers can update views directly.
 */
package app.futures

import app.rx.convert.BaseModel
import com.lorneza.data.result.ComexListResult
import com.lorneza.data.result.FdResult
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.FutureIndexData
import com.sina.ggt.httpprovider.data.ListDataResult
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class FuturesRepository : BaseModel {

    fun fetchFutureIndexList(): Observable<FdResult<ListDataResult<FutureIndexData>>> = HttpApiFactory.getNewStockApi()
        .getFutureIndexList().observeOn(AndroidSchedulers.mainThread())

    fun fetchComexList(symbol: String, exchange: String): Observable<FdResult<ComexListResult>> = HttpApiFactory.getQuoteListApi().getComexList(null, symbol, exchange)
        .observeOn(AndroidSchedulers.mainThread())

}

/*
 * Fetches an ElroToPool result for a rate type and count from the quote list API, and delivers it
 * on the Android main thread so subscribers can update views.
 */
package app.select.strategy

import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToPool
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class ElroToPoolApi:ObservableConverter() {
    fun fetchElroToPool(rateType:String,count:Int): Observable<Result<ElroToPool>> {
        return HttpApiFactory
            .getQuoteListApi()
            .getASelectStockDetailList(rateType, count)
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Fetches the ElroTo pool for a category type from the quote list API, with results delivered on
 * the Android main thread.
 */
package app.strategy

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ElroToPool
import app.rx.convert.ObservableConverter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
class ElroToModel : ObservableConverter() {
    fun fetchElroToPool(type: String): Observable<Result<ElroToPool>> {
        return HttpApiFactory.getQuoteListApi().getCategoryElroTo(type)
                .observeOn(AndroidSchedulers.mainThread())
    }
}

/*
 * Implements PatternSelectApi2 by building request objects from the arguments and calling a
 * service fetched from HttpApiFactory.getHQNewApi2() on every call. Both methods return the
 * service's Observable with results delivered on the Android main thread, leaving the subscription
 * thread to the service.
 */
package pattern.select

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.PatternSelectApi
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.patternselect.NewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.OneYearExpression
import com.sina.ggt.httpprovider.data.patternselect.RequestNewSelectInfoItem
import com.sina.ggt.httpprovider.data.patternselect.RequestOneYearExpression
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.pattern.select.PatternSelectApi2

class PatternSelectRepository(val api: PatternSelectApi) : PatternSelectApi2 {

    override fun getNewSelectInfo(
        shapeCode: String,
        page: Int,
        pageSize: Int
    ): Observable<Result<NewSelectInfoItem>> {
        // observeOn affects only downstream delivery, letting subscribers update views directly.
        return HttpApiFactory.getHQNewApi2()
            .getNewSelect(
                RequestNewSelectInfoItem(
                    shapeCode,
                    page,
                    pageSize
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getOneYearExpression2(shapeCode: String): Observable<Result<OneYearExpression>> {
        return HttpApiFactory.getHQNewApi2()
            .getOneYearExpression(RequestOneYearExpression(shapeCode))
            .observeOn(AndroidSchedulers.mainThread())
    }
}

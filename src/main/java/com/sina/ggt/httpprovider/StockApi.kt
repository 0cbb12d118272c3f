/*
 * Declares a Retrofit GET endpoint whose reply arrives as an RxJava Observable wrapping a string
 * Result.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import retrofit2.http.GET
import retrofit2.http.QueryMap
import rx.Observable

interface StockApi{
    /**
     * Each map entry becomes one query parameter of this request.
     */
    @GET("rjhy-stock-diagnosis/api/1/push/automatically/android/addEarningsReportHandler")
    fun addEarningsReport(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Result<String>>
}

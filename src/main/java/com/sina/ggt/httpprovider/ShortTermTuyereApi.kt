/*
 * Declares one Retrofit GET for today's focus board, returning an RxJava 2 Observable; every query
 * parameter comes from the caller's map, and the result inside Result may be null.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.QuoteSectorResult
import com.sina.ggt.httpprovider.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ShortTermTuyereApi {


    /**
     * 今日最具备关注(热点)
     */
    @GET("api/1/stock/board")
    fun getTodayFocus(@QueryMap has: Map<String, @JvmSuppressWildcards Any>): Observable<Result<QuoteSectorResult?>>

}

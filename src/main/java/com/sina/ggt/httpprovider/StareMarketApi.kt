/*
 * Declares three POST endpoints that fetch stock movement ("abnormal") events for the
 * stare-at-market feature: for one stock, for hot-search stocks and for the user's watchlist. Each
 * sends its parameter object as the request body and emits Result<List<StareMarketModel>> through
 * RxJava 2.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.stare.StareIndividualParamBody
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import com.sina.ggt.httpprovider.data.stare.StareParamBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so they resolve against the base URL's path. The hot-search and
 * watchlist calls share the StareParamBody type.
 */
interface StareMarketApi {

    /**
     * 盯盘
     * 获取个股异动数据接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/a/stock/abnormal")
    fun fetchIndividualStockAbnormal(@Body body: StareIndividualParamBody): Observable<Result<List<StareMarketModel>>>

    /**
     * 盯盘
     * 获取热搜异动数据接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/hot/search/abnormal")
    fun fetchWelmeVanAbnormal(@Body body: StareParamBody): Observable<Result<List<StareMarketModel>>>

    /**
     * 盯盘
     * 获取自选异动数据接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/optional/stock/abnormal")
    fun fetchOptionalStockAbnormal(@Body body: StareParamBody): Observable<Result<List<StareMarketModel>>>

}

/*
 * Declares the Retrofit endpoints for stock movement data: market-wide, single-stock, watchlist
 * and related-stock movement lists, the movement type descriptions, and the stocks related to a
 * given stock. The four POST methods send a request object as JSON, with the Content-Type header
 * set explicitly. The two GET methods use query parameters, or none at all. Every method emits
 * Result<T> through an RxJava 2 Observable.
 */
package com.sina.ggt.httpprovider

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.stockchange.AbnormalType
import com.sina.ggt.httpprovider.data.stockchange.StockAbnormalRequest
import com.sina.ggt.httpprovider.data.stockchange.StockChangeInfo
import com.sina.ggt.httpprovider.data.stockchange.StockChangeRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and ignores any
 * path segment in the base URL. getRelatedStocks uses /sector while the others use /watching, so
 * they must all be served on the same host.
 */
interface StockChangeApi {

    /**
     * 获取沪深异动数据接口
     */
    @Headers("Content-Type: application/json")
    @POST("/watching/api/1/list/stock/abnormal")
    fun getHsStockChangeData(@Body body: StockChangeRequest): Observable<Result<List<StockChangeInfo>>>

    /**
     * 获取异动类型描述接口
     */
    @GET("/watching/api/1/list/abnormal/type")
    fun getAbnormalType(): Observable<Result<AbnormalType>>

    /**
     * 获取个股异动数据接口
     */
    @Headers("Content-Type: application/json")
    @POST("/watching/api/2/a/stock/abnormal")
    fun getStockAbnormal(@Body body: StockAbnormalRequest): Observable<Result<List<StockChangeInfo>>>

    /**
     * 获取自选异动数据接口
     */
    @Headers("Content-Type: application/json")
    @POST("/watching/api/2/optional/stock/abnormal")
    fun getOptionalStockChangeData(@Body body: StockChangeRequest): Observable<Result<List<StockChangeInfo>>>

    /**
     * 获取关联异动数据接口
     */
    @Headers("Content-Type: application/json")
    @POST("/watching/api/1/list/related/stock/abnormal")
    fun getRelatedStockAbnormal(@Body body: StockAbnormalRequest): Observable<Result<List<StockChangeInfo>>>

    /**
     * 获取个股相关个股
     */
    @GET("/sector/api/1/stock/related/industry/stocks")
    fun getRelatedStocks(@Query("market") market: String, @Query("symbol") symbol: String): Observable<Result<List<Stock>>>

}

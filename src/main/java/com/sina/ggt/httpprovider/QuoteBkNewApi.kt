/*
 * Declares the Retrofit endpoints for stock search, selector and strategy lists, the up/down
 * distribution overview, radar signal labels and rapid-fluctuation alarms. Every method returns an
 * RxJava 1 rx.Observable of Result, unlike the io.reactivex types in the other API interfaces
 * here. The radar calls differ in scope: the history list takes a startTime and endTime window,
 * while the two minute-level lists take only symbol and market. The alarm query defaults to page 1
 * with 20 rows for Kotlin callers, and a null tradingDay is left out of the query.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.QuoteAlarm
import com.sina.ggt.httpprovider.data.GalriRexData
import com.sina.ggt.httpprovider.data.RadarLabelItem
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StrategyPickStock
import com.sina.ggt.httpprovider.data.search.NewSearchResult
import com.sina.ggt.httpprovider.data.search.SearchResult
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * @describe 描述: 新搜索接口
 */
interface QuoteBkNewApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, and the result is the
     * same SearchResult type as the five-parameter querySearchResult.
     */
    @GET("/search/api/1/asearch")
    fun fetchSimulateSearch(@Query("keyword") keyword: String,
                            @Query("pageNo") pageNo: Int,
                            @Query("pageSize") pageSize: Int
    ): Observable<Result<SearchResult>>

    /***
        筛选器
    *
    * **/
    @GET("selector/api/1/new/features/selector/stock/home")
    fun getSpecialListData(): Observable<Result<MutableList<SpecialStockInfo>>>

    /**
     * 选股日报个股星级解锁服务-策略选股列表
     */
    @Headers("Content-Type: application/json")
    @GET("selector/api/2/new/stock/selector/home/strategy/list")
    fun getStrategyPickStock(
    ): Observable<Result<List<StrategyPickStock>>>

    /**
     * 新版个股-根据类型搜索个股
     */
    @GET("search/api/1/search")
    fun querySearchResult(@Query("types") types: String?,
                          @Query("keyword") keyword: String?,
                          @Query("pageNo") pageNo: Int,
                          @Query("pageSize") pageSize: Int,
                          @Query("markets") markets: String,

    ): Observable<Result<SearchResult>>

    /**
     * Takes no parameters, so every call requests the same URL.
     */
    @GET("finance/api/1/stock/up/down/overview/distributed")
    fun queryGalriRexByMarketNew(
    ): Observable<Result<List<GalriRexData>>>

    /**
     * Overloads querySearchResult by parameter count. Here every argument is nullable and Retrofit
     * omits each null one, so callers can narrow the search by any subset of these filters.
     */
    @GET("search/api/1/stock/entrance")
    fun querySearchResult(@Query("types") types: String?,
                          @Query("keyword") keyword: String?,
                          @Query("pageNo") pageNo: Int?,
                          @Query("pageSize") pageSize: Int?,
                          @Query("markets") markets: String?,
                          @Query("instCategory") instCategory: String?
    ): Observable<Result<NewSearchResult>>

    /**
     * 获取智策信号
     */
    @GET("shape/api/1/radar/ai/history/list")
    fun getK1dRadarLabels(@Query("symbol") symbol: String?,
                          @Query("market") market: String?,
                          @Query("startTime") startTime: Long,
                          @Query("endTime") endTime: Long,
    ): Observable<Result<List<RadarLabelItem>>>

    /**
     * 获取智策信号
     */
    @GET("shape/api/1/radar/ai/min/list")
    fun getAvgRadarLabels(@Query("symbol") symbol: String?,
                          @Query("market") market: String?
    ): Observable<Result<List<RadarLabelItem>>>

    /**
     * 获取智策信号
     */
    @GET("shape/api/1/radar/min/signal")
    fun getAvgRadarLabelsLeast(@Query("symbol") symbol: String?,
                          @Query("market") market: String?
    ): Observable<Result<List<RadarLabelItem>>>

    /**
     * 获取快速波动信息列表
     */
    @GET("/sector/api/1/anomaly/signal/list/current")
    fun getQuoteAlarms(

        @Query("tradingDay")
        tradingDay: Long?,

        @Query("page")
        page: Int? = 1,

        @Query("pageSize")
        pageSize: Int? = 20,

    ): Observable<Result<List<QuoteAlarm>>>

}

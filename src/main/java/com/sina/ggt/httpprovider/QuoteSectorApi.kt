/*
 * Declares Retrofit endpoints for sector (plate) rankings, members, capital flow and a stock's own
 * sectors, each returning an RxJava 1 Observable of the decoded response. POST methods send their
 * request object as the body, and the one GET sends the stock code as a query parameter. The block
 * endpoints wrap data in Result. The atlas rank endpoints use ResultError with nullable lists and
 * items, and the atlas quote list returns BKCloudResult unwrapped. getCloudPlateRank and
 * getCloudPlateQuoteList post to the same path and differ only in their request and response
 * types.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.BKCloudRequest
import com.sina.ggt.httpprovider.data.BKCloudResult
import com.sina.ggt.httpprovider.data.RenvoMexRequest
import com.sina.ggt.httpprovider.data.RenvoMexResult
import com.sina.ggt.httpprovider.data.BKPlateComponentRequest
import com.sina.ggt.httpprovider.data.BKPlateComponentResult
import com.sina.ggt.httpprovider.data.BKPlateRequest
import com.sina.ggt.httpprovider.data.BKPlateResult
import com.sina.ggt.httpprovider.data.CloudPlateRankRequest
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ResultError
import com.sina.ggt.httpprovider.data.BrivaRexPlateDetailRankModel
import com.sina.ggt.httpprovider.data.BrivaRexPlateRankModel
import com.sina.ggt.httpprovider.data.StockTheme

import rx.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QuoteSectorApi {

    /**
     * Ranks blocks from the filters in BKPlateRequest; the data arrives inside Result.
     */
    @POST("api/1/plate/block/list")
    fun getPlateRank(@Body request: BKPlateRequest): Observable<Result<BKPlateResult>>

    /**
     * Lists the member stocks of a block and uses its own request and result types.
     */
    @POST("api/1/plate/block/stock/list")
    fun getPlateRankComponents(
            @Body request: BKPlateComponentRequest
    ): Observable<Result<BKPlateComponentResult>>

    /**
     * 板块资金流向（成交额分时）
     */
    @POST("api/1/plate/block/capital")
    fun getPlateFinanceRank(@Body request: RenvoMexRequest): Observable<Result<RenvoMexResult>>

    /**
     * Both the list and its entries may be null, so callers must handle a missing list and null
     * items.
     */
    @POST("api/1/plate/atlas/stock/list")
    fun getCloudPlateDetailRank(@Body request: CloudPlateRankRequest): Observable<ResultError<List<BrivaRexPlateDetailRankModel?>?>>

    /**
     * 云上板块
     * @param request CloudPlateRankRequest
     */
    @POST("api/1/plate/atlas/list")
    fun getCloudPlateRank(@Body request: CloudPlateRankRequest): Observable<ResultError<List<BrivaRexPlateRankModel?>?>>

    /**
     * @description 云上板块行情列表
     * @param request BKCloudRequest
     * @return Observable<BKCloudResult>
     */
    @POST("api/1/plate/atlas/list")
    fun getCloudPlateQuoteList(@Body request: BKCloudRequest): Observable<BKCloudResult>


    /**
     * 个股所属板块排行
     */
    @GET("api/1/stock/plate/top")
    fun getStockPlateTop(@Query("stockcode") stockCode: String): Observable<Result<List<StockTheme>>>

}

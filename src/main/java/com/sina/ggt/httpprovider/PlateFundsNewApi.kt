/*
 * Declares Retrofit endpoints for a plate's recent flows, capital detail, member stocks and
 * leading stocks; three return RxJava 2 Observables of Result, and one is a suspend call returning
 * Resource.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The leading-stock path begins with a slash, so Retrofit resolves it from the host root rather
 * than under the base URL's path.
 */
interface PlateFundsNewApi {


    /**
     * 板块近期流入流出
     */
    @GET("api/1/capital/flow/history")
    fun getIndustryFive(
            @Query("stockCode") plateCode: String?,
            @Query("days") days:Int,
    ): Observable<Result<List<PlateFundsFiveBean>>>

    /**
     * 板块资金
     */
    @GET("api/1/query/plate/capital/detail")
    fun getIndustryCapitalNew(@Query("plateCode") plateCode: String?): Observable<Result<PlateFundsBean>>

    /**
     * 板块成分股
     */
    @GET("api/2/plate/block/stock/list")
    fun getIndustryMember(@QueryMap queryMap: MutableMap<String, Any>): Observable<Result<IndustryMemberInfo>>

    /**
     * 龙头股-成分股
     */
    @GET("/sector/api/1/dragon/stocks")
    suspend fun sectorComponentStocks(
        @Query("symbol") symbol: String?
    ): Resource<SectorComponentStocks>

}

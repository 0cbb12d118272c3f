/*
 * Declares the fund endpoints for recommended funds, held assets, hot sellers, manager info and a
 * unified login, each a JSON POST, plus a GET for a fund news column. The configured converter
 * serializes each request object into the body. Answers are wrapped in Result, except the single
 * suspend call, which returns Resource.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import com.sina.ggt.httpprovider.data.fund.FundAssetsModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionModel
import com.sina.ggt.httpprovider.data.fund.FundExplosionParamsBody
import com.sina.ggt.httpprovider.data.fund.FundManagerInfo
import com.sina.ggt.httpprovider.data.fund.FundManagerRequest
import com.sina.ggt.httpprovider.data.fund.FundParamsBody
import com.sina.ggt.httpprovider.data.fund.HotSellFundData
import com.sina.ggt.httpprovider.data.fund.UniteLoginRequest
import com.sina.ggt.httpprovider.data.fund.UniteLoginResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface FundApi {
    /**
     * 获取推荐基金的数据
     */
    @POST("api/fund/1/howbuy/recommend/fund")
    @Headers("Content-Type: application/json")
    fun fetchFundExplosionData(@Body request: FundExplosionParamsBody): Observable<Result<FundExplosionModel>>

    /**
     * 获取基金资产的数据
     */
    @POST("api/fund/1/howbuy/hold/total")
    @Headers("Content-Type: application/json")
    fun fetchFundAssetsData(@Body request: FundParamsBody): Observable<Result<FundAssetsModel>>

    /**
     * 获取热卖基金数据
     */
    @POST("api/fund/1/howbuy/hotjjxl")
    @Headers("Content-Type: application/json")
    suspend fun fetchHotSellFundData(): Resource<HotSellFundData>

    /**
     * 获取基金经理信息
     */
    @POST("api/fund/1/howbuy/managerInfo/list")
    @Headers("Content-Type: application/json")
    fun getManagerInfoListData(@Body request: FundManagerRequest): Observable<Result<List<FundManagerInfo>>>

    /**
     * 基金登录
     */
    @POST("api/fund/1/howbuy/unite/login")
    @Headers("Content-Type: application/json")
    fun getUniteLoginData(@Body request: UniteLoginRequest): Observable<Result<UniteLoginResponse>>

    /**
     * 获取基金栏目
     */
    @GET("news1/api/1/android/subject/column")
    @Headers("whiteList: rjhy-news")
    fun fetchFundColumnData(@Query("subjectCode") subjectCode: String): Observable<Result<SubjectColumnInfo>>
}

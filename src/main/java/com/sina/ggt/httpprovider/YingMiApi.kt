/*
 * Declares two RxJava Retrofit endpoints that both reply with a Result wrapper. The first is a GET
 * with no parameters that fetches a token. The second is a POST that sends the module code, type
 * and name, plus the page number and size, as query parameters rather than a request body.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.yingmi.HotFinanceBean
import com.sina.ggt.httpprovider.data.yingmi.YingMiTokenBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it from the host root and drops any path
 * segment of the base URL.
 */
interface YingMiApi {
    /**
     * 获取赢米token
     */
    @GET("/rjhy-promotion-gateway/silver/api/fund/1/android/yingmi/account/openToken")
    fun fetchYingMiToken(): Observable<Result<YingMiTokenBean>>

    /**
     * 热门理财
     */
    @POST("/rjhy-promotion-gateway/silver/api/homePageModular/1/android/listPage")
    fun getHotMoneyListPage(@Query("homeModularCode") modularCode: String,
                            @Query("homeModularType") modularType: String,
                            @Query("homeModularName") modularName: String,
                            @Query("pageNo") pageNo: Int,
                            @Query("pageSize") pageSize: Int,
    ): Observable<Result<HotFinanceBean>>
}

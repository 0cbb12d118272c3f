/*
 * Declares RxJava 2 versions of the banner endpoints, each answer wrapped in Result, plus a poll
 * list on the ad service.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface BannerApiV2 {
    @GET("api/v1/activities/pages")
    fun getBannerList(
        @QueryMap param: Map<String, @JvmSuppressWildcards Any>, // 请求入参同V1，只是把@Query转为@QueryMap
    ): Observable<Result<BannerResult.Data>>

    @GET("/rjhy-ad/api/1/{channel}/ad/query/list")
    fun getNewBannerList(
        @Path("channel") channel: String,
        @QueryMap paramsMap: Map<String, String>
    ): Observable<Result<List<BannerData>>>

    @GET("/rjhy-ad/api/1/android/ad/query/poll")
    fun getPollBannerList(@QueryMap paramsMap: Map<String, String>): Observable<Result<List<BannerData>>>

}

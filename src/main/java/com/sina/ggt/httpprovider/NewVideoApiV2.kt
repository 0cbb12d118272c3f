/*
 * Declares Retrofit endpoints for video URLs, returned as RxJava 2 Observables of Result, and for
 * featured live rooms, fetched by a suspend call returning Resource.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.ShortVideoUrlBean
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NewVideoApiV2 {
    @GET("rjhy-news/api/1/android/video/url")
    fun fetchVideoUrl(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Result<RecommendVideoUrl>>

    /**
     * Kotlin callers that omit type send "2"; a null videoId is dropped from the query.
     */
    @GET("rjhy-file/api/2/video/url/android")
    fun fetchShortVideoUrl(@Query("videoId") videoId: String?, @Query("type") type: String = "2"): Observable<Result<ShortVideoUrlBean>>

    /**
     * 获取直播精选
     */
    @Headers("netCache:172800")
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/getFrontPageRecommend/new")
    suspend fun getHomeHotLive(@Query("companyId") companyId: String?): Resource<MutableList<HomeHotLive>>
}

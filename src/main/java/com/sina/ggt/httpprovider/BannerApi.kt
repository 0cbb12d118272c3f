/*
 * Declares Retrofit endpoints for banner and ad lists, plus one library-message list, and returns
 * RxJava 1 rx.Observable streams that emit the parsed response body. Most methods share the
 * activities/pages path and differ only in which query parameters they send. A nullable @Query
 * argument is left out of the URL when null, while an Int argument is always sent.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerDataResult
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.HomeMessageData
import com.sina.ggt.httpprovider.data.Result
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BannerApi {
    /**
     * Each entry of paramsMap becomes its own query parameter alongside phone; Retrofit rejects a
     * map that holds a null key or value.
     */
    @GET("api/v1/activities/pages")
    fun getBanner(@QueryMap paramsMap:Map<String,String>, @Query("phone") phone: String?,): Observable<BannerResult>

    /**
     * The leading slash resolves this path from the host root instead of under the base URL's
     * path.
     */
    @GET("/rjhy-ad/api/1/{channel}/ad/query/list")
    fun getNewBannerList(
        @Path("channel") channel: String,
        @QueryMap paramsMap: Map<String,String>,
    ): Observable<Result<List<BannerData>>>

    @GET("api/v1/activities/pages")
    fun getBannerList(
        @Query("activityStatus") activityStatus: String?,
        @Query("activityType") activityType: String?,
        @Query("applicationCode") applicationCode: String?,
        @Query("hiddenStatus") hiddenStatus: String?,
        @Query("position") position: String?,
        @Query("showPermission") showPermission: Int,//渠道
        @Query("phone") phone: String?,//手机号
    ): Observable<BannerResult>

    /**
     * Sends the same query as getBannerList plus the direction and orderBy sorting parameters, and
     * adds a netCache request header.
     */
    @Headers("netCache:172800") // 缓存两天
    @GET("api/v1/activities/pages")
    fun getHomeBannerList(
        @Query("activityStatus") activityStatus: String?,//获取什么状态的数据
        @Query("activityType") activityType: String?,
        @Query("applicationCode") applicationCode: String?,
        @Query("hiddenStatus") hiddenStatus: String?,
        @Query("position") position: String?,//版位
        @Query("showPermission") showPermission: Int,//渠道
        @Query("direction") direction: String?, //排序方向
        @Query("orderBy") orderBy: String?, //排序字段
        @Query("phone") phone: String?,//手机号
    ): Observable<BannerResult>

    @GET("api/v1/libraryDetails/all")
    fun getHomeMessageList(@Query("libraryCode") libraryCode: String?): Observable<Result<List<HomeMessageData>>>

    /**
     * The marketing ad shown on top of a live room.
     */
    @GET("api/v1/activities/pages/live")
    fun getLiveTopAd(
        @Query("activityStatus") activityStatus: String?,
        @Query("activityType") activityType: String?,
        @Query("hiddenStatus") hiddenStatus: String?,
        @Query("showPermission") showPermission: Int,
        @Query("position") position: String?,
        @Query("roomNo") roomNo: String?,
        @Query("phone") phone: String?,
    ): Observable<BannerDataResult>
}

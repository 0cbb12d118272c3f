/*
 * Declares the Retrofit endpoints for news, columns, subjects, flash news and special topics.
 * Methods returning Observable<Result<T>> build a cold RxJava stream, so no request goes out until
 * a caller subscribes, and each new subscription sends it again. The two suspend methods at the
 * end run when called from a coroutine and yield Resource<T>. Most GET calls take a map built by
 * the caller, and every entry becomes a query parameter, so the interface itself never checks
 * which keys an endpoint needs.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.ColCode
import com.sina.ggt.httpprovider.data.ColumnInfo
import com.sina.ggt.httpprovider.data.FocusBackInfo
import com.sina.ggt.httpprovider.data.MainNewsList
import com.sina.ggt.httpprovider.data.RealTimeInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.SendColCode
import com.sina.ggt.httpprovider.data.SpecialInfo
import com.sina.ggt.httpprovider.data.TopNewsBanner
import com.sina.ggt.httpprovider.data.TopSpecialInfo
import com.sina.ggt.httpprovider.data.VipColumnInfo
import com.sina.ggt.httpprovider.data.VipTopNewsInfo
import com.sina.ggt.httpprovider.data.YTNewsList
import com.sina.ggt.httpprovider.data.headline.QuickNews
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import com.sina.ggt.httpprovider.data.headline.SpecialNewDataReq
import com.sina.ggt.httpprovider.data.headline.SpecialNewV2
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths with a leading "/" are resolved by Retrofit from the host root and drop any path on the
 * base URL. Paths without one are appended to the base URL's path. Keep each path's form as it is.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> (Map<String, ?>): every @QueryMap/@FieldMap call threw.
@JvmSuppressWildcards
interface HeadLineApi {

    /**
     * Retrofit turns each map value into text with its default toString conversion, so an Int 20
     * goes out as the text 20.
     */
    @GET("rjhy-promotion-gateway/silver/api/silver/2/android/news/getImportantNews")
    fun fetchNewsList(@QueryMap params: Map<String, Any>): Observable<Result<MainNewsList>>

    @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/getVipNewsColumnList")
    fun fetchColumnData(@QueryMap params: Map<String, Any>): Observable<Result<List<VipColumnInfo>>>


    /**
     * The isConcern string becomes a URL-encoded path segment, so the caller's value picks which
     * concern route is hit.
     */
    @GET("rjhy-news/api/1/android/concern/{isConcern}")
    fun pushConcern(@Path("isConcern") isConcern: String,
                    @QueryMap params: Map<String, Any>): Observable<Result<FocusBackInfo>>


    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/{isSupport}/news/android")
    fun pushSupport(
            @Path("isSupport") isSupport: String,
            @FieldMap params: MutableMap<String, Any>): Observable<Result<Any?>>

    /**
     * Callers learn only success or failure here, because the reply is read into Result<Any?> with
     * no typed payload.
     */
    @GET("rjhy-news/api/1/android/news/hitCount/application")
    fun uploadHitCount(@QueryMap params: Map<String, Any>): Observable<Result<Any?>>

    @GET("rjhy-news/api/1/news/column/subject/news")
    fun fetchHotColumnList(@QueryMap params: Map<String, Any>): Observable<Result<List<ColumnInfo>>>

    @GET("rjhy-news/api/1/android/column/detailByToken")
    fun fetchColumnDetailByCode(@QueryMap params: Map<String, Any>): Observable<Result<ColumnInfo>>

    @GET("rjhy-news/api/1/android/column/page/subjectByToken")
    fun fetchSubjectList(@QueryMap params: Map<String, Any>): Observable<Result<List<ColumnInfo>>>


    @GET("rjhy-news/api/1/android/important/topSubject")
    fun fetchTopSubject(@QueryMap params: Map<String, Any>): Observable<Result<TopSpecialInfo>>

    @GET("rjhy-news/api/1/android/important/theme/detail")
    fun fetchNewsListBySpecial(@QueryMap params: Map<String, Any>): Observable<Result<SpecialInfo>>

    /**
     * Both parameters are non-null Ints, so both are always sent; for example (1, 20) yields
     * showPermission=1&limit=20.
     */
    @GET("rjhy-news/api/1/android/cls/news/flash")
    fun fetchRealTimeData(@Query("showPermission") showPermission: Int,
                          @Query("limit") limit: Int): Observable<Result<List<RealTimeInfo>>>

    /**
     * fetchTopBanners and fetchNews post to the same byColCode endpoint with different bodies, and
     * the reply is read as TopNewsBanner or YTNewsList depending on which method ran.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-news-center/api/center/1/news/list/android/byColCode")
    fun fetchTopBanners(@Body sendColCode: SendColCode): Observable<Result<TopNewsBanner>>

    @GET("rjhy-news/api/1/news/subject/getDynamic")
    fun fetchLabels(@QueryMap mutableMapOf: MutableMap<String, Any>): Observable<Result<String>>

    @Headers("Content-Type: application/json")
    @POST("rjhy-news-center/api/center/1/news/list/android/byColCode")
    fun fetchNews(@Body colCode: ColCode): Observable<Result<YTNewsList>>

    @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/getVipNews")
    fun fetchVipTopNews(@QueryMap params: Map<String, Any>): Observable<Result<List<VipTopNewsInfo>>>

    /**
     * Same path as fetchVipTopNews, but this call sends only optionStocks and reads the items as
     * QuickNews.
     */
    @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/getVipNews")
    fun fetchQuickNews(@Query("optionStocks") optionStocks: String): Observable<Result<List<QuickNews>>>

    @GET("/rjhy-news/api/2/android/news/themes/list")
    suspend fun specialNew(
            @Query("sortTimestamp") sortTimestamp: Long? = 0,
            @Query("limit") limit: Int? = 20,
            @Query("appCode") appCode: String?,
            @Query("pageNo") pageNo: Int? = 1): Resource<List<SpecialNewData>>

    /**
     * The request object is serialized into a JSON body, so paging and filter fields travel in
     * SpecialNewDataReq rather than in the query string.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-news-center/api/center/1/news/themes/list/for/page")
    suspend fun specialNewV2(@Body request: SpecialNewDataReq): Resource<SpecialNewV2>
}

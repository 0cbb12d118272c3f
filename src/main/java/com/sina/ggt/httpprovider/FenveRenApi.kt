package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.quote.Post
import com.sina.ggt.httpprovider.data.quote.PostActive
import com.sina.ggt.httpprovider.data.fenveren.Replay
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPoint
import com.sina.ggt.httpprovider.data.fenveren.FenveRenPointComment

import rx.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Observable is not RxJava's Observable. The Retrofit instance needs a call adapter that produces
 * it. Paths carry no gateway prefix and resolve against the base URL. A null token, serverId,
 * columnCode, parentId or column is left out of the query or form, not sent empty. pageNo and
 * pageSize are strings, so callers convert them first; page 1 of 20 items is passed as "1" and
 * "20". Retrofit requires the POST bodies Post and PostActive to be non-null.
 */
interface FenveRenApi {

    /**
     * 股吧前页概念等接口
     */
    @GET("api/1/news/customer/fenveren/list/android")
    fun fenveRenList(
        @Query("token") token: String?,
        @Query("serverId") serverId: String?,
        @Query("appCode") appCode: String, @Query("symbol") symbol: String,
        @Query("market") market: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<Result<List<FenveRenPoint>>>

    /**
     * 贴文详情
     */
    @GET("api/1/news/customer/fenveren/detail/android")
    fun fenveRenDetail(
        @Query("token") token: String?,
        @Query("serverId") serverId: String?,
        @Query("appCode") appCode: String,
        @Query("newsId") newsId: String
    ): Observable<Result<FenveRenPoint>>

    /**
     * 贴文详情评论列表
     */
    @GET("api/1/news/customer/fenveren/review/list/android")
    fun fenveRenDetailComments(
        @Query("token") token: String?,
        @Query("serverId") serverId: String?,
        @Query("newsId") newsId: String,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<Result<List<FenveRenPointComment>>>

    /**
     * 发表股吧点评
     */
    @POST("api/1/news/customer/publish/fenveren/unaudited/android")
    fun fenveRenPost(@Body post: Post): Observable<Result<String>>

    /**
     * (观点)贴文列表
     */
    @GET("api/1/news/customer/page/list/android/get")
    fun activePointList(
        @Query("token") token: String?, @Query("columnCode") columnCode: String?,
        @Query("pageNo") pageNo: String,
        @Query("pageSize") pageSize: String
    ): Observable<Result<List<FenveRenPoint>>>

    /**
     * (观点)贴文详情
     */
    @GET("api/1/news/customer/news/detail/android")
    fun activeNewsDetail(
        @Query("token") token: String?,
        @Query("serverId") serverId: String?,
        @Query("appCode") appCode: String,
        @Query("newsId") newsId: String
    ): Observable<Result<FenveRenPoint>>

    /**
     * 发表观点点评
     */
    @POST("api/1/news/customer/publish/unaudited/android")
    fun activePost(@Body post: PostActive): Observable<Result<Any>>

    /**
     * 评论、回复
     */
    @FormUrlEncoded
    @POST("api/1/review/customer/reviews/android")
    fun publisherComment(
        @Field("token") token: String?,
        @Field("newsId") newsId: String,
        @Field("parentId") parentId: String?,
        @Field("content") content: String,
        @Field("column") column: String?
    ): Observable<Result<Replay>>
}

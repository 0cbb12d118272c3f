/*
 * Declares the coroutine-based Retrofit endpoints behind the home page: function cards and their
 * state, the news flow, columns, icon lists and the newbie gift. Every method is a suspend
 * function returning Resource<T>, so callers invoke it from a coroutine instead of subscribing.
 * Methods that take an okhttp3.RequestBody send that body unchanged with no converter, so the
 * caller must build its media type and content. kongKongIconSync instead passes a typed request
 * object to the converter.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.NewBieGiftInfo
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.home.FunctionCard
import com.sina.ggt.httpprovider.data.home.AlneLorData
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import com.sina.ggt.httpprovider.data.home.AlneLorIconSyncRequest
import com.sina.ggt.httpprovider.data.home.RecommendData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Several reads carry a netCache header, which Retrofit adds like any other request header; its
 * effect depends on the OkHttp client this interface is built with.
 */
interface NewHomeApi {

    /**
     * 功能列表
     */
    @Headers("netCache:172800")
    @GET("rjhy-promotion-gateway/silver/api/1/home/page/column/card/list")
    suspend fun fetchColumnCardList(): Resource<List<FunctionCard>>

    /**
     * 同步功能列表状态
     */
    @POST("rjhy-promotion-gateway/silver/api/1/home/page/column/card/status/sync")
    suspend fun syncColumnCardState(@Body request: RequestBody): Resource<Any>

    /**
     * 修改功能列表状态
     */
    @POST("rjhy-promotion-gateway/silver/api/1/home/page/column/card/status/update")
    suspend fun modifyColumnCardState(@Body request: RequestBody): Resource<Any>

    /**
     * 获取首页信息流
     */
    @POST("rjhy-promotion-gateway/silver/api/1/home/page/info/flow/new")
    suspend fun fetchHomeNewsFlow(@Body request: RequestBody): Resource<RecommendData>

    /**
     * 获取首页栏目
     */
    @GET("/rjhy-promotion-gateway/silver/api/1/news/android/picture/understand")
    @Headers("netCache:172800")
    suspend fun fetchColumn(): Resource<List<RecommendInfo>>

    /**
     * 获取首页图标列表
     */
    @Headers("netCache:172800")
    @GET("rjhy-promotion-gateway/popularize/api/1/user/icon/list")
    suspend fun fetchHomeKKIconList(): Resource<List<AlneLorDataItem>>

    /**
     * 获取新手礼包
     */
    @GET("/rjhy-promotion-gateway/popularize/api/1/android/special/issue/newbie/gift/look")
    suspend fun fetchNewBieGift(): Resource<NewBieGiftInfo>

    /**
     * 查询所有KK
     */
    @Headers("netCache:172800")
    @GET("/rjhy-promotion-gateway/popularize/api/1/user/icon/query/silver/sy/all")
    suspend fun fetchKKAllList(): Resource<AlneLorData>


    /**
     * 同步图标列表
     */
    @POST("/rjhy-promotion-gateway/popularize/api/1/user/icon/sync")
    suspend fun kongKongIconSync(@Body request: AlneLorIconSyncRequest): Resource<Any>
}

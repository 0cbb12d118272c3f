/*
 * Declares the client's HTTP calls for sign-in, tasks, goods exchange and delivery addresses as a
 * Retrofit interface. Retrofit builds the implementation, turns each annotation into a method,
 * path, query, form or JSON body, and decodes the response into Result of the declared type. Every
 * method returns an RxJava Observable, so a request goes out only when a caller subscribes. The
 * interface keeps no state. Paths without a leading slash resolve under the base URL's path; the
 * last three start with a slash, so they resolve from the host root instead.
 */
package com.sina.ggt.httpprovider.integralcenter

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.integral.ConsigneeInfo
import com.sina.ggt.httpprovider.data.integral.DataVirtual
import com.sina.ggt.httpprovider.data.integral.IntegralCenterHasRead
import com.sina.ggt.httpprovider.data.integral.IntegralConvert
import com.sina.ggt.httpprovider.data.integral.IntegralGood
import com.sina.ggt.httpprovider.data.integral.IntegralReqRecordTask
import com.sina.ggt.httpprovider.data.integral.IntegralUnreadCount
import com.sina.ggt.httpprovider.data.integral.KingKoneArea
import com.sina.ggt.httpprovider.data.integral.NewTaskListInfo
import com.sina.ggt.httpprovider.data.integral.NoAddr
import com.sina.ggt.httpprovider.data.integral.RedeemedModel
import com.sina.ggt.httpprovider.data.integral.RegionWrapper
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.SignInTotalPoint
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UseTimeRecordInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import com.sina.ggt.httpprovider.data.user.UserSign
import com.sina.ggt.httpprovider.data.viewpoint.KeyRandomComment

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IntegralCenterApi {

    @GET("rjhy-promotion-gateway/silver/api/1/android/user/userSignInfo")
    fun getUserSignInfo(): Observable<Result<UserSign>>

    @GET("rjhy-promotion-gateway/silver/api/1/android/user/userSignCount")
    fun getUserSignDayCount(): Observable<Result<SignInTotalCount>>

    @GET("rjhy-promotion-gateway/silver/api/1/android/user/totalPoints")
    fun getUserSignTotalPoints(): Observable<Result<SignInTotalPoint>>

    /**
     * This POST has no body and no form annotation, so Retrofit sends it with an empty request
     * body.
     */
    @POST("rjhy-promotion-gateway/silver/api/1/android/user/signIn")
    fun fetchUserSignIn(): Observable<Result<SignInStatus>>

    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/gift/stock/coupon/query")
    fun getKingKoneArea(): Observable<Result<KingKoneArea>>

    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/user/info")
    fun getUserWelfareInfo(): Observable<Result<UserWelfareInfo>>

    /**
     * The count comes back as a String inside Result, so any numeric use needs the caller to parse
     * it.
     */
    @GET("rjhy-promotion-gateway/silver/api/1/android/live/room/file/count")
    fun getFileCount(): Observable<Result<String>>

    /**
     * newVersion is written as its decimal text, for example 2 becomes newVersion=2. groupTaskNos
     * is a single query value, so several task numbers must already be joined into that one
     * string.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/task/recommend")
    fun getRecommendTask(@Query("newVersion")newVersion: Int, @Query("groupTaskNos")groupTaskNos: String):
            Observable<Result<TaskListInfo>>

    /**
     * Both values are non-null Strings and are URL-encoded into the query string. completeTask
     * below takes the same taskNo and id pair.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/task/info")
    fun getTaskInfo(@Query("taskNo")taskNo: String, @Query("id") id: String): Observable<Result<TaskListInfo>>

    /**
     * All five arguments are query parameters on a GET. In contrast, modifyHeadImage and
     * modifyNickName below send taskNo, id and taskNature as form fields in a POST body.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/task/complete")
    fun completeTask(@Query("taskNo")taskNo: String, @Query("id") id: String,
                     @Query("taskNature")taskNature: String, @Query("groupTaskNo")groupTaskNo: String,
                     @Query("taskType")taskType: String): Observable<Result<TaskListInfo>>

    /**
     * 修改个人头像
     */
    @FormUrlEncoded
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/android/new/modify/headerImg")
    fun modifyHeadImage(@Field("taskNo")taskNo: String, @Field("id") id: String,
                        @Field("taskNature")taskNature: String, @Field("headUrl")headUrl: String): Observable<Result<TaskListInfo>>

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/android/new/modify/nickName")
    fun modifyNickName(@Field("taskNo")taskNo: String, @Field("id") id: String,
                       @Field("taskNature")taskNature: String, @Field("nickName")nickName: String): Observable<Result<TaskListInfo>>

    /**
     * 上传头像
     */
    @FormUrlEncoded
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/android/new/upload/headerImg")
    fun uploadHeadImage(@Field("attachment")attachment: String): Observable<Result<Any>>

    /**
     * The single libraryCode value is the only input. The reply is decoded as a List of
     * KeyRandomComment, so the converter must find a JSON array where Result holds its payload.
     */
    @GET("rjhy-promotion-gateway/silver/api/1/android/activity/getLibrary")
    fun getKeyRandomCommentList(@Query("libraryCode")libraryCode: String): Observable<Result<List<KeyRandomComment>>>

    /**
     * 兑奖
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/exchange")
    fun convertGoods(@Query("goodsNo")goodsNo: String, @Query("goodsType")goodsType: Int): Observable<Result<IntegralGood>>

    /**
     * Takes no arguments and returns the whole IntegralConvert payload. goodsInfo and convertGoods
     * instead take a goodsNo and decode to IntegralGood.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/list")
    fun goods(): Observable<Result<IntegralConvert>>

    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/goods/info/query")
    fun goodsInfo(@Query("goodsNo") goodsNo: String): Observable<Result<IntegralGood>>

    /**
     * The header marks the body as JSON. IntegralReqRecordTask is serialized by the configured
     * converter, and the reply is kept as Result of Any because no typed payload is read.
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/record/user/fixed/task/info")
    fun recordTask(@Body body: IntegralReqRecordTask): Observable<Result<Any>>

    /**
     * Returns a list of TaskListInfo, the same element type that the single-task calls above
     * return.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/integralStrategy/strategy")
    fun getStrategyList(): Observable<Result<List<TaskListInfo>>>

    /**
     * Uses the same path as queryRecordTask. With no query parameters the reply is decoded as a
     * list, while queryRecordTask sends five filters and decodes a Boolean. Each declared type
     * must match what the server returns for that query, or decoding fails.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/query/user/fixed/task/info")
    fun getShowTipList(): Observable<Result<List<TaskListInfo>>>

    /**
     * Each of the five filters is a non-null String, so callers pass empty text rather than null.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/query/user/fixed/task/info")
    fun queryRecordTask(@Query("groupTaskNo") groupTaskNo: String, @Query("taskId") taskId: String,
                        @Query("taskNature") taskNature: String, @Query("taskNo") taskNo: String,
                        @Query("taskType") taskType: String): Observable<Result<Boolean>>

    /**
     * 获取最新的收件人信息
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/addr/query")
    fun getLatestAddressInfo(): Observable<Result<ConsigneeInfo>>

    /**
     * unionId is the only input, and the Boolean answer arrives wrapped in Result.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/remote/getAddStatus")
    fun getAddStatus(@Query("unionId") unionId: String): Observable<Result<Boolean>>

    /**
     * 保存收货信息
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/android/addr/update")
    fun saveAddressInfo(@Body body: ConsigneeInfo): Observable<Result<Any>>

    /**
     * 获取地址地区信息
     */
    @POST("rjhy-platform-assembly/api/1/assembly/platform/android/area/list")
    fun getAddressInfo(): Observable<Result<RegionWrapper>>

    /**
     * 获取任务列表
     */
    @Headers(value = ["Content-Type: application/json"])
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/groupTask/groupTaskDetail")
    fun getTaskList(@Query("groupTaskNo") groupTaskNo: String): Observable<Result<NewTaskListInfo>>

    /**
     * 获取积分中心未读数量
     */
    @GET("rjhy-promotion-gateway/silver/api/1/user/record/count/unRead/query")
    fun getNewAddCount(): Observable<Result<IntegralUnreadCount>>

    /**
     * 未填写信息情况查询接口
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/noAddr/query")
    fun getNoAddrInfo(): Observable<Result<NoAddr>>

    /**
     * 积分中心已读接口
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST("rjhy-promotion-gateway/silver/api/1/user/record/count/readAll/byType")
    fun hasRead(@Body body: IntegralCenterHasRead): Observable<Result<Any>>

    /**
     * 查询用户使用时长任务
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/active/time/task")
    fun getTimeTask(): Observable<Result<UseTimeRecordInfo>>

    /**
     * 记录用户使用时长
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/active/time/record")
    fun activeTimeRecord(@Query("activeTime")activeTime: Long, @Query("currentTime") currentTime: Long): Observable<Result<UseTimeRecordInfo>>

    /**
     * The day's total is decoded as an Int inside Result.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/today/integral")
    fun getTodayIntegral(): Observable<Result<Int>>

    /**
     * The choice goes in the pendantId query value. The reply is untyped, hence Result of Any.
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/android/pendant/change")
    fun changeWidget(@Query("pendantId") pendantId: String): Observable<Result<Any>>

    /**
     * 兑换权限查询
     */
    @GET("rjhy-promotion-gateway/silver/api/business/1/vip/{channel}/exchange/permission")
    fun fetchExchangeGoods(@Path(value = "channel") channel:String = "android",@Query("goodsNo")goodsNo: String? , @Query("goodsType")goodsType: String = "5"): Observable<Result<IntegralGood>>

    /**
     * 实物兑换
     */
    @GET("/rjhy-promotion-gateway/silver/api/business/1/vip/android/real/exchange")
    fun fetchHotConvertList(@Query("goodsNo")goodsNo: String, @Query("goodsType")goodsType: Int): Observable<Result<IntegralGood>>


    /**
     * 实物兑换 清单
     */
    @GET("/rjhy-promotion-gateway/silver/api/business/1/vip/android/real/exchange/list")
    fun fetchRedeemedList(@Query("pageNo")pageNo: Int, @Query("pageSize")pageSize: Int): Observable<Result<RedeemedModel>>

    /**
     * 卡券清单
     */
    @GET("/rjhy-promotion-gateway/silver/api/business/1/android/vip/remote/card/list")
    fun fetchRedeemedListVir(@Query("pageNo")pageNo: Int, @Query("pageSize")pageSize: Int): Observable<Result<List<DataVirtual>>>

}

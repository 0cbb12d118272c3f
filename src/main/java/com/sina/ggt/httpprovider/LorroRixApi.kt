package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.ProfitTrendGame
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.AldeRelRep
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.UserProfit
import com.sina.ggt.httpprovider.data.UserProfitGame
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import com.sina.ggt.httpprovider.data.simulategame.UserActivityInfo
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import com.sina.ggt.httpprovider.data.lorrorix.DealOrderReq
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import com.sina.ggt.httpprovider.data.lorrorix.HolderData
import com.sina.ggt.httpprovider.data.lorrorix.ResetRecord
import com.sina.ggt.httpprovider.data.lorrorix.IxreVikLevel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> (Map<String, ?>): every @QueryMap/@FieldMap call threw.
@JvmSuppressWildcards
interface LorroRixApi {

  /**
   * 我的委托
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/delegating")
  fun fetchDelegatingOrders(@QueryMap params: Map<String, Any>): Observable<Result<List<DelegateOrder>>>

  /**
   * 委托记录
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/popularize/api/1/trade/android/delegate/log")
  fun fetchDelegateOrders(@FieldMap params: Map<String, Any>): Observable<Result<List<DelegateOrder>>>

  /**
   * 成交记录
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/popularize/api/1/trade/android/delegate/success")
  fun fetchDealOrder(@FieldMap params: Map<String, Any>): Observable<Result<List<DealOrder>>>

  /**
   * 用户小卡数量
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryPeepCardCount")
  fun fetchUserCardNumber(@QueryMap params: Map<String, Any>): Observable<Result<Int>>

  /**
   * 用户成交记录
   */
  @POST("rjhy-promotion-gateway/rjhy-simulation/api/2/simulation/trade/stock/user/delegate/history")
  @Headers("Content-Type: application/json")
  fun fetchUserDealOrder(@Body dealOrderReq: DealOrderReq): Observable<Result<List<DealOrder>>>

  /**
   * 撤单
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/cancel")
  fun updateOrder(@QueryMap params: Map<String, Any>): Observable<Result<Boolean>>

  /**
   * 用户持仓
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition")
  fun getSimulateHold(@Query("token") token: String?, @Query("activityId") activityId: String?): Observable<Result<HolderData>>

  /**
   * 用户收益
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserEarnings")
  fun fetchProfitInfo(@QueryMap params: Map<String, Any>): Observable<Result<List<ProfitEntry>>>

  /**
   * 用户卡片数量
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryRestCardCount")
  fun queryRestCardCount(@QueryMap params: Map<String, Any>): Observable<Result<Int>>

  /**
   * 使用卡片
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/usePeepCard")
  fun updateCardCount(@QueryMap params: Map<String, Any>): Observable<Result<Boolean>>

  /**
   * 获取用户活动信息
   */
  @GET("rjhy-simulate-trade/api/v1/share/userActivityInfo")
  fun userActivityInfo(@QueryMap params: Map<String, Any>): Observable<Result<UserActivityInfo>>

  /**
   * 查询用户参与的活动信息
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserActivityInfo")
  fun fetchActiveInfo(@QueryMap params: Map<String, Any>): Observable<Result<ActiveInfo>>

  /**
   *  重置接口
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/popularize/api/1/trade/android/reset")
  fun resetTrade(@Field("token") token: String?, @Field("activityId") activityId: String?, @Field("reason") reason: String?): Observable<Result<Boolean>>

  /**
   * 使用重置卡重置
   */
  @GET("/rjhy-simulate-trade/api/v2/gift/android/useResetCard")
  fun resetTradeGame(@QueryMap params: Map<String, Any>): Observable<Result<Boolean>>

  /**
   * 模拟交易是否报名活动
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/isApplyActivity")
  fun getUserJoinTradeGame(@QueryMap params: Map<String, Any>): Observable<Result<Boolean>>

  /**
   * 获取用户交易信息
   */
  @GET("rjhy-promotion-gateway/rjhy-user/api/1/user/android/info/username")
  suspend fun userTradeInfo(@Query("username") username: String): Resource<User>

  /**
   * 获取用户等级称号
   */
  @GET("rjhy-simulate-trade/silver/activity/android/user/level/title")
  suspend fun getLevelTitle(@Query("activityId") activityId: String?): Resource<IxreVikLevel>

  /**
   * 获取用户当前排名
   */
  @GET("rjhy-simulate-trade/silver/rank/android/stock/getUserRank")
  suspend fun userHoldDetailGame(@Query("weekCode") weekCode: String, @Query("activityId") activityIs: String,
                                 @Query("rankUsername") rankUsername: String): Resource<UserProfitGame>

  /**
   * 获取用户当前收益
   */
  @GET("rjhy-promotion-gateway/rjhy-simulation/api/2/user/ratio/trade/detail/get")
  suspend fun userHoldDetail(@Query("username") weekCode: String, @Query("activityId") activityIs: String,
                             @Query("serverId") rankUsername: String): Resource<UserProfit>

  /**
   * 游戏中委托订单
   */
  @GET("rjhy-simulate-trade/silver/stock/trade/android/delegating")
  fun fetchDelegatingOrdersGame(@QueryMap params: Map<String, Any>): Observable<Result<List<DelegateOrder>>>

  /**
   * 游戏中委托记录
   */
  @GET("rjhy-simulate-trade/api/stock/v1/trade/android/stock/wiswom")
  fun fetchDelegateOrdersGame(@QueryMap params: Map<String, Any>): Observable<Result<List<DelegateOrder>>>

  /**
   * 游戏中成交记录
   */
  @GET("rjhy-simulate-trade/api/stock/v1/trade/android/stock/wiswom")
  fun fetchDealOrderGame(@QueryMap params: Map<String, Any>): Observable<Result<List<DealOrder>>>

  /**
   * 游戏中撤单
   */
  @GET("rjhy-simulate-trade/silver/stock/trade/android/cancel")
  fun updateOrderGame(@QueryMap params: Map<String, Any>): Observable<Result<Any>>

  /**
   * 获取收益走势
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserEarnings")
  suspend fun queryUserEarningsGame(@Query("username") username: String, @Query("activityId") activityId: String,
                                    @Query("dataType") dataType: Int, @Query("time") time : Int): Resource<ProfitTrendGame>

  /**
   * 获取本周历史收益走势
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserEarnings/history")
  suspend fun queryUserEarningsGameStatus(@Query("username") username: String, @Query("activityId") activityId: String,
                                   @Query("dataType") dataType: Int, @Query("weekCode") weekCode: String): Resource<ProfitTrendGame>

  @POST("rjhy-simulate-trade/silver/activity/android/pendingOrder")
  fun buySuccessGame(@Query("activityId") activityId: String): Observable<Result<Any>>

  /**
   * Built like buySuccessGame: an empty POST body with activityId in the query string, and only
   * the Result status is of use.
   */
  @POST("rjhy-simulate-trade/silver/activity/android/share")
  fun shareSuccessGame(@Query("activityId") activityId: String): Observable<Result<Any>>

  /**
   * Calls the same path as fetchGameDealOrderV2 below. This method gives an Observable for Rx
   * callers, while the V2 method suspends and returns Resource, so a change to the request map or
   * the reply shape affects both.
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserSuccessLogLimit")
  fun queryUserSuccessLogLimit(@QueryMap params: Map<String, Any>): Observable<Result<List<DealOrder>>>

  /**
   * 用户成交记录
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserSuccessLogLimit")
  suspend fun fetchGameDealOrderV2(@QueryMap params: Map<String, Any>): Resource<List<DealOrder>>

  /**
   * 用户成交记录
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserSuccessLog")
  fun fetchGameDealOrder(@QueryMap params: Map<String, Any>): Observable<Result<List<DealOrder>>>

  /**
   * 榜单
   */
  @GET("rjhy-promotion-gateway/rjhy-simulation/api/1/rank/list/get")
  suspend fun queryProfitRank(@Query("username") weekCode: String, @Query("activityId") activityIs: String,
                              @Query("profitTypeEnum") rankUsername: String): Resource<AldeRelRep>

  /**
   * Unlike most methods in this interface, the reply is not wrapped in Result, so callers read
   * success or failure from BannerResult itself.
   */
  @GET("rjhy-activity-manage/api/v1/activities/pages")
  fun getBannerList(@QueryMap params: Map<String, Any>): Observable<BannerResult>

  /**
   * 重置记录
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/reset/log")
  fun fetchResetRecords(@QueryMap params: Map<String, Any>): Observable<Result<List<ResetRecord>>>
}

package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.ActivityInfoData
import com.sina.ggt.httpprovider.data.NewsData
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.UserBonus
import com.sina.ggt.httpprovider.data.UserGameInfo
import com.sina.ggt.httpprovider.data.simulateStock.ApplyActivityInfo
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * QueryMap values here are strings, so numbers and flags are converted by the caller; for example,
 * page 2 is "2". queryUserActivityInfo and isApplyActivity call the same paths as
 * LorroRixApi.fetchActiveInfo and getUserJoinTradeGame, but decode different types.
 * isApplyActivity decodes ApplyActivityInfo directly, without a Result wrapper. getCommunication
 * and getGameNewsList are also unwrapped, so callers check status on those types. In doLike and
 * doUnLike, all three form fields are non-null and always sent. A null activityId in
 * queryApplyCount drops the parameter. sharePage is sent as decimal text.
 */
interface RenteNoApi {
  /**
   * 获取捧场互动
   */
  @GET("rjhy-circle/api/1/news/customer/page/list/android/get")
  fun getCommunication(@QueryMap params: Map<String, String>): Observable<ActivityInfoData>

  /**
   * 获取活动信息
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserActivityInfo")
  fun queryUserActivityInfo(@QueryMap params: Map<String, String>): Observable<Result<UserGameInfo>>

  /**
   * 参加活动
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/apply")
  fun applyGame(
    @Query("activityId") activityId: String,
    @Query("serverId") serverId: String
  ): Observable<Result<JoinGameSuccess>>

  /**
   * 活动数据
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryApplyCount")
  fun queryApplyCount(@Query("activityId") activityId: String?): Observable<Result<SimulateGameTime>>

  /**
   * 获取竞赛排行列表
   */
  @GET("rjhy-simulate-trade/api/v2/rank/android/stock/getDailyEarningsRank")
  fun getDailyEarningsRank(@QueryMap params: Map<String, String>): Observable<Result<StockDayRank>>

  /**
   * 获取奖金排行列表
   */
  @GET("rjhy-simulate-trade/api/v2/rank/android/td/getDailyEarningsRank")
  fun getGoldEarningsRank(@QueryMap params: Map<String, String>): Observable<Result<StockDayRank>>

  /**
   * 获取用户当日排名以及奖金
   */
  @GET("rjhy-simulate-trade/api/v2/bonus/android/getUserBonus")
  fun getUserBonus(@QueryMap params: Map<String, String>): Observable<Result<Bonus>>

  /**
   * 奖励查看查是否有奖励
   */
  @GET("rjhy-simulate-trade/api/v2/bonus/android/getUnreceivedBonus")
  fun getUnreceivedBonus(@QueryMap params: Map<String, String>): Observable<Result<List<Bonus>>>

  /**
   * 获取用户奖励列表
   */
  @GET("rjhy-simulate-trade/api/v1/bonus/android/getUserBonusInfo")
  fun getUserBonusInfo(@QueryMap params: Map<String, String>): Observable<Result<UserBonus>>

  /**
   * 获取滚动信息
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryLastActivityInfo")
  fun queryLastActivityInfo(@Query("activityId") activityId: String): Observable<Result<List<MarqueeData>>>

  /**
   * 是否参加活动
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/isApplyActivity")
  fun isApplyActivity(@QueryMap params: Map<String, String>): Observable<ApplyActivityInfo>

  /**
   * 获取模拟大赛新闻列表
   */
  @GET("rjhy-news/api/1/android/news/list")
  fun getGameNewsList(@QueryMap params: Map<String, String>): Observable<NewsData>

  /**
   * 点赞
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/support/news/android")
  fun doLike(
    @Field("token") token: String,
    @Field("serverId") serverId: String,
    @Field("newsId") newsId: String
  ): Observable<Result<Any>>

  /**
   * 取消点赞
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/unSupport/news/android")
  fun doUnLike(
    @Field("token") token: String,
    @Field("serverId") serverId: String,
    @Field("newsId") newsId: String
  ): Observable<Result<Any>>

  /**
   * 回调服务端是否领取成功
   */
  @GET("rjhy-simulate-trade/api/v1/share/obtainPeepCard")
  fun obtainPeepCard(
    @Query("token") token: String,
    @Query("activityId") activityId: String,
    @Query("sharePage") sharePage: Int
  ): Observable<Result<Boolean>>
}

/*
 * Declares the app's server calls as annotated Retrofit methods, so that a Retrofit instance with
 * an RxJava 1 call adapter can build the implementation. The calls cover viewpoints, simulated
 * trading and contests, news feeds, watch-list groups, live-room fan features and market data. The
 * interface holds no state: user identity and paging travel as token, serverId, pageNo, pageSize
 * or sortTimestamp arguments on each call. Form methods send @Field pairs, JSON methods send an
 * @Body object, and most others build a query string from @Query or @QueryMap. Each reply is
 * parsed into the wrapper named by its return type: Result, OptionalResult, HotStockNew,
 * HotStockResult or FdResult.
 */
package com.sina.ggt.httpprovider;

import com.lorneza.data.result.FdResult;
import com.sina.ggt.httpprovider.data.RFDataList;
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowRequestBean;
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean;
import com.sina.ggt.httpprovider.data.AppNewVersion;
import com.sina.ggt.httpprovider.data.ApplicationAndConcernInfo;
import com.sina.ggt.httpprovider.data.ApplicationListInfo;
import com.sina.ggt.httpprovider.data.ApplicationMsgInfo;
import com.sina.ggt.httpprovider.data.BoxInfo;
import com.sina.ggt.httpprovider.data.ColumnListInfo;
import com.sina.ggt.httpprovider.data.DiagnosisBarrageData;
import com.sina.ggt.httpprovider.data.FansInfo;
import com.sina.ggt.httpprovider.data.FutureIndexData;
import com.sina.ggt.httpprovider.data.HeadlineRealTime;
import com.sina.ggt.httpprovider.data.HkUsStockNews;
import com.sina.ggt.httpprovider.data.HotSearchStockResult;
import com.sina.ggt.httpprovider.data.IMAccount;
import com.sina.ggt.httpprovider.data.IconListInfo;
import com.sina.ggt.httpprovider.data.LastLiveStatusInfo;
import com.sina.ggt.httpprovider.data.ListDataResult;
import com.sina.ggt.httpprovider.data.LiveActivityInfo;
import com.sina.ggt.httpprovider.data.MyfocusInfo;
import com.sina.ggt.httpprovider.data.LannoTroItem;
import com.sina.ggt.httpprovider.data.RealTimeNews;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.RecommendInfo;
import com.sina.ggt.httpprovider.data.ResearchReportTopConfigInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.SendBoxReq;
import com.sina.ggt.httpprovider.data.StockNews;
import com.sina.ggt.httpprovider.data.SubjectColumnInfo;
import com.sina.ggt.httpprovider.data.TeacherInfo;
import com.sina.ggt.httpprovider.data.WebSourceInfo;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo;
import com.sina.ggt.httpprovider.data.live.ClockInData;
import com.sina.ggt.httpprovider.data.live.FansData;
import com.sina.ggt.httpprovider.data.live.FansRankData;
import com.sina.ggt.httpprovider.data.live.RedEnvelopeState;
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockBeanNew;
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockData;
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockNew;
import com.sina.ggt.httpprovider.data.optional.hotstock.HotStockResult;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalGroupList;
import com.sina.ggt.httpprovider.data.optional.optionalManager.OptionalResult;
import com.sina.ggt.httpprovider.data.simulateStock.Bonus;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.ProceedData;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;
import com.sina.ggt.httpprovider.data.simulateStock.TDActivityTime;
import com.sina.ggt.httpprovider.data.simulateStock.TDBonusRank;
import com.sina.ggt.httpprovider.data.simulateStock.TDHistory;
import com.sina.ggt.httpprovider.data.simulateStock.TDHold;
import com.sina.ggt.httpprovider.data.simulateStock.TDProceedRank;
import com.sina.ggt.httpprovider.data.simulateStock.TDUserHold;
import com.sina.ggt.httpprovider.data.simulateStock.UserGameInfoMe;
import com.sina.ggt.httpprovider.data.lorrorix.AllPosition;
import com.sina.ggt.httpprovider.data.lorrorix.HoldHotBean;
import com.sina.ggt.httpprovider.data.lorrorix.HolderData;
import com.sina.ggt.httpprovider.data.user.UserPermissionBean;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo;

import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the app's HTTP endpoints; each method describes one request and does not
 * run until the returned Observable is used.
 */
public interface NewStockApi {

  /**
   * 点赞观点
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/support/news/android")
  Observable<Result> likeViewPoint(@Field("token") String token,
      @Field("newsId") String newsId);

  /**
   * 取消点赞观点
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/unSupport/news/android")
  Observable<Result> unlikeViewPoint(@Field("token") String token,
      @Field("newsId") String newsId);

  /**
   * 点赞观点评论
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/support/review/android")
  Observable<Result> likeComment(@Field("token") String token,
      @Field("newsId") String newsId,
      @Field("reviewId") String reviewId,
      @Field("serverId") String serverId);

  /**
   * 取消点赞观点评论
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/unSupport/review/android")
  Observable<Result> unlikeComment(@Field("token") String token,
      @Field("newsId") String newsId,
      @Field("reviewId") String reviewId,
      @Field("serverId") String serverId);

  /**
   * 观点的评论
   */
  @FormUrlEncoded
  @POST("rjhy-circle/api/1/review/customer/reviews/android")
  Observable<Result> publisherComment(@Field("token") String token,
      @Field("parentId") String parentId,
      @Field("newsId") String newsId,
      @Field("content") String content);

  /**
   * 获取牛人观点详情（新）
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/micro/point/detail")
  Observable<Result<ViewPointInfo>> getViewPointDetail(@Query("newsId") String newsId,
      @Query("token") String token,
      @Query("rank") int rank,
      @Query("serverId") String serverId);

  /**
   * 根据新闻获取新闻评论(用户观点)
   */
  @GET("rjhy-circle/api/1/news/customer/fenveren/review/list/android")
  Observable<Result<List<ViewPointComments>>> getViewPointDetailCommentList(@Query("appCode") String appCode,
      @Query("newsId") String newsId,
      @Query("order") String order,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize,
      @Query("token") String token);

  /**
   * 查询竞赛活动时间
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryApplyCount")
  Observable<Result<SimulateGameTime>> getIxreVikActivityTime(@Query("activityId") String activityId);

  /**
   * 查询模拟盘活动时间
   */

  @GET("rjhy-dynamic/api/1/config/analysis")
  Observable<Result<TDActivityTime>> getTDActivityTime(@Query("key") String key);

  /**
   * 查询用户活动信息
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserActivityInfo")
  Observable<Result<UserGameInfoMe>> queryUserActivityInfo(@QueryMap Map<String, Object> map);

  /**
   * app检查更新接口
   */
  @GET("rjhy-system/api/1/version/check")
  Observable<Result<AppNewVersion>> getCheckAppVersion(@Query("osName") String osName, @Query("channel") String channel, @Query("version") String version);

  /**
   * 查询动态配置
   */
  @GET("rjhy-dynamic/api/1/config/analysis")
  Observable<Result<String>> getDynamicConfiguration(@Query("key") String key);

  /**
   * 查询模拟盘当前交易中的记录
   */
  @GET("rjhy-simulate-trade/api/v1/trade/android/getTradeHold")
  Observable<Result<List<TDHold>>> getTradeHold(@Query("serverId") String serverId);

  /**
   * 获取牛人专栏详情
   */
  @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/getColumnDetail")
  Observable<Result<RecommendAuthor>> getColumnDetail(@Query("columnCode") String columnCode);

  /**
   * 获取牛人文章历史信息
   */
  @GET("rjhy-news/api/1/android/subject/columnNewsList")
  Observable<Result<List<ApplicationListInfo>>> getColumnNewsListInfo(@Query("columnCode") String columnCode, @Query("token") String token,
      @Query("sortTimestamp") String timestamp, @Query("limit") int limit,
      @Query("serverId") String serverId);


  /**
   * 新资金曲线
   */
  @GET("rjhy-simulate-trade/api/v1/trade/android/getTradeHistory")
  Observable<Result<List<TDHistory>>> getTradeHistory(@Query("serverId") String serverId,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);

  /**
   * 获得用户模拟账户日收益排行
   */
  @GET("rjhy-simulate-trade/api/v1/rank/ios/getUserDailyEarningsRank")
  Observable<Result<TDProceedRank>> getUserDailyProceedRank(@Query("serverId") String serverId);

  /**
   * 获得模拟账户收益历史排行榜
   */
  @GET("rjhy-simulate-trade/api/v1/rank/android/getDailyEarningsRank")
  Observable<Result<ProceedData<TDProceedRank>>> getDailyProceedRankLists(@Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);

  /**
   * 获得用户账户收益总排行
   */
  @GET("rjhy-simulate-trade/api/v1/rank/android/getUserEarningsRank")
  Observable<Result<TDProceedRank>> getUserProceedRank(@Query("serverId") String serverId);

  /**
   * 获得模拟账户收益总排行榜
   */
  @GET("rjhy-simulate-trade/api/v1/rank/android/getEarningsRank")
  Observable<Result<ProceedData<TDProceedRank>>> getProceedRankLists(@Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);

  /**
   * 查询用户账户及盈亏
   */
  @GET("rjhy-simulate-trade/api/v1/trade/android/getUserAmount")
  Observable<Result<TDUserHold>> getUserHold(@Query("serverId") String serverId);


  /**
   * 获取用户当前竞赛周的模拟账户
   */
  @GET("rjhy-simulate-trade/api/v1/rank/android/getUserBonusRank")
  Observable<Result<TDBonusRank>> getUserBonusRank(@Query("serverId") String serverId);

  /**
   * 获得模拟账户竞赛排行榜
   */
  @GET("rjhy-simulate-trade/api/v1/rank/android/getBonusRankForPage")
  Observable<Result<ProceedData<TDBonusRank>>> getBonusRankList(@Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);

  /**
   * 获取用户未领取的激励
   */
  @GET("rjhy-simulate-trade/api/v1/bonus/android/getUnreceivedBonus")
  Observable<Result<List<Bonus>>> getUnreceivedBonus(@Query("token") String token, @Query("serverId") String serverId);

  /**
   * 获取用户指定下标的激励
   */
  @GET("rjhy-simulate-trade/api/v1/bonus/android/getUserBonus")
  Observable<Result<Bonus>> getUserBonus(@Query("token") String token,
      @Query("serverId") String serverId,
      @Query("bonusId") String bonusId);

  /**
   * 模拟交易开户
   */
  @GET("rjhy-simulate-trade/api/v1/trade/android/openAccount")
  Observable<Result> tdSimulateOpenAccount(@Query("serverId") String serverId);

  /**
   * 查询竟赛hold的资金
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/rjhy-simulation/api/2/simulation/android/trade/stock/hold")
  Observable<Result<HolderData>> userHold(@Field("username") String username, @Field("activityId") String activityId, @Field("serverId") String serverId);

  /**
   * 查询竟赛hold的资金
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition")
  Observable<Result<HolderData>> getHoldGame(@Query("username") String username, @Query("activityId") String activityId, @Query("dataType") Integer dataType);

  /**
   * 查询竟赛hold当前的资金
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/queryUserHoldPosition")
  Observable<Result<HolderData>> getHold(@Query("serverId") String serverId, @Query("activityId") String activityId,
      @Query("username") String username, @Query("dataType") String dataType);

  /**
   * 查询竟赛hold历史排行
   */
  @GET("rjhy-simulate-trade/silver/activity/android/queryUserHoldPosition/byPeriod")
  Observable<Result<HolderData>> getHoldGameHis(@Query("username") String username, @Query("activityId") String activityId, @Query("dataType") Integer dataType, @Query("weekCode") String weekCode);

  /**
   * 查询竟赛持仓资金点买持仓记录
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/holdPosition")
  Observable<Result<HolderData>> getHold(@Query("token") String token, @Query("activityId") String activityId);

  /**
   * Sends a GET with no arguments, so the request is the same on every call. Its reply is parsed
   * into HotStockNew wrapping a list of HotStockBeanNew. The other hot-stock call, getWelmeVan,
   * instead posts exclusion and num as form fields and reads HotStockResult<HotStockData>, so the
   * two replies use separate models and callers handle them separately. The path has no leading
   * slash, so Retrofit appends it to the base URL's own path instead of replacing that path.
   */
  @GET("rjhy-optional/api/3/stock/hot/sh")
  Observable<HotStockNew<List<HotStockBeanNew>>> fetchWelmeVanNew();

  /**
   * 用户获取资讯流推荐
   */
  @GET("rjhy-news/api/1/android/recommend/news")
  Observable<Result<List<RecommendInfo>>> getRecommendNews(@Query("userToken") String userToken,
      @Query("serverId") long serverId,
      @Query("appCode") String appCode,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize,
      @Query("newsType") String newsType,
      @Query("subject") String subject,
      @Query(value = "businessType") String businessType);

  /**
   * 用户获取资讯流推荐(新)
   */
  @GET("rjhy-news/api/1/android/recommend/news")
  @Headers("netCache:172800")
  Observable<Result<List<RecommendInfo>>> getRecommendNews(@QueryMap Map<String, Object> map);

  /**
   * 查询H5配置信息
   */
  @GET("rjhy-system/api/1/icon/get/apps")
  @Headers("netCache:172800")
  Observable<Result<List<IconListInfo>>> getIcons(@Query("appPlatform") String appPlatform,
      @Query("positionType") String positionType);

  /**
   * 查询热门搜索股票
   */
  @GET("rjhy-quote-manage/api/v1/h5/stocks")
  Observable<Result<HotSearchStockResult>> getHotSearchStock(@Query("direction") String direction,
      @Query("orderBy") String orderBy,
      @Query("quoteCode") String quoteCode,
      @Query("removeStatus") String removeStatus);


  /**
   * 获取刷新x分钟热股
   */
  @FormUrlEncoded
  @POST("rjhy-optional/api/2/stock/hot")
  Observable<HotStockResult<HotStockData>> getWelmeVan(@Field("exclusion") String exclusion, @Field("num") Integer num);

  /**
   * 用户报名参加竞赛
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/apply")
  Observable<Result<JoinGameSuccess>> userApplyJoinGame(@QueryMap Map<String, Object> map);

  /**
   * 查询当前用户是否再竞赛
   */
  @GET("rjhy-simulate-trade/api/v1/activity/android/isApplyActivity")
  Observable<Result<Boolean>> getUserJoinTradeGame(@QueryMap Map<String, Object> map);

  /**
   * 用户获取新闻资讯（v1接口）
   */
  @GET("rjhy-news/api/1/android/news/list")
  Observable<Result<List<RecommendInfo>>> getNews(@QueryMap Map<String, Object> map);

  /**
   * 获取IMAccount的账号密码
   */
  @GET("rjhy-im/api/1/accounts/enterprise")
  Observable<Result<IMAccount>> getImAccount();

  /**
   * 获取快讯列表
   */
  @GET("/rjhy-promotion-gateway/silver/api/1/android/news/query/newsflash")
  Observable<Result<List<RecommendInfo>>> getRealTimeNewsList(@Query("subject") String subject,
      @Query("columnCodes") String columnCodes,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("sortTimestamp") Long sortTimestamp,
      @Query("hasContent") Integer hasContent,
      @Query("direction") String direction,
      @Query("limit") int limit,
      @Query("businessType") String businessType,
      @Query("dataType") String dataType,
      @Query("token") String token,
      @Query("hasPraises") Integer hasPraises);

  /**
   * 获取7*24实时新闻
   */
  @GET("rjhy-news/api/1/android/thirdPart/7/24/gelonghui/get")
  Observable<Result<List<RealTimeNews>>> getRealTimeNewsList(@Query("createTime") Long uuid,
      @Query("direction") String direction);

  /**
   * 获取精选栏目的新闻资讯
   */
  @GET("rjhy-news/api/1/android/news/list")
  @Headers("netCache:172800")
  Observable<Result<List<RecommendInfo>>> getExpertRecommendInfo(@Query("appCode") String appCode,
      @Query("columnCodes") String columnCodes,
      @Query("showPermission") int showPermission,
      @Query("hasTop") int hasTop);


  /**
   * 查询讲师直播状态
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast/teacher")
  Observable<Result<VideoLivingInfo>> getTeacherStatus(@Query("teacherNo") String teacherNo);

  /**
   * 分页获取牛人专栏动态记录
   */
  @GET("rjhy-news/api/1/android/author/news/list")
  Observable<Result<List<RecommendInfo>>> getPublisherDynamic(@Query("authorId") String authorId,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("sortTimestamp") Long sortTimestamp,
      @Query("direction") String direction,
      @Query("limit") int limit,
      @Query("labelCodes") String labelCodes,
      @Query("columnCodes") String columnCodes,
      @Query("dataTypes") String dataTypes,
      @Query(value = "businessType") String businessType);

  /**
   * 分页获取牛人专栏动态记录
   */
  @GET("rjhy-news/api/1/android/author/news/list")
  Observable<Result<List<RecommendInfo>>> getPublisherDynamic(@QueryMap Map<String, Object> map);

  /**
   * 获取个人股吧主页数据
   */
  @GET("rjhy-news/api/1/android/author/detailByToken")
  Observable<Result<RecommendAuthor>> getPublisherDetail(@Query("id") String id,
      @Query("token") String token,
      @Query("serverId") String serverId);

  /**
   * 获取用户关注列表
   */
  @GET("rjhy-news/api/1/android/concern/getUserConcernList")
  Observable<Result<MyfocusInfo>> getFocusList(@Query("token") String token,
      @Query("serverId") String serverId,
      @Query("pageNo") int pageNo,
      @Query("pageSize") int pageSize);
  //添加自选股
  @FormUrlEncoded
  @POST("rjhy-optional/api/1/stock/add")
  Observable<OptionalResult> addOptionalStock(@Field("groupNames") String groupNames,
      @Field("eicode") String eicode,
      @Field("exchange") String exchange,
      @Field("securityMarket") String securityMarket,
      @Field("securityNo") String securityNo,
      @Field("securityName") String securityName,
      @Field("serverId") String serverId,
      @Field("token") String token);

  /**
   * 获取用户自选分组
   */
  @GET("rjhy-optional/api/1/group/all")
  Observable<OptionalResult<List<OptionalGroupList>>> fetchAllOptionalList(@Query("token") String token, @Query("serverId") String serverId);

  /**
   * 编辑用户自选分组
   */
  @FormUrlEncoded
  @POST("rjhy-optional/api/1/group/sync")
  Observable<OptionalResult> syncOptionalData(@Field("token") String token,
      @Field("json") String json,
      @Field("serverId") String serverId);

  /**
   * 查询是否已初始化可用卡
   */
  @GET("rjhy-simulate-trade/api/v1/gift/android/isInitAvailCard")
  Observable<Result<Boolean>> getAvailCard(@Query("serverId") String serverId);


  @GET("rjhy-promotion-gateway/silver/api/1/android/addTicketStatus")
  Observable<Result> addTicketStatus(@Query("token") String token);

  /**
   * 添加自选股（新）
   */
  @FormUrlEncoded
  @POST("rjhy-optional/api/1/android/hxg/stock/add")
  Observable<OptionalResult> addOptionalStockNew(@Field("groupNames") String groupNames,
      @Field("eicode") String eicode,
      @Field("exchange") String exchange,
      @Field("securityMarket") String securityMarket,
      @Field("securityNo") String securityNo,
      @Field("securityName") String securityName,
      @Field("serverId") String serverId,
      @Field("token") String token,
      @Field("optionalPrice") double optionalPrice);


  /**
   * 获取用户自选分组（新）
   */
  @GET("rjhy-optional/api/2/android/hxg/group/all")
  Observable<OptionalResult<List<OptionalGroupList>>> fetchAllOptionalListNew(@Query("token") String token, @Query("serverId") String serverId);

  /**
   * 编辑用户自选分组（新）
   */
  @FormUrlEncoded
  @POST("rjhy-optional/api/1/android/hxg/group/sync")
  Observable<OptionalResult> syncOptionalDataNew(@Field("token") String token,
      @Field("json") String json,
      @Field("serverId") String serverId);

  /**
   * 删除自选股
   */
  @FormUrlEncoded
  @POST("rjhy-optional/api/1/stock/delete")
  Observable<OptionalResult> deleteOptionalStock(@Field("groupName") String groupName,
      @Field("deleteType") String deleteType,
      @Field("serverId") String serverId,
      @Field("stockList") String stockList,
      @Field("token") String token);

  /**
   * 模拟交易：反手
   */
  @FormUrlEncoded
  @POST("rjhy-simulate-trade/api/v1/trade/android/backhand")
  Observable<Result> tdOperateBackhand(@Field("serverId") String serverId,
      @Field("id") String id,
      @Field("price") String price);

  /**
   * 模拟交易：平仓
   */
  @FormUrlEncoded
  @POST("rjhy-simulate-trade/api/v1/trade/android/closePosition")
  Observable<Result> tdOperateClose(@Field("serverId") String serverId,
      @Field("id") String id,
      @Field("price") String price);


  /**
   * 模拟交易：买卖
   */
  @FormUrlEncoded
  @POST("rjhy-simulate-trade/api/v1/trade/android/sellOrBuy")
  Observable<Result> tdPlaceOrder(@Field("serverId") String serverId,
      @Field("variety") String variety,
      @Field("price") String price,
      @Field("lot") String lot,
      @Field("tradeWay") String tradeWay);

  /**
   * 获取诊股弹幕数据
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/stock/diagnosisUnit")
  @Headers("netCache:172800")
  Observable<Result<List<DiagnosisBarrageData>>> diagnosisUnit();

  //获取用户权限
  @GET("rjhy-permission/api/rest/1/users/permissions/list")
  Observable<Result<List<UserPermissionBean>>> fetchUserPermission(@Query("token") String token, @Query("permissions") String type);

  /**
   * 获取专栏列表
   */
  @GET("rjhy-news/api/1/ios/subject/tjlist/")
  Observable<Result<List<ColumnListInfo>>> getColumnList();

  /**
   * 专栏详情使用新的接口获取文章列表
   */
  @GET("rjhy-news/api/1/android/subject/getApplicationColumnAndConcernNewsList")
  Observable<Result<List<ApplicationAndConcernInfo>>> getApplicationDetailData(@Query("code") String code, @Query("appCode") String appCode,
      @Query("token") String token, @Query("serverId") String serverId,
      @Query("refType") String refType,
      @Query("limit") int limit,
      @Query("sortTimestamp") Long sortTimestamp);

  /**
   * 获取专题下的栏目及关注列表
   */
  @GET("rjhy-news/api/1/android/subject/applicationAndConcernList")
  Observable<Result<List<ApplicationAndConcernInfo>>> getApplicationListData(@Query("subjectCode") String subjectCode,
      @Query("token") String token,
      @Query("serverId") String serverId,
      @Query("appCode") String appCode);

  /**
   * 用户取消关注牛人专栏
   */
  @GET("rjhy-news/api/1/android/concern/disUserConcern")
  Observable<Result<RecommendAuthor>> disUserConcern(@Query("token") String token,
      @Query("serverId") String serverId,
      @Query("code") String code,
      @Query("appCode") String appCode,
      @Query("refType") String refType);

  /**
   * 用户关注牛人专栏
   */
  @GET("rjhy-news/api/1/android/concern/userConcern")
  Observable<Result<RecommendAuthor>> doUserConcern(@Query("token") String token, @Query("serverId") String serverId, @Query("code") String code,
      @Query("appCode") String appCode,
      @Query("refType") String refType);

  /**
   * 更新关注的推送状态
   */
  @GET("rjhy-news/api/1/android/concern/updatePushStatus")
  Observable<Result<RecommendAuthor>> updatePushStatus(@Query("token") String token,
      @Query("serverId") String serverId,
      @Query("code") String code,
      @Query("appCode") String appCode,
      @Query("refType") String refType,
      @Query("isPushMsg") int isPushMsg);

  /**
   * 获取新闻列表
   */
  @GET("rjhy-news/api/1/android/news/list")
  Observable<Result<List<RecommendInfo>>> getNewsList(@Query("subject") String subject,
      @Query("columnCodes") String columnCode,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("sortTimestamp") Long uuid,
      @Query("hasContent") Integer hasContent,
      @Query("direction") String direction,
      @Query("limit") int limit,
      @Query(value = "businessType") String businessType,
      @Query("dataType") String dataType,
      @Query("token") String token,
      @Query("hasPraises") Integer hasPraises);

  /**
   * 新闻的点击曝光率埋点
   */
  @GET("rjhy-news/api/1/android/news/hitCount/application")
  Observable<Result> getHitCount(@Query("newsId") String newsId, @Query("applicationCode") String applicationCode);

  /**
   * 头条首页7*24资讯的列表
   */
  @GET("rjhy-news/api/1/android/xl/twenty-four-hour")
  Observable<Result<HeadlineRealTime>> getTwentyFourHourNews(@Query("id") String id,
      @Query("dire") String dire,
      @Query("tag") int tag);

  /**
   * 自选股资讯的列表
   */
  @GET("rjhy-news/api/1/android/xl/optional/news/list")
  Observable<Result<List<LannoTroItem>>> getLannoTroList(@Query("sortTimestamp") Long sortTimestamp,
      @Query("token") String token);

  /**
   * 获取头条/精选新闻资讯
   */
  @GET("rjhy-news/api/1/android/business/current/news")
  Observable<Result<List<RecommendInfo>>> getInvestNews(@Query("parentColumnCodes") String column,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("limit") int limit,
      @Query(value = "businessType") String businessType);

  @Headers({"Content-Type: application/json"})
  @POST("rjhy-promotion-gateway/silver/api/business/1/fan/android/gift/notify")
  Observable<Result<BoxInfo>> notifyBox(@Body SendBoxReq req);

  /**
   * Returns one RecommendInfo, the same type that feed calls such as getNews and getNewsList
   * return as list elements, so a feed item and its full content share one model. All four
   * arguments go into the query string. Any of them that is null is dropped from the URL by
   * Retrofit rather than sent as an empty value, so a missing newsId yields a request without that
   * parameter.
   */
  @GET("rjhy-news/api/1/android/news/content")
  Observable<Result<RecommendInfo>> getInfoDetails(@Query("token") String token,
      @Query("newsId") String newsId,
      @Query("applicationCode") String applicationCode,
      @Query("serverId") String serverId);

  /**
   * Takes no arguments and adds no query string or body, so this method itself names no user or
   * message. The reply is read as Result with no type argument, so no payload is parsed beyond
   * Result's own fields.
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/push/cleanAllUnRead")
  Observable<Result> clearUnRead();

  /**
   * Takes no arguments and returns a list of ApplicationMsgInfo, a different model from the
   * ApplicationListInfo returned by getColumnNewsListInfo. The path has no leading slash and is
   * appended to the base URL's path. Paths in this interface that do begin with a slash, such as
   * those of getColumnDetail and the newsflash getRealTimeNewsList, are resolved by Retrofit from
   * the host root instead, dropping any path part of the base URL.
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/news/imConcernList")
  Observable<Result<List<ApplicationMsgInfo>>> getApplicationLIstInfo();

  /**
   * 查询小直播活动信息
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/queryMiniliveAativityInfo")
  Observable<Result<LiveActivityInfo>> getLiveActivityInfo(@Query("token") String token, @Query("roomToken") String roomToken);

  /**
   * Posts the same SendBoxReq body under the same JSON header as notifyBox and reads the same
   * BoxInfo reply. Only the gain versus notify path segment distinguishes the two requests.
   * queryBox below also reads BoxInfo, so all three box calls share one reply model and any change
   * to BoxInfo touches each of them.
   */
  @Headers({"Content-Type: application/json"})
  @POST("rjhy-promotion-gateway/silver/api/business/1/fan/android/gift/gain")
  Observable<Result<BoxInfo>> gainBox(@Body SendBoxReq req);

  /**
   * Sends only the box code as a query parameter, with no token argument, and parses the reply as
   * BoxInfo like notifyBox and gainBox. A null boxCode is omitted from the URL by Retrofit, so the
   * request then carries no code at all rather than an empty one.
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/android/box/query")
  Observable<Result<BoxInfo>> queryBox(@Query("boxCode") String boxCode);

  /**
   * Takes no arguments and returns a list of Gift. Gift also nests the SendGiftReq type that
   * sendGift posts, so the gift listing and the gift sending calls both depend on that one class.
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/android/gift/rucksack")
  Observable<Result<List<Gift>>> getGifts();

  /**
   * Reads a Boolean payload for one concern code over the version 1 clock-in query path.
   * getClockInData below uses a version 2 path, also sends concernType and returns ClockInData.
   * The state query and the clock-in call are therefore separate requests with different paths and
   * reply types.
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/android/clock/in/query")
  Observable<Result<Boolean>> queryClockInState(@Query("concernCode") String concernCode);

  /**
   * Sends concernCode and concernType as query parameters to the version 2 clock-in path and
   * parses a ClockInData payload. Nothing in this interface ties it to queryClockInState, so any
   * check-then-act order between the two is left to callers. A null concernType is dropped from
   * the URL rather than sent empty.
   */
  @GET("rjhy-promotion-gateway/silver/api/business/2/fan/android/clock/in")
  Observable<Result<ClockInData>> getClockInData(@Query("concernCode") String concernCode, @Query("concernType") String concernType);

  /**
   * Sends one concern code and parses FansInfo. The fan rank calls further down, getFansRank and
   * getMyselfFansRank, take the same concernCode argument but use a fan/rank path and return
   * FansRankData and FansData instead.
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/android/info/query")
  Observable<Result<FansInfo>> queryFansInfo(@Query("concernCode") String concernCode);


  /**
   * Posts a Gift.SendGiftReq body with a JSON Content-Type header, the same pattern as notifyBox
   * and gainBox. The reply is read as Result with no type argument, so no payload is parsed into a
   * typed object. A null req makes Retrofit throw when the method is invoked, before any request
   * is built.
   */
  @Headers({"Content-Type: application/json"})
  @POST("rjhy-promotion-gateway/silver/api/business/1/fan/android/gift/give")
  Observable<Result> sendGift(@Body Gift.SendGiftReq req);

  /**
   * 获取粉丝排行榜
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/rank/android/list")
  Observable<Result<List<FansRankData>>> getFansRank(@Query("concernCode") String concernCode);

  /**
   * 获取用户自己的排名
   */
  @GET("rjhy-promotion-gateway/silver/api/business/1/fan/rank/android/user/info")
  Observable<Result<FansData>> getMyselfFansRank(@Query("concernCode") String concernCode);

  /**
   * 使用重置卡
   */
  @GET("rjhy-simulate-trade/api/v2/gift/android/useResetCard")
  Observable<Result<Boolean>> useResetCard(@QueryMap Map<String, Object> map);


  /**
   * 获取用户红包信息
   */
  @GET("rjhy-simulate-trade/api/v1/android/redEnvelope/room")
  Observable<Result<RedEnvelopeState>> getUserRedState(@QueryMap Map<String, Object> map);

  /**
   * 抢红包
   */
  @GET("rjhy-simulate-trade/api/v1/android/redEnvelope/grab")
  Observable<Result<Double>> sendHotEnvelope(@QueryMap Map<String, Object> map);

  //获取牛人个股观点留言列表
  @GET("rjhy-simulate-trade/api/v1/android/getOpinionReviewForPage")
  Observable<Result<List<ViewPointReviewsInfo>>> getOpinionReview(@Query("token") String token,
      @Query("serverId") String serverId,
      //加载的页数
      @Query("pageNo") int pageNoOpinion,
      //每次加载的数量
      @Query("pageSize") int pageSizeOpinion,
      @Query("sort") String orderId);

  //添加留言点赞
  @GET("rjhy-simulate-trade/api/v1/android/supportReview")
  Observable<Result> supportReview(@Query("token") String token, @Query("serverId") String serverId, @Query("reviewId") String reviewId);

  //添加留言取消点赞
  @GET("rjhy-simulate-trade/api/v1/android/unSupportReview")
  Observable<Result> unSupportReview(@Query("token") String token, @Query("serverId") String serverId, @Query("reviewId") String reviewId);

  //添加观点留言
  @FormUrlEncoded
  @POST("rjhy-simulate-trade/api/v1/android/addOpinionReview")
  Observable<Result<List<ViewPointReviewsInfo>>> addOpinionReview(@Field("token") String token, @Field("serverId") String serverId, @Field("content") String content);


  /**
   * 模拟交易买卖
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/popularize/api/1/trade/android/sellOrBuy")
  Observable<Result> sellOrBuy(@Field("stockCode") String stockCode,
      @Field("stockName") String stockName,
      @Field("market") String market,
      @Field("tradeWay") int tradeWay,
      @Field("planTradePrice") String planTradePrice,
      @Field("isMarketPrice") int isMarketPrice,
      @Field("planTradeNum") String planTradeNum,
      @Field("token") String token, @Field("activityId") String activityId);

  /**
   * 首字母检索
   */
  @FormUrlEncoded
  @POST("rjhy-promotion-gateway/popularize/api/1/trade/android/letterSearch")
  Observable<Result<List<AllPosition>>> searchSellResult(@Field("token") String token, @Field("activityId") String activityId, @Field("letter") String letter);

  /**
   * 赛道交易
   */
  @FormUrlEncoded
  @POST("rjhy-simulate-trade/silver/stock/trade/android/sellOrBuy")
  Observable<Result> sellOrBuyGame(@Field("stockCode") String stockCode,
      @Field("stockName") String stockName,
      @Field("market") String market,
      @Field("tradeWay") int tradeWay,
      @Field("planTradePrice") String planTradePrice,
      @Field("isMarketPrice") int isMarketPrice,
      @Field("planTradeNum") String planTradeNum,
      @Field("token") String token, @Field("activityId") String activityId);

  /**
   * 查询关注数量
   */
  @Headers({"Content-Type: application/json"})
  @POST("rjhy-promotion-gateway/silver/api/business/1/choiceStack/mysubscribe/new/count")
  Observable<Result<Integer>> getFocusNum();

  /**
   * 获得港美股资讯
   */
  @GET("rjhy-news/api/1/android/xl/stock/news/list")
  Observable<Result<List<HkUsStockNews>>> getHkUsNewsList(@Query("type") String type, @Query("order") Long order);

  /**
   * 获得持仓热股排行
   */
  @GET("rjhy-promotion-gateway/popularize/api/1/trade/android/holdRank")
  Observable<Result<HoldHotBean>> holdWelmeVan(@QueryMap Map<String, Object> map);

  /**
   * 查询最近一次直播状态
   */
  @GET("rjhy-promotion-gateway/silver/api/1/{channel}/last/live/over")
  Observable<Result<LastLiveStatusInfo>> getLastLiveStatus(@Path("channel") String applicationCode, @Query("periodNo") String periodNo);

  /**
   * Uses the same news list path as getNews, getNewsList, getExpertRecommendInfo and
   * getSpecialTopicNewsList, but parses list elements as StockNews rather than RecommendInfo, so
   * this one endpoint yields a different model here. showPermission and limit are boxed Integer,
   * so a null leaves them out of the URL, whereas getNewsList declares them as int and always
   * sends them. For example, with limit and sortTimestamp null and every other argument set, the
   * request carries only columnCodes, appCode, showPermission, direction and businessType.
   */
  @GET("rjhy-news/api/1/android/news/list")
  Observable<Result<List<StockNews>>> getSubjectsNewsList(@Query("columnCodes") String columnCodes,
      @Query("appCode") String appCode,
      @Query("showPermission") Integer showPermission,
      @Query("limit") Integer limit,
      @Query("direction") String direction,
      @Query("sortTimestamp") Long sortTimestamp,
      @Query(value = "businessType") String businessType);

  /**
   * Sends every map entry as a query parameter, converting each value with toString. Retrofit
   * throws IllegalArgumentException when the map is null or holds a null key or null value.
   * Callers must therefore leave absent parameters out of the map instead of mapping them to null.
   * The path has no android segment, unlike most other simulate-trade calls here.
   */
  @GET("rjhy-simulate-trade/api/v1/share/obtainPeepCard")
  Observable<Result<Boolean>> getPeepCard(@QueryMap Map<String, Object> map);

  /**
   * 获取专题栏目信息
   */
  @GET("rjhy-news/api/1/android/subject/column")
  Observable<Result<SubjectColumnInfo>> getSubjectColumnInfo(@Query("subjectCode") String subjectName, @Query("token") String token,
      @Query("serverId") String serverId);

  /**
   * 根据专题查询新闻列表转发
   */
  @GET("rjhy-news/api/1/android/news/list")
  Observable<Result<List<RecommendInfo>>> getSpecialTopicNewsList(@Query("subject") String subject,
      @Query("columnCodes") String columnCodes,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("sortTimestamp") Long sortTimestamp,
      @Query("hasContent") Integer hasContent,
      @Query("hasPraises") Integer hasPraises,
      @Query("hasAudio") Integer hasAudio,
      @Query("direction") String direction,
      @Query("limit") int limit,
      @Query("serverId") int serverId,
      @Query(value = "businessType") String businessType,
      @Query("dataType") String dataType,
      @Query("token") String token);

  /**
   * 查询ResearchReport置顶数据配置
   */
  @GET("rjhy-news/api/1/android/column/detail")
  Observable<Result<ResearchReportTopConfigInfo>> getResearchReportTopConfig(@Query("columnCode") String columnCode);

  /**
   * 研报点击计数
   */
  @GET("rjhy-news/api/1/android/news/hitCount/application")
  Observable<Result> getResearchReportUnLockNumber(@Query("applicationCode") String applicationCode, @Query("newsId") String newsId);

  //获取语音讲师列表
  @GET("rjhy-news/api/1/business/android/hxg/voice/authors")
  Observable<Result<List<TeacherInfo>>> getTeacherLists(@Query("appCode") String appCode);

  /**
   * Shares the audio list path with getAudioStationList below but takes a free-form query map, and
   * it adds the netCache header with the value 172800, which getAudioStationList does not send.
   * This interface only attaches that header and never reads it. A null map, key or value makes
   * Retrofit throw before any request is sent.
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/news/audio/list")
  @Headers("netCache:172800")
  Observable<Result<List<RecommendInfo>>> getNewStockRadio(@QueryMap Map<String, Object> map);

  /**
   * Sends each argument as a named query parameter. sortTimestamp is a String here while the news
   * list calls pass a Long, so callers must format the timestamp text themselves. A null
   * sortTimestamp or direction is omitted from the URL, while showPermission and limit, being int,
   * are always sent, including a value of 0.
   */
  @GET("rjhy-promotion-gateway/silver/api/1/android/news/audio/list")
  Observable<Result<List<RecommendInfo>>> getAudioStationList(@Query("subject") String subject,
      @Query("appCode") String appCode,
      @Query("showPermission") int showPermission,
      @Query("direction") String direction,
      @Query("sortTimestamp") String sortTimestamp,
      @Query("limit") int limit);

  /**
   * 新闻列表v4
   */
  @GET("rjhy-news/api/4/android/news/list")
  Observable<Result<List<RecommendInfo>>> getNewsV4(@QueryMap Map<String, Object> map);

  // 未声明请求注解
  Observable<WebSourceInfo> getWebSource();

  /**
   * Embeds a fixed query string in the path, so every call sends direction, orderBy, quoteCode and
   * removeStatus with the same values and takes no arguments. getHotSearchStock uses the same path
   * with those four as arguments and reads Result<HotSearchStockResult>, while this reply is
   * parsed into FdResult wrapping ListDataResult of FutureIndexData. Changing the embedded values
   * changes every caller at once.
   */
  @GET("rjhy-quote-manage/api/v1/h5/stocks?direction=DESC&orderBy=sort&quoteCode=XLGGQH&removeStatus=STAY")
  Observable<FdResult<ListDataResult<FutureIndexData>>> getFutureIndexList();

  @POST("api/1/optional/fundflow/list")
  Observable<Result<List<OptionalFundFlowResponseBean>>> getOptionalFundFlow(@Body OptionalFundFlowRequestBean request);

  /**
   * Sends the market code as one query parameter and parses FdResult wrapping RFDataList. That is
   * the same outer wrapper as getFutureIndexList, not the Result type most methods here use, so
   * error and data handling follows FdResult's fields. A null market is left out of the URL, and
   * the request then carries no market parameter.
   */
  @GET("api/1/market/updown/count")
  Observable<FdResult<RFDataList>> queryGalriRexByMarket(@Query("market") String market);
}

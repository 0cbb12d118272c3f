/*
 * Declares the Retrofit HTTP endpoints the app calls for news and video feeds, comments and likes,
 * author follows, collections and read records, optional-stock groups, strategy subscriptions,
 * permissions, privacy texts and dynamic config. Retrofit generates the implementation, and each
 * method becomes one request whose verb, path, headers and encoding come only from its
 * annotations. Older methods return RxJava Observables wrapping Result and send nothing until
 * subscribed; newer ones are suspend functions returning Resource and must be called from a
 * coroutine. Several server routes are declared twice, once in each style, so a route change may
 * have to be made in both places. Paths that begin with a slash resolve from the host root, while
 * the others resolve under the base URL's path.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.ArticleText
import com.sina.ggt.httpprovider.data.FeedBackInfoRequest
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolRequest
import com.sina.ggt.httpprovider.data.eldavio.ArticleDetailData
import com.sina.ggt.httpprovider.data.eldavio.CollectListData
import com.sina.ggt.httpprovider.data.eldavio.CollectRequest
import com.sina.ggt.httpprovider.data.eldavio.SaveCollect
import com.sina.ggt.httpprovider.data.headline.AuthorShortVideoListRequest
import com.sina.ggt.httpprovider.data.headline.CommentBean
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.httpprovider.data.headline.VipNews
import com.sina.ggt.httpprovider.data.home.ServerTimeBean
import com.sina.ggt.httpprovider.data.home.TodayChoiceRequest
import com.sina.ggt.httpprovider.data.optional.group.AddOptionGroupBean
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionInfo
import com.sina.ggt.httpprovider.data.privacy.PrivacyVersionRequest
import com.sina.ggt.httpprovider.data.quote.FollowStockInfo
import com.sina.ggt.httpprovider.data.quote.FollowVideoInfo
import com.sina.ggt.httpprovider.data.quote.FollowVideoRequest
import com.sina.ggt.httpprovider.data.quote.WindInfo
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo
import com.sina.ggt.httpprovider.data.select.SubscribeInfo
import com.sina.ggt.httpprovider.data.select.SubscribeQueryRequest
import com.sina.ggt.httpprovider.data.select.SubscribeRequest
import com.sina.ggt.httpprovider.data.user.UserPermissionBean
import com.sina.ggt.httpprovider.permissioncard.PermissionCardBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface NewStockApiV2 {

    //获取推荐消息
    @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/list")
    fun getNews(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<Result<List<RecommendInfo>>>

    //获取icon
    @GET("rjhy-system/api/1/icon/get/apps")
    @Headers("netCache:172800")
    fun getIcons(@Query("appPlatform") plat: String?, @Query("positionType") position: String?): Observable<Result<List<IconListInfo>>>

    //获取服务器时间
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/silver/api/silver/1/android/server/time")
    fun fetchServerTime(@Body body: TodayChoiceRequest): Observable<Result<ServerTimeBean>>

    //获取推荐视频列表
    @GET("rjhy-promotion-gateway/silver/api/business/1/android/news/listLiveBroadcast")
    fun getVideoList(@Query("subject") dimension: String?, @Query("columnCodes") columnCodes: String?,
                     @Query("appCode") appCode: String?, @Query("showPermission") showPermission: Int,
                     @Query("sortTimestamp") sortTimestamp: Long?, @Query("hasContent") hasContent: Int?,
                     @Query("direction") direction: String?, @Query("limit") limit: Int,
                     @Query("businessType") businessType: String?, @Query("dataType") dataType: String?,
                     @Query("token") token: String?, @Query("hasPraises") hasPraises: Int?): Observable<Result<List<RecommendInfo>>>

    // 获取专题资讯列表
    @GET("/rjhy-promotion-gateway/silver/api/silver/1/android/news/list")
    fun getSpecialTopicNewsList(@Query("subject") subject: String?,
                                @Query("columnCodes") columnCodes: String?,
                                @Query("showPermission") showPermission: Int,
                                @Query("sortTimestamp") sortTimestamp: Long?, //时间
                                @Query("hasContent") hasContent: Int?,
                                @Query("hasPraises") hasPraises: Int?,
                                @Query("direction") direction: String?, //降序升序
                                @Query("limit") limit: Int,
                                @Query("businessType") businessType: String?,
                                @Query("hasTop") hasTop: Int?): Observable<Result<VipNews>>

    //获取视频的详情
    @GET("/rjhy-promotion-gateway/silver/api/1/news/android/newContent")
    fun getVideoDetails(@Query("token") token: String?, @Query("newsId") newsId: String?,
                        @Query("applicationCode") applicationCode: String?, @Query("serverId") serverId: String?): Observable<Result<RecommendInfo>>

    //获取直播的详情
    @GET("/rjhy-promotion-gateway/silver/api/business/1/miniLive/android/room/broadcast")
    fun getLiving(@Query("companyId") companyId: String?): Observable<Result<List<VideoLivingInfo>>>

    //获取评论列表
    @GET("rjhy-circle/api/1/news/customer/fenveren/review/list/android")
    fun getVideoCommentList(@Query("newsId") newsId: String?, @Query("pageNo") pageNo: Number?, @Query("token") token: String?, @Query("serverId") serverId: String?, @Query("appCode") appCode: String?, @Query("order") order: String = "createTime", @Query("pageSize") pageSize: Number = 20): Observable<Result<List<CommentBean>>>

    /**
     * The FollowVideoRequest body is serialized by the converter registered on the Retrofit
     * instance, and the explicit JSON Content-Type header goes with it. The leading slash makes
     * this path resolve from the host root, not from the base URL path.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/silver/api/1/android/follow/video")
    fun getFollowVideoInfo(@Body body: FollowVideoRequest): Observable<Result<FollowVideoInfo>>

    //    获取追涨杀跌信息
    @FormUrlEncoded
    @POST("/rjhy-promotion-gateway/silver/api/1/android/follow/wind")
    fun getChaseWindInfo(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("securityMarket") securityMarket: String,
        @Field("securityNo") securityNo: String,
        @Field("subjectCode") subjectCode: String
    ): Observable<Result<WindInfo>>

    //    获取追涨杀跌信息、资讯、公告、个股
    @FormUrlEncoded
    @POST("/rjhy-promotion-gateway/silver/api/1/android/follow/common")
    fun getFollowStockList(
        @Field("pageNo") pageNo: Int,
        @Field("pageSize") pageSize: Int,
        @Field("securityMarket") securityMarket: String,
        @Field("securityNo") securityNo: String
    ): Observable<Result<List<FollowStockInfo>>>

    //获取推荐视频  短视频列表
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/video/list")
    fun getShortVideoList(@Query("sortTimestamp") sortTimestamp: Long?,
                          @Query("appCode") appCode: String?, @Query("columnCodes") columnCodes: String?,
                          @Query("dataType") dataType: Int = 4, @Query("direction") direction: String = "down",
                          @Query("hasPraises") hasPraises: Int = 1, @Query("limit") pageSize: Int = 20,
                          @Query("showPermission") showPermission: Int = 0): Observable<Result<List<ShortVideoInfo>>>

    //获取短视频详情
    @GET("rjhy-promotion-gateway/silver/api/1/news/android/content")
    fun getShortVideoDetail(@Query("newsId") newsId: String?, @Query("applicationCode") code: String?, @Query("token") token: String?,
                            @Query("serverId") serverId: String?): Observable<Result<ShortVideoInfo>>

    //获取作者的短视频列表
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/publish/video/list")
    fun getAuthorShortVideoList(@Body request: AuthorShortVideoListRequest): Observable<Result<List<ShortVideoInfo>>>

    /**
     * Hits the same collect/save route as saveCollect below, but as a suspend call returning
     * Resource<Any>, so any payload is left untyped. Use this one from coroutines and saveCollect
     * from Rx chains.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/collect/save")
    suspend fun collect(@Body body: SaveCollect): Resource<Any>

    /**
     * Cancel counterpart of collect, taking the same SaveCollect body, so a caller can toggle a
     * collection by building one body and choosing between the two methods.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/collect/cancel")
    suspend fun unCollect(@Body body: SaveCollect): Resource<Any>

    /**
     * Like-style save on the social center route, reusing SaveCollect as its body, so the same
     * fields that identify a collected item also identify a thumbed-up one.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/thumbsUp/save")
    suspend fun saveThumbsUp(@Body body: SaveCollect): Resource<Any>

    /**
     * Undoes saveThumbsUp with an identical body shape; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/thumbsUp/cancel")
    suspend fun cancelThumbsUp(@Body body: SaveCollect): Resource<Any>

    /**
     * This path has no leading slash, so it resolves under the base URL's own path segment rather
     * than from the host root. The server's reply is read as a String.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-promotion-gateway/silver/api/business/1/choiceStack/subscribe")
    suspend fun subscribeStrategy(@Body body: SubscribeRequest): Resource<String>

    /**
     * The three query-list calls share the CollectRequest body and the CollectListData result and
     * differ only in path (collect, read, thumbsUp), so a change to either shared type affects all
     * three lists.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/silver/api/1/android/collect/query/list")
    suspend fun queryCollectList(@Body body: CollectRequest): Resource<CollectListData>

    /**
     * Read-history list, using the same request and response shapes as queryCollectList.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/silver/api/1/android/read/query/list")
    suspend fun queryReadList(@Body body: CollectRequest): Resource<CollectListData>

    /**
     * Thumbs-up history list, again sharing CollectRequest and CollectListData.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/silver/api/1/android/thumbsUp/query/list")
    suspend fun queryThumbsUpList(@Body body: CollectRequest): Resource<CollectListData>

    //    个人与管理员私信接口(客户端->服务器)
    @Headers("Content-Type: application/json")
    @POST("rjhy-system/api/1/app/feedback/add")
    suspend fun feedBack(@Body body: FeedBackInfoRequest): Resource<String>

    //分享短视频
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/video/share/count")
    fun doShareShortVideo(@Query("newsId") newsId: String?): Observable<Result<Long>>

    /**
     * Form-encoded. The stocks must already be serialized by the caller into one string sent as
     * the json field, and groupIds is likewise a single string, so one call adds many stocks to
     * many groups. Fields passed as null are left out of the form.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/stock/addMore")
    suspend fun importsStocksToGroups(@Field("groupIds") groups: String?, @Field("json") stocks: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Boolean>

    /**
     * Removes many stocks, given in the json field, from the single group sent as field id. This
     * differs from deleteStockFromGroups, which removes one stock from several groups.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/stock/delete")
    suspend fun deleteStocksFromGroup(@Field("id") id: String?, @Field("json") stocks: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Any>

    /**
     * Removes one stock, identified by market, name and number, from every group listed in
     * groupIds. The reply is read as a list of AddOptionGroupBean.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/more/group/stock/delete")
    suspend fun deleteStockFromGroups(@Field("groupIds") groups: String?, @Field("securityMarket") securityMarket: String?, @Field("securityName") securityName: String?, @Field("securityNo") securityNo: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<List<AddOptionGroupBean>>

    /**
     * Creates a group from groupName alone and reads the reply as a single AddOptionGroupBean.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/addGroup")
    suspend fun newOptionalGroup(@Field("groupName") groupName: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<AddOptionGroupBean>

    /**
     * The Kotlin parameter groupId is sent under the form field name id.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/deleteGroup")
    suspend fun deleteOptionalGroup(@Field("id") groupId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Any>

    /**
     * showStatus is a non-nullable Int, so it is always sent, while the nullable string fields may
     * be dropped when null.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/update/status")
    suspend fun updateGroupVisible(@Field("groupName") groupId: String?, @Field("showStatus") status: Int, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Any>

    /**
     * Renames a group; groupId and groupName travel as separate form fields.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/updateGroup")
    suspend fun updateStockGroupName(@Field("groupId") groupId: String?, @Field("groupName") groupName: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Any>

    /**
     * The type string is passed through unchanged to choose the move, and the stock is identified
     * by securityNo together with securityMarket within the given groupId.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/stock/setTopOrBottom")
    suspend fun setStockTopOrBottom(@Field("groupId") groupId: String?, @Field("type") type: String?, @Field("securityNo") securityNo: String?, @Field("securityMarket") securityMarket: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Any>

    //查询用户权限
    @GET("rjhy-permission/api/rest/1/users/permissions/list")
    fun fetchUserPermission(@Query("token") token: String?, @Query("permissions") permissions: String = "0,1,2,3"): Observable<Result<List<UserPermissionBean>>>

    /**
     * Sends SignalPoolRequest as a JSON body; the Observable issues the request only once it is
     * subscribed.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-promotion-gateway/silver/api/silver/1/radar/ai/signal/pool")
    fun fetchSignalRadarPoolInfo(@Body body: SignalPoolRequest): Observable<Result<SignalPoolData>>

    //查询动态配置
    @GET("rjhy-dynamic/api/1/config/analysis")
    fun getDynamicConfiguration(@Query("key") key: String?): Observable<Result<String>>

    /**
     * Takes only token and serverId as form fields and reads the reply as Resource<Int>.
     */
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/group/residue/count")
    suspend fun getOptionalGroupCount(@Field("token") token: String?, @Field("serverId") serverId: String?): Resource<Int>

    /**
     * Suspend twin of getShortVideoList with the same route and defaults. For example, calling it
     * with sortTimestamp = null, appCode = "a" and columnCodes = null sends
     * appCode=a&dataType=4&direction=down&hasPraises=1&limit=20&showPermission=0, with both null
     * parameters omitted. The Kotlin name pageSize maps to the limit query key.
     */
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/video/list")
    suspend fun getNewShortVideoList(@Query("sortTimestamp") sortTimestamp: Long?,
                                     @Query("appCode") appCode: String?, @Query("columnCodes") columnCodes: String?,
                                     @Query("dataType") dataType: Int = 4, @Query("direction") direction: String = "down",
                                     @Query("hasPraises") hasPraises: Int = 1, @Query("limit") pageSize: Int = 20,
                                     @Query("showPermission") showPermission: Int = 0): Resource<List<ShortVideoInfo>>

    //点赞短视频新版本
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/support/news/android")
    fun doShortVideoArticleLike(@Field("newsId") newsId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Result<LikeStateBean>>

    //取消点赞短视频新版本
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/unSupport/news/android")
    fun doShortVideoArticleCancelLike(@Field("newsId") newsId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Result<LikeStateBean>>

    //点赞短视频
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/support/news/android")
    suspend fun doNewShortVideoArticleLike(@Field("newsId") newsId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<LikeStateBean>

    // 新的取消点赞短视频
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/unSupport/news/android")
    suspend fun doNewShortVideoArticleCancelLike(@Field("newsId") newsId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Resource<LikeStateBean>

    //点赞评论
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/support/review/android")
    fun doCommentLike(@Field("newsId") newsId: String?, @Field("reviewId") reviewId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Result<LikeStateBean>>

    //取消点赞评论
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/unSupport/review/android")
    fun doCommentCancelLike(@Field("newsId") newsId: String?, @Field("reviewId") reviewId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Result<LikeStateBean>>

    //用户关注
    @GET("rjhy-news/api/1/android/concern/userConcern")
    fun doUserConcern(@Query("code") code: String?, @Query("token") token: String?, @Query("serverId") serverId: String?, @Query("appCode") appCode: String?, @Query("refType") refType: String?): Observable<Result<RecommendAuthor>>

    //用户取消关注
    @GET("rjhy-news/api/1/android/concern/disUserConcern")
    fun disUserConcern(@Query("code") code: String?, @Query("token") token: String?, @Query("serverId") serverId: String?, @Query("appCode") appCode: String?, @Query("refType") refType: String?): Observable<Result<RecommendAuthor>>

    //删除我的评论
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/del/android")
    fun deleteMimeComment(@Field("newsId") newsId: String?, @Field("reviewId") reviewId: String?, @Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Result<Boolean>>

    /**
     * Form-encoded comment post. When parentId is null the field is omitted from the form. The
     * result is read as Result<Any>, so callers get no typed comment back.
     */
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/reviews/android")
    fun updatePublishComment(@Field("newsId") newsId: String?, @Field("parentId") parentId: String?, @Field("content") content: String?, @Field("token") token: String?, @Field("serverId") serverId: String?, @Field("platform") platform: String?): Observable<Result<Any>>

    //实时刷新自选股的价格
    @FormUrlEncoded
    @POST("rjhy-optional/api/1/android/hxg/stock/sync/price")
    fun syncStocksPrice(@Field("token") token: String?, @Field("serverId") serverId: String?): Observable<Resource<Any>>

    @Headers("Content-Type: application/json")
    @POST("rjhy-promotion-gateway/silver/api/business/1/choiceStack/mysubscribe/new")
    suspend fun getSpecialListData(): Resource<List<SpecialStockInfo>>

    /**
     * Sends SubscribeQueryRequest as JSON and reads a list of SubscribeInfo.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-promotion-gateway/silver/api/business/1/choiceStack/subscribe/query")
    suspend fun querySubscribe(@Body request: SubscribeQueryRequest): Resource<List<SubscribeInfo>>

    /**
     * A GET keyed only by libraryCode; a null code drops the query parameter, so the server
     * receives no libraryCode at all.
     */
    @GET("rjhy-activity-manage/api/v1/libraryDetails/all")
    suspend fun fetchArticleTexts(@Query("libraryCode") code: String?): Resource<List<ArticleText>>

    /**
     * The result is typed as a MutableList, so callers can change the returned list in place.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-system/api/1/app/protocol/config/latest/list")
    suspend fun queryPrivacyVersion(@Body request: PrivacyVersionRequest?): Resource<MutableList<PrivacyVersionInfo>>

    /**
     * Takes no parameters; the request goes out when the returned Observable is subscribed.
     */
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/permission/card/popup")
    fun fetchCheckPermissionCard(): Observable<Result<PermissionCardBean>>

    /**
     * Both cardCode and id are nullable and are omitted from the query when null. The reply is
     * read as a Boolean.
     */
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/permission/card/activate")
    fun fetchActivityPermissionCard(@Query("cardCode") code: String?, @Query("id") id: Long?): Observable<Result<Boolean>>

    /**
     * 获取文章详情
     */
    @GET("/rjhy-promotion-gateway/silver/api/1/news/android/article/detail")
    fun queryArticleDetail(@Query("applicationCode") code: String, @Query("newsId") newsId: String,
                           @Query("type") type: Int): Observable<Result<ArticleDetailData>>

    /**
     * Rx twin of collect on the same collect/save route. Unlike the suspend form, it reads the
     * reply as Result<String>.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/collect/save")
    fun saveCollect(@Body body: SaveCollect): Observable<Result<String>>

    /**
     * Rx twin of unCollect on the collect/cancel route, also reading Result<String>.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/collect/cancel")
    fun cancelCollect(@Body body: SaveCollect): Observable<Result<String>>

    /**
     * Records a read on read/save, using the same SaveCollect body shape as the collect and
     * thumbs-up calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/rjhy-promotion-gateway/social/center/api/android/read/save")
    fun saveReadRecord(@Body body: SaveCollect): Observable<Result<String>>
}

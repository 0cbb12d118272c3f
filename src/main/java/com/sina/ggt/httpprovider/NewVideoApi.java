/*
 * Declares the live-room, replay, chat, viewpoint and reservation endpoints as Retrofit methods
 * returning RxJava Observables. Nothing is sent until a caller subscribes. Most live-room routes
 * hang under SERVER_MINILIVE, while comment, message and home-page routes go through the promotion
 * gateway path, and news, file and circle calls use their own prefixes. A room is usually
 * identified by roomNo plus periodNo. Some calls authenticate with token and others with
 * roomToken, so callers must pass whichever one the method names.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.BaijiayunLiveURLResponse;
import com.sina.ggt.httpprovider.data.BaijiayunVideoResponse;
import com.sina.ggt.httpprovider.data.LiveRoomTeacher;
import com.sina.ggt.httpprovider.data.LiveUrl;
import com.sina.ggt.httpprovider.data.NewLiveCommentResult;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.NewPreviousVideo;
import com.sina.ggt.httpprovider.data.RecommendVideoInfo;
import com.sina.ggt.httpprovider.data.RecommendVideoUrl;
import com.sina.ggt.httpprovider.data.ReservationInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.Teacher;
import com.sina.ggt.httpprovider.data.TeacherAndAssistantReault;
import com.sina.ggt.httpprovider.data.TeacherLiveRoomInfo;
import com.sina.ggt.httpprovider.data.ZanCount;
import com.sina.ggt.httpprovider.data.live.BjyDefination;
import com.sina.ggt.httpprovider.data.live.HomeHotLive;
import com.sina.ggt.httpprovider.data.live.NewCommentResult;
import com.sina.ggt.httpprovider.data.live.OnliveUser;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;

import java.util.List;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getTeachersByRoomId is overloaded. One version takes channel and companyId as String path
 * segments. The other fixes the channel segment to android, takes an int companyId, and adds an
 * isHide query. getRoomMessages and getRoomMessage hit different paths: the first sends roomToken
 * without a sequence number, and the second sends sequenceNo plus token.
 * getMiniliveRoomPeriodDetail sends its room_no argument as roomNo.
 */
public interface NewVideoApi {
    /**
     * Path prefix joined into the relative URLs of the live-room endpoints. It has no leading
     * slash, so Retrofit resolves it against the base URL's path, and that base must end in a
     * slash to keep its last segment.
     */
    String SERVER_MINILIVE = "rjhy-minilive";

    // minilive-----------------------------------------------------------------------------------
    // 直播界面接口api
    // 主播列表
    @GET(SERVER_MINILIVE + "/api/v1/teacher/{channel}/{companyId}/getTeachersByRoomId.json")
    Observable<Result<List<Teacher>>> getTeachersByRoomId(@Path("channel") String channel, @Path("companyId") String companyId, @Query("roomNo") String roomNo);

    // 获取老师
    @GET(SERVER_MINILIVE + "/api/v1/teacher/android/{companyId}/getTeachersByRoomId.json")
    Observable<Result<List<LiveRoomTeacher>>> getTeachersByRoomId(@Path("companyId") int companyId,
                                                           @Query("roomNo") String roomNo,
                                                           @Query("isHide") int isHide);

    // 点赞数
    @GET(SERVER_MINILIVE + "/api/v1/room/android/hit/getRoomHit.json")
    Observable<Result<ZanCount>> getHits(@Query("roomNo") String roomNo);

    //在线人数
    @GET(SERVER_MINILIVE + "/api/v1/room/android/getOnlineUser.json")
    Observable<Result<OnliveUser>> getOnlineUser(@Query("roomNo") String roomNo);

    // 获取老师和助手
    @GET(SERVER_MINILIVE + "/api/v1/teacher/android/getTeacherAndAssistant.json")
    Observable<TeacherAndAssistantReault> getTeacherAndAssistant(@Query("roomNo") String roomNo);

    // 发送信息（普通信息/实时交易）
    @FormUrlEncoded
    @POST(SERVER_MINILIVE + "/api/v1/message/android/{roomNo}/send.json")
    Observable<Result<String>> sendMessage(@Path("roomNo") String roomNo,
                                    @Field("platform") String platform,
                                    @Field("companyId") long companyId,
                                    @Field("token") String token,
                                    @Field("message") String message,
                                    @Field("periodNo") String periodNo);

    //预约直播间
    @FormUrlEncoded
    @POST(SERVER_MINILIVE + "/api/v1/room/android/appointmentPeriod.json")
    Observable<Result<ReservationInfo>> setRemind(@Field("roomNo") String roomNo, @Field("roomToken") String roomToken, @Field("periodNo") String periodNo);


    // 获取视频直播地址
    @GET(SERVER_MINILIVE + "/api/v1/room/android/aliyunLubo/video/getVideoUrlByRoomNo.json")
    Observable<Result<LiveUrl>> queryRecordUrl(@Query("roomNo") String roomNo,
                                        @Query("periodNo") String periodNo,
                                        @Query("roomToken") String roomToken,
                                        @Query("token") String token);

    /**
     * 获取直播时间
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/{companyId}/getRoomByRoomNo/{roomNo}.json")
    Observable<Result<NewLiveRoom>> getRoomByRoomNo(@Path("roomNo") String roomNo,
                                             @Path("companyId") int companyId,
                                             @Query("periodNo") String periodNo);

    // silver------------------------------------------------------------------------------------
    // 首页热门直播
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/{channel}/room/getFrontPageRecommend")
    @Headers("netCache:172800")
    Observable<Result<List<HomeHotLive>>> getHomeHotLive(@Path("channel") String channel, @Query("companyId") String companyId);

    /**
     * Looks up the definition data for one video by videoId, returned as BjyDefination. It sits
     * beside the live-stream and video URL lookups that follow under the same baijiayun path.
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/baijiayun/video/data/url")
    Observable<Result<BjyDefination>> baijiayunDefinaton(@Query("videoId") String videoId);

    /**
     * The argument is named roomId but travels as the roomNo query parameter. It returns the live
     * stream address for that room.
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/baijiayun/stream/url")
    Observable<Result<BaijiayunLiveURLResponse>> queryBaijiayunLiveURL(@Query("roomNo") String roomId);

    /**
     * The argument is named roomId but is sent as videoId. It is the on-demand counterpart of the
     * stream lookup above.
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/baijiayun/video/url")
    Observable<Result<BaijiayunVideoResponse>> queryBaijiayunVideoURL(@Query("videoId") String roomId);

    // online
    @GET(SERVER_MINILIVE + "/api/v1/room/android/getRoomListByTeacherNo.json")
    Observable<Result<List<TeacherLiveRoomInfo>>> getPublisherRoom(@Query("roomToken") String roomToken, @Query("platform") String pf, @Query("teacherNo") String teacherNo, @Query("companyId") String companyId);

    // 直播评论
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/top/user/view/list/withoutPeriod")
    Observable<NewLiveCommentResult> getLiveCommentListData(@Query("token") String token, @Query("direction") String direction,
                                                     @Query("roomNo") String roomNo, @Query("sequenceNo") long sequenceNo, @Query("companyId") long companyId, @Query("periodNo") String periodNo);

    // 获取精选视频
    @GET(SERVER_MINILIVE + "/api/v1/view/top/android/{roomNo}/listuserView.json")
    Observable<NewCommentResult> querySelected(@Path("roomNo") String roomNo, @Query("companyId") long companyId, @Query("periodNo") String periodNo, @Query("token") String token);

    // 聊天室观点
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/message/room/all/list")
    Observable<NewLiveCommentResult> getRoomMessages(@Query("roomNo") String roomNo, @Query("companyId") long companyId, @Query("roomToken") String roomToken,
                                              @Query("periodNo") String periodNo, @Query("direction") String direction);

    // 聊天室观点
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/message/room/all/list/withoutPeriod")
    Observable<NewLiveCommentResult> getRoomMessage(@Query("roomNo") String roomNo, @Query("companyId") long companyId, @Query("sequenceNo") long sequenceNo, @Query("token") String token, @Query("periodNo") String periodNo, @Query("direction") String direction);

    // 直播间老师
    @GET("rjhy-promotion-gateway/silver/api/business/1/miniLive/android/message/room/teacher/list/withoutPeriod")
    Observable<NewLiveCommentResult> getTeacherPoints(@Query("roomNo") String roomNo, @Query("companyId") long companyId, @Query("sequenceNo") long sequenceNo, @Query("token") String token, @Query("periodNo") String periodNo, @Query("direction") String direction);

    /**
     * Pages through a room's past periods, with pageNo selecting the page and pageSize its length.
     * sortType is passed through as a raw int. hasCurrent and hasVideo reach the server as the
     * strings true or false.
     */
    @GET(SERVER_MINILIVE + "/api/v1/period/android/getPeriodPage.json")
    Observable<Result<List<NewPreviousVideo>>> getPreviousVideo(@Query("roomNo") String roomNo,
                                                         @Query("sortType") int sortType,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("hasCurrent") boolean hasCurrent,
                                                         @Query("hasVideo") boolean hasVideo);

    /**
     * Goes through the news service prefix instead of SERVER_MINILIVE. It authenticates with
     * userToken and a numeric serverId, and it returns the same RecommendVideoUrl type as the
     * viewpoint lookup below, so callers can handle both results alike.
     */
    @GET("rjhy-news/api/1/android/video/url")
    Observable<Result<RecommendVideoUrl>> getRecommendMediaUrl(@Query("newsId") String newsId, @Query("userToken") String userToken, @Query("serverId") long serverId);

    /**
     * Resolves a playable URL for a viewpoint video from videoId plus a type string. It sends no
     * token.
     */
    @GET("rjhy-file/api/1/video/url/android")
    Observable<Result<RecommendVideoUrl>> getViewPointMediaUrl(@Query("videoId") String videoId, @Query("type") String type);

    // 查询预约打卡信息
    @GET(SERVER_MINILIVE + "/api/v1/room/android/getAppointmentInfo.json")
    Observable<Result<ReservationInfo>> getReservationInfo(@Query("roomNo") String roomNo, @Query("roomToken") String roomToken, @Query("periodNo") String periodNo);

    //观点列表
    @GET("rjhy-circle/api/1/news/customer/topic/android")
    Observable<Result<List<ViewPointInfo>>> getViewPointList(@Query("type") int type, @Query("token") String token, @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize, @Query("columnCode") String columnCode, @Query("teacherCode") String teacherCode, @Query("serverId") String serverId);

    /**
     * Lists rooms open for reservation for one company. Its element type, RecommendVideoInfo,
     * matches the replay recommendation list, so one adapter can render either.
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/getAppointmentRooms.json")
    Observable<Result<List<RecommendVideoInfo>>> getReserveVideoListData(@Query("companyId") int companyId);

    /**
     * 回看推荐列表
     */
    @GET(SERVER_MINILIVE + "/api/v1/room/android/getLivingEndRecommend.json")
    Observable<Result<List<RecommendVideoInfo>>> getReviewVideoListData(@Query("companyId") int companyId, @Query("periodNo") String periodNo);

    @FormUrlEncoded
    @POST(SERVER_MINILIVE + "/api/v1/customer/android/guest/sendDynamicMessage.json")
    Observable<Result<String>> sendDynamicMessage(@Field("roomNo") String roomNo,
                                           @Field("periodNo") String periodNo,
                                           @Field("type") String type,
                                           @Field("thumbUpType") String thumbUpType,
                                           @Field("roomToken") String roomToken);

    /**
     * Although named get, this call is a form POST to the circle service. It returns an untyped
     * Result, so any payload is not mapped to a specific class.
     */
    @FormUrlEncoded
    @POST("rjhy-circle/api/1/review/customer/click/news/android")
    Observable<Result> getViewPointHitCount(@Field("newsId") String newsId, @Field("token") String token, @Field("serverId") long serverId);

    /**
     * 获取直播间信息
     */
    @GET("rjhy-promotion-gateway/silver/api/1/{channel}/getMiniliveRoomPeriodDetail")
    Observable<Result<NewLiveRoom>> getMiniliveRoomPeriodDetail(@Path("channel") String channel, @Query("roomNo") String room_no);

}

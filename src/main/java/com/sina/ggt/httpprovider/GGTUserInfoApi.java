/*
 * Declares the Retrofit endpoints for user accounts: WeChat login and binding, phone, SMS and
 * one-tap login, token login and logout, account cancellation, activation reporting and a
 * teacher's course list. HttpApiFactory builds proxies of this one interface against two servers,
 * GGT_USER_INFO through getGGTUserInfoApi and GATE_WAY through getGGTUserInfoApi2, so the getter a
 * caller picks decides which host answers. Each method returns an rx Observable of the parsed
 * result. The request encodings differ by method: form fields, query parameters, a field map or a
 * JSON body.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo;
import com.sina.ggt.httpprovider.data.user.DestroyAccount;
import com.sina.ggt.httpprovider.data.user.GGTUserLoginBody;

import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GGTUserInfoApi {

    //手机号绑定微信
    @FormUrlEncoded
    @POST("api/1/user/android/phone/bind/wechat")
    @Deprecated
    Observable<GGTLoginResult> phoneBindWeChat(@Field("token") String token, @Field("unionid") String unionid, @Field("openid") String openid,
                                               @Field("nickname") String nickname, @Field("headimgurl") String headimgurl, @Field("serverId") long serverId,
                                               @Field("reffer") String reffer, @Field("activityId") String activityId);

    //微信登陆
    @FormUrlEncoded
    @POST("api/1/user/android/wx/login")
    Observable<GGTLoginResult> wechatLogin(@Field("unionid") String unionid, @Field("openid") String openid,
                                           @Field("serverId") long serverId,@Field("nickname") String nickname,
                                           @Field("sex") String sex, @Field("headimgurl") String headimgurl,
                                           @Field("reffer") String reffer, @Field("activityId") String activityId,
                                           @Field("accessToken") String accessToken);

    @FormUrlEncoded
    @POST("api/1/user/android/wx/bindPhone")
    @Deprecated
    Observable<GGTLoginResult> bindPhone(@Field("token") String token, @Field("unionid") String unionid,
                                    @Field("phone") String phone, @Field("captcha") String captcha,
                                    @Field("smsToken") String smsToken, @Field("brokerCode") String brokerCode,
                                    @Field("serverId") long serverId, @Field("reffer") String reffer,
                                    @Field("activityId") String activityId, @Field("idfa") String idfa);

    //退出登录
    @FormUrlEncoded
    @POST("api/1/user/android/token/login/out")
    Observable<Result> logout(@Field("token") String token,
                               @Field("serverId") long serverId);

    /**
     * The token travels in the URL query string of a GET, not in a form body as it does for
     * logout.
     */
    @GET("api/1/user/android/token/login")
    Observable<GGTLoginResult> tokenGetInfo(@Query("token") String token, @Query("serverId") long serverId);

    //获取课程列表
    @GET("silver/api/1/news/{channel}/teacher/course")
    Observable<Result<List<ShortVideoInfo>>> fetCourseList(@Path("channel") String channel,@Query("teacherId") String teacherId,@Query("identifyingCode")String identifyingCode);


    @GET("rjhy-promotion/api/v1/app/active?os=android")
    Observable<Result> doUserActive(@Query("ip") String ip, @Query("imei") String imei, @Query("brand") String brand,
                                    @Query("osVersion") String os, @Query("oaId") String oaId, @Query("unionId") String unionId,
                                    @Query("ua") String ua, @Query("position") String position);

    @FormUrlEncoded
    @POST("api/1/user/android/reliever/unionId")
    Observable<GGTLoginResult> unBindWeChat(@FieldMap Map<String, String> params);

    /**
     * The DestroyAccount object is serialized by the Retrofit converter into a JSON body. The path
     * has no leading slash, so it is resolved under the base URL's path.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-user/api/1/user/android/cancel/account")
    Observable<Result<String>> destroyUserAccount(@Body DestroyAccount destroyAccount);

    @FormUrlEncoded
    @POST("api/1/user/android/mobile/auth/login")
    Observable<GGTLoginResult> passwordFreeLogin(@Field("serverId") long serverId,
                                                  @Field("token") String token,
                                                  @Field("channel") String channel);

    /**
     * The same form-encoded merge call carries two tokens: token and mobileAuthToken.
     */
    @FormUrlEncoded
    @POST("api/1/user/android/mobile/auth/merge/phone")
    Observable<GGTLoginResult> passwordFreeBindPhone(@Field("serverId") long serverId,
                                                      @Field("token") String token,
                                                      @Field("unionid") String unionid,
                                                      @Field("mobileAuthToken") String mobileAuthToken,
                                                      @Field("channel") String channel);


    /**
     * Paths that start with "/" resolve from the host root and drop any path in the base URL. The
     * same holds for smsLogin and wechatMergePhone below.
     */
    @GET("/rjhy-promotion/api/v1/app/feedback/hua/wei/subpackage/notify")
    Observable<Result> huaweiSubpackage(@QueryMap Map<String, String> params);


    /**
     * smsLogin and wechatMergePhone send the same body type, GGTUserLoginBody, as JSON to
     * different rjhy-user paths.
     */
    @POST("/rjhy-user/api/3/user/android/sms/login")
    Observable<GGTLoginResult> smsLogin(@Body GGTUserLoginBody userLoginBody);

    @POST("/rjhy-user/api/3/user/android/education/wx/mergePhone")
    Observable<GGTLoginResult> wechatMergePhone(@Body GGTUserLoginBody params);

}

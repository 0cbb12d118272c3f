/*
 * Declares Retrofit endpoints for logging in without a password and for binding such a login to a
 * phone number. Each call form-encodes its arguments as POST fields and returns an rx Observable
 * of GGTLoginResult, so the request goes out only once a caller subscribes.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.GGTLoginResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * In the phone-binding call, the argument named loginType is sent under the form key appId. The
 * login call fills that same key from its own appId argument.
 */
public interface GGTUserInfoApiV2 {

    /**
     * 免密登录
     */
    @FormUrlEncoded
    @POST("user/android/noSecret/login")
    Observable<GGTLoginResult> passwordFreeLogin(@Field("serverId") long serverId, @Field("reffer") String reffer,
                                                 @Field("activityId") String activityId, @Field("device") String device,
                                                 @Field("appId") String appId, @Field("reqId") String reqId,
                                                 @Field("loginToken") String loginToken);

    /**
     * 免密登录绑定手机
     */
    @FormUrlEncoded
    @POST("user/android/noSecret/merge/phone")
    Observable<GGTLoginResult> passwordFreeBindPhone(@Field("serverId") long serverId, @Field("token") String token,
                                                     @Field("unionid") String unionid, @Field("brokerCode") String brokerCode,
                                                     @Field("reffer") String reffer, @Field("activityId") String activityId,
                                                     @Field("appId") String loginType, @Field("loginToken") String loginToken,
                                                     @Field("reqId") String reqId);

}

/*
 * Declares promotion and user-activation endpoints as RxJava 1 Observables; requests sent through
 * the shared client are signed by its interceptor according to each method's body type.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.BindWxReq;
import com.sina.ggt.httpprovider.data.wechat.BidBean;
import com.sina.ggt.httpprovider.data.wechat.QrCodeAndUrl;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserActiveApi {

    /**
     * The JSON content type sends this POST through the interceptor's JSON branch, which
     * re-serialises the body and signs the resulting text.
     */
    @Headers("Content-Type: application/json")
    @POST("rjhy-promotion-gateway/silver/api/business/1/vip/android/phone/mergeWx")
    Observable<GGTLoginResult> phoneMergeWeChat(@Body BindWxReq req);

    /**
     * The fixed os=android stays in the URL next to the query parameters, and all of them feed the
     * GET signature, sorted as name=value pairs.
     */
    @GET("rjhy-promotion/api/v1/active?os=android")
    Observable<Result> doUserActive(@Query("ip") String ip, @Query("id") String id, @Query("brand") String brand, @Query("device") String device, @Query("osVersion") String osVersion, @Query("oaId") String oaId, @Query("position") String position);

    @GET("promotion-service/user/dispatch/get/externalContact/qcCode/url")
    Observable<Result<QrCodeAndUrl>> getQrCode(@Query("token") String token, @Query("channel") String channel, @Query("osName") String osName,
                                        @Query("source") String source, @Query("idfa") String idfa,
                                        @Query("newsUrlType") String newsUrlType);


    @GET("promotion-service/wechatGroups/groupId")
    Observable<Result<BidBean>> getBid(@Query("token") String token, @Query("appCode") String appCode, @Query("channel") String channel, @Query("osName") String osName);

    /**
     * Form encoding makes the interceptor sign the decoded field values in name order, here
     * invitationCode, subscribe, token.
     */
    @FormUrlEncoded
    @POST("promotion-service/user/dispatch/focus/invitation/upd")
    Observable<Result> focusInvitation(@Field("token") String token, @Field("invitationCode") String invitationCode, @Field("subscribe") int subscribe);

}

/*
 * Declares the push-notification endpoints as Retrofit methods: registering a device push token,
 * listing notices, counting unread notices and marking notices read. The three notice calls all
 * take an int msgType plus token and a numeric serverId. Paging with pageNo and pageSize applies
 * only to the list call. The read-marking call sends a single int id as a form field alongside
 * msgType.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.me.message.PushMessageNotReadResult;
import com.sina.ggt.httpprovider.data.me.message.PushMessageResult;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushApi {

    /**
     * Four device descriptors go out as HTTP headers, while the identity, token and version values
     * go in the form body. Unlike the notice calls, userType and serverId are Strings here.
     */
    @FormUrlEncoded
    @POST("api/1/getui/save/pushtoken")
    Observable<Result<String>> savePushToken(@Header("deviceFactory") String deviceFactory,
                                      @Header("deviceBrand") String deviceBrand,
                                      @Header("deviceModel") String deviceModel,
                                      @Header("sysVersion") String sysVersion,
                                      @Field("deviceId") String deviceId,
                                      @Field("token") String token,
                                      @Field("userType") String userType,
                                      @Field("deviceToken") String deviceToken,
                                      @Field("appId") String appId,
                                      @Field("serverId") String serverId,
                                      @Field("appVersion") String version,
                                      @Field("imei") String imei
    );

    /**
     * 获取推送消息列表
     *
     * @param msgType  消息类型传0 默认传0
     * @param pageNo   页数
     * @param pageSize 页长
     */
    @GET("api/1/android/notice/ipo/defined/list")
    Observable<PushMessageResult> fetchPushMessageList(@Query("msgType") int msgType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("token") String token, @Query("serverId") long serverId);

    /**
     * Takes the same msgType, token and serverId as the list call but no paging. It returns a
     * PushMessageNotReadResult instead of a message page.
     */
    @GET("api/1/android/notice/ipo/no/read/count")
    Observable<PushMessageNotReadResult> fetchPushMessageNotReadList(@Query("msgType") int msgType, @Query("token") String token, @Query("serverId") long serverId);

    /**
     * @param id 消息ID
     */
    @FormUrlEncoded
    @POST("api/1/android/notice/ipo/set/read/message")
    Observable<Result> setAllNewsRead(@Field("id") int id, @Field("msgType") int msgType, @Field("token") String token, @Field("serverId") long serverId);
}

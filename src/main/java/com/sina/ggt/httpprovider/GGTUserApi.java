/*
 * Declares the Retrofit endpoints for account work under the gmg-app prefix: login or binding,
 * verification codes, account status and permissions, trader token, logout, and the user's watch
 * list. Each method returns an RxJava 1 Observable, so no request goes out until a caller
 * subscribes. The login-style calls emit GGTLoginResult directly, while the rest emit a Result
 * wrapper around their payload.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.FdAccount;
import com.sina.ggt.httpprovider.data.FdToken;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.OptionalStockLists;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.StockConfig;
import com.sina.ggt.httpprovider.data.StockPermission;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface GGTUserApi {

    /**
     * platform=APP is fixed in the URL, and every other value travels in the form body. Null
     * String fields are left out of the body, but activityId is an int and so is always sent.
     */
    @FormUrlEncoded
    @POST("gmg-app/v2/user/loginOrBind?platform=APP")
    Observable<GGTLoginResult> loginOrBind(@Field("token") String accToken,
                                    @Field("tdToken") String tdToken,
                                    @Field("phone") String phone,
                                    @Field("verifyCode") String code,
                                    @Field("unionId") String unionId,
                                    @Field("nickname") String nickname,
                                    @Field("avatar") String avatar,
                                    @Field("gender") String gender,
                                    @Field("activityId") int activityId,
                                    @Field("serviceId") String serviceId,
                                    @Field("source") String source,
                                    @Field("openId") String openid,
                                    @Field("username") String username);

    @GET("gmg-app/v1/user/appFastLogin")
    Observable<GGTLoginResult> wechatLogin(@Query("unionId") String unionId);

    /**
     * Unlike getVerifyCode, this identifies the user by access token instead of by phone and
     * tdToken.
     */
    @Deprecated
    @GET("gmg-app/v2/resend/message/code")
    Observable<Result<HashMap>> getVerifyCode2(@Query("token") String accessToken, @Query("activityId") int activityId);

    /**
     * Most request options are fixed in the URL, so only phone, tdToken and activityId change per
     * call. A null phone or tdToken is dropped from the query.
     */
    @GET("gmg-app/v2/send/message/code?captchaToken=false&captchaCode=false&voice=false&appType=5&companyId=1&usage=xlgg")
    Observable<Result<HashMap>> getVerifyCode(@Query("phone") String phone, @Query("tdToken") String tdToken, @Query("activityId") int activityId);

    @GET("gmg-app/v1/user/getAccountStatus")
    Observable<Result<FdAccount>> getAccountStatus();

    @GET("gmg-app/v1/user/permission")
    Observable<Result<List<StockPermission>>> getStockPermission(@Query("uid") String uid);

    @POST("gmg-app/v1/user/loginOut")
    Observable<Result<HashMap>> logOut();

    @POST("gmg-app/v1/fd/traderToken")
    Observable<Result<FdToken>> getFdToken();

    @GET("gmg-app/v1/permission/configList")
    Observable<Result<StockConfig>> getStocksConfig();

    /**
     * The refresh value goes out under the query name reflushToken as spelled here, so renaming
     * the key would change the request.
     */
    @GET("gmg-app/v1/check/user/token")
    Observable<GGTLoginResult> syncUserInfo(@Query("reflushToken") String reflushToken);

    @GET("gmg-app/v1/fetch/user/optional")
    Observable<Result<OptionalStockLists>> getOptionalStocks();

    @FormUrlEncoded
    @POST("gmg-app/v1/sync/user/optional")
    Observable<Result> synOpStocks2Server(@Field("optionalList") String optionalList);

    @FormUrlEncoded
    @POST("gmg-app/actionRecords")
    Observable<Result<HashMap>> recordUserBehavior(@Field("uid") String uid,
                                            @Field("action") String action,
                                            @Field("description") String description);
}

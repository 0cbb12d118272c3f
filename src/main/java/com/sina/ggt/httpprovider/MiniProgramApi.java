/*
 * Declares Retrofit endpoints for home content: banners, ad slots, experts, document tips, device
 * activation reports, chat and watch-list sync. Every call returns an RxJava 1 Observable that
 * emits a Result, typed where the payload is parsed. Paths are relative, so they resolve under
 * whatever base URL the Retrofit instance is built with.
 */
package com.sina.ggt.httpprovider;

import com.nortevio.ngt.quotation.data.Quotation;
import com.sina.ggt.httpprovider.data.Advertisement;
import com.sina.ggt.httpprovider.data.AdviserWechat;
import com.sina.ggt.httpprovider.data.Expert;
import com.sina.ggt.httpprovider.data.Result;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MiniProgramApi {

    @GET("chiefs/{cid}")
    Observable<Result<Expert>> getChief(@Path("cid") int cid);

    @GET("home/banner/list")
    Observable<Result<List<Advertisement>>> getBannerList();

    @GET("user/banner/list")
    Observable<Result<List<Advertisement>>> getMeBannerList();

    @GET("home/chiefs")
    Observable<Result<List<Expert>>> getHomeExperts();

    /**
     * os=android is fixed in the URL, and a null id is dropped from the query rather than sent
     * empty.
     */
    @GET("toutiao/active?os=android")
    Observable<Result> doToutiaoActive(
        @Query("id") String imei
    );

    @GET("user/active?os=android")
    Observable<Result> doUserActive(
        @Query("ip") String ip,
        @Query("id") String mac,
        @Query("brand") String brand,
        @Query("device") String device,
        @Query("osVersion") String osVersion
    );

    /**
     * Uses PUT with no body; the video id only fills the path.
     */
    @PUT("videos/{vid}/read")
    Observable<Result> recordPlayTimes(@Path("vid") int vid);

    @FormUrlEncoded
    @POST("bind/getui/cid")
    Observable<Result> bindClientId(
        @Field("CID") String cid,
        @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("rooms/{roomId}/chats")
    Observable<Result> sendChats(
        @Path("roomId") int roomId,
        @Field("uid") String uid,
        @Field("content") String content
    );


    /**
     * Sends uid as a header and the list as a form field, and Retrofit skips a null header or a
     * null field.
     */
    @FormUrlEncoded
    @POST("sync/user/optional")
    Observable<Result<HashMap>> syncUserOptional(
        @Header("uid") String uid,
        @Field("optionalList") String uidList
    );

    /**
     * Reads the same list back, keyed by the uid header, as parsed Quotation items.
     */
    @GET("fetch/user/optional")
    Observable<Result<List<Quotation>>> fetchUserOptional(@Header("uid") String uid);

    @GET("fetch/stock/hotSearch")
    Observable<Result<List<Quotation>>> getHotSearch();

    @GET("v2/gold/ad/slot")
    Observable<Result<Advertisement>> getGoldStockAd();

    @GET("home/ad/slot")
    Observable<Result<Advertisement>> getHomeAd();

    @GET("start/ad/slot")
    Observable<Result<Advertisement>> getLaunchAdvertise();

    @GET("login/ad/slot")
    Observable<Result<Advertisement>> getLoginImage();

    /**
     * Emits the document as a plain String payload inside Result.
     */
    @GET("document/riskTips")
    Observable<Result<String>> getRiskTips();

    @GET("document/productionTips")
    Observable<Result<String>> getProductionTips();

    @GET("user/adviser/wechat")
    Observable<Result<AdviserWechat>> getAdviserWechat();
}

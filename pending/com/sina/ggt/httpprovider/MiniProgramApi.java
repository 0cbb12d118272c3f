package com.sina.ggt.httpprovider;

import com.nortevio.ngt.quotation.data.Quotation;
import com.sina.ggt.httpprovider.data.Advertisement;
import com.sina.ggt.httpprovider.data.AdviserWechat;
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

import rx.f_2;

/**
 * Several paths repeat in XltgStockApi. Here the optional-stock calls send uid as an HTTP header,
 * not as a form field or query.
 */
public interface MiniProgramApi {

    /**
     * Expert is used without an import, so it must sit in this package.
     */
    @GET("chiefs/{cid}")
    f_2<Result<Expert>> getChief(@Path("cid") int cid);

    @GET("home/banner/list")
    f_2<Result<List<Advertisement>>> getBannerList();

    @GET("user/banner/list")
    f_2<Result<List<Advertisement>>> getMeBannerList();

    @GET("home/chiefs")
    f_2<Result<List<Expert>>> getHomeExperts();

    /**
     * os=android is fixed in the URL and combined with the id query. A null id leaves the id
     * parameter out.
     */
    @GET("toutiao/active?os=android")
    f_2<Result> doToutiaoActive(
        @Query("id") String imei
    );

    /**
     * Null values are left out of the query, so the server may get fewer than five parameters.
     */
    @GET("user/active?os=android")
    f_2<Result> doUserActive(
        @Query("ip") String ip,
        @Query("id") String mac,
        @Query("brand") String brand,
        @Query("device") String device,
        @Query("osVersion") String osVersion
    );

    @PUT("videos/{vid}/read")
    f_2<Result> recordPlayTimes(@Path("vid") int vid);

    @FormUrlEncoded
    @POST("bind/getui/cid")
    f_2<Result> bindClientId(
        @Field("CID") String cid,
        @Field("uid") String uid
    );

    @FormUrlEncoded
    @POST("rooms/{roomId}/chats")
    f_2<Result> sendChats(
        @Path("roomId") int roomId,
        @Field("uid") String uid,
        @Field("content") String content
    );


    /**
     * The header uid identifies the user and the form field holds the whole serialized list.
     */
    @FormUrlEncoded
    @POST("sync/user/optional")
    f_2<Result<HashMap>> syncUserOptional(
        @Header("uid") String uid,
        @Field("optionalList") String uidList
    );

    @GET("fetch/user/optional")
    f_2<Result<List<Quotation>>> fetchUserOptional(@Header("uid") String uid);

    @GET("fetch/stock/hotSearch")
    f_2<Result<List<Quotation>>> getHotSearch();

    @GET("v2/gold/ad/slot")
    f_2<Result<Advertisement>> getGoldStockAd();

    @GET("home/ad/slot")
    f_2<Result<Advertisement>> getHomeAd();

    @GET("start/ad/slot")
    f_2<Result<Advertisement>> getLaunchAdvertise();

    @GET("login/ad/slot")
    f_2<Result<Advertisement>> getLoginImage();

    @GET("document/riskTips")
    f_2<Result<String>> getRiskTips();

    @GET("document/productionTips")
    f_2<Result<String>> getProductionTips();

    @GET("user/adviser/wechat")
    f_2<Result<AdviserWechat>> getAdviserWechat();
}

/*
 * Declares Retrofit endpoints for the stock-picking features: watch-list sync, login and account
 * status, ad and banner slots, device activation, picked and filtered stock lists, fund flow
 * details, topic lists with their articles, and a trader token request. Every call returns an
 * RxJava 1 Observable of a Result wrapper, which is sent only once subscribed. Several paths
 * repeat ones in MiniProgramApi, so which server answers depends on the base URL each Retrofit
 * instance is built with.
 */
package com.sina.ggt.httpprovider;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.data.AccountInfoList;
import com.sina.ggt.httpprovider.data.Advertisement;
import com.sina.ggt.httpprovider.data.AdviserWechat;
import com.sina.ggt.httpprovider.data.Expert;
import com.sina.ggt.httpprovider.data.ChoiceMainSubject;
import com.sina.ggt.httpprovider.data.FdTokenBean;
import com.soltetec.vitrualanchor.data.FundDetailInfo;
import com.sina.ggt.httpprovider.data.WelmeVan;
import com.sina.ggt.httpprovider.data.LoginResult;
import com.sina.ggt.httpprovider.data.PelrovanHotStocks;
import com.sina.ggt.httpprovider.data.NewsInfo;
import com.sina.ggt.httpprovider.data.Quantificate;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.SixAd;
import com.sina.ggt.httpprovider.data.StockAd;
import com.sina.ggt.httpprovider.data.Youzan;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths resolve under the base URL's path, except "/advertisement", which starts at the host root.
 * getPelrovanWelmeVanList takes boxed Integer filters, so a null drops that filter from the
 * query. Its p is an int and always sent, and num=15 is fixed. getStockFilterList uses ints, so
 * all three filters are always sent. getSubjectsNews uses boxed paging and time values, so nulls
 * are omitted, which matches its note that they may be empty.
 */
public interface XltgStockApi {

    /**
     * Sends the external open user id as a form field, and a null id is left out of the body.
     */
    @FormUrlEncoded
    @POST("bind/youzan/account")
    Observable<Result<Youzan>> bindYouzan(@Field("open_user_id") String openUserId);


    @FormUrlEncoded
    @POST("bind/getui/cid")
    Observable<Result> bindClientId(@Field("CID") String cid,
                             @Field("uid") String uid);

    /**
     * Takes no uid, unlike the same path in MiniProgramApi, which sends it as a header, and parses
     * the items as Stock.
     */
    @GET("fetch/user/optional")
    Observable<Result<List<Stock>>> fetchUserOptional();

    @FormUrlEncoded
    @POST("sync/user/optional")
    Observable<Result<HashMap>> syncUserOptional(@Field("optionalList") String uidList);

    /**
     * Takes no token argument and emits a Result around LoginResult, not the bare login model that
     * GGTUserApi uses.
     */
    @GET("check/user/token")
    Observable<Result<LoginResult>> syncUserInfo();

    /**
     * Lives under the v2 prefix and takes uid as a query value; a null uid is dropped from the
     * URL.
     */
    @GET("v2/user/getAccountStatus")
    Observable<Result<AccountInfoList>> getAccountStatus(@Query("uid") String uid);

    @GET("/advertisement")
    Observable<Result<SixAd>> getAdParameters(@Query("types") String type);

    @GET("user/adviser/wechat")
    Observable<Result<AdviserWechat>> getAdviserWechat();

    @GET("home/banner/list")
    Observable<Result<List<Advertisement>>> getBannerList();

    @GET("user/banner/list")
    Observable<Result<List<Advertisement>>> getMeBannerList();


    /**
     * os=android is fixed in the URL, and the imei argument goes out under the query name id.
     */
    @GET("toutiao/active?os=android")
    Observable<Result> doToutiaoActive(
            @Query("id") String imei
    );

    /**
     * The mac argument is sent under the query name id, and any null argument is dropped from the
     * query.
     */
    @GET("user/active?os=android")
    Observable<Result> doUserActive(
            @Query("ip") String ip,
            @Query("id") String mac,
            @Query("brand") String brand,
            @Query("device") String device,
            @Query("osVersion") String osVersion
    );

    /**
     * Emits a list of StockAd, unlike getGoldStockAd, which emits one Advertisement.
     */
    @GET("stock/ad/slot")
    Observable<Result<List<StockAd>>> getStockAds();

    //精选n只股票（管理后台提供
    @GET("v1/stocks/recommended")
    Observable<Result<List<Stock>>> getDayStockData(@Query("market") String market);

    //未来一周稳赚20%(量化）日k数据
    @GET("fetch/sina/weekStocksPool")
    Observable<Result<Quantificate>> getQuantificateDatas();

    //惊天飙股（日k组合筛选接口
    @GET("fetch/sina/twoFilterStockNugget")
    Observable<Result<List<WelmeVan>>> getStockFilterList(@Query("whfl") int whfl, @Query("zjlr") int zjlr, @Query("dtqs") int dtqs);

    //最近五天数据
    @GET("fetch/sina/getLv2Day5Info")
    Observable<Result<List<FundDetailInfo>>> getFiveDaysFundInfo(@Query("symbol") String symbol);

    //获取多维筛选个股数据
    @GET("fetch/sina/galnoLixNugget?num=15")
    Observable<Result<PelrovanHotStocks>> getPelrovanWelmeVanList(@Query("whfl") Integer whfl,
                                                                 @Query("zjlr") Integer zjlr,
                                                                 @Query("dtqs") Integer dtqs,
                                                                 @Query("p") int p);
    /**
     * Uses the same symbol query as getFiveDaysFundInfo but emits one FundDetailInfo instead of a
     * list.
     */
    @GET("fetch/sina/getLv2AdayInfo")
    Observable<Result<FundDetailInfo>> getRecentFundInfo(@Query("symbol") String symbol);

    /**
     * Shares the symbol query and the single FundDetailInfo payload with getRecentFundInfo; only
     * the path differs.
     */
    @GET("fetch/sina/getLv2AdayMin")
    Observable<Result<FundDetailInfo>> getRecentFundGatherInfo(@Query("symbol") String symbol);

    @GET("document/riskTips")
    Observable<Result<String>> getRiskTips();

    @GET("document/productionTips")
    Observable<Result<String>> getProductionTips();


    //根据类型获取专题列表
    //PARAM: typeId:1
    @GET("v1/subjects")
    Observable<Result<List<ChoiceMainSubject>>> getChoiceSubjects(@Query("platformId") int typeId);

    //获取当前专题的股票列表
    //PARAM: typeId:1(k线选股) 2(逢低买入) 3(短线狙击) 4(价值投资)
    @GET("v1/subjects/{id}")
    Observable<Result<ChoiceMainSubject>> getSubjectsStockList(@Path("id") int typeId);

    //获取当前专题的资讯列表
    //PARAM: typeId:1(k线选股) 2(逢低买入) 3(短线狙击) 4(价值投资)
    //PARAM:
    // pageNo：页码 允许为空
    //pageSize：页数量 允许为空
    //startPublishTime：数据查询开始时间，默认为0
    //endPublishTime：数据查询结束时间默认为当前时间
    @GET("v1/subjects/{id}/articles")
    Observable<Result<NewsInfo>> getSubjectsNews(@Path("id") int typeId,
                                          @Query("platformId") int platform,
                                          @Query("pageNo") Integer pageNo,
                                          @Query("pageSize") Integer pageSize,
                                          @Query("startPublishTime") Long startPublishTime,
                                          @Query("endPublishTime") Long endPublishTime);

    /**
     * Sends the Boolean under the form name reflushToken, not under its parameter name. A null
     * value is left out of the body, while true or false goes as text.
     */
    @FormUrlEncoded
    @POST("v2/fd/traderToken")
    Observable<Result<List<FdTokenBean>>> gettraderToken(@Field("reflushToken") Boolean spotFxSwitch);

    //获取活动urL
    @GET("gold/ad/slot")
    Observable<Result<Advertisement>> getGoldStockAd();

    /**
     * Same path as MiniProgramApi.getHomeExperts, with the same list of Expert payload.
     */
    @GET("home/chiefs")
    Observable<Result<List<Expert>>> getHomeExperts();
}

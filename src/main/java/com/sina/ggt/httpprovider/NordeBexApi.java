/*
 * Declares Retrofit endpoints that HttpApiFactory builds from the GOD_EYE plain builder. They
 * cover the blacklist list queries (newest, all, optional, by category and per-stock detail), a
 * diagnosis stock list and a stock query by quote code. Each method returns an rx Observable of
 * its typed result.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.KCStockResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexCategoryListResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexHomeResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexNewestResult;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexOptionalResult;
import com.sina.ggt.httpprovider.data.quote.select.StarStockResult;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NordeBexApi {

    /**
     * The primitive serverId, limit and needQuote are always written into the query string, while
     * a null token is left out by Retrofit.
     */
    @GET("api/1/blacklist/android/front/newest")
    Observable<NordeBexNewestResult> getNordeBexNewestData(@Query("token") String token, @Query("serverId") int serverId
            , @Query("limit") int limit, @Query("needQuote") boolean needQuote);

    @GET("api/1/blacklist/android/front/all")
    Observable<NordeBexHomeResult> getNordeBexHomeData(@Query("token") String token, @Query("serverId") int serverId);

    @GET("api/1/blacklist/android/front/optional")
    Observable<NordeBexOptionalResult> getNordeBexOptionalData(@Query("token") String token, @Query("serverId") int serverId);

    @GET("api/1/blacklist/android/category/stock")
    Observable<NordeBexCategoryListResult> getNordeBexCategoryListData(@Query("token") String token, @Query("categoryCode") String categoryCode
            , @Query("market") String market, @Query("code") String code);

    /**
     * The netCache value reads as seconds: 172800 = 2 × 24 × 3600, which matches the 48 hours
     * noted below.
     */
    @GET("api/2/android/home/stock/diagnosis")
    @Headers({"netCache:172800"})//对接口进行缓存，缓存时间48小时
    Observable<StarStockResult> getAIPriviRel(@Query("dataSourceType") String dataSourecType);

    @GET("api/1/stocksWithTodayIncrease")
    Observable<KCStockResult> getKCConcept(@Query("quoteCode") String quoteCode);

    /**
     * This is the only POST here, and it sends its six values as form fields. Null values are
     * omitted from the body.
     */
    @FormUrlEncoded
    @POST("api/1/blacklist/android/detail/stock")
    Observable<NordeBexDetailBlackListResult> getNordeBexDetailBlackListData(@Field("token") String token,
                                                                         @Field("ei") String ei,
                                                                         @Field("exchange") String exchange
            , @Field("market") String market, @Field("code") String code, @Field("name") String name);

}

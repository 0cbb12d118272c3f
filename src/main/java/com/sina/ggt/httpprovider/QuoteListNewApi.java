/*
 * Declares Retrofit endpoints for per-stock quote data, each method mapping one api/1 path to a
 * GET or POST and returning an RxJava 1 Observable that sends its request on subscription. Most
 * calls identify a stock by market and symbol query parameters. The dividend and shareholder calls
 * instead take a prebuilt okhttp RequestBody that is sent as it stands, without the converter.
 * Some calls wrap their payload in Result, while others, such as the company manager and dividend
 * calls, return their own result types directly.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;
import com.sina.ggt.httpprovider.data.OverviewDistribution;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.home.ExamineInfo;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;
import com.sina.ggt.httpprovider.data.quote.HsDividendDistributionResult;
import com.sina.ggt.httpprovider.data.quote.HsFinancialBusinessYear;
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult;
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult;
import com.sina.ggt.httpprovider.data.quote.HsIntroduceResult;
import com.sina.ggt.httpprovider.data.quote.HsShareHolderResult;
import com.sina.ggt.httpprovider.data.quote.L;
import com.sina.ggt.httpprovider.data.quote.ReportProfitInfo;
import com.sina.ggt.httpprovider.data.quote.ReportRatingInfo;
import com.sina.ggt.httpprovider.data.quote.ResearchReportListInfo;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Quote data of the HQ_NEW server: a stock's research reports, news and announcements, company
 * managers, dividends and shareholders, the market overview and the stock pools.
 */
public interface QuoteListNewApi {

    /**
     * Rating rows for one stock, returned as a list.
     */
    @GET("api/1/stock/report/rating")
    Observable<Result<List<ReportRatingInfo>>> getReportRatingInfo(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * Profit rows for one stock, with the same parameters as getReportRatingInfo.
     */
    @GET("api/1/stock/report/profit")
    Observable<Result<List<ReportProfitInfo>>> getReportProfitInfo(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * Parameter order is symbol then market, the reverse of the other calls here, so callers
     * passing arguments by position must not swap them.
     */
    @GET("api/1/stock/report/list")
    Observable<Result<List<ResearchReportListInfo>>> getResearchReportList(@Query("symbol") String symbol, @Query("market") String market,
                                                                          @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Paged news wrapped as Result of L, unlike the plain list that QuoteListApi.getNewsList
     * returns for the same arguments.
     */
    @GET("api/1/stock/news/page")
    Observable<Result<L<HkUsQuoteNews>>> getNewsList(@Query("market") String market, @Query("symbol") String symbol,
                                                     @Query("page") int page, @Query("pageSize") int pageSize,
                                                     @Query("type") String type);

    /**
     * Announcements take the same arguments as getNewsList, including the type filter, but come
     * back as a plain list.
     */
    @GET("api/1/stock/announcement/list")
    Observable<Result<List<HkUsQuoteNews>>> getAnnouncements(@Query("market") String market, @Query("symbol") String symbol,
                                                             @Query("page") int page, @Query("pageSize") int pageSize,
                                                             @Query("type") String type);

    /**
     * Returns HsCompanyMasterResult directly, without the Result wrapper.
     */
    @GET("api/1/hs/company/manager")
    Observable<HsCompanyMasterResult> getHsCorpManager(@Query("market") String market, @Query("symbol") String symbol);

    // The five A-share F10 calls below (company profile and finance tables) are written from their
    // callers in stock.detail; their paths follow the api/1/hs/company scheme above and are not
    // confirmed.
    @GET("api/1/hs/company/introduce")
    Observable<HsIntroduceResult> getHsIntroduce(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * The payload type is the nested HsFinancialInfo class of HsFinancialResult, wrapped in
     * Result.
     */
    @GET("api/1/hs/finance/info")
    Observable<Result<HsFinancialResult.HsFinancialInfo>> getHsFinancialInfo(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * Returns one HsFinancialBusinessYear inside Result for the stock.
     */
    @GET("api/1/hs/finance/business/year")
    Observable<Result<HsFinancialBusinessYear>> getHsFinancialBusinessYear(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * The Result carries a plain String, which the configured converter decodes.
     */
    @GET("api/1/hs/finance/report/time")
    Observable<Result<String>> getHsFinancialReportTime(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * Adds source, field and an int dateType, which is always sent, to the stock's market and
     * symbol; returns the nested HsFinancialReports type.
     */
    @GET("api/1/hs/finance/report/list")
    Observable<Result<HsFinancialReportResult.HsFinancialReports>> getHsFinancialReports(@Query("market") String market, @Query("symbol") String symbol,
                                                                                        @Query("source") String source, @Query("field") String field,
                                                                                        @Query("dateType") int dateType);

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged.
     */
    @POST("api/1/hs/company/dividend")
    Observable<HsDividendDistributionResult> getHsDividendDistribution(@Body RequestBody body);

    /**
     * Uses the same prebuilt-body approach as the dividend call.
     */
    @POST("api/1/hs/company/shareholder")
    Observable<HsShareHolderResult> getHsShareHolder(@Body RequestBody body);

    /**
     * Takes no parameters and returns one distribution object for the market overview.
     */
    @GET("api/1/market/overview/distribution")
    Observable<Result<OverviewDistribution>> getOverviewDistribution();

    /**
     * time is a long that is always sent; pool, sortField and sortType are strings that drop out
     * of the query when null.
     */
    @GET("api/1/stock/pool/list")
    Observable<Result<ExamineInfo>> getPoolList(@Query("time") long time, @Query("page") int page, @Query("pageSize") int pageSize,
                                                @Query("pool") String pool, @Query("sortField") String sortField,
                                                @Query("sortType") String sortType);
}

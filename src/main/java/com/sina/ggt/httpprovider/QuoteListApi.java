/*
 * Declares the Retrofit endpoints for quote lists, each method mapping one relative path under
 * api/1 to a GET or POST that Retrofit resolves against the base URL its instance was built with.
 * @Query arguments become query parameters, and @Body objects are serialized by the configured
 * converter. Each call returns an RxJava 1 Observable, so nothing is sent until a subscriber
 * attaches, and each subscription sends its own request. Most payloads come wrapped in Result, but
 * some use SinaResult, FdResult or LannoTroResult, and the rank pages return their model directly,
 * so callers unwrap them in different ways.
 */
package com.sina.ggt.httpprovider;

import com.lorneza.data.result.ComexListResult;
import com.lorneza.data.result.FdResult;
import com.sina.ggt.httpprovider.data.ElroToPool;
import com.sina.ggt.httpprovider.data.GGRankGemResult;
import com.sina.ggt.httpprovider.data.GGRankMainResult;
import com.sina.ggt.httpprovider.data.GGRankResult;
import com.sina.ggt.httpprovider.data.GMHotPlateResult;
import com.sina.ggt.httpprovider.data.GMHotPlateSubResult;
import com.sina.ggt.httpprovider.data.GMWelmeVanResult;
import com.sina.ggt.httpprovider.data.GZStockResult;
import com.sina.ggt.httpprovider.data.GalnoLix;
import com.sina.ggt.httpprovider.data.HSHotRankQuote;
import com.sina.ggt.httpprovider.data.HSRankQuoteRequest;
import com.sina.ggt.httpprovider.data.HSRankQuoteResult;
import com.sina.ggt.httpprovider.data.ETFPlate;
import com.sina.ggt.httpprovider.data.MGETFDetailResult;
import com.sina.ggt.httpprovider.data.MGRankPageResult;
import com.sina.ggt.httpprovider.data.MGRankResult;
import com.sina.ggt.httpprovider.data.ObtaDor;
import com.sina.ggt.httpprovider.data.Quantificate;
import com.sina.ggt.httpprovider.data.QuoteAlarm;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.SearchWelmeVan;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.sina.ggt.httpprovider.data.ThemeStock;
import com.sina.ggt.httpprovider.data.TodayPosition;
import com.sina.ggt.httpprovider.data.UsIndexComponentResult;
import com.sina.ggt.httpprovider.data.ZTGeneData;
import com.sina.ggt.httpprovider.data.optional.ResearchReportListResult;
import com.sina.ggt.httpprovider.data.optional.ResearchReportRequestBean;
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowRequestBean;
import com.sina.ggt.httpprovider.data.optional.fundFlow.OptionalFundFlowResponseBean;
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseBean;
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroReponseListBean;
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroRequestBean;
import com.sina.ggt.httpprovider.data.optional.lannoTro.LannoTroResult;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis;
import com.sina.ggt.httpprovider.data.quote.HkUsQuoteNews;
import com.sina.ggt.httpprovider.data.quote.NewsDeliver;
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo;
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo;
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock;
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicUpDownInfo;
import com.sina.ggt.httpprovider.data.report.ResearchReportNuggetInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Quote lists of the QUOTE_LIST server: rankings, hot plates and stocks, themes, sectors,
 * research report lists and stock news.
 */
public interface QuoteListApi {

    /**
     * One page of the theme list; page and pageSize are primitive ints, so both are always in the
     * query.
     */
    @GET("api/1/theme/list")
    Observable<Result<List<HotTopicListInfo>>> getThemeList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returns a single HotTopicListInfo, the same type as one row of getThemeList, while still
     * sending page and pageSize.
     */
    @GET("api/1/theme/detail")
    Observable<Result<HotTopicListInfo>> getThemeDetail(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/1/theme/updown")
    Observable<Result<HotTopicUpDownInfo>> getThemeUpDownInfo(@Query("id") String id);

    /**
     * Pages through the stocks of the theme with this id.
     */
    @GET("api/1/theme/stocks")
    Observable<Result<List<HotTopicStock>>> getThemeStockList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Pages through the news of the theme with this id.
     */
    @GET("api/1/theme/news")
    Observable<Result<List<HotTopicDetailNewsInfo>>> getThemeNewsList(@Query("id") String id, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * All stocks of one theme in a single unpaged call, wrapped in SinaResult rather than Result.
     */
    @GET("api/1/theme/stocks/sina")
    Observable<SinaResult<List<ThemeStock>>> getThemesStocks(@Query("id") String id);

    /**
     * Themes for one market code, also wrapped in SinaResult.
     */
    @GET("api/1/stock/themes")
    Observable<SinaResult<List<StockTheme>>> getLanrivanList(@Query("marketCode") String marketCode);

    /**
     * A null filter is left out of the query.
     */
    @GET("api/1/hotstock/list")
    Observable<Result<List<GalnoLix>>> getPelrovanWelmeVanList(@Query("filter1") Integer filter1, @Query("filter2") Integer filter2,
                                                               @Query("filter3") Integer filter3, @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * Pages the dkstock list, which shares the GalnoLix row type with getPelrovanWelmeVanList.
     */
    @GET("api/1/dkstock/list")
    Observable<Result<List<GalnoLix>>> getDKStocksList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Looks up one stock by market and code and returns a single ZTGeneData, not a list.
     */
    @GET("api/1/stock/ztgene")
    Observable<Result<ZTGeneData>> queryZTGene(@Query("market") String market, @Query("code") String code);

    /**
     * This call and the next three return the same ResearchReportNuggetInfo rows and differ only
     * in their path.
     */
    @GET("api/1/report/arbitrage/list")
    Observable<Result<List<ResearchReportNuggetInfo>>> getArbitrageSpaceList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/1/report/meeting/list")
    Observable<Result<List<ResearchReportNuggetInfo>>> getDailyMeetingList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/1/report/latest/list")
    Observable<Result<List<ResearchReportNuggetInfo>>> getLatestReportList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/1/report/emotion/list")
    Observable<Result<List<ResearchReportNuggetInfo>>> getReportEmotionList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * POST: the filter travels as a ResearchReportRequestBean body serialized by the converter,
     * not as query parameters.
     */
    @POST("api/1/optional/report/list")
    Observable<Result<List<ResearchReportListResult>>> getOptionalResearchReportList(@Body ResearchReportRequestBean request);

    /**
     * POST with an OptionalFundFlowRequestBean body; returns one response bean per row.
     */
    @POST("api/1/optional/fundflow/list")
    Observable<Result<List<OptionalFundFlowResponseBean>>> getOptionalFundFlow(@Body OptionalFundFlowRequestBean request);

    /**
     * POST whose payload is nested two levels: LannoTroResult holds a LannoTroReponseBean, which
     * holds the list of LannoTroReponseListBean rows.
     */
    @POST("api/1/optional/news/list")
    Observable<LannoTroResult<LannoTroReponseBean<List<LannoTroReponseListBean>>>> fetchLannoTroAndNotice(@Body LannoTroRequestBean request);

    /**
     * Detail of one sector, keyed by sectorId.
     */
    @GET("api/1/sector/detail")
    Observable<Result<ObtaDor>> queryObtaDor(@Query("sectorId") String sectorId);

    /**
     * Wrapped in FdResult; token, symbol and exchange all go into the query string, and any of
     * them that is null is dropped.
     */
    @GET("api/1/comex/list")
    Observable<FdResult<ComexListResult>> getComexList(@Query("token") String token, @Query("symbol") String symbol, @Query("exchange") String exchange);

    /**
     * Sends rateType and count as query parameters and returns one ElroToPool, the same type
     * getCategoryElroTo returns.
     */
    @GET("api/1/strategy/pool/detail")
    Observable<Result<ElroToPool>> getASelectStockDetailList(@Query("rateType") String rateType, @Query("count") int count);

    /**
     * Returns the same ElroToPool type, chosen by a type string.
     */
    @GET("api/1/strategy/pool/category")
    Observable<Result<ElroToPool>> getCategoryElroTo(@Query("type") String type);

    /**
     * POST with no body: market and symbol travel in the query string. The raw Result type maps
     * the payload to no model class, so callers can check only the wrapper.
     */
    @POST("api/1/search/hot/add")
    Observable<Result> addHotSearch(@Query("market") String market, @Query("symbol") String symbol);

    /**
     * Only stockCode is sent; no market parameter accompanies it.
     */
    @GET("api/1/stock/news/deliver")
    Observable<Result<List<NewsDeliver>>> getNewsDeliver(@Query("stockCode") String stockCode);

    /**
     * Hot plates of one type; the int type is always sent.
     */
    @GET("api/1/hotplate/list")
    Observable<Result<GMHotPlateResult>> getGMHotPlate(@Query("type") int type);

    /**
     * Stocks of one hot plate; takes the same int type as getGMHotPlate plus the plate string.
     */
    @GET("api/1/hotplate/stocks")
    Observable<Result<GMHotPlateSubResult>> getGMHotPlateSub(@Query("type") int type, @Query("plate") String plate);

    /**
     * Hot stock rank for one int type.
     */
    @GET("api/1/hotstock/rank")
    Observable<Result<GMWelmeVanResult>> getGMWelmeVan(@Query("type") int type);

    /**
     * Returns GGRankMainResult directly, without the Result wrapper; type is a String here, unlike
     * the int type of the hot-plate calls.
     */
    @GET("api/1/hk/main/rank")
    Observable<GGRankMainResult> getHKMainBoardRank(@Query("type") String type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Also returned unwrapped; adds sort and an int asc flag to the paging.
     */
    @GET("api/1/hk/gem/rank")
    Observable<GGRankGemResult> getHKGemBoardRank(@Query("type") String type, @Query("sort") String sort, @Query("asc") int asc,
                                                  @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returned unwrapped like the Hong Kong rank pages, with market, sort and asc added to the
     * paging.
     */
    @GET("api/1/us/rank/page")
    Observable<MGRankPageResult> getMGStockRankPage(@Query("market") String market, @Query("sort") String sort, @Query("asc") int asc,
                                                    @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Here sort is an int, not the String sort used by the rank pages.
     */
    @GET("api/1/gz/stocks")
    Observable<Result<GZStockResult>> getGZStock(@Query("type") String type, @Query("sort") int sort);

    /**
     * ETF detail for one type string.
     */
    @GET("api/1/us/etf/detail")
    Observable<Result<MGETFDetailResult>> getMGETFDetail(@Query("type") String type);

    /**
     * Takes no parameters and returns every ETF plate in one list.
     */
    @GET("api/1/us/etf/plate")
    Observable<Result<List<ETFPlate>>> getMGETFPlate();

    /**
     * Unpaged overall rank with no parameters.
     */
    @GET("api/1/hk/rank")
    Observable<Result<GGRankResult>> getGGStockRank();

    /**
     * Unpaged overall rank with no parameters.
     */
    @GET("api/1/us/rank")
    Observable<Result<MGRankResult>> getMGStockRank();

    /**
     * Takes the same arguments as QuoteListNewApi.getNewsList, but this path returns a plain List
     * rather than the L wrapper.
     */
    @GET("api/1/stock/news/list")
    Observable<Result<List<HkUsQuoteNews>>> getNewsList(@Query("market") String market, @Query("symbol") String symbol,
                                                        @Query("page") int page, @Query("pageSize") int pageSize,
                                                        @Query("type") String type);

    /**
     * Returns one CapitalAnalysis for the given market, exchange and symbol.
     */
    @GET("api/1/hkus/fund")
    Observable<Result<CapitalAnalysis>> getHkUsFund(@Query("market") String market, @Query("exchange") String exchange, @Query("symbol") String symbol);

    /**
     * Returns the whole list in one call with no parameters.
     */
    @GET("api/1/hotstock/search/list")
    Observable<Result<List<SearchWelmeVan>>> getWelmeVanList();

    /**
     * The time window and paging are all primitives, so all four parameters are always in the
     * query.
     */
    @GET("api/1/quote/alarm/list")
    Observable<Result<List<QuoteAlarm>>> getQuoteAlarms(@Query("startTime") long startTime, @Query("endTime") long endTime,
                                                        @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Returns UsIndexComponentResult directly, unwrapped, with an int sort and paging.
     */
    @GET("api/1/us/index/component")
    Observable<UsIndexComponentResult> getUSIndexComponent(@Query("symbol") String symbol, @Query("sort") int sort,
                                                          @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Takes no parameters and returns one TodayPosition.
     */
    @GET("api/1/position/today")
    Observable<Result<TodayPosition>> getTodayPosition();

    /**
     * Takes no parameters and returns one Quantificate object.
     */
    @GET("api/1/quantificate/list")
    Observable<Result<Quantificate>> getQuantificateDatas();

    /**
     * POST: every rank option travels in the HSRankQuoteRequest body, whereas getHSHotRank puts
     * its sort and paging in the query.
     */
    @POST("api/1/hs/rank")
    Observable<Result<HSRankQuoteResult>> getHSStockRank(@Body HSRankQuoteRequest request);

    /** One page of the HS hot-stock ranking; asc is 1 for ascending, 0 otherwise. */
    @GET("api/1/hs/hotstock/rank")
    Observable<Result<List<HSHotRankQuote>>> getHSHotRank(@Query("sort") String sort, @Query("asc") int asc,
                                                          @Query("page") int page, @Query("pageSize") int pageSize);
}

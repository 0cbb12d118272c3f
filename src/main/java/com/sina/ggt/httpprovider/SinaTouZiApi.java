/*
 * Declares Retrofit GETs against one open-API gateway, where the part of the path after
 * api/openapi.php picks the service and method. Every call returns an RxJava 1 Observable that
 * emits the chart library's SinaResult wrapper around a list, map, string or single model. Most
 * calls take no input, and the rest pass a symbol, theme id, page or date as query values.
 * Requests are sent only on subscription, and each Observable runs independently of the others.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.GalnoLix;
import com.sina.ggt.httpprovider.data.HotExamineStock;
import com.sina.ggt.httpprovider.data.WelmeVan;
import com.sina.ggt.httpprovider.data.MarketCloud;
import com.sina.ggt.httpprovider.data.MwTop;
import com.sina.ggt.httpprovider.data.NewsStock;
import com.sina.ggt.httpprovider.data.LannoTro;
import com.sina.ggt.httpprovider.data.PerspectiveStockResult;
import com.sina.ggt.httpprovider.data.ProfitStock;
import com.sina.ggt.httpprovider.data.QuantificatHistoryData;
import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.data.Star;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.sina.ggt.httpprovider.data.StockType;
import com.sina.ggt.httpprovider.data.ThemeStock;
import com.sina.ggt.httpprovider.data.TodayPosition;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Some endpoints fix part of the query in the URL and append the caller's values after it.
 * getDKStocksList always sends num=12 plus the int page p. The announcement and news lists always
 * send num=101 and direction=lt plus symbol and date. getPerspectiveStockList leaves both page and
 * count to the caller as ints, so both are always sent. String query arguments that are null are
 * dropped from the URL.
 */
public interface SinaTouZiApi {
    // get stock 50
    @GET("api/openapi.php/TouziFreeService.getStock50List")
    Observable<SinaResult<List<WelmeVan>>> getStock50List();

    // 新浪接口的盈利50股
    @GET("api/openapi.php/TouziFreeService.getStock50Free")
    Observable<SinaResult<ProfitStock>> getStock50FreeList();

    // 科学看盘接口
    @GET("api/openapi.php/PerspectiveService.perspectiveStock")
    Observable<SinaResult<PerspectiveStockResult>> getPerspectiveStockList(@Query("p") int p,
                                                                    @Query("num") int num);

    // 最新涨停
    @GET("api/openapi.php/TzyFreeService.mwtt")
    Observable<SinaResult<List<MwTop>>> getMWTopList();

    //今日高手接口
    @GET("api/openapi.php/PerspectiveService.getStar")
    Observable<SinaResult<List<Star>>> getStarList();

    /**
     * Takes no symbol and emits a list of NewsStock, unlike the per-symbol news call, which needs
     * a symbol and a date.
     */
    @GET("api/openapi.php/TzyFreeService.stockNewsLists")
    Observable<SinaResult<List<NewsStock>>> getStockNewsLists();

    // 热门关注
    @GET("api/openapi.php/PerspectiveService.getTodayHot")
    Observable<SinaResult<List<HotExamineStock>>> getHotExamineStocks();

    //龙虎榜接口
    @GET("api/openapi.php/TzyFreeService.getDKStocksList?num=12")
    Observable<SinaResult<List<GalnoLix>>> getDKStocksList(@Query("p") int p);

    //题材个股接口
    @GET("api/openapi.php/TzyFreeService.getThemesStocks")
    Observable<SinaResult<List<ThemeStock>>> getThemeStocks(@Query("theme_id") String themeId);

    //市场云图接口
    @GET("api/openapi.php/TouziFreeService.getCloud")
    Observable<SinaResult<MarketCloud>> getMarketCloud(@Query("symbol") String symbols);

    //个股相关题材接口
    @GET("api/openapi.php/TzyFreeService.getStockThemes")
    Observable<SinaResult<List<StockTheme>>> getStockThemes(@Query("symbol") String symbol);

    //查询个股所有公告列表
    @GET("api/openapi.php/TouziF10Service.getSymbolsAnno?num=101&direction=lt")
    Observable<SinaResult<List<LannoTro>>> getIndividualAnnouncementList(@Query("symbol") String symbol, @Query("date") String date);

    //查询个股所有新闻列表
    @GET("api/openapi.php/TouziNewsService.getSymbolsNews?num=101&direction=lt")
    Observable<SinaResult<List<LannoTro>>> getIndividualNewsList(@Query("symbol") String symbol, @Query("date") String date);

    //批量读取公告列表(自选股使用)
    @GET("api/openapi.php/TouziNewsService.getGroupNews")
    Observable<SinaResult<List<LannoTro>>> getLannoTro(
            @Query("symbols") String symbols
    );

    //访问从下载slk文件转换的数据接口
    @GET("api/openapi.php/WeekStocksService.getStockTrendPublic")
    Observable<SinaResult<List<QuantificatHistoryData>>> getQuantificatHistory();

    //获取个股旁边的表情包数据
    @GET("api/openapi.php/TzyFreeService.getStockEmotion")
    Observable<SinaResult<HashMap<String, Integer>>> getStockEmotion(@Query("symbol") String stockCode);

    //今日建议仓位
    @GET("api/openapi.php/TouziFreeService.getTodayPosition")
    Observable<SinaResult<TodayPosition>> getTodayPosition();

    //获取今日操盘的历史纪录个数
    @GET("api/openapi.php/PerspectiveService.getToday")
    Observable<SinaResult<String>> getTodayExamineCount();

    //获取历史操盘的历史纪录个数
    @GET("api/openapi.php/PerspectiveService.getTotal")
    Observable<SinaResult<String>> getHistoryExamineCount();

    //获取A股类型（全A,沪A,深A,创业板）
    @GET("api/openapi.php/TzyFreeService.getAData")
    Observable<SinaResult<StockType>> getStockType(@Query("symbol") String code);

    //查询个股操盘建议接口
    @GET("api/openapi.php/ThemeHqService.getSymbolFlag")
    Observable<SinaResult<HashMap>> getOperationSuggest(
            @Query("symbol") String stockCode
    );
}

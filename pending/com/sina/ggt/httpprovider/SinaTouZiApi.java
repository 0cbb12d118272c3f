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
import com.sina.ggt.httpprovider.data.SinaResult;
import com.sina.ggt.httpprovider.data.Star;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.sina.ggt.httpprovider.data.StockType;
import com.sina.ggt.httpprovider.data.ThemeStock;
import com.sina.ggt.httpprovider.data.TodayPosition;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.f_2;

public interface SinaTouZiApi {
    // get stock 50
    @GET("api/openapi.php/TouziFreeService.getStock50List")
    f_2<SinaResult<List<WelmeVan>>> getStock50List();

    // 新浪接口的盈利50股
    @GET("api/openapi.php/TouziFreeService.getStock50Free")
    f_2<SinaResult<ProfitStock>> getStock50FreeList();

    // 科学看盘接口
    @GET("api/openapi.php/PerspectiveService.perspectiveStock")
    f_2<SinaResult<PerspectiveStockResult>> getPerspectiveStockList(@Query("p") int p,
                                                                    @Query("num") int num);

    // 最新涨停
    @GET("api/openapi.php/TzyFreeService.mwtt")
    f_2<SinaResult<List<MwTop>>> getMWTopList();

    //今日高手接口
    @GET("api/openapi.php/PerspectiveService.getStar")
    f_2<SinaResult<List<Star>>> getStarList();

    /**
     * Takes no symbol, unlike the per-stock news list below, so the request carries no stock
     * filter.
     */
    @GET("api/openapi.php/TzyFreeService.stockNewsLists")
    f_2<SinaResult<List<NewsStock>>> getStockNewsLists();

    // 热门关注
    @GET("api/openapi.php/PerspectiveService.getTodayHot")
    f_2<SinaResult<List<HotExamineStock>>> getHotExamineStocks();

    //龙虎榜接口
    @GET("api/openapi.php/TzyFreeService.getDKStocksList?num=12")
    f_2<SinaResult<List<GalnoLix>>> getDKStocksList(@Query("p") int p);

    //题材个股接口
    @GET("api/openapi.php/TzyFreeService.getThemesStocks")
    f_2<SinaResult<List<ThemeStock>>> getThemeStocks(@Query("theme_id") String themeId);

    //市场云图接口
    @GET("api/openapi.php/TouziFreeService.getCloud")
    f_2<SinaResult<MarketCloud>> getMarketCloud(@Query("symbol") String symbols);

    //个股相关题材接口
    @GET("api/openapi.php/TzyFreeService.getStockThemes")
    f_2<SinaResult<List<StockTheme>>> getStockThemes(@Query("symbol") String symbol);

    //查询个股所有公告列表
    @GET("api/openapi.php/TouziF10Service.getSymbolsAnno?num=101&direction=lt")
    f_2<SinaResult<List<LannoTro>>> getIndividualAnnouncementList(@Query("symbol") String symbol, @Query("date") String date);

    //查询个股所有新闻列表
    @GET("api/openapi.php/TouziNewsService.getSymbolsNews?num=101&direction=lt")
    f_2<SinaResult<List<LannoTro>>> getIndividualNewsList(@Query("symbol") String symbol, @Query("date") String date);

    //批量读取公告列表(自选股使用)
    @GET("api/openapi.php/TouziNewsService.getGroupNews")
    f_2<SinaResult<List<LannoTro>>> getLannoTro(
            @Query("symbols") String symbols
    );

    //访问从下载slk文件转换的数据接口
    @GET("api/openapi.php/WeekStocksService.getStockTrendPublic")
    f_2<SinaResult<List<QuantificatHistoryData>>> getQuantificatHistory();

    //获取个股旁边的表情包数据
    @GET("api/openapi.php/TzyFreeService.getStockEmotion")
    f_2<SinaResult<HashMap<String, Integer>>> getStockEmotion(@Query("symbol") String stockCode);

    //今日建议仓位
    @GET("api/openapi.php/TouziFreeService.getTodayPosition")
    f_2<SinaResult<TodayPosition>> getTodayPosition();

    //获取今日操盘的历史纪录个数
    @GET("api/openapi.php/PerspectiveService.getToday")
    f_2<SinaResult<String>> getTodayExamineCount();

    //获取历史操盘的历史纪录个数
    @GET("api/openapi.php/PerspectiveService.getTotal")
    f_2<SinaResult<String>> getHistoryExamineCount();

    //获取A股类型（全A,沪A,深A,创业板）
    @GET("api/openapi.php/TzyFreeService.getAData")
    f_2<SinaResult<StockType>> getStockType(@Query("symbol") String code);

    //查询个股操盘建议接口
    @GET("api/openapi.php/ThemeHqService.getSymbolFlag")
    f_2<SinaResult<HashMap>> getOperationSuggest(
            @Query("symbol") String stockCode
    );
}

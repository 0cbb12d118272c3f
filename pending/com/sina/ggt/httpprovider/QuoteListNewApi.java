package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.quote.ReportProfitInfo;
import com.sina.ggt.httpprovider.data.quote.ReportRatingInfo;
import com.sina.ggt.httpprovider.data.quote.ResearchReportListInfo;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Research reports of one stock: rating statistics, profit forecasts and the paged report list.
 */
public interface QuoteListNewApi {

    @GET("api/1/stock/report/rating")
    Observable<Result<List<ReportRatingInfo>>> getReportRatingInfo(@Query("market") String market, @Query("symbol") String symbol);

    @GET("api/1/stock/report/profit")
    Observable<Result<List<ReportProfitInfo>>> getReportProfitInfo(@Query("market") String market, @Query("symbol") String symbol);

    @GET("api/1/stock/report/list")
    Observable<Result<List<ResearchReportListInfo>>> getResearchReportList(@Query("symbol") String symbol, @Query("market") String market,
                                                                          @Query("page") int page, @Query("pageSize") int pageSize);
}

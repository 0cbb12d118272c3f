/*
 * Retrofit interface for K-line and minute-line data, each returned as an RxJava Observable of a
 * Service response. getKline fixes servicetype in the path, while getKlineV1 and getKlineV2 take
 * it as an argument against the v1 and v2 endpoints. Period and limit are passed as strings, and
 * start and end times as longs.
 */
package network2;

import com.lorneza.app.stock.protobuf.quote.Service;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KlineApi {
    @GET("v2/http?servicetype=KLINE")
    Observable<Service.ResponseKline> getKline(
            @Query("market") String market,
            @Query("inst") String code,
            @Query("period") String days,
            @Query("starttime") long startTime,
            @Query("limit") String count,
            @Query("endtime") long endTime
    );

    @GET("v1/http")
    Observable<Service.ResponseKline> getKlineV1(
            @Query("servicetype") String serviceType,
            @Query("market") String market,
            @Query("inst") String code,
            @Query("period") String days,
            @Query("starttime") long startTime,
            @Query("limit") String count,
            @Query("endtime") long endTime
    );

    @GET("v2/http")
    Observable<Service.ResponseKline> getKlineV2(
            @Query("servicetype") String serviceType,
            @Query("market") String market,
            @Query("inst") String code,
            @Query("period") String days,
            @Query("starttime") long startTime,
            @Query("limit") String count,
            @Query("endtime") long endTime
    );

    /**
     * servicetype and limit are fixed in the path; only market, time range and instrument vary.
     */
    @GET("v2/http?servicetype=MIN&limit=-4")
    Observable<Service.ResponseMin> getMinLine(@Query("market") String market,
                                               @Query("endtime") long tick,
                                               @Query("starttime") long starttime,
                                               @Query("inst") String symbol);
}

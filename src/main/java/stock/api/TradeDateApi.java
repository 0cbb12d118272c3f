/*
 * Retrofit endpoint for daily K-line data, with fixed query options in the path. Retrofit appends
 * market, inst and endtime as further query parameters.
 */
package stock.api;

import com.soltetec.newstar.module.contact.detail.data.LastTradeDateResult;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TradeDateApi {
    @GET("v1/http?limit=-2&resptype=JSON&servicetype=KLINE&period=day&starttime=0")
    Observable<LastTradeDateResult> fetchLastTradeDate(@Query("market") String market, @Query("inst") String inst, @Query("endtime") long endtime);
}

/*
 * Retrofit interface for two quote endpoints. Each path is resolved against the base URL chosen in
 * ApiClient, arguments become query parameters, and responses arrive as RxJava Observables decoded
 * by the shared Gson, with every request signed by ApiClient's interceptor.
 */
package app.quote4;

import com.nortevio.stock.chart.model.BigOrderInfo;
import com.nortevio.stock.chart.model.QuoteBsData;
import com.nortevio.stock.chart.model.Result;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StockQuoteService {

    @GET("rjhy-stock-quote/api/1/deal/getStockTickDataInfo?")
    rx.Observable<BigOrderInfo> getStockTickData(@Query("inst") String inst,
                                           @Query("count") long count, @Query("market") String market);

    @GET("rjhy-quote-indicator/api/1/android/index/long/short/list")
    rx.Observable<Result<List<QuoteBsData>>> getLongShortList(@Query("date") String date,
                                                        @Query("limit") int limit,
                                                        @Query("stock") String stock);

}

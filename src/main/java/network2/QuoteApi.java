/*
 * Retrofit interface for stock quote data. queryGkpIndex posts a request body, getMathShare and
 * getFdStockDetail take symbol and market, and getTjxIndexData forwards a caller-built map of
 * query parameters.
 */
package network2;

import com.lorneza.data.GkpRequest;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.StockFundamental;
import com.lorneza.data.fq.BfqInfo;
import com.lorneza.data.index.TJX.TJXHttpBeanNew;
import com.lorneza.data.index.TJX.TJXHttpResult;
import com.lorneza.data.result.BfqResult;
import com.lorneza.data.result.FdResult;

import java.util.List;
import java.util.Map;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QuoteApi {
    @POST("rjhy-gmg-quote/api/1/stockbase/queryGkpIndex")
    Observable<GkpResponse> queryGkpIndex(@Body GkpRequest requestGs);

    @GET("rjhy-gmg-quote/api/1/stock/getmathshare")
    Observable<BfqResult<List<BfqInfo>>> getMathShare(@Query("symbol") String code,
                                                      @Query("market") String market);

    @GET("rjhy-gmg-quote/api/1/stock/quotes/getFdStockDetail")
    Observable<FdResult<StockFundamental>> getFdStockDetail(@Query("symbol") String code,
                                                            @Query("market") String market);

    @GET("rjhy-quote-indicator/api/1/query/multiple/index/data")
    Observable<TJXHttpResult<List<TJXHttpBeanNew>>> getTjxIndexData(@QueryMap Map<String, Object> map);
}

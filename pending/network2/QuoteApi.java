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

import reactive.Observable2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QuoteApi {
    /**
     * The request object is sent as the body through the Retrofit converter.
     */
    @POST("rjhy-gmg-quote/api/1/stockbase/queryGkpIndex")
    Observable2<GkpResponse> queryGkpIndex(@Body GkpRequest requestGs);

    /**
     * The code argument is sent under the query name symbol.
     */
    @GET("rjhy-gmg-quote/api/1/stock/getmathshare")
    Observable2<BfqResult<List<BfqInfo>>> getMathShare(@Query("symbol") String code,
                                                      @Query("market") String market);

    @GET("rjhy-gmg-quote/api/1/stock/quotes/getFdStockDetail")
    Observable2<FdResult<StockFundamental>> getFdStockDetail(@Query("symbol") String code,
                                                            @Query("market") String market);

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or null value in a
     * QueryMap.
     */
    @GET("rjhy-quote-indicator/api/1/query/multiple/index/data")
    Observable2<TJXHttpResult<List<TJXHttpBeanNew>>> getTjxIndexData(@QueryMap Map<String, Object> map);
}

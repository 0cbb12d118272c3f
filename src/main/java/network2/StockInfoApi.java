/*
 * Retrofit interface that posts token and symbol as form fields to fetch basic stock information.
 */
package network2;

import com.lorneza.data.result.FdResult;
import com.lorneza.data.result.StockInfoResult;

import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StockInfoApi {
    @POST("quotes/stock/get_info")
    @FormUrlEncoded
    Observable<FdResult<StockInfoResult>> getStockInfo(@Field("token") String token,
                                                        @Field("symbol") String symbol);
}

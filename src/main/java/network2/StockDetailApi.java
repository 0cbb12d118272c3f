/*
 * Retrofit interface that posts token, symbol and exchange as form fields to fetch one stock's
 * details.
 */
package network2;

import com.lorneza.data.StockDetail;
import com.lorneza.data.result.FdResult;

import rx.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StockDetailApi {

    @POST("quotes/stock/detail")
    @FormUrlEncoded
    Observable<FdResult<StockDetail>> getStockDetail(
            @Field("token") String token,
            @Field("symbol") String symbol,
            @Field("exchange") String exchange);

}

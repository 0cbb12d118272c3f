/*
 * Declares Retrofit GET endpoints for diagnosis data, each returning an RxJava 1 Observable of a
 * Result wrapper; the request runs when that Observable is subscribed.
 */
package app.request

import com.nortevio.stock.vachart.model.BullBearData
import com.nortevio.stock.vachart.model.DDXDataBeanModel
import com.nortevio.stock.chart.model.Result
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StockDiagnosisApi {

    @GET("diagnosis/api/1/virtual/stock/bull/bear")
    fun getBullBearList(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<Result<List<BullBearData>>>

    @GET("diagnosis/api/1/virtual/ddx/info")
    fun getDdxInfo(@Query("symbol")symbol: String,
                   @Query("market")market: String,
                   @Query("tradeDay")tradeDay: Long): Observable<Result<DDXDataBeanModel>>


}

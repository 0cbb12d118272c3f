package app.signing

import com.nortevio.stock.vachart.model.MainFundsVolBeanModel
import com.soltetec.vitrualanchor.data.BaseInfo
import com.soltetec.vitrualanchor.data.ChipData
import com.soltetec.vitrualanchor.data.ValueMarkBean
import com.soltetec.vitrualanchor.data.VResult
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

/**
 * Stock data of the virtual-anchor charts: chip distribution and main fund flow. Created through
 * ApiSigner.createService, so every request is signed.
 */
interface StockApi {

    /** Chip distribution; params: symbol, market (lower case), powerType. */
    @GET("rjhy-stock-diagnosis/api/1/chip/distribution")
    fun getChipData(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<VResult<ChipData>>

    /** Main fund flow of a stock for the given convert type. */
    @GET("rjhy-stock-diagnosis/api/1/fund/main/flow")
    fun getMainFundFlow(
        @Query("symbol") symbol: String,
        @Query("market") market: String,
        @Query("convertType") convertType: Long
    ): Observable<VResult<MainFundsVolBeanModel?>>

    /** Basic company info of a stock (industry, founding and listing dates, controller). */
    @GET("rjhy-stock-diagnosis/api/1/stock/base/info")
    fun getBaseInfo(
        @Query("symbol") symbol: String?,
        @Query("market") market: String?
    ): Observable<VResult<BaseInfo>>

    /** Value assessment scores of a stock (profit, operation, valuation, cash flow, debt, growth). */
    @GET("rjhy-stock-diagnosis/api/1/value/assess")
    fun getValueMark(
        @Query("symbol") symbol: String,
        @Query("market") market: String
    ): Observable<VResult<ValueMarkBean>>
}

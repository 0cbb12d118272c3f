package api

import com.soltetec.vitrualanchor.data.Handicap
import com.soltetec.vitrualanchor.data.VResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Handicap label of one stock for the virtual-anchor video page. Created through
 * ApiSigner.createService, so every request is signed.
 */
interface HandicapService {

    /** isTong of the result is 1 when the stock is tradable through the Stock Connect. */
    @GET("rjhy-stock-diagnosis/api/1/handicap/label")
    suspend fun fetchLabel(
        @Query("symbol") code: String?,
        @Query("market") market: String?
    ): VResult<Handicap>
}

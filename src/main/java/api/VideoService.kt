package api

import com.soltetec.vitrualanchor.data.VResult
import com.soltetec.vitrualanchor.data.VaMainData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Main data (video url, content and function modules) of the virtual-anchor video of one stock.
 * Created through ApiSigner.createService, so every request is signed.
 */
interface VideoService {

    @GET("rjhy-stock-diagnosis/api/1/virtual/anchor/main")
    suspend fun loadVideo(
        @Query("symbol") code: String?,
        @Query("market") market: String?
    ): VResult<VaMainData>
}

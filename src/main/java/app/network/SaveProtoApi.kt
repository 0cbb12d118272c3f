/*
 * Declares a suspending POST that sends a raw body and parses an AbData.AbResponse.
 */
package app.network

import com.cc.d.data.AbData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SaveProtoApi {
    @POST("rjhy-system/api/1/saveProto")
    suspend fun saveProto(@Body data: RequestBody): AbData.AbResponse?
}

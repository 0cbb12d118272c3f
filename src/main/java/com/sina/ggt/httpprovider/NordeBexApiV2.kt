/*
 * Fetches the newest blacklist entries through a suspend call that returns a Resource-wrapped
 * mutable list.
 */
package com.sina.ggt.httpprovider

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.nordebex.BlacklistData
import retrofit2.http.GET
import retrofit2.http.Query

interface NordeBexApiV2 {

    /**
     * A null token is left out of the URL; needQuote is sent as true or false, and serverId and
     * limit are always sent.
     */
    @GET("api/1/blacklist/android/front/newest")
    suspend fun getNordeBexNewestData(
        @Query("token") token:String?,
        @Query("serverId") serverId:Int,
        @Query("limit") limit:Int,
        @Query("needQuote") needQuote:Boolean,
    ): Resource<MutableList<BlacklistData>>
}

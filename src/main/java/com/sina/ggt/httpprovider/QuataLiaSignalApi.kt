/*
 * Declares three RxJava 2 GETs under the radar AI paths, for the change/top ranking, long-short
 * statistics and achievement bulletins, each wrapped in Result.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem
import com.sina.ggt.httpprovider.data.aisignal.RadarSignalModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every parameter is a non-null Int, so count and days are always present in the query; each
 * subscription sends a fresh request.
 */
interface QuataLiaSignalApi {

    @GET("shape/api/1/radar/ai/change/top")
    fun fetchQuataLiaRankingData(@Query("count") count: Int): Observable<Result<RadarSignalModel>>

    @GET("shape/api/1/radar/ai/statistics/long/short")
    fun fetchOpinionData(
        @Query("days") days: Int,
        @Query("count") count: Int
    ): Observable<Result<List<OpinionModelItem>>>

    @GET("shape/api/1/radar/ai/achievement")
    fun getBulletinInfo(
        @Query("count") count: Int
    ): Observable<Result<List<BulletinInfo>>>
}

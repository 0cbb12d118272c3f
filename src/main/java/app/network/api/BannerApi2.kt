/*
 * Retrofit declaration of a single GET that returns the activity list as an RxJava Observable;
 * NetworkApis.bannerApi creates it against ServerType.BANNER.
 */
package app.network.api

import com.sina.ggt.httpprovider.data.BannerDataResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface BannerApi2 {
    @GET("api/v1/activities/all")
    fun getActivities(
        @Query("activityStatus") activityStatus: String?,
        @Query("activityType") activityType: String?,
        @Query("hiddenStatus") hiddenStatus: String?,
        @Query("marketingDeleted") marketingDeleted: Int,
        @Query("seasonNo") seasonNo: String?,
        @Query("studioNo") studioNo: String?,
        @Query("phone") phone: String?,
    ): Observable<BannerDataResult>
}

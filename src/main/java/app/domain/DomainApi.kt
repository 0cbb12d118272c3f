/*
 * Declares a Retrofit GET that fetches the dynamic domain configuration for a key as an RxJava
 * Observable.
 */
package app.domain

import com.soltetec.dynamicdomain.data.DynamicDomainData
import rx.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface DomainApi {
    @GET("example-system/api/1/app/param/config/domain")
    fun fetchDomainConfig(
        @Query("key") key: String?
    ): Observable<DynamicDomainData>
}

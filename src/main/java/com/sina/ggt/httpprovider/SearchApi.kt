/*
 * Declares three Retrofit GET endpoints for search page content, each taking a label and a result
 * limit as query parameters and returning an RxJava 1 Observable wrapped in Result. The two
 * hotspot methods share one path, parameters and result type, so only the values a caller passes
 * set them apart.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem
import com.sina.ggt.httpprovider.data.search.SearchBoxModelItem

import rx.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    /**
     * 搜有界面banner
     */
    @GET("api/silver/1/android/search/configuration/list")
    fun fetchSearchCopyWritingData(@Query(value = "label") label: String, @Query(value = "limit") limit: Int) : Observable<Result<List<SearchBoxModelItem>>>

    /**
     * 综合搜有界面title
     */
    @GET("api/silver/1/android/hotspot/list")
    fun fetchSearchHotSpotData(@Query(value = "label") label: String, @Query(value = "limit") limit: Int) : Observable<Result<List<HotSpotModelItem>>>

    /**
     * 发现界面title
     */
    @GET("api/silver/1/android/hotspot/list")
    fun fetchSearchHotSpotDataFind(@Query(value = "label") label: String, @Query(value = "limit") limit: Int) : Observable<Result<List<HotSpotModelItem>>>

}

package app.network.api

import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 资讯接口
 */
interface NewsAuthorApi {
    //通过serverId获取作者详情
    @GET("rjhy-news/api/1/android/author/detailByToken")
    fun getPublisherDetail(
        @Query("id") id: String?,
        @Query("token") token: String?,
        @Query("serverId") serverId: String?
    ): Observable<Result<RecommendAuthor>>

    //添加关注
    @GET("rjhy-news/api/1/android/concern/userConcern")
    fun doUserConcern(
        @Query("token") token: String?, @Query("serverId") serverId: String?,
        @Query("code") code: String?, @Query("appCode") appCode: String?, @Query("refType") refType: String?
    ): Observable<Result<RecommendAuthor>>

    //取消关注
    @GET("rjhy-news/api/1/android/concern/disUserConcern")
    fun disUserConcern(
        @Query("token") token: String?, @Query("serverId") serverId: String?,
        @Query("code") code: String?,
        @Query("appCode") appCode: String?,
        @Query("refType") refType: String?
    ): Observable<Result<RecommendAuthor>>
}

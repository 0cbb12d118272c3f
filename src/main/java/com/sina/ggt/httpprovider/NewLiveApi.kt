/*
 * Declares the Retrofit endpoints for a live room: video and image question-and-answer lists,
 * posting a question, listing and claiming welfare files, reading and recording watch time, and a
 * notice lookup. Retrofit builds the implementation, and every method returns an RxJava 2
 * Observable of a Result wrapper that callers unwrap after subscribing. The paths have no leading
 * slash, so Retrofit resolves them beneath the base URL's path.
 */
package com.sina.ggt.httpprovider

import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.AskAndAnswerRequest
import com.sina.ggt.httpprovider.data.DoQuestionRequest
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.ReceiveBody
import com.sina.ggt.httpprovider.data.live.StayTime
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import com.soltetec.newstar.ralteza.data.NoticeBean

interface NewLiveApi {
    /**
     * 获取提问回答
     */
    @POST("rjhy-promotion-gateway/popularize/api/popularize/1/android/askAndAnswer/videoList")
    fun getLiveRoomQuestList(@Body request: AskAndAnswerRequest): Observable<Result<List<AskAndAnswerBean>>>

    /**
     * 获取提问回答
     */
    @POST("rjhy-promotion-gateway/popularize/api/popularize/1/android/askAndAnswer/imageList")
    fun getRoomQuestList(@Body request: AskAndAnswerRequest): Observable<Result<List<AskAndAnswerBean>>>

    /**
     * 提问
     */
    @POST("rjhy-promotion-gateway/popularize/api/popularize/1/android/askAndAnswer/add")
    fun doAskQuestion(@Body request: DoQuestionRequest): Observable<Result<Any>>

    /**
     * 领取福利
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST("rjhy-promotion-gateway/silver/api/1/android/live/room/file/gain")
    fun receiveWelfare(@Body body: ReceiveBody): Observable<Result<Any>>

    /**
     * 查询福利信息
     */
    @GET("rjhy-promotion-gateway/silver/api/1/android/live/room/file/box/queryByRoomNo")
    fun getWelfare(@Query("roomNo")roomNo: String): Observable<Result<List<WelfareInfo>>>

    /**
     * 获取在看时长
     */
    @GET("rjhy-promotion-gateway/silver/api/1/android/live/room/active/time/query")
    fun getStayTime(@Query("roomNo") roomNo : String, @Query("periodNo") periodNo : String ) : Observable<Result<StayTime>>

    /**
     * 记录在看时长
     */
    @GET("rjhy-promotion-gateway/silver/api/1/android/live/room/active/time/record")
    fun recordStayTime(@Query("roomNo") roomNo : String, @Query("periodNo" ) periodNo : String,
                       @Query("activeTime")activeTime : Long, @Query("currentTime")currentTime : Long) : Observable<Result<Any>>

    /** The notice tab of the big live room, by program id. */
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/notice")
    fun getNotice(@Query("programId") programId: String): Observable<Result<NoticeBean>>
}

/*
 * Declares the live-room endpoints, each returning an RxJava Observable wrapping Result. The
 * gateway paths mostly POST a request object as the JSON body. The info endpoint is the exception:
 * it is a GET with nothing to send. The minilive paths use GET with query and path parameters.
 * NetworkApis.newVideo2 builds the service against ServerType.NEW_VIDEO. With the RxJava adapter,
 * a request goes out only when the returned Observable is subscribed, and it goes out again on
 * each new subscription.
 */
package app.network.api

import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.BigLiveInfoBean
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.InteractiveMessageBean
import com.soltetec.newstar.ralteza.data.RequestInteractiveMessage
import com.soltetec.newstar.ralteza.data.RequestLiveProgramId
import com.soltetec.newstar.ralteza.data.TargetProgramListRequest
import com.soltetec.newstar.ralteza.data.TargetProgramListResponse
import com.soltetec.newstar.ralteza.data.TradeDateRequest
import com.soltetec.newstar.ralteza.data.TradeDateResponse
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.ReservationInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TeancherAndAssistantData
import com.sina.ggt.httpprovider.data.live.OnliveUser

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 牛二直播间接口
 */
interface NewVideoApi2 {

    /**
     * Takes no parameters, so the request carries only what the base client adds.
     */
    @GET("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/info")
    fun getBigLiveInfo(): Observable<Result<BigLiveInfoBean>>

    /**
     * The request object is serialized by the configured converter as the POST body.
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/video")
    fun getBigLiveVideo(
        @Body request: RequestLiveProgramId
    ): Observable<Result<RalteZa>>


    /**
     * 取消预约接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/appointment/cancel")
    fun cancelAppointment(
        @Body  request: BigLiveAppointmentRequest
    ): Observable<Result<Any>>

    /**
     * Uses the same request type as cancelAppointment, and the two paths differ only by the cancel
     * suffix. Result<Any> leaves callers only the status fields to check.
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/appointment")
    fun makeAppointment(
        @Body request: BigLiveAppointmentRequest
    ): Observable<Result<Any>>

    /**
     * 拉取是否为交易日接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/tradeDate")
    fun  getTradeDate(
        @Body request: TradeDateRequest
    ): Observable<Result<TradeDateResponse>>

    /**
     * 大直播加载历史消息接口
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/bigMinlive/message")
    fun getInteractiveMessage(
        @Body request: RequestInteractiveMessage
    ): Observable<Result<InteractiveMessageBean>>

    /**
     * 获取该期直播间预约信息
     *
     * @param roomNo  直播间号
     * @param periodNo 期号
     */
    @GET("rjhy-minilive/api/v1/room/android/getAppointmentInfo.json")
    fun getReservationInfo(
        @Query("roomNo") roomNo: String,
        @Query("roomToken") token: String,
        @Query("periodNo") periodNo: String
    ): Observable<Result<ReservationInfo>>


    /**
     * 获取节目列表
     */
    @POST("rjhy-promotion-gateway/silver/api/silver/1/android/program/list")
    fun getTargetProgramList(@Body request: TargetProgramListRequest): Observable<Result<TargetProgramListResponse>>


    /**
     * Page-based query in which every argument is non-null and always sent. For example, pageNo 1,
     * pageSize 20, hasCurrent true and hasVideo false produce
     * roomNo=…&sortType=…&pageNo=1&pageSize=20&hasCurrent=true&hasVideo=false, with the booleans
     * written as text.
     */
    @GET("rjhy-minilive/api/v1/period/android/getPeriodPage.json")
    fun getPreviousVideo(
        @Query("roomNo") roomNo: String,
        @Query("sortType") sortType: Int,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int,
        @Query("hasCurrent") hasCurrent: Boolean,
        @Query("hasVideo") hasVideo: Boolean
    ): Observable<Result<List<NewPreviousVideo>>>

    /**
     * The room number is the only query parameter, so the response depends on that one value.
     */
    @GET("rjhy-minilive/api/v1/room/android/getOnlineUser.json")
    fun getOnlineUser(
        @Query("roomNo") roomNo: String
    ): Observable<Result<OnliveUser>>


    /**
     * 新牛二根据roomNo获取直播间信息
     *
     * @param companyId 公司号
     * @param roomNo    直播间号
     */
    @GET("rjhy-minilive/api/v1/room/android/{companyId}/getRoomByRoomNo/{roomNo}.json")
    fun getRoomByRoomNo(
        @Path("roomNo") roomNo: String, @Path("companyId") companyId: Int,
        @Query("periodNo") periodNo: String
    ): Observable<Result<NewLiveRoom>>

    /**
     * 根据直播间号查询直播间老师信息
     *
     * @param roomNo 直播间号
     */
    @GET("rjhy-minilive/api/v1/teacher/android/getTeacherAndAssistant.json")
    fun getTeacherAndAssistant(@Query("roomNo") roomNo: String): Observable<Result<TeancherAndAssistantData>>

    /**
     * 根据直播间号查询直播间老师信息
     *
     * @param roomNo 直播间号
     */
    @GET("rjhy-minilive/api/v1/teacher/android/{companyId}/getTeachersByRoomId.json")
    fun getTeachersByRoomId(
        @Path("companyId") companyId: Int,
        @Query("roomNo") roomNo: String,
        @Query("isHide") isHide: Int
    ): Observable<Result<List<LiveRoomTeacher>>>
}

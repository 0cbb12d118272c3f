/*
 * Wraps the large-live-room network endpoints behind one class that keeps no state of its own.
 * Most methods create an anonymous ResourceFetcher, supply the request in createObservable and
 * return the fetcher's data LiveData. getNotice, appointBigLive and cancelBigLiveAppointment
 * instead return the raw Observable for the caller to subscribe to. Room responses go through
 * initLivingList before delivery, the teacher and assistant response is reshaped into one flat
 * list, and getRecommendAuthor chains a second request that loads the first teacher's publisher
 * detail.
 */
package app.ralteza.repository

import androidx.lifecycle.MutableLiveData
import app.base.arch.ResourceFetcher
import app.network.api.NetworkApis
import app.router.AppHelper
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.BigLiveInfoBean
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.NoticeBean
import com.soltetec.newstar.ralteza.data.RequestLiveProgramId
import com.soltetec.newstar.ralteza.data.TargetProgramListRequest
import com.soltetec.newstar.ralteza.data.TargetProgramListResponse
import com.soltetec.newstar.ralteza.data.TradeDateRequest
import com.soltetec.newstar.ralteza.data.TradeDateResponse
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.ReservationInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TeancherAndAssistantData
import com.sina.ggt.httpprovider.data.live.OnliveUser
import io.reactivex.Observable

class BigLiveRepository {

    /**
     * 获取大型直播间信息（举办方, 主播信息...）
     */
    fun getBigLiveInfo(): MutableLiveData<Resource<BigLiveInfoBean>> {
        return object : ResourceFetcher<BigLiveInfoBean>() {
            override fun createObservable(index: Int): Observable<Result<BigLiveInfoBean>> {
                return NetworkApis.newVideo2.getBigLiveInfo()
            }
        }.data
    }

    /**
     * 获取一个专场的详细信息
     * @param id 直播间ID
     * @param periodNo 场次ID
     */
    fun getRalteZa(id: String, periodNo: String?): MutableLiveData<Resource<RalteZa>> {
        return object : ResourceFetcher<RalteZa>() {
            override fun createObservable(index: Int): Observable<Result<RalteZa>> {
                // periodNo may be null and is passed unchanged as the request's period.
                return NetworkApis.newVideo2
                    .getBigLiveVideo(RequestLiveProgramId(id, period = periodNo))
                    .map {
                        // This runs inside the observable chain, so the room's living list is
                        // initialised before the result reaches the LiveData.
                        prepareRoom(it)
                    }
            }

            private fun prepareRoom(it: Result<RalteZa>): Result<RalteZa> {
                // The safe calls skip initialisation when data or newLiveRoom is null; the same
                // Result instance is mutated and returned.
                it.data?.newLiveRoom?.initLivingList()
                return it
            }
        }.data
    }

    /**
     * Only getRecommendAuthor's flatMap calls this; it sends the current user's token and
     * AppHelper.service2 along with the author ID.
     */
    private fun getPublisherDetail(authorId: String): Observable<Result<RecommendAuthor>> {
        return NetworkApis.newNewsApiV2
            .getPublisherDetail(
                authorId, AppHelper.user.token,
                AppHelper.service2
            )
    }

    /**
     * 获取页面公告
     */
    fun getNotice(programId: String): Observable<Result<NoticeBean>> {
        // Returns the Observable unsubscribed and with no scheduler set here, so the caller
        // decides on threading and subscription.
        return NetworkApis.newLiveApi.getNotice(programId)
    }

    /**
     * 获取大型直播专场列表
     * @param request 查询实体
     */
    fun getTargetProgramList(request: TargetProgramListRequest): MutableLiveData<Resource<TargetProgramListResponse>> {
        return object : ResourceFetcher<TargetProgramListResponse>() {
            override fun createObservable(index: Int): Observable<Result<TargetProgramListResponse>> =
                NetworkApis.newVideo2.getTargetProgramList(request)
        }.data
    }

    /**
     * 获取大型直播专场预约状态
     * @param roomNo 直播间ID
     * @param roomToken 直播间token
     * @param periodNo 场次ID
     */
    fun getReservationInfo(
        roomNo: String,
        roomToken: String,
        periodNo: String
    ): MutableLiveData<Resource<ReservationInfo>> {
        return object : ResourceFetcher<ReservationInfo>() {
            override fun createObservable(index: Int): Observable<Result<ReservationInfo>> =
                NetworkApis.newVideo2.getReservationInfo(roomNo, roomToken, periodNo)
        }.data
    }

    /**
     * 获取交易日信息
     * @param tradeDate 查询实体
     */
    fun getTradeDate(tradeDate: TradeDateRequest): MutableLiveData<Resource<TradeDateResponse>> {
        return object : ResourceFetcher<TradeDateResponse>() {
            override fun createObservable(index: Int): Observable<Result<TradeDateResponse>> =
                NetworkApis.newVideo2.getTradeDate(tradeDate)
        }.data
    }

    /**
     * 根据房间号获取房间信息
     * @param roomId 串流/直播间ID
     * @param periodNo 场次ID
     * @param pollType 端类型
     */
    fun getNewLiveRoom(
        roomId: String,
        periodNo: String,
        pollType: Int
    ): MutableLiveData<Resource<NewLiveRoom>> {
        return object : ResourceFetcher<NewLiveRoom>() {
            override fun createObservable(index: Int): Observable<Result<NewLiveRoom>> {
                return NetworkApis.newVideo2
                    .getRoomByRoomNo(roomId, pollType, periodNo)
                    .map {
                        // This is the same preparation as in getRalteZa, but here the room is the
                        // response data itself rather than a nested field.
                        prepareNewLiveRoom(it)
                    }
            }

            private fun prepareNewLiveRoom(it: Result<NewLiveRoom>): Result<NewLiveRoom> {
                it.data?.initLivingList()
                return it
            }

        }.data
    }

    /**
     * 获取房间在线用户数
     * @param roomId 直播间ID
     */
    fun getOnlineUser(roomId: String): MutableLiveData<Resource<OnliveUser>> {
        return object : ResourceFetcher<OnliveUser>() {
            override fun createObservable(index: Int): Observable<Result<OnliveUser>> {
                return NetworkApis.newVideo2.getOnlineUser(roomId)
            }
        }.data
    }

    /**
     * 预约大型直播
     */
    fun appointBigLive(request: BigLiveAppointmentRequest): Observable<Result<Any>> {
        // As with cancelBigLiveAppointment, nothing runs until the caller subscribes to the
        // returned Observable.
        return NetworkApis.newVideo2.makeAppointment(request)
    }

    /**
     * 取消预约大型直播
     */
    fun cancelBigLiveAppointment(request: BigLiveAppointmentRequest): Observable<Result<Any>> {
        return NetworkApis.newVideo2.cancelAppointment(request)
    }

    /**
     * 根据房间号获取老师和助教信息
     */
    fun getTeacherAndAssistant(roomId: String): MutableLiveData<Resource<List<LiveRoomTeacher>>> {
        return object : ResourceFetcher<List<LiveRoomTeacher>>() {
            override fun createObservable(index: Int):
                    Observable<Result<List<LiveRoomTeacher>>> {
                return NetworkApis.newVideo2.getTeacherAndAssistant(roomId)
                    .map {
                        // map turns a TeancherAndAssistantData result into a list result, which is
                        // the type this ResourceFetcher is declared with.
                        mapTeacherResult(it)
                    }
            }

            /**
             * 转化老师和助教列表
             */
            private fun mapTeacherResult(it: Result<TeancherAndAssistantData>): Result<List<LiveRoomTeacher>> {
                // toTeacherList returns an empty list for null data, so the new result always
                // carries a non-null list.
                val list = toTeacherList(it.data)
                // A new Result is needed because the data type changes; code, message, total,
                // totalCount and currentTime are copied so the response status survives the
                // conversion.
                val teacherResult = Result<List<LiveRoomTeacher>>().apply {
                    data = list
                    code = it.code
                    message = it.message
                    total = it.total
                    totalCount = it.totalCount
                    currentTime = it.currentTime
                }
                return teacherResult
            }

        }.data
    }

    /**
     * 获取推荐老师
     */
    fun getRecommendAuthor(roomId: String, period: Int): MutableLiveData<Resource<RecommendAuthor>> {
        return object : ResourceFetcher<RecommendAuthor>() {
            override fun createObservable(index: Int): Observable<Result<RecommendAuthor>> {
                // Only the teacher list from this response is used; flatMap replaces it with the
                // result of the follow-up publisher request.
                return NetworkApis.newVideo2.getTeachersByRoomId(period, roomId, 0)
                    .flatMap {
                        fetchRecommendAuthor(it)
                    }
            }

            private fun fetchRecommendAuthor(it: Result<List<LiveRoomTeacher>>) =
                if (it.data.isNullOrEmpty()) Observable.just(Result<RecommendAuthor>().apply {
                    code = it.code
                    message = it.message
                    currentTime = it.currentTime
                }) else getPublisherDetail(
                    it.data[0].teacherNo
                )
        }.data
    }

    /**
     * 老师只取第一位，助教最多取前两位
     */
    private fun toTeacherList(data: TeancherAndAssistantData?): MutableList<LiveRoomTeacher> {
        // Example: 2 teachers and 3 assistants give a 3-item list, the first teacher followed by
        // the first two assistants; null data gives an empty list.
        val list = mutableListOf<LiveRoomTeacher>()
        if (data == null) return list

        if (!data.teachers.isNullOrEmpty()) {
            // The object is built with zero and empty placeholders; only photoUrl and teacherName
            // are filled in, so the other fields keep those placeholders.
            val teacher = LiveRoomTeacher(0L, "", "", "", "", "", "", "")
            teacher.photoUrl = data.teachers!![0].photoUrl
            teacher.teacherName = data.teachers!![0].teacherName
            list.add(teacher)
        }

        if (!data.assistants.isNullOrEmpty()) {
            // take(2) keeps at most two assistants, or fewer if the list is shorter; avatar maps
            // to photoUrl and name maps to teacherName.
            list.addAll(data.assistants?.take(2)!!.map {
                LiveRoomTeacher(0L, "", "", "", "", "", "", "").apply {
                    photoUrl = it.avatar
                    teacherName = it.name
                }
            })
        }
        return list
    }

}

/*
 * Holds the inputs for a replay room screen and turns each input into observable results. A room
 * number set through requestRoomNo refetches the teacher list, the room heat and the banners,
 * while loadReplayVideos refetches one page of previous videos. Fetches happen only while their
 * results are observed. loadRoom and loadRoomInfo only set the liveRoomParam and teacherInfoParam
 * inputs held by RalteZaViewModel.
 */
package com.soltetec.newstar.ralteza.replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.ralteza.RalteZaViewModel
import com.sina.ggt.httpprovider.data.BannerDataResult
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.live.OnliveUser
import app.ralteza.repository.BannerRepository

class BigReplayViewModel : RalteZaViewModel() {
    var roomNoData = MutableLiveData<String>()
    var replayVideoParam = MutableLiveData<ReplayVideoParam>()

    /**
     * This serves banners and previous videos, while the inherited repository serves teachers and
     * room heat.
     */
    val repository2 by lazy { BannerRepository() }

    /**
     * Each switchMap drops the previous request's LiveData when a new room number arrives, so only
     * the latest room's result is delivered.
     */
    val liveRoomTeachers: LiveData<Resource<List<LiveRoomTeacher>>> =
        Transformations.switchMap(
            roomNoData,
            this::fetchAssistantInfo
        )
    val roomHeat: LiveData<Resource<OnliveUser>> =
        Transformations.switchMap(
            roomNoData,
            this::fetchRoomHeat
        )
    val previousVideos: LiveData<Resource<List<NewPreviousVideo>>> =
        Transformations.switchMap(
            replayVideoParam,
            this::fetchPreviousVideos
        )

    val banners: LiveData<BannerDataResult?> = Transformations.switchMap(roomNoData, this::fetchBanners)

    private fun fetchBanners(roomNo: String): LiveData<BannerDataResult?> =
        repository2.getBannerData(roomNo)

    private fun fetchRoomHeat(roomNo: String): LiveData<Resource<OnliveUser>> = repository.getOnlineUser(roomNo)

    private fun fetchAssistantInfo(roomNo: String): LiveData<Resource<List<LiveRoomTeacher>>> =
        repository.getTeacherAndAssistant(roomNo)

    private fun fetchPreviousVideos(param: ReplayVideoParam): LiveData<Resource<List<NewPreviousVideo>>> {
        // Only roomNo and pageNo vary, and the period, both flags and the page size of 20 are
        // fixed; for example, loadReplayVideos("r1", 3) requests page 3 of room r1.
        return repository2.getPreviousVideos(
            param.roomNo,
            period = 2,
            currentPage = true,
            switchType = true,
            param.pageNo,
            20
        )
    }

    fun loadRoom(roomNo: String, periodNo: String, roomServerId: Int) {
        liveRoomParam.value = LiveRoomParam(roomNo, periodNo, roomServerId)
    }

    fun loadReplayVideos(roomNo: String, pageNo: Int) {
        // This uses setValue, so it must run on the main thread; setting an equal param again
        // still emits and calls fetchPreviousVideos again.
        replayVideoParam.value = ReplayVideoParam(roomNo, pageNo)
    }

    fun requestRoomNo(roomNo: String) {
        roomNoData.value = roomNo
    }

    fun loadRoomInfo(roomNo: String, roomServerId: Int) {
        teacherInfoParam.value = RoomServerIdParam(roomNo, roomServerId)
    }

    companion object {}

    data class ReplayVideoParam(val roomNo: String, val pageNo: Int)
}

/*
 * Holds request parameters as LiveData and turns each one into repository-backed LiveData with
 * switchMap, so a screen posts a parameter object and observes the matching result stream. A
 * result stays empty until its parameter is first set. Setting the parameter again drops the
 * previous repository source and follows the new one. The live subscription is released when the
 * lifecycle owner is destroyed.
 */
package com.soltetec.newstar.ralteza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ralteza.repository.BigLiveRepository
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.mqttprovider.live.LiveSubscription

open class RalteZaViewModel : LifecycleViewModel() {
    var repository = BigLiveRepository()
        private set
    var liveRoomParam: MutableLiveData<LiveRoomParam> = MutableLiveData()
        private set
    /**
     * Its value is never read; posting anything to it just triggers a fresh getBigLiveInfo call.
     */
    var bigLiveInfoParam: MutableLiveData<Any> = MutableLiveData()
        private set
    var ralteZaParam: MutableLiveData<RalteZaParam> = MutableLiveData()
        private set
    var teacherInfoParam: MutableLiveData<RoomServerIdParam> = MutableLiveData()
        private set

    /**
     * 大直播订阅
     */
    var liveSubscription: LiveSubscription? = null
    val newLiveRoom = MutableLiveData<NewLiveRoom>()
    val liveRoom = Transformations.switchMap(liveRoomParam) {
        repository.getNewLiveRoom(it.roomId, it.periodNo, it.serverId)
    }
    val ralteZa = Transformations.switchMap(ralteZaParam) {
        repository.getRalteZa(it.id, it.programListId)
    }

    val bigLiveInfo = Transformations.switchMap(bigLiveInfoParam) {
        repository.getBigLiveInfo()
    }

    /**
     * 老师信息
     */
    val recommendAuthor = Transformations.switchMap(teacherInfoParam) {
        repository.getRecommendAuthor(it.roomId, it.serverId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses ?. because liveSubscription is null until something assigns it, and in that case
        // nothing is unsubscribed.
        liveSubscription?.unSubscribe()
    }

    data class LiveRoomParam(var roomId: String, var periodNo: String, var serverId: Int)
    data class RoomServerIdParam(var roomId: String, var serverId: Int)
    data class RalteZaParam(var id: String, var programListId: String? = null)
}

/*
 * Serves a program listing screen: trade dates for a course, the program list for a course and
 * date, teacher info for a room, and reserving or cancelling a live appointment. Each query is a
 * request LiveData mapped through switchMap to a repository LiveData. So requestTradeDate,
 * requestProgramList or a new teacherInfoParam value starts a load while the result is observed,
 * and a newer request replaces the older source. The reserve and cancel calls subscribe directly
 * and write true or false to reserveResult or cancelResult on the main thread.
 */
package com.soltetec.newstar.ralteza.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.ralteza.RalteZaViewModel
import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.TargetProgramListRequest
import com.soltetec.newstar.ralteza.data.TargetProgramListResponse
import com.soltetec.newstar.ralteza.data.TradeDateRequest
import com.soltetec.newstar.ralteza.data.TradeDateResponse
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ralteza.repository.BigLiveRepository

class ProgramManiViewModel : LifecycleViewModel() {

    private val repository = BigLiveRepository()

    /**
     * Setting a request here is the only trigger for tradeDateResult.
     */
    private val tradeDateListener = MutableLiveData<TradeDateRequest>()

    val tradeDateResult: LiveData<Resource<TradeDateResponse>> =
            Transformations.switchMap(tradeDateListener) {
                // Runs only while tradeDateResult has an active observer; each new request value
                // switches to a fresh repository source.
                repository.getTradeDate(it)
            }

    private val programListListener = MutableLiveData<TargetProgramListRequest>()

    val programListResult: LiveData<Resource<TargetProgramListResponse>> =
            Transformations.switchMap(programListListener) {
                repository.getTargetProgramList(it)
            }

    val reserveResult = MutableLiveData<Boolean>()

    val cancelResult = MutableLiveData<Boolean>()

    //老师信息请求
    var teacherInfoParam = MutableLiveData<RalteZaViewModel.RoomServerIdParam>()
    //老师信息
    val teacherInfo: LiveData<Resource<RecommendAuthor>> = Transformations.switchMap(teacherInfoParam) {
        // Room id and server id are passed in that order to getRecommendAuthor.
        repository.getRecommendAuthor(it.roomId, it.serverId)
    }

    private fun handleReserveResult(result: Result<Any>) {
        // isNewSuccess decides success; errors also map to false, so false alone cannot tell a
        // failed result from a thrown error.
        reserveResult.value = result.isNewSuccess()
    }

    private fun handleReserveError(e: Throwable) {
        reserveResult.value = false
    }

    private fun handleCancelResult(result: Result<Any>) {
        cancelResult.value = result.isNewSuccess()
    }

    private fun handleCancelError(e: Throwable) {
        cancelResult.value = false
    }

    @SuppressLint("CheckResult")
    fun reserve(request: BigLiveAppointmentRequest) {
        // observeOn moves the result to the main thread, so the handlers can assign value
        // directly.
        repository.appointBigLive(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleReserveResult, this::handleReserveError)
    }

    @SuppressLint("CheckResult")
    fun cancelReserve(request: BigLiveAppointmentRequest) {
        repository.cancelBigLiveAppointment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCancelResult, this::handleCancelError)
    }

    fun requestProgramList(courseId: Int, programDate: Long) {
        // A new request object is built on every call, so each call sets a fresh value and
        // triggers a reload.
        programListListener.value = TargetProgramListRequest(courseId, programDate)
    }

    fun requestTradeDate(courseId: Int) {
        // Trade dates need only the course id.
        tradeDateListener.value = TradeDateRequest(courseId)
    }
}

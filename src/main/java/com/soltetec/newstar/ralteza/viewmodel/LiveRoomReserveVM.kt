/*
 * Holds the state for reserving a live room: it loads reservation info, reserves or cancels a
 * reservation and runs a countdown to the program start. Setting the room triple through
 * setReservationInfo drives reservationResult through switchMap, so a load happens only while that
 * LiveData is observed, and a new triple replaces the previous source. reserve and cancelReserve
 * write true or false to their own LiveData on the main thread, with any error mapped to false.
 * The countdown writes formatted text every second and is cancelled in onCleared.
 */
package com.soltetec.newstar.ralteza.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.ralteza.data.BigLiveAppointmentRequest
import com.soltetec.newstar.ralteza.data.RalteZa
import com.sina.ggt.httpprovider.data.ReservationInfo
import com.sina.ggt.httpprovider.data.Result
import app.ext.NumberUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ralteza.repository.BigLiveRepository
import app.util.DateUtil

class LiveRoomReserveVM : LifecycleViewModel() {

    private val repository = BigLiveRepository()

    val reserveResult = MutableLiveData<Boolean>()

    val cancelResult = MutableLiveData<Boolean>()

    /**
     * Room number, token and period number, in that order, as passed to getReservationInfo.
     */
    private val reservationInfo = MutableLiveData<Triple<String, String, String>>()

    private var countDownTimer: CountDownTimer? = null

    val countdownText = MutableLiveData<String>()

    val reservationResult: LiveData<Resource<ReservationInfo>> =
            Transformations.switchMap(reservationInfo) {
                repository.getReservationInfo(it.first, it.second, it.third)
            }

    private fun handleReserveResult(result: Result<Any>) {
        // isNewSuccess decides success; a failed result and a thrown error both end as false.
        reserveResult.value = result.isNewSuccess()
    }

    private fun handleReserveError(e: Throwable) {
        // The error is not kept or rethrown, so observers only see false.
        reserveResult.value = false
    }

    private fun handleCancelResult(result: Result<Any>) {
        cancelResult.value = result.isNewSuccess()
    }

    private fun handleCancelError(e: Throwable) {
        cancelResult.value = false
    }


    /**
     * 根据直播间号，获取预约信息
     */
    fun setReservationInfo(roomNo: String, roomToken: String, periodNo: String) {
        reservationInfo.value = Triple(roomNo, roomToken, periodNo)
    }

    /**
     * 开始倒计时
     */
    fun startCountDown(room: RalteZa?) {
        if (room == null) {
            return
        }
        //倒计时毫秒数
        val seconds = NumberUtils.parseLong(room.startProgramTime) - System.currentTimeMillis()
        //校验时间
        if (seconds <= 0) {
            return
        }
        // Cancelling first means a repeat call restarts from the new start time instead of running
        // two timers that both write countdownText.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds, 1000) {
            override fun onFinish() {
                // The final text is set explicitly because the last onTick can arrive before the
                // count reaches zero.
                countdownText.value = "00:00:00"
            }

            override fun onTick(millisUntilFinished: Long) {
                // DateUtil.formatDuration sets the text format for the remaining milliseconds.
                countdownText.value = DateUtil.formatDuration(millisUntilFinished, false)
            }
        }.apply {
            start()
        }
    }

    @SuppressLint("CheckResult")
    fun reserve(request: BigLiveAppointmentRequest) {
        // Results arrive on the main thread, so the handlers can assign value directly.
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

    override fun onCleared() {
        // Stops the ticks once the ViewModel is cleared, so nothing writes countdownText
        // afterwards.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}

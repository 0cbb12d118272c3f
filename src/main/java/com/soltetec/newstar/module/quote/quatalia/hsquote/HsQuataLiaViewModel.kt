/*
 * Refreshes ranking signals once a minute. An Rx interval calls triggerRanking on the main thread,
 * which posts to rankingTrigger. switchMap then points rankingData at a new fetchRankingSignals(3)
 * source. Polling stops in onDestroy.
 */
package com.soltetec.newstar.module.quote.quatalia.hsquote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import quatalia.QuataLiaRepository
import app.base.arch.ResultObserver
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HsQuataLiaViewModel : LifecycleViewModel() {

    private val repository : QuataLiaRepository by lazy { QuataLiaRepository() }

    private var pollTimer: Disposable? = null

    private val rankingTrigger = MutableLiveData<Boolean>()

    /**
     * switchMap drops the previous fetch source, so observers only see the newest one, and nothing
     * runs until rankingData is observed.
     */
    val rankingData: LiveData<Resource<List<BulletinInfo>>> = Transformations.switchMap(rankingTrigger) {
        repository.fetchRankingSignals(3)
    }

    fun triggerRanking() {
        // postValue works from any thread, and several posts made before the main thread runs
        // merge into one trigger.
        rankingTrigger.postValue(true)
    }
    override fun onDestroy() {
        super.onDestroy()
        stopPolling()
    }

    fun startPolling() {
        // Stopping first keeps repeated startPolling calls from leaving a second interval running.
        stopPolling()
        // The zero initial delay makes the first fetch fire immediately.
        pollTimer = Observable.interval(0L, 1L, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Long>() {
                override fun onNext(t: Long) {
                   triggerRanking()
                }
            })
    }

    fun stopPolling() {
        // Disposes only a live subscription, and the reference stays set afterwards.
        if (pollTimer != null && pollTimer?.isDisposed == false) {
            pollTimer?.dispose()
        }
    }

    companion object HsQuataLiaViewModelCompanion

}

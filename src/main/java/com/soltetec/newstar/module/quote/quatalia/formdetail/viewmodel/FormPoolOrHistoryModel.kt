/*
 * Serves the observe pool, signal pool, invalid-signal and history lists for a form code. Each
 * trigger method packs its arguments into a RequestFormPoolOrHistory and sets it on its own
 * trigger. switchMap then turns that request into the matching repository call and exposes the
 * Resource result. Separately, loadStocks rebuilds stockList from FormStockBean rows and starts a
 * ProfitCalculator task group over it. That task group is cancelled on pause and started again on
 * resume.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.viewmodel

import quatalia.FormDataRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ext.NumberUtils
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.sina.ggt.httpprovider.data.aisignal.FormObservePoolBean
import com.sina.ggt.httpprovider.data.aisignal.FormStockBean
import com.sina.ggt.httpprovider.data.aisignal.RequestFormPoolOrHistory
import java.util.Locale

/**
 * 历史形态信号、观察池、信号池、无效信号的viewModel
 */
class FormPoolOrHistoryModel : LifecycleViewModel() {

    /**
     * Built lazily by PoolRepositoryInitializer on the first triggered load.
     */
    private val repository: FormDataRepository by lazy(PoolRepositoryInitializer)

    private val observePoolTrigger = MutableLiveData<RequestFormPoolOrHistory>()
    private val signalPoolTrigger = MutableLiveData<RequestFormPoolOrHistory>()
    private val invalidPoolTrigger = MutableLiveData<RequestFormPoolOrHistory>()
    private val historyTrigger = MutableLiveData<RequestFormPoolOrHistory>()

    /**
     * Each result switches to the newest request's source, so results from an older request are no
     * longer forwarded after a new trigger.
     */
    val observePoolResult: LiveData<Resource<FormObservePoolBean>> =
        Transformations.switchMap(observePoolTrigger) { loadObservePool(it) }
    val signalPoolResult: LiveData<Resource<FormObservePoolBean>> =
        Transformations.switchMap(signalPoolTrigger) { loadSignalPool(it) }
    val invalidPoolResult: LiveData<Resource<List<FormStockBean>>> =
        Transformations.switchMap(invalidPoolTrigger) { loadInvalidPool(it) }
    val historyResult: LiveData<Resource<FormObservePoolBean>> =
        Transformations.switchMap(historyTrigger) { loadHistory(it) }

    /**
     * 加载无效信号
     */
    private fun loadInvalidPool(history: RequestFormPoolOrHistory): LiveData<Resource<List<FormStockBean>>> =
        repository.getInvalidPoolList(
            history.code,
            NumberUtils.orZero(history.startTime),
            NumberUtils.orZero(history.endTime),
            history.page,
            history.pageSize
        ).asLiveData()

    /**
     * 加载观察池
     */
    private fun loadObservePool(history: RequestFormPoolOrHistory): LiveData<Resource<FormObservePoolBean>> =
        repository.getObservePoolList(
            history.code,
            NumberUtils.orZero(history.endTime),
            history.pageSize
        ).asLiveData()

    /**
     * 加载信号池
     */
    private fun loadSignalPool(history: RequestFormPoolOrHistory): LiveData<Resource<FormObservePoolBean>> =
        repository.getSignalPoolList(
            history.code,
            NumberUtils.orZero(history.startTime),
            NumberUtils.orZero(history.endTime),
            history.page,
            history.pageSize
        ).asLiveData()

    /**
     * 加载历史信号
     */
    private fun loadHistory(history: RequestFormPoolOrHistory): LiveData<Resource<FormObservePoolBean>> =
        repository.getHistoryList(
            history.code,
            NumberUtils.orZero(history.startTime),
            NumberUtils.orZero(history.endTime),
            history.page,
            history.pageSize
        ).asLiveData()

    /**
     * The running profit calculation for stockList. It stays null until a non-empty list has been
     * loaded.
     */
    private var poolTask: TaskGroup? = null
    /**
     * Public and mutable. It holds the stocks from the last non-empty loadStocks call and is
     * reused by onResumed.
     */
    val stockList = mutableListOf<Stock>()

    /**
     * Always cancels before starting, so at most one task group runs. An empty list leaves the old
     * reference cancelled and starts nothing.
     */
    private fun updatePoolTask() {
        cancelPoolTask()
        if (stockList.isNotEmpty()) {
            poolTask = ProfitCalculator.calculate(stockList)
        }
    }

    fun loadStocks(list: List<FormStockBean>?) {
        // A null or empty list returns early. The previous stocks and any running task stay as
        // they were.
        if (list.isNullOrEmpty()) {
            return
        }
        cancelPoolTask()
        stockList.clear()
        list.forEach {
            val stock = Stock()
            stock.name = it.name
            stock.symbol = it.symbol
            // Lowercasing with Locale.ROOT keeps the result independent of the device language.
            // For example, "SH" gives "sh" even under a Turkish locale.
            stock.market = it.market?.lowercase(Locale.ROOT)
            stockList.add(stock)
        }
        updatePoolTask()
    }

    private fun cancelPoolTask() {
        // cancelAll is skipped when the group is already disposed or null. The reference is kept,
        // not cleared.
        if (poolTask?.isDisposed() == false) {
            poolTask?.cancelAll()
        }
    }

    override fun onPaused(paused: Boolean) {
        super.onPaused(paused)
        // Stops the calculation while the owner is paused. onResumed restarts it over the same
        // stockList.
        cancelPoolTask()
    }

    override fun onResumed(resumed: Boolean) {
        super.onResumed(resumed)
        // Restarts over whatever stockList holds. Nothing starts if no stocks were loaded.
        updatePoolTask()
    }

    fun triggerHistory(code: String?, startTime: Long?, endTime: Long?, page: Int, pageSize: Int) {
        // Times are converted from milliseconds to seconds by integer division, e.g. 1500999 ms
        // becomes 1500.
        historyTrigger.value = RequestFormPoolOrHistory(
            code ?: "",
            page,
            pageSize,
            NumberUtils.orZero(startTime) / 1000,
            NumberUtils.orZero(endTime) / 1000
        )
    }

    fun triggerInvalidPool(code: String?, startTime: Long?, endTime: Long?, page: Int, pageSize: Int) {
        // The same millisecond-to-second conversion is used as for history.
        invalidPoolTrigger.value = RequestFormPoolOrHistory(
            code ?: "",
            page,
            pageSize,
            NumberUtils.orZero(startTime) / 1000,
            NumberUtils.orZero(endTime) / 1000
        )
    }

    fun triggerObservePool(code: String?, endTime: Long?, pageSize: Int) {
        // endTime is passed as given, without the division by 1000 applied in the other triggers.
        // page is left to the request's default.
        observePoolTrigger.value = RequestFormPoolOrHistory(
            code ?: "",
            pageSize = pageSize,
            endTime = endTime
        )
    }

    fun triggerSignalPool(code: String?, startTime: Long?, endTime: Long?, page: Int, pageSize: Int) {
        // The same seconds conversion is used here, and the signal pool also takes start time and
        // page.
        signalPoolTrigger.value = RequestFormPoolOrHistory(
            code ?: "",
            page,
            pageSize,
            NumberUtils.orZero(startTime) / 1000,
            NumberUtils.orZero(endTime) / 1000
        )
    }

    /**
     * A separate initializer from the detail model's, so each model builds its own repository.
     */
    private object PoolRepositoryInitializer: () -> FormDataRepository {
        override fun invoke(): FormDataRepository {
            return FormDataRepository()
        }
    }
}

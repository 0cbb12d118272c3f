/*
 * Loads trading-game data through SimulateGameApi and delivers results to an optional
 * SimulateGameView on the scheduler from SchedulerProvider. Active info, deal orders and card
 * count are also cached in fields, so later callers can read them through the getters. Every call
 * on the view is null-safe, so loads can finish after the view is gone. Each subscription is
 * registered with addDisposable from BaseRxPresenter. Active info keeps polling, while the other
 * loads run once per call.
 */
package app.trade

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.rx.scheduler.SchedulerProvider
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulategame.ActiveInfo
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import com.sina.ggt.httpprovider.data.lorrorix.DealOrder
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LorroRixPresenter(
    private val scheduler: SchedulerProvider,
    model: SimulateGameApi,
    view: SimulateGameView?
) : BaseRxPresenter<SimulateGameApi?, SimulateGameView?>(model, view) {

    companion object {}

    /**
     * Holds the last non-null deal order list; it stays null before the first such load and is
     * replaced, not merged.
     */
    private var dealOrders: List<DealOrder>? = null
    private var activeInfo: ActiveInfo? = null
    /**
     * Stays 0 until loadCardCount delivers a value.
     */
    private var cardCount = 0

    /**
     * After each completed request, delayRepeat resubscribes, so the view keeps being refreshed;
     * an error ends the polling because onError terminates the stream.
     */
    fun loadActiveInfo(userName: String, type: String) {
        addDisposable(model!!.getActiveInfo(userName, type)
            .repeatWhen{
                delayRepeat(it)
            }
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : ResultObserver<Result<ActiveInfo>>() {
                override fun onNext(data: Result<ActiveInfo>) {
                    // A successful result with null data only hides loading and keeps the
                    // previously cached value.
                    if (data.isNewSuccess() && data.data != null) {
                        val info = data.data
                        this@LorroRixPresenter.setActiveInfo(info)
                        view?.showActiveInfo(info!!)
                    }else{
                        view?.hideLoading()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideLoading()
                }
            })
        )
    }

    // Resubscribes five minutes after each completion
    private fun delayRepeat(it: Observable<Any>) = it.flatMap { Observable.timer(5, TimeUnit.MINUTES)  }

    /**
     * Always requests the first page of eight orders.
     */
    fun loadDealOrders(userName: String, type: String){
        addDisposable(model!!.getDealOrders(1,8,userName,type)
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : ResultObserver<Result<List<DealOrder>>>(){
                override fun onNext(data: Result<List<DealOrder>>) {
                    if (data.isNewSuccess()){
                        val list = data.data
                        if (list==null){
                            view?.setRefreshing(data.isShow)
                            return
                        }
                        setDealOrders(list)
                        // For example, 5 orders call showDealOrders with true, 3 orders call it
                        // with false, and an empty list only updates the refresh state.
                        when {
                            list.isEmpty() -> {
                                view?.setRefreshing(data.isShow)
                            }
                            list.size>3 -> {
                                view?.showDealOrders(true,data.isShow,list)
                            }else -> {
                                view?.showDealOrders(false,data.isShow,list)
                            }
                        }
                    }else{
                        // A failed result sets the button from its isShow flag, whereas a thrown
                        // error below always enables it.
                        view?.setButtonEnabled(data.isShow)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.setButtonEnabled(true)
                }
            })
        )
    }

    fun getDealOrders(): List<DealOrder>?{
        return dealOrders
    }

    fun getActiveInfo(): ActiveInfo?{
        return activeInfo
    }

    fun getCardCount(): Int{
        return cardCount
    }

    /**
     * Only a successful, non-empty list reaches the view; a successful empty or null list shows
     * the error state, and an unsuccessful result changes nothing.
     */
    fun loadProfit(userName: String, type: String) {
        addDisposable(model!!.getProfitEntries(userName, type)
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : ResultObserver<Result<List<ProfitEntry>>>() {
                override fun onNext(info: Result<List<ProfitEntry>>) {
                    if (info.isNewSuccess()) {
                        val data = info.data
                        if (!data.isNullOrEmpty()) {
                            view?.showProfitEntries(data)
                        } else {
                            view?.showError()
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.hideContent()
                }
            })
        )
    }

    fun loadCardCount(userName: String, type: String){
        addDisposable(model!!.getOrderCount(userName,type)
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object :ResultObserver<Int>(){
                // Only caches the count without touching the view, so callers must read
                // getCardCount after it arrives.
                override fun onNext(count: Int) {
                    setCardCount(count)
                }
            })
        )
    }

    fun setDealOrders(dealOrders: List<DealOrder>?){
        this.dealOrders=dealOrders
    }

    fun setActiveInfo(activeInfo: ActiveInfo?){
        this.activeInfo=activeInfo
    }

    fun setCardCount(cardCount: Int){
        this.cardCount=cardCount
    }

    /**
     * Any emitted value, true or false, leads to showLoading, and an error shows the content
     * instead.
     */
    fun loadUseCard(userName: String, type: String) {
        addDisposable(model!!.checkSimulateActive(userName, type)
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : ResultObserver<Boolean>() {
                override fun onNext(update: Boolean) {
                    view?.showLoading()
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showContent()
                }
            })
        )
    }
}

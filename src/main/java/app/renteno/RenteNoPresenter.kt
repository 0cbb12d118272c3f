/*
 * Drives the game activity screen by turning load calls and clicks into RenteNoModel requests,
 * then routing each reply to RenteNoView or to the default EventBus. Rankings and user game info
 * are posted as event wrappers, while registration, bonus, marquee and game-time replies go to the
 * view, which may be null. Every subscription goes through addDisposable. The poll is also kept so
 * it can be restarted. Two MMKV flags in one file record an accepted application and whether the
 * game is running.
 */
package app.renteno

import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import app.rx.scheduler.SchedulerProvider
import app.stock.UserGameInfoManager
import app.util.MmkvUtils
import app.util.ToastUtil
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.StockDayRank
import com.sina.ggt.httpprovider.data.UserGameInfo
import com.sina.ggt.httpprovider.data.simulateStock.ApplyActivityInfo
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import stock.StockDayRankResult
import stock.StockDayRankResultWrapper
import stock.UserGameInfoResult
import java.util.concurrent.TimeUnit

class RenteNoPresenter(private val mSchedule: SchedulerProvider, model: RenteNoModel, view: RenteNoView?) : BaseRxPresenter<RenteNoModel, RenteNoView>(model, view) {

    /**
     * Handle of the current poll, kept so that startPolling can drop it before starting another
     * and calls never leave two timers emitting.
     */
    private var pollDisposable: Disposable? = null

    fun onRegisterClick(positionStr: String, isShowView: Boolean) {
        // The analytics type is "Astock" when isShowView is true and "TD" otherwise. The join
        // request itself always targets server "100".
        SensorsBaseEvent.onEvent("click_registration", "type", if (isShowView) "Astock" else "TD",
                "position", positionStr)
        addDisposable(model.joinGame("100").subscribeWith(object : ResultObserver<Result<JoinGameSuccess>>() {
            override fun onNext(t: Result<JoinGameSuccess>) {
                // Only a new-style success that carries data shows the toast and marks the user as
                // applied. Any other reply is dropped silently.
                if (t.isNewSuccess() && t.data != null) {
                    ToastUtil.showToast("领取成功")
                    view?.onApplyStatus(true)
                }
            }
        }))
    }

    // Re-requests the user's game info every 10 minutes and posts each result on the EventBus
    fun startPolling(isUpdateLoading: Boolean) {
        // Disposing the earlier poll first keeps a single interval running, even when this is
        // called again with a different isUpdateLoading.
        unsubscribe(pollDisposable)
        val map = mutableMapOf<String, String>()
        map.put("activityId", RenteNoRepository.GAME_ACTIVITY_ID)
        map.put("serverId", "100")
        map.put("dataType", "0")

        // interval(0, 10, MINUTES) fires once at once and then every 10 minutes on RxJava's
        // computation scheduler. flatMap does not wait for a fetch, so a fetch slower than 10
        // minutes overlaps the next one.
        pollDisposable = Observable.interval(0, 10, TimeUnit.MINUTES)
                .flatMap {
                    // A failed fetch is replaced by an empty stream, so one error skips only that
                    // tick instead of ending the whole interval.
                    UserGameInfoManager
                            .getOrCreateRequest(map)
                            .fetch(isUpdateLoading)
                            .onErrorResumeNext(Observable.empty())
                }
                .subscribeWith(UserGameInfoSubscriber())
        addDisposable(pollDisposable!!)
    }

    /**
     * Posts every reply wrapped in UserGameInfoResult, success or not, so EventBus subscribers
     * must check the result themselves.
     */
    class UserGameInfoSubscriber : ResultObserver<Result<UserGameInfo>>() {
        override fun onNext(t: Result<UserGameInfo>) {
            EventBus.getDefault().post(UserGameInfoResult(t))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }
    }

    fun loadDailyEarningsRank() {
        val map = mutableMapOf<String, String>()
        map.put("activityId", RenteNoRepository.GAME_ACTIVITY_ID)
        map.put("serverId", "100")
        map.put("pageNO", "1")
        // Page 1 with a size of 3 asks for just the top three entries.
        map.put("pageSize", "3")
        addDisposable(model.getDailyEarningsRank(map).subscribeWith(DailyRankSubscriber()))
    }

    /**
     * Posts StockDayRankResultWrapper, while GoldRankSubscriber posts StockDayRankResult. Both
     * carry Result<StockDayRank>, so the distinct event types are what let subscribers tell the
     * daily and gold rankings apart.
     */
    class DailyRankSubscriber : ResultObserver<Result<StockDayRank>>() {
        override fun onNext(t: Result<StockDayRank>) {
            EventBus.getDefault().post(StockDayRankResultWrapper(t))
        }
    }

    fun loadGoldEarningsRank() {
        val map = mutableMapOf<String, String>()
        map.put("activityId", RenteNoRepository.GAME_ACTIVITY_ID)
        map.put("serverId", "100")
        map.put("pageNO", "1")
        map.put("pageSize", "3")
        addDisposable(model.getGoldEarningsRank(map).subscribeWith(GoldRankSubscriber()))
    }

    class GoldRankSubscriber : ResultObserver<Result<StockDayRank>>() {
        override fun onNext(t: Result<StockDayRank>) {
            EventBus.getDefault().post(StockDayRankResult(t))
        }
    }

    fun loadUnreceivedBonus() {
        val map = mutableMapOf<String, String>()
        map.put("activityId", RenteNoRepository.GAME_ACTIVITY_ID)
        map.put("serverId", "100")
        addDisposable(model.getUnreceivedBonus(map)
                .subscribeWith(object : ResultObserver<Result<MutableList<Bonus>>>() {
                    override fun onNext(t: Result<MutableList<Bonus>>) {
                        // A null or empty bonus list is ignored, so the view only ever receives at
                        // least one bonus.
                        if (t.isNewSuccess() && t.data?.isNotEmpty() == true) {
                            view?.showBonus(t)
                        }
                    }
                })
        )
    }

    fun checkApplyActivity() {
        val map = mutableMapOf<String, String>()
        map.put("activityId", RenteNoRepository.GAME_ACTIVITY_ID)
        map.put("serverId", "100")
        addDisposable(model.isApplyActivity(map).subscribeWith(object : ResultObserver<ApplyActivityInfo>() {
            override fun onNext(t: ApplyActivityInfo) {
                // Only a true data field acts: it writes has_apply_game before notifying the view.
                // False neither clears an earlier flag nor calls the view.
                if (t.data) {
                    MmkvUtils.putBoolean2("mmkv_file_name_game", "has_apply_game", true)
                    view?.onApplyStatus(true)
                }
            }
        }))
    }

    fun sharePeepCard(token: String, activityCount: Int) {
        addDisposable(model.obtainPeepCard(token, activityCount)
                .subscribeWith(ShareSubscriber()))
    }

    /**
     * A failed reply shows nothing. On success, a true data field picks the toast that mentions
     * the peep card and false picks the plain one.
     */
    class ShareSubscriber : ResultObserver<Result<Boolean>>() {
        override fun onNext(t: Result<Boolean>) {
            if (t.isNewSuccess()) {
                if (t.data) ToastUtil.showToast("分享成功，获得1张偷窥卡")
                else ToastUtil.showToast("分享成功")
            }
        }
    }

    fun loadSimulateGameTime() {
        addDisposable(model.getSimulateGameTime()
                .subscribeWith(object : ResultObserver<Result<SimulateGameTime>>() {
                    override fun onNext(result: Result<SimulateGameTime>) {
                        if (result.isNewSuccess()) {
                            // A success with null data updates neither the simulate_game_time flag
                            // nor the view. Otherwise isRunning() is stored first, then the full
                            // result goes to the view.
                            result.data?.let {
                                MmkvUtils.putBoolean2("mmkv_file_name_game", "simulate_game_time", it.isRunning())
                                view?.showGameTime(result)
                            }
                        }
                    }
                })
        )
    }

    fun loadMarquee() {
        addDisposable(model.getMarqueeData().subscribeWith(object : ResultObserver<Result<List<MarqueeData>>>() {
            override fun onNext(t: Result<List<MarqueeData>>) {
                // A failure, a null list or an empty list all fall through to onMarqueeEmpty. Each
                // reply therefore reaches exactly one of the two marquee callbacks whenever the
                // view is present.
                if (t.isNewSuccess() && t.data?.isNotEmpty() == true) {
                    view?.showMarquee(t)
                } else {
                    view?.onMarqueeEmpty()
                }
            }
        }))
    }
}

/*
 * Loads the join status and remaining card count and passes each result to an ActivityTradeView.
 * Each load first cancels the previous subscription of the same kind, then stores and registers
 * the new one, so a repeated load leaves only the latest request able to reach the view.
 */
package mvp

import android.annotation.SuppressLint
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import com.sina.ggt.httpprovider.data.Result

class TradeActivityPresenter(model: ActivityTradeModel, view: ActivityTradeView) :
    BaseRxPresenter<ActivityTradeModel, ActivityTradeView>(model, view) {
    /**
     * Latest subscription of each kind, kept so the next load can cancel it.
     */
    private var restCardCountSubscription: ResultObserver<Result<Int>>? = null
    private var joinStatusSubscription: ResultObserver<Result<Boolean>>? = null

    /**
     * 加载用户是否参加活动的信息
     */
    fun loadJoinStatus() {
        // Cancels the earlier request before starting a new one, so a slower old response cannot
        // overwrite the newer one.
        unsubscribe(joinStatusSubscription)
        joinStatusSubscription = model.getJoinStatus().subscribeWith(object :
            ResultObserver<Result<Boolean>>() {
            override fun onNext(t: Result<Boolean>) {
                // Any unsuccessful result is shown as not joined, the same as a network error.
                if (t.isNewSuccess()) {
                    view?.showJoinStatus(t.data)
                } else {
                    view?.showJoinStatus(false)
                }
            }

            // After the base error handling, an error also reports not joined, so the view always
            // gets an answer.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showJoinStatus(false)
            }
        })
        addDisposable(joinStatusSubscription)
    }

    /**
     * 加载卡片数
     */
    @SuppressLint("CheckResult")
    fun loadRestCardCount(activityId: String) {
        unsubscribe(restCardCountSubscription)
        restCardCountSubscription = model.getRestCardCount(activityId).subscribeWith(object :
            ResultObserver<Result<Int>>() {
            override fun onNext(t: Result<Int>) {
                if (t.isNewSuccess()) {
                    // A success without data is dropped: the view receives neither a count nor an
                    // error.
                    if (t.data == null) {
                        return
                    }
                    view.showRestCardCount(t.data)
                } else {
                    view?.showRestCardCountError()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showRestCardCountError()
            }
        })
        // Registered with the presenter's disposables so teardown cancels it, in addition to the
        // cancel done on reload.
        addDisposable(restCardCountSubscription)

    }
}

/*
 * Drives the open-orders page. queryOrders fetches the list through CancelOrderModel, and the two
 * cancel methods send a cancel request. Each answer is observed on the scheduler that
 * SchedulerProvider gives, and each subscription is registered through addDisposable. Every
 * callback reads view first and does nothing when it is null.
 */
package trade

import android.content.Context
import app.base.arch.BaseRxPresenter
import app.rx.scheduler.SchedulerProvider
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

/**
 * Loads the open orders and cancels one. context is the page's activity; a request whose view is
 * gone by the time it answers changes nothing.
 */
class CancelOrderPresenter(
    private val scheduler: SchedulerProvider,
    model: CancelOrderModel,
    view: CancelOrderView
) : BaseRxPresenter<CancelOrderModel, CancelOrderView>(model, view) {

    /** refresh false keeps the current rows on screen until the answer arrives. */
    fun queryOrders(refresh: Boolean, context: Context, activityId: String) {
        // Only a non-refresh load shows the loading indicator; a refresh is ended by finishRefresh
        // in the callbacks below.
        if (!refresh) {
            view?.showLoading()
        }
        addDisposable(model.getDelegatingOrders(activityId)
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : DisposableObserver<Result<List<DelegateOrder>>>() {
                override fun onNext(result: Result<List<DelegateOrder>>) {
                    val v = view ?: return
                    // finishRefresh is called on success, on a failed Result and on error, so the
                    // refresh state ends on every outcome.
                    v.finishRefresh()
                    if (result.isNewSuccess) {
                        // A successful Result with null data is shown as an empty list, not as an
                        // error.
                        v.showOrders(result.data ?: emptyList())
                    } else {
                        v.showError()
                    }
                }

                override fun onError(e: Throwable) {
                    val v = view ?: return
                    v.finishRefresh()
                    v.showError()
                }

                override fun onComplete() {}
            }))
    }

    fun cancelSimulate(orderId: String, context: Context, activityId: String) {
        cancel(model.cancelSimulate(orderId, activityId))
    }

    fun cancelContest(orderId: String, context: Context, activityId: String) {
        cancel(model.cancelContest(orderId, activityId))
    }

    /**
     * Both cancel kinds share this observer: true from the model reports success, while false or
     * any error reports failure.
     */
    private fun cancel(request: Observable<Boolean>) {
        addDisposable(request
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : DisposableObserver<Boolean>() {
                override fun onNext(success: Boolean) {
                    if (success) view?.onCancelSuccess() else view?.onCancelFailure()
                }

                override fun onError(e: Throwable) {
                    view?.onCancelFailure()
                }

                override fun onComplete() {}
            }))
    }
}

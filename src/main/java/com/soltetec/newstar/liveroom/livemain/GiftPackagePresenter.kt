/*
 * Sends a gift through GiftRepository.sendGift2, passing the gift's code and localSendCount. A
 * success is reported back to GiftView.showGift, and failures become toasts. Each request is added
 * to the base presenter's subscriptions, which are dropped on ON_DESTROY.
 */
package com.soltetec.newstar.liveroom.livemain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.http.ResultException
import app.http.ResultSubscriber
import app.live5.GiftView
import app.presenter.BasePresenter
import app.util.ToastUtil
import com.nortevio.logutil.Logger
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.gift.Gift
import newstock.GiftRepository
import rx.Subscription

class GiftPackagePresenter(mView: GiftView) : BasePresenter<GiftRepository, GiftView>(GiftRepository(), mView), LifecycleObserver {

    private var subscription: Subscription? = null

    /**
     * This only fires if the presenter has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory() {
        unsubscribeAll()
    }

    fun sendGift(concernCode: String, periodNo: String, gift: Gift) {
        // The field holds only the latest request. Earlier ones stay tracked through
        // addSubscription.
        subscription = model.sendGift2(concernCode, periodNo, gift.giftCode, gift.localSendCount)
                .subscribe(object : ResultSubscriber<Result<Any>>() {
                    // A business error is logged only when an exception is present, but the
                    // generic failure toast is always shown.
                    override fun onBusinessError(exception: ResultException?) {
                        if (exception != null) {
                            Logger.errorWithThrowable("sendGift", exception)
                        }
                        showToast("发送失败，请稍候再试～")
                    }

                    override fun onNext(t: Result<Any>) {
                        // On success the view gets the same gift object that was sent. Otherwise
                        // the server message is toasted only if it is non-empty, and the failure
                        // is silent if not.
                        if (t.isNewSuccess()) {
                            view.showGift(gift)
                        } else {
                            if (t.message.isNullOrEmpty().not()) {
                                showToast(t.message)
                            }

                        }
                    }
                })
        subscription?.let { addSubscription(it) }
    }

    private fun showToast(message: String) {
        ToastUtil.showToast(message)
    }

}

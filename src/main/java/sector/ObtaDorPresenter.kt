/*
 * Polls the quote API for one sector's data every 30 seconds, starting at once, and passes each
 * successful result to the view on the main thread. Only one polling subscription is kept at a
 * time: loadObtaDor cancels the previous one before it starts, and onPause and onDestroy cancel
 * it.
 */
package sector

import android.text.TextUtils
import subscriber.ApiSubscriber
import app.base.arch.BaseMvpPresenter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.ObtaDor
import app.rx.convert.BaseModel
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ObtaDorPresenter(view: ObtaDorView) : BaseMvpPresenter<BaseModel, ObtaDorView>(null, view) {

    private var subscription: Subscription? = null

    override fun onDestroy() {
        super.onDestroy()
        subscription?.unsubscribe()
    }

    /**
     * Releasing on pause stops updates; loadObtaDor must be called again to resume them.
     */
    override fun onPause() {
        super.onPause()
        subscription?.unsubscribe()
    }

    fun loadObtaDor(sectorId: String?) {
        // A null or empty sector id returns without touching any polling that is already running.
        if (TextUtils.isEmpty(sectorId)) {
            return
        }
        subscription?.unsubscribe()
        val disposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .flatMap {
                    HttpApiFactory
                            .getQuoteListApi()
                            .queryObtaDor(sectorId)
                            .onErrorReturn { null }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<ObtaDor>>() {
                    // onErrorReturn turns a failed request into null here, so one error skips a
                    // tick without ending the polling.
                    override fun onNext(t: Result<ObtaDor>?) {
                        if (t == null) {
                            return
                        }

                        view.showObtaDor(t.data)
                    }

                })

        subscription = disposable

    }
}

/*
 * Loads active banners into a BannerView and passes the two reset requests through from the model.
 * The presenter attaches itself to the view during construction.
 */
package mvp

import android.app.Activity
import app.base.arch.BaseRxPresenter
import app.base.arch.ResultObserver
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable

class BannerPresenter(mode: ActivityModel, view: BannerView) :
    BaseRxPresenter<ActivityModel, BannerView>(mode, view) {
    init {
        // Gives the view its presenter as soon as the presenter exists, so the view can call
        // loadBanners or the reset methods.
        view.attachPresenter(this)

    }

    fun loadBanners() {
        // The subscription is added to the disposables so it is cleared with the presenter. Only
        // onNext is overridden, so errors follow ResultObserver's default handling.
        addDisposable(model.fetchBanners().subscribeWith(object : ResultObserver<BannerResult>() {
            override fun onNext(t: BannerResult) {
                view.showBanners(t.data.list)
            }
        }))
    }

    /**
     * Returns the model's Observable without subscribing. The caller subscribes and owns the
     * disposal.
     */
    fun resetTrade(activity: Activity, activityId: String): Observable<Result<Boolean>> {
        return model.resetTrade2(activity, activityId)
    }

    fun resetGame(activity: Activity, activityId: String): Observable<Result<Boolean>> {
        return model.resetGame(activity, activityId)
    }
}

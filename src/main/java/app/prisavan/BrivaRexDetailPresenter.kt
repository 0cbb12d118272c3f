/*
 * Loads a plate's detail ranking for the BrivaRex detail screen and hands successful results to
 * the view on the Android main thread. The presenter keeps one subscription field. Each
 * loadPlateDetail call cancels the previous request before storing the new one, so only the latest
 * request can update the view. onDestroy cancels whatever is still running.
 */
package app.prisavan

import app.base.arch.BaseRxPresenter
import app.rx.convert.ObservableConverter
import subscriber.ApiSubscriber
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.CloudPlateRankRequest
import com.sina.ggt.httpprovider.data.ResultError
import com.sina.ggt.httpprovider.data.BrivaRexPlateDetailRankModel
import rx.Subscription

class BrivaRexDetailPresenter(model: ObservableConverter, view: BrivaRexDetailView) : BaseRxPresenter<ObservableConverter, BrivaRexDetailView>(model, view) {
    private var subscription: Subscription? = null

    /**
     * Only a non-null result with isSuccess reaches the view: hideLoading runs first, then
     * showPlateDetailRank receives datas. onNext drops every other result.
     */
    fun loadPlateDetail(platEi: String, queryTime: Int) {
        unsubscribeSafely(subscription)
        subscription = (HttpApiFactory.getQuoteSectorApi().getCloudPlateDetailRank(CloudPlateRankRequest(0, platEi, queryTime, 0)) as rx.Observable<ResultError<List<BrivaRexPlateDetailRankModel>>>)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<ResultError<List<BrivaRexPlateDetailRankModel>>>() {
                override fun onNext(e: ResultError<List<BrivaRexPlateDetailRankModel>>?) {
                    e?.let {
                        if (it.isSuccess) {
                            view.run {
                                hideLoading()
                                showPlateDetailRank(it.datas)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Skips a null subscription and one that is already unsubscribed.
     */
    private fun unsubscribeSafely(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeSafely(subscription)
    }

}

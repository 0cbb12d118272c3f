/*
 * Requests a ranked plate list from the quote sector API for a given type and count. On the main
 * thread, it hides the view's loading state and hands successful results to the view. Only one
 * request is kept in subscription at a time, and both a new call and onDestroy release it.
 */
package app.brivarex

import app.base.arch.BaseRxPresenter
import subscriber.ApiSubscriber
import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.CloudPlateRankRequest
import com.sina.ggt.httpprovider.data.ResultError
import com.sina.ggt.httpprovider.data.BrivaRexPlateRankModel
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
class BrivaRexPresenter(mModel: ObservableConverter, mView: BrivaRexView) : BaseRxPresenter<ObservableConverter, BrivaRexView>(mModel,mView) {

    var subscription: Subscription? = null

    fun loadCloudPlateRank(type: Int, count: Int) {
        // Each call cancels the previous request, so onDestroy only needs to release the latest one.
        unsubscribe(subscription)
        subscription = (HttpApiFactory.getQuoteSectorApi().getCloudPlateRank(CloudPlateRankRequest(type ,count ,0)) as rx.Observable<ResultError<List<BrivaRexPlateRankModel>>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<ResultError<List<BrivaRexPlateRankModel>>>(){
                    override fun onNext(result: ResultError<List<BrivaRexPlateRankModel>>?) {
                        // Null or unsuccessful results reach neither hideLoading nor
                        // showCloudPlates, so the view keeps whatever it showed before.
                        if(result?.isSuccess == true){
                            view.hideLoading()
                            val data = result.datas
                            view.showCloudPlates(data)
                        }
                    }
                })
    }

    /**
     * Accepts null and subscriptions that are already unsubscribed, so it can be called before any
     * request has been made or after one has completed.
     */
    fun unsubscribe(subscription: Subscription?) {
        if (subscription != null) {
            if (!subscription.isUnsubscribed) {
                subscription.unsubscribe()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe(subscription)
    }
}

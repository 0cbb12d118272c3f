package app.brivarex

import app.base.arch.BaseRxPresenter
import app.net.ApiSubscriber
import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.CloudPlateRankRequest
import com.sina.ggt.httpprovider.data.ResultError
import com.sina.ggt.httpprovider.data.BrivaRexPlateRankModel
import r50.l_2
import t50.a_2

/**
 * Holds only the most recent rank request; onDestroy releases it.
 */
class BrivaRexPresenter(mModel: ObservableConverter, mView: BrivaRexView) : BaseRxPresenter<ObservableConverter, BrivaRexView>(mModel,mView) {

    var subscription: l_2? = null

    fun loadCloudPlateRank(type: Int, count: Int) {
        // Each call overwrites subscription, so onDestroy unsubscribes only the latest request.
        subscription = HttpApiFactory.getQuoteSectorApi().getCloudPlateRank(CloudPlateRankRequest(type ,count ,0))
                .E(a_2.b())
                .M(object : ApiSubscriber<ResultError<List<BrivaRexPlateRankModel>>>(){
                    override fun onNext(result: ResultError<List<BrivaRexPlateRankModel>>?) {
                        // A null or unsuccessful result leaves the view untouched, including its
                        // loading state.
                        if(result?.isSuccess == true){
                            view.hideLoading()
                            val data = result.datas
                            view.showCloudPlates(data)
                        }
                    }
                })
    }

    /**
     * Null or already unsubscribed subscriptions are skipped, so calling this more than once is
     * harmless.
     */
    fun unsubscribe(subscription: l_2?) {
        if (subscription != null) {
            if (!subscription.isUnsubscribed) {
                subscription.unsubscribe()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown.
        unsubscribe(subscription)
    }
}

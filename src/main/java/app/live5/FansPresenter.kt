/*
 * Loads two kinds of live-room fan data for a concern code through the model and passes each
 * result to the view. Each kind of load keeps its own subscription field. A new call cancels the
 * previous request of that kind, so only the newest response reaches the view. Results are used
 * only when isNewSuccess holds. The rank load shows loading first and maps errors and empty lists
 * to their own view states.
 */
package app.live5

import app.http.ResultException
import app.http.ResultSubscriber
import app.presenter.BasePresenter
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.FansData
import com.sina.ggt.httpprovider.data.live.FansRankData
import rx.Subscription

class FansPresenter(model: FansDataSource, view: FansView) : BasePresenter<FansDataSource, FansView>(model, view) {

    /**
     * Holds the current fan data request so that the next loadFansData call can cancel it.
     */
    var fansSubscription: Subscription? = null
    /**
     * Holds the current rank request so that the next loadConcernRank call can cancel it.
     */
    var concernSubscription: Subscription? = null

    /**
     * 加载粉丝数据
     */
    fun loadFansData(concernCode: String) {
        fansSubscription?.unsubscribe()
        fansSubscription = model.getSelfFansRank(concernCode).subscribe(object : ResultSubscriber<Result<FansData>>() {
            override fun onNext(result: Result<FansData>) {
                // A result that is not a new-style success makes no view call at all.
                if (result.isNewSuccess()) {
                    val data = result.data

                    if (data != null) {
                        view.showFansData(data)
                    } else {
                        view.showError()
                    }
                }
            }
        })
    }

    /**
     * 获取粉丝排行榜
     */
    fun loadConcernRank(concernCode: String) {
        view.showLoading()
        concernSubscription?.unsubscribe()
        concernSubscription = model.getFansRank2(concernCode).subscribe(object : ResultSubscriber<Result<List<FansRankData>>>() {
            // A business error puts the view into its error state after the base handling has
            // run.
            override fun onBusinessError(exception: ResultException?) {
                super.onBusinessError(exception)
                view.showError()
            }

            override fun onNext(result: Result<List<FansRankData>>) {
                if (result.isNewSuccess()) {
                    val data = result.data

                    // A null list and an empty list both lead to the empty state.
                    if (data?.isNotEmpty() == true) {
                        view.showFansRank(data)
                    } else {
                        view.showEmptyState()
                    }
                }
            }
        })
    }
}

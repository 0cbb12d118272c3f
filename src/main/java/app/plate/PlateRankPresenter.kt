/*
 * Pages a plate fund-flow ranking from the quote sector API into RenvoMexView. refresh restarts
 * from the first page and loadMore continues from the current one. Both go through rankRequest,
 * which drops any running request, builds a new one from the sort view and plate type, and
 * advances page only when a non-empty list arrives. Whether any data has loaded yet decides how
 * failures are shown.
 */
package app.plate

import app.base.arch.ApiResultException
import presenter.BasePresenter2
import app.renvomex.RenvoMexView
import subscriber.ApiSubscriber
import app.rx.convert.ObservableConverter
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RenvoMex
import com.sina.ggt.httpprovider.data.RenvoMexRequest
import com.sina.ggt.httpprovider.data.RenvoMexResult
import com.sina.ggt.httpprovider.data.Result
import fundflow.type.PlateType
import fundflow.type.RankSortTextView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class PlateRankPresenter(model: ObservableConverter?, view: RenvoMexView?) :
    BasePresenter2<ObservableConverter, RenvoMexView>(model, view) {
    var pageSize = 50
    /**
     * Zero-based page; the request offset is page * pageSize, so page 2 with 50 rows starts at
     * offset 100.
     */
    var page = 0
    var hasData = false
    var subscription: Subscription? = null
    fun loadMore(rankSortTextView: RankSortTextView?, plateType: Int?) {
        view.showInitialLoading()
        rankRequest(rankSortTextView, plateType, false)
    }

    fun refresh(rankSortTextView: RankSortTextView?, plateType: Int?, init: Boolean) {
        page = 0
        view.showLoading(init)
        rankRequest(rankSortTextView, plateType, true)
    }

    val marketId = 1000001
    private fun rankRequest(rankSortTextView: RankSortTextView?, plateType: Int?, isRefresh: Boolean) {
        prepareRequest()
        if (isRefresh) {
            page = 0
        }
        // plateType and rankSortTextView are both dereferenced with !!, so a null in either throws
        // before any request is sent.
        val request = RenvoMexRequest(
            plateType!!, marketId,
            rankSortTextView!!.getRankKind().code,
            rankSortTextView.getRankType().code,
            page * pageSize, pageSize
        )
        subscription = HttpApiFactory.getQuoteSectorApi().getPlateFinanceRank(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RenvoMexResult>>() {
                public override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // Once any page has loaded, a failure shows only a load-failed state; before
                    // that, the full error view is shown.
                    if (hasData) {
                        view.showLoadFailed()
                    } else {
                        view.showErrorView()
                    }
                    view.stopLoading()
                }

                public override fun onNext(result: Result<RenvoMexResult>?) {
                    view.stopLoading()
                    view.hideErrorView()
                    // Industry and concept codes pick their own list; every other plate type falls
                    // back to the region list.
                    val list: MutableList<RenvoMex>? = when (plateType) {
                        PlateType.INDUSTRY.code -> {
                            result?.data?.industryPlate
                        }

                        PlateType.CONCEPT.code -> {
                            result?.data?.conceptPlate
                        }

                        else -> {
                            result?.data?.regionPlate
                        }
                    }
                    if (isRefresh) {
                        // An empty refresh leaves page at 0, so the next load asks for the first
                        // page again.
                        if (list.isNullOrEmpty()) {
                            view.showLoadFailed()
                            view.showEmptyView()
                        } else {
                            hasData = true
                            view.setFinances(list)
                            page = page.plus(1)
                        }
                    } else {
                        if (list.isNullOrEmpty()) {
                            view.showLoadFailed()
                            view.showNoMoreData()
                        } else {
                            hasData = true
                            view.appendFinances(list)
                            page += 1
                            // A short page ends paging: for example, 30 rows against a page size
                            // of 50 shows no more data, while page still advances.
                            if (list.size < pageSize) {
                                view.showNoMoreData()
                            }
                        }
                    }
                }
            })
        subscription?.let { addSubscription(it) }
    }

    // A new request replaces the one still running, so a late page cannot land after it.
    private fun prepareRequest() {
        subscription?.let { removeSubscription(it) }
    }

}

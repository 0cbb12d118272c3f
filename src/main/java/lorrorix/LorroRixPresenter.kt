/*
 * Every request method takes its page from one shared counter, asks the model for that page and
 * hands the Observable to load, which observes on the provided scheduler and reports to the view.
 * The counter is shared by all four record kinds, so a load-more of one kind continues from the
 * page another kind reached.
 */
package lorrorix

import app.base.arch.BaseRxPresenter
import app.rx.scheduler.SchedulerProvider
import com.sina.ggt.httpprovider.data.Result
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

/**
 * Pages through the deal, delegate and reset records of the query pages. Building it hands it to
 * the view (LorroRixView.setPresenter). Each refresh starts again at page 1.
 */
class LorroRixPresenter(
    private val scheduler: SchedulerProvider,
    model: LorroRixModelImpl,
    view: LorroRixView
) : BaseRxPresenter<LorroRixModelImpl, LorroRixView>(model, view) {

    companion object {
        const val PAGE_SIZE = 20
    }

    /**
     * Next page to request; a refresh resets it to 1, and it is raised only by a successful result
     * that is not an empty first page.
     */
    private var pageNo = 1

    init {
        view.setPresenter(this)
    }

    /** 成交记录 */
    fun requestDeals(refresh: Boolean, beginDate: Long, endDate: Long, activityId: String, token: String?) {
        val page = nextPage(refresh)
        load(refresh, model.getDealOrders(page, PAGE_SIZE, beginDate, endDate, activityId, token))
    }

    /** 调仓记录 */
    fun requestHistoryDeals(refresh: Boolean, beginDate: Long, endDate: Long, activityId: String, token: String?) {
        val page = nextPage(refresh)
        load(refresh, model.getHistoryDeals(page, PAGE_SIZE, beginDate, endDate, activityId, token))
    }

    /** 委托记录 */
    fun loadOrders(refresh: Boolean, beginDate: Long, endDate: Long, activityId: String) {
        val page = nextPage(refresh)
        load(refresh, model.getDelegateOrders(page, PAGE_SIZE, beginDate, endDate, activityId))
    }

    /** 重置记录 */
    fun loadData(refresh: Boolean, activityId: String) {
        val page = nextPage(refresh)
        load(refresh, model.getResetRecords(page, PAGE_SIZE, activityId))
    }

    private fun nextPage(refresh: Boolean): Int {
        if (refresh) {
            pageNo = 1
        }
        return pageNo
    }

    private fun <T : Any> load(refresh: Boolean, request: Observable<Result<List<T>>>) {
        addDisposable(request
            .observeOn(scheduler.getScheduler())
            .subscribeWith(object : DisposableObserver<Result<List<T>>>() {
                override fun onNext(result: Result<List<T>>) {
                    // With no view attached the result is dropped and pageNo stays as it is.
                    val v = view ?: return
                    finish(v, refresh)
                    // A failed result leaves pageNo unchanged, so the next load more asks for the
                    // same page again; only a failed refresh shows the error state.
                    if (!result.isNewSuccess) {
                        if (refresh) v.showError()
                        return
                    }
                    val list = result.data ?: emptyList()
                    // An empty first page shows the empty state, turns load more off and keeps
                    // pageNo at 1.
                    if (refresh && list.isEmpty()) {
                        v.showEmpty()
                        v.setLoadMoreEnabled(false)
                        return
                    }
                    // Example: a refresh that gets 20 rows moves pageNo to 2 and keeps load more
                    // on; a following page of 7 rows moves it to 3 and turns load more off, since
                    // 7 is below PAGE_SIZE.
                    pageNo++
                    v.updateList(refresh, list)
                    v.setLoadMoreEnabled(list.size >= PAGE_SIZE)
                }

                override fun onError(e: Throwable) {
                    val v = view ?: return
                    finish(v, refresh)
                    // An error on a later page only stops the animations and leaves pageNo
                    // unchanged.
                    if (refresh) v.showError()
                }

                override fun onComplete() {}
            }))
    }

    /** Ends whichever animation runs (refresh or load more). */
    private fun finish(v: LorroRixView, refresh: Boolean) {
        v.finishRefresh()
        v.finishLoadMore()
    }
}

/*
 * Generic paged-list presenter. loadData picks the page number, lets the view fill in the request
 * parameters, asks the model for that page and sends the outcome back to the view. pageNo is the
 * only state kept between calls: a refresh resets it to getStartPageNo, each load-more adds one,
 * and an error rolls it back. pager must be assigned before the first loadData, because results
 * are observed on its scheduler.
 */
package app.base.arch

import app.rx.scheduler.SchedulerProvider

abstract class ListPresenter<M : PagedListApi<R>, V : PagedListView<R>, R : Any> protected constructor() :
    BaseRxPresenter<M, V>(null, null) {

    private var pageNo = 0

    lateinit var pager: SchedulerProvider

    protected abstract fun getStartPageNo(): Int

    protected abstract fun getPageSize(): Int

    fun loadData(isRefresh: Boolean) {
        // With no attached view, no request is made and pageNo stays as it was.
        if (view == null) {
            return
        }
        // With a start page of 1, a refresh sends page 1 and the next two load-mores send pages 2
        // and 3.
        pageNo = if (isRefresh) {
            getStartPageNo()
        } else {
            pageNo + 1
        }
        val paramsMap = view.getParams(isRefresh)
        // These keys are written into the view's own map, so any values the view put under the
        // same keys are replaced.
        paramsMap["pageNo"] = pageNo
        paramsMap["limit"] = getPageSize()
        paramsMap["pageSize"] = getPageSize()
        addDisposable(
            model.loadList(paramsMap)
                .observeOn(pager.getScheduler())
                .subscribeWith(object : ResultObserver<List<R>>() {
                    override fun onNext(list: List<R>) {
                        if (isDisposed) {
                            return
                        }
                        // Load-more stays enabled only when a full page came back. With a page
                        // size of 20, a reply of 12 items turns it off. A reply of 20 keeps it on,
                        // and if the next page is empty, that page shows no-more-data.
                        view?.setLoadMoreEnabled(list.size >= getPageSize())
                        if (isRefresh) {
                            view?.finishRefresh()
                            if (list.isEmpty()) {
                                view?.showEmpty()
                            } else {
                                view?.showData(isRefresh, list)
                            }
                        } else {
                            view?.finishLoadMore()
                            if (list.isNotEmpty()) {
                                view?.showData(isRefresh, list)
                            } else {
                                view?.showNoMoreData()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (isRefresh) {
                            view?.finishRefresh()
                        } else {
                            view?.finishLoadMore()
                        }
                        view?.showError()
                        // After a load-more error, the next load-more requests the same page again;
                        // after a refresh error, it requests the start page plus one.
                        pageNo = if (isRefresh) getStartPageNo() else pageNo - 1
                    }

                    override fun onComplete() {
                        view?.hideLoading()
                    }
                })
        )
    }
}

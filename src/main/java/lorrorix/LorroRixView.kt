package lorrorix

import mvp.BaseView

/**
 * View of the query pages (deal, delegate and reset records). The pages of the app's versions name
 * the same callbacks differently; each name passes the call on to the next one, so a page
 * overrides the names it knows. LorroRixPresenter calls the first name of each chain.
 */
interface LorroRixView : BaseView {

    /** The presenter hands itself to its view when it is built. */
    fun setPresenter(presenter: LorroRixPresenter) {}

    /** A page of records arrived; refresh true replaces the rows, false appends them. */
    fun updateList(refresh: Boolean, list: List<Any>) {
        showOrders(refresh, list)
    }

    fun showOrders(isRefresh: Boolean, orders: List<Any>) {
        onDataReceived(isRefresh, orders)
    }

    fun onDataReceived(isRefresh: Boolean, data: List<Any>) {}

    /** The first page came back empty. */
    fun showEmpty() {}

    /** The request of the first page failed. */
    fun showError() {
        onLoadError()
    }

    fun onLoadError() {}

    /** Ends the pull-to-refresh animation. */
    fun finishRefresh() {
        finishRefreshing()
    }

    fun finishRefreshing() {
        finishRefreshAnimation()
    }

    fun finishRefreshAnimation() {
        finishRefreshIfAttached()
    }

    fun finishRefreshIfAttached() {}

    /** Ends the load-more animation. */
    fun finishLoadMore() {}

    /** Whether another page may be loaded. */
    fun setLoadMoreEnabled(enable: Boolean) {
        setRefreshEnabled(enable)
    }

    fun setRefreshEnabled(isEnabled: Boolean) {}

    /** Marks the end of the list (no more pages). */
    fun loadMore() {}

    /** Shows the content and loads again. */
    fun showContent() {
        onDataLoaded()
    }

    fun onDataLoaded() {
        onLoadComplete()
    }

    fun onLoadComplete() {}

    /** Asks for the first page again. */
    fun retryLoad() {}
}

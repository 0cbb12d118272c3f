/*
 * View contract that ListPresenter drives: it supplies each request's parameter map, then receives
 * the loaded page and the resulting list states.
 */
package app.base.arch

import mvp.BaseView

interface PagedListView<R> : BaseView {

    fun setLoadMoreEnabled(enabled: Boolean)

    fun getParams(isRefresh: Boolean): MutableMap<String, Any>

    fun showData(isRefresh: Boolean, data: List<R>)

    fun showEmpty()

    fun showNoMoreData()

    fun finishRefresh()

    fun finishLoadMore()

    fun hideLoading()

    fun showError()

}

/*
 * View contract through which a presenter reports refresh, load-more and result states on a list
 * screen.
 */
package app.base.arch

import mvp.BaseView

interface ListLoadingView : BaseView {

    fun setLoadMoreEnabled(enabled: Boolean)

    fun showEmpty()

    fun showNoMoreData()

    fun finishRefresh()

    fun finishLoadMore()

    fun hideLoading()

    fun showError()
}

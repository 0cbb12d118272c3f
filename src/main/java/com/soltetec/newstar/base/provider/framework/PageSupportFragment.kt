/*
 * Ties a SmartRefreshLayout and a ProgressContent view to a list presenter. Pull-to-refresh and
 * the first time the page becomes visible call loadData(true), and load-more calls
 * loadData(false). The presenter answers through the PagedListView callbacks here. These end the
 * refresh or load-more, and switch ProgressContent between progress, content, error and empty.
 * Subclasses supply both views, and each callback does nothing while its view is null.
 */
package com.soltetec.newstar.base.provider.framework

import android.os.Bundle
import android.view.View
import app.base.arch.ListPresenter
import app.base.arch.PagedListView
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * @description:需要下拉刷新的fragment
 */
abstract class PageSupportFragment<T : ListPresenter<*, *, *>> : NBLazyFragment<T>(), PagedListView<Any>, OnRefreshListener, OnLoadMoreListener,
    ProgressContent.ProgressItemClickListener {

    override fun showNoMoreData() {
        getRefreshLayout()?.finishLoadMoreWithNoMoreData()
    }

    override fun finishLoadMore() {
        getRefreshLayout()?.finishLoadMore()
    }

    override fun finishRefresh() {
        getRefreshLayout()?.finishRefresh()
    }

    override fun hideLoading() {

    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        getRefreshLayout()?.setEnableLoadMore(enable)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadData(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter?.loadData(false)
    }

    fun showLoading() {
        getProgressContent()?.showProgress()
    }

    override fun showData(refresh: Boolean, list: List<Any>) {
        getProgressContent()?.showContent()
    }

    override fun showError() {
        getProgressContent()?.showError()
    }

    override fun showEmpty() {
        getProgressContent()?.showEmpty()
    }

    /**
     * The first load starts only when the page first becomes visible, not when its view is
     * created, and the progress state is shown before it.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        getProgressContent()?.showProgress()
        presenter?.loadData(true)
    }

    abstract fun getRefreshLayout(): SmartRefreshLayout?

    abstract fun getProgressContent(): ProgressContent?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks on ProgressContent's items are reported to this fragment, which must implement
        // ProgressItemClickListener.
        getProgressContent()?.setProgressItemClickListener(this)
    }

    fun showProgress() {
        getProgressContent()?.showProgress()
    }

}

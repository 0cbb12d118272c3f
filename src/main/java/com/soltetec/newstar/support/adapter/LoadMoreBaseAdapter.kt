/*
 * Pages data into a BaseQuickAdapter and reports list states to an ItemEventListener. When the
 * footer scrolls in, status.onSelect asks the caller to fetch. The caller passes each result to
 * observeResource, which routes loading, success and error to the private handlers between onRetry
 * and onComplete. Non-empty pages advance currentPage, which decides whether a result replaces or
 * extends the list.
 */
package com.soltetec.newstar.support.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.provider.framework.Resource
import app.listener.ItemEventListener
import loadmore.LoadMoreFooterView

abstract class LoadMoreBaseAdapter<T, K : BaseViewHolder>(@LayoutRes layoutResId: Int, private val status: ItemEventListener) :
    BaseQuickAdapter<T, K>(layoutResId, ArrayList<T>()), BaseQuickAdapter.RequestLoadMoreListener {

    open var startPage = 0  //开始页码
    protected val pageSize = 20 //每页的数量
    private var showEndView = true
    private var refreshing = false
    /**
     * Holds startPage plus the number of non-empty pages received so far; errors never advance it,
     * so a retry asks for the same page again.
     */
    private var currentPage = startPage

    init {
        setEnableLoadMore(true)
        initLoadMoreView()
        setOnLoadMoreListener(this, recyclerView)
    }

    open fun initLoadMoreView() {
        val moreView = LoadMoreFooterView()
        setLoadMoreView(moreView)
    }

    override fun onLoadMoreRequested() {
        status.onSelect()
    }

    fun getCurrentPage() =  if (currentPage > startPage) currentPage else startPage

    //重置加载更多
    fun resetCurrentPage() {
        // Call before a refresh; otherwise the next result is appended instead of replacing the
        // list.
        currentPage = startPage
    }

    fun observeResource(resource: Resource<List<T>>) {
        status.onRetry()
        resource.switchStatus(::onLoadingStatus, { onSuccessStatus(resource) }, ::onErrorStatus)
        status.onComplete()
    }

    private fun onLoadingStatus() {
        status.onCancel()
    }

    private fun onSuccessStatus(resource: Resource<List<T>>) {
        val isEmpty = (resource.data == null || resource.data!!.isEmpty())
        // A refresh that returns nothing clears the list and shows the empty state.
        if (isEmpty && refreshing && getCurrentPage() == startPage) {
            setNewData(null)
            status.onPause2()
            return
        }

        //用于接口是否具有分页功能
        if (!isEmpty) {
            // Example with startPage 0: a first page of 20 items sets 1, so isFirstPage holds and
            // the list is replaced; a second page of 5 sets 2 and is appended.
            currentPage = getCurrentPage() + 1
        }

        if (!isEmpty && isFirstPage()) {
            setNewData(resource.data)
            if (isEmpty) {
                status.onPause2()
            }
            else{
                status.onResume2()
            }
            loadMoreComplete()
            // A short page means there is no more data; a full page of 20 keeps load-more on.
            if (resource.data!!.size < pageSize){
                loadMoreEnd(!showEndView)
            }
            else{
                setEnableLoadMore(true)
            }

        } else {
            if (resource.data.isNullOrEmpty()) {
                if (data.isEmpty()) status.onPause2()
                else{
                    // Passes true only when the whole list holds fewer than pageSize items.
                    loadMoreEnd(data.size < pageSize)
                }
            } else {
                addData(resource.data!!)
                loadMoreComplete()
                if (resource.data!!.size < pageSize) {
                    loadMoreEnd(data.size < pageSize)
                }
                else{
                    setEnableLoadMore(true)
                }
            }
            if (data.isEmpty()) {
                status.onPause2()
            }
            else{
                status.onResume2()
            }
        }
    }


    private fun onErrorStatus() {
        // A failed refresh at the start page clears the list.
        if (refreshing && getCurrentPage() == startPage) {
            setNewData(null)
            status.onStart2()
            return
        }

        if (data.isEmpty()) status.onStart2() else {
            loadMoreFail()
            status.onError2()
        }
    }


    fun isFirstPage(): Boolean {
        return getCurrentPage() == startPage+1
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

}

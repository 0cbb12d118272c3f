/*
 * Shows a paged list of trade history records, fetched through the repository 20 at a time and fed
 * into a load-more adapter. The page counter is shared state: loadHistory reads it to choose
 * between replacing and appending, and advances it after each non-empty page. Retry and the two
 * bus events reset it to 1, while becoming visible and load-more requests reuse it as it is. Bus
 * registration and request subscriptions follow the view, being set up in onViewCreated and
 * dropped in onDestroyView.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.simulateStock.adapter.TdHistoryAdapter
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.TDHistory
import app.base.arch.ApiResultException
import app.data.RefreshHoldEvent
import event.TdOperateEvent
import app.ext.ColorUtils
import app.simulate.LorroRixRepository
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import presenter.BasePresenter2
import subscriber.ApiSubscriber

class TDHistoryFragment : NBLazyFragment<BasePresenter2<*, *>>(), BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        fun newInstance(): TDHistoryFragment {
            return TDHistoryFragment()
        }
    }

    private val historyService: LorroRixRepository by lazy { LorroRixRepository() }
    private lateinit var adapter: TdHistoryAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressContent: ProgressContent
    /**
     * Next page to request, starting at 1; on page 1 results replace the list and failures switch
     * the whole screen to the error view.
     */
    private var page = 1
    /**
     * Only the latest request is kept, so a new load can cancel the one before it.
     */
    private var subscription: Subscription? = null

    override fun getLayoutResource(): Int = R.layout.fragment_td_history

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // Registration comes after initViews, because the handlers call loadHistory, which touches
        // the lateinit adapter and progressContent.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Unregistering and dropping subscriptions here keeps late events and responses from
        // reaching views that no longer exist.
        removeAllSubscription()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // The page is used as is here; only retry and the bus handlers reset it to 1.
        loadHistory()
    }

    private fun initViews(view: View) {
        recyclerView = view.findViewById(R.id.recycle_view_td_history)
        progressContent = view.findViewById(R.id.progress_content)
        adapter = TdHistoryAdapter()
        adapter.setLoadMoreView(LoadMoreView2().also {
            it.setTextColor(ColorUtils.getColor(context!!, com.hyphenate.im.R.color.color_999999))
        })
        adapter.setEnableLoadMore(true)
        // Scrolling to the footer calls onLoadMoreRequested, which continues from the current
        // page.
        adapter.setOnLoadMoreListener(this, recyclerView)
        recyclerView.adapter = adapter
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            override fun onRetryClick() {
                page = 1
                loadHistory()
            }

        })
    }

    private fun loadHistory() {
        // The full-screen progress shows only for the first page; later pages rely on the
        // adapter's load-more footer.
        if (page == 1) {
            progressContent.showProgress()
        }
        // Cancelling the previous request keeps two responses from both advancing page.
        removeSubscription(subscription)
        // Pages hold 20 items; a shorter page means there is nothing more to load
        subscription = historyService.getTradeHistory2(page, 20)
                .subscribe(object : ApiSubscriber<Result<List<TDHistory>>>() {
                    override fun onNext(result: Result<List<TDHistory>>) {
                        val isSuccess = result.isNewSuccess()
                        val data = result.data
                        if (isSuccess && !data.isNullOrEmpty()) {
                            if (page == 1) {
                                adapter.setNewData(data)
                            } else {
                                adapter.addData(data)
                            }
                            // For example, if page 1 returns 20 rows, page becomes 2 and the
                            // footer stays armed; if it returns 7 rows, loadMoreEnd stops further
                            // requests.
                            ++page
                            if (data.size < 20) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                            showContent()
                        } else {
                            // A failed or empty response on page 1 shows the error view, while on
                            // a later page it ends loading more.
                            if (page == 1) {
                                showError()
                            } else {
                                adapter.loadMoreEnd()
                            }
                        }
                    }

                    override fun onApiError(e: ApiResultException?) {
                        super.onApiError(e)
                        // The page is not advanced on an API error, so the next load-more request
                        // asks for the same page again.
                        adapter.loadMoreComplete()
                        if (page == 1) {
                            showError()
                        }
                    }
                })
        addSubscription(subscription)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdOperateEvent(event: TdOperateEvent) {
        // Restarting from page 1 makes the reload replace the list rather than append to it.
        page = 1
        loadHistory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTdUpdateHistoryEvent(event: RefreshHoldEvent) {
        page = 1
        loadHistory()
    }

    override fun onLoadMoreRequested() {
        loadHistory()
    }

    private fun showLoading() {
        progressContent.showLoading()
    }

    private fun showError() {
        progressContent.showError()
    }

    private fun showContent() {
        progressContent.showContent()
    }
}

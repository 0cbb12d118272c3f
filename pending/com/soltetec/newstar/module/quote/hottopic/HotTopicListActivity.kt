/*
 * Shows a paged list of hot topics in a pull-to-refresh RecyclerView and is the view that
 * HotTopicListPresenter drives. onCreate inflates the layout and wires the adapter and listeners
 * in initView, then asks the presenter for a page. Scrolling to the end asks again through
 * onLoadMoreRequested. The presenter answers through the view callbacks, which replace or append
 * rows, close the load-more footer and switch the ProgressContent state. Row taps and stock-tag
 * taps each record a NativeAppClick event before opening a detail screen.
 */
package com.soltetec.newstar.module.quote.hottopic

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import loadmore.LoadMoreView2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.hottopic.adapter.HotTopicListAdapter
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicListInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.hottopic.HotTopicListPresenter
import app.quote.hottopic.HotTopicTagView
import kotlinx.android.synthetic.main.activity_hot_topic_list.*

class HotTopicListActivity : NBBaseActivity<HotTopicListPresenter>(), HotTopicTagView, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        const val TAG = "HotTopicListActivity"
    }

    // Assigned in initView, which onCreate runs before the first page request, so presenter
    // callbacks that reach addTags or setTags find it set.
    private lateinit var adapter: HotTopicListAdapter

    override fun addTags(data: List<HotTopicListInfo>) {
        // Replaces all current rows with data.
        adapter.setNewData(data)
    }

    override fun setTags(data: List<HotTopicListInfo>) {
        // Appends data after the rows already shown.
        adapter.addData(data)
    }

    override fun setRefreshing(isEnd: Boolean) {
        // True tells the adapter there are no more pages, so it stops requesting; false only ends
        // the current load, so the next scroll to the end can request again.
        if (isEnd) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun createPresenter(): HotTopicListPresenter {
        return HotTopicListPresenter(this)
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun showLoading4() {
        progress_content?.showError()
    }

    override fun hideLoading4() {
        progress_content?.showContent()
    }

    override fun showNetworkError() {
        progress_content?.showProgress()
    }

    override fun onLoadMore() {
        refresh_layout?.finishRefresh()
    }

    private fun initView() {
        refresh_layout.setRefreshHeader(RefreshLottieHeader(this@HotTopicListActivity, TAG))
        // The refresh header keeps spinning until finishRefresh runs in onLoadMore.
        refresh_layout.setOnRefreshListener { presenter.reload() }

        adapter = HotTopicListAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        // Ties load-more to recycler_view, so reaching the list end calls onLoadMoreRequested on
        // this activity.
        adapter.setOnLoadMoreListener(this, recycler_view)
        // A stock tag inside a row tracks the click, then opens the quote detail screen for that
        // stock with a fixed source string.
        adapter.onStockTagClickListener = {
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_list_page_stock")
                    .track()
            startActivity(QuotationDetailActivity.buildIntent(this,
                    it, "hushen_remenzhuti"))
        }
        adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        val divider = DividerItemDecoration(this@HotTopicListActivity, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.list_divider))
        }
        recycler_view.addItemDecoration(divider)
        // Both the error view and the empty view show progress and reload, so the two states share
        // one retry path.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showProgress()
                presenter.reload()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                presenter.reload()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_topic_list)
        initView()
        presenter.loadPage(false)
    }

    override fun onLoadMoreRequested() {
        presenter.loadPage(false)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Positions 0 to 2 each get their own ranking label, and every later position shares the
        // else label. For example, position 4 maps to the same value as position 3.
        val location = when (position) {
            0 -> "location_ranking_1"
            1 -> "location_ranking_2"
            2 -> "location_ranking_3"
            else -> "location_ranking_otner"
        }
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_list_page_zhuti")
                .withParam("location_ranking", location)
                .track()
        // The cast expects every row to be a HotTopicListInfo; only its id goes to the detail
        // screen.
        val item = adapter.data[position] as HotTopicListInfo
        val intent = HotTopicDetailActivity.createIntent(this, item.id)
        startActivity(intent)
    }
}

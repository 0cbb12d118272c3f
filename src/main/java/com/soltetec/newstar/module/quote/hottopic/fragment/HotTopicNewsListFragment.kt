/*
 * Shows the paged news list of one hot topic and opens a tapped article in a web view. The topic
 * id travels in the fragment arguments, is read when the presenter is created and is handed to it.
 * The presenter drives the screen through the view callbacks: it replaces or extends the adapter's
 * data, ends or completes load-more, and switches the progress container between loading, empty,
 * error and content. Load-more requests, retry taps on the error or empty state, and the first
 * page after view creation all go back to the presenter.
 */
package com.soltetec.newstar.module.quote.hottopic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.hottopic.adapter.HotTopicNewsListAdapter
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicDetailNewsInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.hottopic.HotTopicDetailNewsPresenter
import app.quote.hottopic.HotTopicNewsView
import app.webview.WebViewActivityUtil
import loadmore.LoadMoreView2
import kotlinx.android.synthetic.main.fragment_hot_topic_detail_tab.*

class HotTopicNewsListFragment : NBLazyFragment<HotTopicDetailNewsPresenter>(), HotTopicNewsView, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        val TOPIC_ID_KEY = "topic_id_key"

        fun newInstance(id: String): HotTopicNewsListFragment {
            val fragment = HotTopicNewsListFragment()
            val bundle = Bundle()
            bundle.putString(HotTopicNewsListFragment.TOPIC_ID_KEY, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var topicId: String//概念id

    lateinit var adapter: HotTopicNewsListAdapter

    // Replaces the adapter's whole list with data, whereas setNews below appends to it.
    override fun addNews(data: List<HotTopicDetailNewsInfo>) {
        adapter.setNewData(data)
    }

    override fun setNews(data: List<HotTopicDetailNewsInfo>) {
        adapter.addData(data)
    }

    // true means there are no further pages, so the load-more footer shows its end state. false
    // only finishes the current load, so the next scroll to the bottom can request another page.
    override fun setRefreshing(enable: Boolean) {
        if (enable) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun showLoading() {
        progress_content?.showProgress()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_hot_topic_detail_tab

    override fun showNetworkError() {
        progress_content?.showError()
    }

    // Throws if the fragment was built without arguments, and a missing key gives an empty topic
    // id rather than null.
    override fun createPresenter(): HotTopicDetailNewsPresenter {
        arguments!!.let {
            topicId = it.getString(TOPIC_ID_KEY) ?: ""
        }
        return HotTopicDetailNewsPresenter(topicId, this)
    }

    override fun hideLoading() {
        progress_content?.showContent()
    }

    override fun onLoadMoreRequested() {
        presenter.loadPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first because it creates the lateinit adapter that the data and
        // load-more callbacks use.
        initView()
        presenter.loadPage()
    }

    fun initView() {
        adapter = HotTopicNewsListAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        // Binds this fragment as the load-more listener for recycler_view, so reaching the list's
        // end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycler_view)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("click_zhuti_juti_news")
                    .track();
            // The adapter holds HotTopicDetailNewsInfo items, and the tracking event is sent
            // before the article's id and title build the web view intent.
            val info = adapter.data[position] as HotTopicDetailNewsInfo

            startActivity(WebViewActivityUtil.buildHotTopicIntent(activity, info.newsId, info.newsTitle))
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        val itemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.list_divider))
        recycler_view.addItemDecoration(itemDecoration)
        // The error and empty states retry the same way: show the spinner, then ask the presenter
        // to reload.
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

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

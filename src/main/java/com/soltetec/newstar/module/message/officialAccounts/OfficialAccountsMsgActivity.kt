/*
 * Shows one column's entries as a paged list with pull-to-refresh, and opens an article page when
 * a row is tapped. The column code and name come from the launching intent and are stored before
 * super.onCreate runs; createPresenter then passes the code to ColumnNewsPresenter. The presenter
 * drives the screen through the ColumnNewsView callbacks. showNews replaces the rows, appendNews
 * adds a page, and the show/hide methods switch the ProgressContent placeholder. Scrolling to the
 * end, pulling down and tapping the error or empty placeholder each call back into the presenter.
 */
package com.soltetec.newstar.module.message.officialAccounts

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import news.column.ColumnNewsPresenter
import news.column.ColumnNewsView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.support.widget.HeaderRefreshView
import com.sina.ggt.httpprovider.data.ApplicationListInfo
import kotlinx.android.synthetic.main.activity_offical_accounts_list.*
import loadmore.LoadMoreView2
import app.user.UserHelper
import app.webview.WebViewActivityUtil

class OfficialAccountsMsgActivity : NBBaseActivity<ColumnNewsPresenter>(), ColumnNewsView,
    BaseQuickAdapter.RequestLoadMoreListener {

    lateinit var columnCode: String
    lateinit var columnName: String

    lateinit var adapter: OfficialAccountsMsgAdapter

    companion object {}
    override fun createPresenter(): ColumnNewsPresenter {
        return ColumnNewsPresenter(columnCode, this)
    }

    override fun showContent() {
        progress_content?.showContent()
    }

    override fun showLoading3() {
        progress_content?.showProgress()
    }

    override fun hideLoading3() {
        refresh_layout?.finishRefresh()
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun showError() {
        progress_content?.showError()
    }

    override fun showNews(data: List<ApplicationListInfo>) {
        adapter.setNewData(data)
    }

    override fun appendNews(data: List<ApplicationListInfo>) {
        adapter.addData(data)
    }

    override fun setLoadMoreEnabled(enable: Boolean) {
        when {
            enable -> adapter.loadMoreEnd()
            else -> adapter.loadMoreComplete()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so both lateinit fields are always set before
        // anything reads them.
        columnCode = intent.getStringExtra("columnCode") ?: ""
        columnName = intent.getStringExtra("columnName") ?: ""
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offical_accounts_list)
        initView()
        // The first load uses the same requestNews(false) call as paging, so the presenter decides
        // which page it fetches.
        presenter.requestNews(false)
    }

    fun initView() {
        titleBar.setTitle(columnName)

        refresh_layout.setRefreshHeader(HeaderRefreshView(this))
        refresh_layout.setOnRefreshListener { presenter.refresh() }

        adapter = OfficialAccountsMsgAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        // Binding to recycler_view makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end while load more is enabled.
        adapter.setOnLoadMoreListener(this, recycler_view)
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            (quickAdapter.data[position] as ApplicationListInfo).apply {
                startActivity(
                    WebViewActivityUtil.buildRecoArticleDetailIntent(
                        this@OfficialAccountsMsgActivity,
                        "文章",
                        newsId,
                        UserHelper.getInstance().token,
                        0,
                        0,
                        "",
                        1,
                        null,
                        "other",
                        ""
                    )
                )
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter

        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {

            // The error and empty placeholders react the same way: they show the spinner first and
            // then ask the presenter for fresh data.
            override fun onErrorClick() {
                //占位页劫持事件,请求数据
                progress_content.showProgress()
                presenter.refresh()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                presenter.refresh()
            }
        })
    }

    /**
     * Paging reuses requestNews(false). appendNews then adds the result below the rows already
     * shown.
     */
    override fun onLoadMoreRequested() {
        presenter.requestNews(false)
    }


}

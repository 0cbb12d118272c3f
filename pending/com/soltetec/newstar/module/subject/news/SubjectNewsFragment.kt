/*
 * Shows a paged news list for one subject in a RecyclerView and passes loading, paging and refresh
 * work to SubjectNewsPresenter. The presenter calls back through the SubjectNewsView methods to
 * switch the ProgressContent state, replace or append items, and show or hide the list footer. A
 * scroll listener asks for the next page near the end of the list. The loadingMore flag blocks
 * repeat requests until hideLoadMore clears it. An EventBus RefreshEvent or a tap on the error
 * view reloads from the first page.
 */
package com.soltetec.newstar.module.subject.news

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorneza.data.Stock
import com.soltetec.newstar.R
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.webview.WebViewHelper
import com.soltetec.newstar.provider.event.RefreshEvent
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.data.StockNews
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.fragment_subject_news.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SubjectNewsFragment : NBLazyFragment<SubjectNewsPresenter>(), SubjectNewsView {

    override fun getLayoutResource(): Int = R.layout.fragment_subject_news

    /**
     * Assigned in initRecyclerView, so view callbacks that reach the adapter before onViewCreated
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var subjectNewAdapter: SubjectNewsAdapter
    /**
     * Set when a page request is sent and cleared only by hideLoadMore, so one scroll stop
     * triggers at most one request.
     */
    private var loadingMore = false
    /**
     * When true, the list is capped at 20 news items, both in the scroll check and in appendNews.
     */
    var limited = false
        private set
    private var subjectId: String = ""

    override fun createPresenter(): SubjectNewsPresenter {
        // The subject id is read only here, so setSubjectId has to run before the presenter is
        // created.
        return SubjectNewsPresenter(SubjectNewsModel(), this).apply { setSubjectId(subjectId) }
    }

    fun setSubjectId(subjectId: String?) {
        // A null argument throws NullPointerException here.
        this.subjectId = subjectId!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        // The adapter must exist before presenter.refresh, because the refresh results reach
        // refreshNews and appendNews.
        initRecyclerView()
        bindProgressListener()
        presenter.refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(activity!!)
        val recyclerView = news
        recyclerView.layoutManager = manager
        subjectNewAdapter = SubjectNewsAdapter()
        subjectNewAdapter.onNewsClickListener = { openNewsDetail(it) }
        subjectNewAdapter.onNewsStockClickListener = { startQuotationDetail(it) }
        // The adapter receives the value of limited at this point only; later changes are not
        // passed on.
        subjectNewAdapter.limited = limited
        recyclerView.adapter = subjectNewAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!loadingMore) {
                    val recycleView = news
                    val adapter = recycleView.adapter
                    if (adapter != null && adapter.itemCount > 0) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            var needLoading: Boolean
                            // A limited list keeps paging only while it has fewer than 21 items.
                            if (limited) {
                                //限制的时候只展示20条
                                needLoading = adapter.itemCount < 21
                            } else {
                                needLoading = true
                            }

                            if (needLoading) {
                                //判断是否有滚动到是最后
                                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                val lastPosition = layoutManager.findLastVisibleItemPosition()
                                // For example, with 30 items and item 28 last visible, 30 - 28 =
                                // 2, so the next page is requested.
                                if (adapter.itemCount - lastPosition <= 2) {
                                    presenter.loadMore()
                                    loadingMore = true
                                }
                            }

                        }
                    }
                }
            }
        })
    }

    override fun showContent() {
        pc.showContent()
    }

    override fun showLoading() {
        pc.showLoading()
    }

    override fun showEmpty() {
        pc.showEmpty()
    }

    override fun showError() {
        pc.showError()
    }

    override fun clearNews() {
        subjectNewAdapter.clear()
    }

    override fun refreshNews(newsInfo: ArrayList<StockNews>) {
        news?.let {
            subjectNewAdapter.refresh(newsInfo)
            // Moves back to the top so a fresh first page starts at its head.
            it.scrollToPosition(0)
        }
    }

    override fun appendNews(news: ArrayList<StockNews>) {
        if (!limited) {
            subjectNewAdapter.append(news)
        } else {
            // For example, with 15 items held and 10 arriving, listLocal = 5, so only the first 5
            // are added; with 20 or more held, nothing is added.
            if (subjectNewAdapter.data.size < 20) {
                val listLocal = 20 - subjectNewAdapter.data.size
                if (news.size <= listLocal) {
                    subjectNewAdapter.append(news)
                } else {
                    subjectNewAdapter.append(ArrayList(news.subList(0, listLocal)))
                }
            }
        }
    }

    override fun showLoadMore() {
        getLoadMoreView()?.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.anim_loading)
            val anim = it.drawable as AnimationDrawable
            if (!anim.isRunning) {
                anim.start()
            }
        }
    }

    override fun hideLoadMore() {
        // Clearing the flag here lets the next scroll stop request another page.
        resetLoadingMore()
        getLoadMoreView()?.let {
            val anim = it.drawable
            // The type is checked because the footer image may not hold an AnimationDrawable yet.
            if (anim is AnimationDrawable
                    && anim.isRunning) {
                anim.stop()
            }
            it.visibility = View.INVISIBLE
        }
    }

    override fun showNoMore() {
        getNoMoreContainer()?.let {
            it.visibility = View.VISIBLE
        }
    }

    private fun getLoadMoreView(): ImageView? {
        // Returns null when the list view is gone or the footer row is not attached.
        return news?.findViewById(R.id.iv_refresh_foot)
    }

    private fun getNoMoreContainer(): LinearLayout? {
        return news?.findViewById(R.id.ll_no_more_container)
    }

    private fun resetLoadingMore() {
        loadingMore = false
    }

    private fun startQuotationDetail(news: StockNews) {
        activity?.let {
            // If attribute is null, every field of the Stock is set to null.
            val stock = Stock()
            stock.name = news.attribute?.stockName
            stock.symbol = news.attribute?.stockCode
            stock.market = news.attribute?.stockMarket
            stock.exchange = news.attribute?.stockExchange
            it.startActivity(QuotationDetailActivity.buildIntent(it, stock))
        }
    }

    private fun bindProgressListener() {
        pc.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                // Tapping the error view retries the first page.
                presenter.refresh()
            }

            override fun onEmptyClick() {

            }
        })
    }

    private fun registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onViewCreated harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onReceiveTopicEvent(topicEvent: RefreshEvent) {
        presenter.refresh()
    }

    fun openNewsDetail(news: StockNews) {
        // The analytics click is tracked before the detail page opens.
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withTitle("首页")
                .withElementContent("新闻详情")
                .withParam("newsTitle", news.title)
                .track()
        // Nothing opens if the fragment has no context.
        context?.startActivity(WebViewHelper.buildIntent(context, news, "专题资讯"))
    }

}

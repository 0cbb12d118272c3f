/*
 * Shows the paged list of stocks linked to one hot topic, keeps their price changes live and
 * reacts to taps on a row. The topic id comes from the fragment arguments and is passed to the
 * presenter when it is created. The presenter replaces or extends the adapter's data and sets the
 * load-more and progress states through the view callbacks. Live updates arrive as StockEvent
 * posts on EventBus, which this fragment receives only between onViewCreated and onDestroyView and
 * passes to the adapter. A row tap opens the stock's detail screen, and its detail button shows
 * why the stock is linked to the topic.
 */
package com.soltetec.newstar.module.quote.hottopic.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.hottopic.adapter.HotTopicStockListAdapter
import com.sina.ggt.httpprovider.data.quote.hottopic.HotTopicStock
import com.sina.ggt.sensorsdata.SensorsDataHelper
import dialog.InfoDialog
import app.hottopic.HotTopicStockPresenter
import app.quote.hottopic.HotTopicStockView
import loadmore.LoadMoreView2
import app.news2.StockEvent
import kotlinx.android.synthetic.main.fragment_hot_topic_detail_tab.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HotTopicStockListFragment : NBLazyFragment<HotTopicStockPresenter>(), HotTopicStockView, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        val TOPIC_ID_KEY = "topic_id_key"

        fun newInstance(id: String): HotTopicStockListFragment {
            val fragment = HotTopicStockListFragment()
            val bundle = Bundle()
            bundle.putString(HotTopicStockListFragment.TOPIC_ID_KEY, id)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var topicId: String

    lateinit var adapter: HotTopicStockListAdapter

    /**
     * Replaces the list with data, whereas setStocks below appends to it.
     */
    override fun addStocks(data: List<HotTopicStock>) {
        adapter.setNewData(data)
    }

    override fun setStocks(data: List<HotTopicStock>) {
        adapter.addData(data)
    }

    /**
     * true ends load-more for good. false finishes the current page so another can be requested.
     */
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

    override fun getLayoutResource(): Int = com.nortevio.silver.R.layout.fragment_hot_topic_detail_tab

    override fun showNetworkError() {
        progress_content?.showError()
    }

    /**
     * Throws if there are no arguments, and a missing topic id becomes an empty string.
     */
    override fun createPresenter(): HotTopicStockPresenter {
        arguments!!.let {
            topicId = it.getString(TOPIC_ID_KEY) ?: ""
        }
        return HotTopicStockPresenter(topicId, this)
    }

    override fun hideLoading() {
        progress_content?.showContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so stock events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this)

        // Runs before any loading so the lateinit adapter exists when pages or stock events
        // arrive.
        initView()
        presenter.loadPage()
        // Asks the presenter to start quote subscription after the first page has been requested.
        presenter.subscribeQuotes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
    }

    override fun onLoadMoreRequested() {
        presenter.loadPage()
    }

    fun initView() {
        // The layout is shared with the news list, and only this fragment makes its stock header
        // visible.
        ll_stock_header.visibility = View.VISIBLE
        adapter = HotTopicStockListAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        // Uses child clicks, so the row container and its detail button each get their own action
        // by view id. Taps on other child ids do nothing.
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, v, position ->
            val mode = adapter.data[position] as HotTopicStock
            when (v.id) {
                R.id.ll_container -> {
                    //跳转个股详情
                    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                            .withElementContent("click_zhuti_juti_stock")
                            .track();

                    // The stock item itself and the source tag "other" build the detail screen's
                    // intent.
                    startActivity(QuotationDetailActivity.buildIntent(activity, mode, "other"))

                }
                R.id.tv_detail -> {
                    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                            .withElementContent("click_zhuti_link_chakan")
                            .track();
                    // activity!! throws if the fragment is detached. The dialog title is the stock
                    // name plus a suffix, and its body is the stock's relDesc.
                    var infoDialog = InfoDialog(activity!!)
                    infoDialog.setTitle("${mode.name} - 关联原因")
                    infoDialog.setContent(mode.relDesc)
                    infoDialog.show()
                }
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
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

    /**
     * Delivered on the main thread whatever thread posted the event, so the adapter is updated
     * where views may be touched. The event's stock is passed to updateStockRange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        adapter.updateStockRange(event.stock)
    }
}

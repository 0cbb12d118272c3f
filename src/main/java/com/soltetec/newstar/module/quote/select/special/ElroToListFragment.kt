/*
 * Shows one special stock category as a paged list whose header describes the pool, acting as the
 * view for ElroToPresenter. The presenter is built from the category argument, the first page is
 * requested the first time the fragment is shown, and results come back through showPoolInfo,
 * showFirstPage, appendPage and setHasMore. Quote subscriptions are limited to rows on screen:
 * updateVisibleStocks replaces the presenter's stock list after a page loads, when scrolling stops
 * and when the fragment becomes visible. StockEvent updates arrive over EventBus only between
 * onUserVisible and onUserInvisible.
 */
package com.soltetec.newstar.module.quote.select.special

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.select.alphaselect.AlphaSelectDetailAdapter
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.quote.specialStocksToStocks
import decoration.HeaderDecoration
import app.news2.StockEvent
import ext.gone
import ext.visible
import kotlinx.android.synthetic.main.fragment_special_stock_detail_list.*
import kotlinx.android.synthetic.main.fragment_special_stock_detail_list_top.*
import loadmore.LoadMoreView2
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.strategy.ElroToPresenter
import app.strategy.ElroToView
import app.util2.StockUtils

class ElroToListFragment : NBLazyFragment<ElroToPresenter>(), ElroToView,
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        private const val ARGUMENT_KEY_CATEGORY_TYPE = "category_type"
    }

    private lateinit var adapter: AlphaSelectDetailAdapter
    private lateinit var headersDecor: HeaderDecoration
    /**
     * False while the list is dragged or flung; quote events are dropped then, and the visible set
     * is resubscribed once scrolling returns to idle.
     */
    private var scrollIdle = true
    /**
     * Set in createPresenter, which must run before any row click, because both click branches
     * compare it to pick the tracking channel.
     */
    private lateinit var type: String
    /**
     * Used only for the delayed visible-stock refresh; its pending callbacks are cleared in
     * onDestroyView.
     */
    private val handler by lazy { Handler() }
    private lateinit var footer: View

    override fun getLayoutResource(): Int {
        return R.layout.fragment_special_stock_detail_list
    }

    /**
     * Reveals the header that initView hid and fills it from the pool; an empty description, label
     * or explanation is shown as "--".
     */
    override fun showPoolInfo(data: ElroToPool) {
        adapter.headerLayout.visible()
        val labels = data.labels
        val strategyDesc = data.strategyDesc
        tv_description.text = if(TextUtils.isEmpty(strategyDesc)) "--" else strategyDesc
        //删除重复的label
        val count: Int = ll_label_container.childCount
        // Keeps only the child at index 0, so repeated calls do not stack labels; with one or no
        // children nothing is removed.
        if (count > 1) {
            ll_label_container.removeViewsInLayout(1, ll_label_container.childCount - 1)
        }

        // A null label list leaves just that first child.
        labels?.let {
            it.forEach { l ->
                val labelItem = layoutInflater.inflate(R.layout.layout_special_stock_label_item, ll_label_container, false) as TextView
                labelItem.text = if(TextUtils.isEmpty(l)) "--" else l
                ll_label_container.addView(labelItem)
            }

        }
        //noTime为1时不显示时间
        adapter.setShowDate(data.noTime !=1)
        val explanation = data.explanation
        footer.findViewById<TextView>(R.id.tv_rate_desc).text = if(TextUtils.isEmpty(explanation)) "--" else explanation

    }

    override fun onLoadMoreRequested() {
        presenter.loadNextPage()
    }

    override fun appendPage(data: List<ElroTo>) {
        adapter.addData(data)
    }

    override fun setHasMore(hasMore: Boolean) {
        if (!hasMore) {
            adapter.loadMoreComplete()
        } else {
            adapter.loadMoreEnd()
            adapter.addFooterView(footer)
        }
    }

    /**
     * The refresh waits 500 ms so visible positions are read after the new rows have been laid
     * out.
     */
    override fun showFirstPage(data: List<ElroTo>) {
        adapter.setNewData(data)
        handler.postDelayed({
            updateVisibleStocks()
        }, 500)
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun showError() {
        progress_content?.showError()
    }

    override fun showContent() {
        progress_content?.showContent()
    }

    override fun showLoading() {
        progress_content?.showProgress()
    }

    /**
     * Registration and resubscription happen on every show and are undone in onUserInvisible, so
     * the two calls must stay paired.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        updateVisibleStocks()
        adapter.notifyDataSetChanged()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
        presenter.unsubscribeQuotes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        if (scrollIdle) {
            adapter.updateQuote(event.stock)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        // Both views are inflated without a parent; the header stays hidden until showPoolInfo,
        // and the footer is attached only from setHasMore.
        footer = layoutInflater.inflate(R.layout.layout_special_stock_bottom, null, false)
        val topView = layoutInflater.inflate(R.layout.fragment_special_stock_detail_list_top, null, false)
        adapter = AlphaSelectDetailAdapter()
        adapter.setLoadMoreView(LoadMoreView2())
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(this, recycler_view)
        adapter.addHeaderView(topView)
        adapter.headerLayout.gone()
        // Both child clicks build a Stock from the row; market plus inst is the key checked
        // against OptionalManager's groups.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val elroTo = adapter.data[position] as ElroTo
            val stock = Stock().apply {
                exchange =  elroTo.exchange
                market =  elroTo.market
                name =  elroTo.name
                symbol =  elroTo.inst
            }
            when (view.id) {
                R.id.img_add_optional -> {
                    // A stock already in a group is skipped, so a second tap neither adds it again
                    // nor sends another tracking event.
                    if (!OptionalManager.isCodeInGroups(elroTo.market + elroTo.inst)) {
                        OptionalManager.addStockChecked(requireContext(), stock)
                        adapter.notifyDataSetChanged()
                        if (type == ElroToActivity.SpecialCategory.TYPE_WPQN.value) {
                            trackAddOptional(stock, "main_wpqn")
                        } else if (type == ElroToActivity.SpecialCategory.TYPE_ZTXF.value) {
                            trackAddOptional(stock, "main_lzxf")
                        } else {
                            trackAddOptional(stock, "main_bddj")
                        }
                    }
                }
                R.id.ll_content -> {
                    // Same mapping as the add branch: any other type, including the empty one from
                    // createPresenter, reports main_bddj.
                    val channelName = when (type) {
                        ElroToActivity.SpecialCategory.TYPE_WPQN.value -> "main_wpqn"
                        ElroToActivity.SpecialCategory.TYPE_ZTXF.value -> "main_lzxf"
                        else -> "main_bddj"
                    }
                    // The detail screen receives the whole loaded list converted to stocks, not
                    // only the tapped row.
                    requireActivity().startActivity(QuotationDetailActivity.buildIntentWithList(context, stock, this@ElroToListFragment.adapter.data.specialStocksToStocks(), channelName))
                }
            }

        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        val itemAnimator = recycler_view.itemAnimator

        // With change animations off, rows changed by quote updates are redrawn in place rather
        // than cross-faded.
        if (itemAnimator != null && itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }


        headersDecor = HeaderDecoration(adapter)
        recycler_view.adapter = adapter


        recycler_view.addItemDecoration(headersDecor)
        // onChanged fires only for whole-list notifications such as notifyDataSetChanged, after
        // which the header decoration invalidates its headers.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateVisibleStocks()
                }
            }
        })


        // Both error and empty taps show the progress view and ask the presenter to reload.
        progress_content.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progress_content.showProgress()
                presenter.refresh()
            }

            override fun onEmptyClick() {
                progress_content.showProgress()
                presenter.refresh()
            }

        })
    }

    override fun createPresenter(): ElroToPresenter {
        // The !! throws if arguments are missing; a missing category becomes an empty string.
        type = arguments!!.getString(ARGUMENT_KEY_CATEGORY_TYPE) ?: ""
        return ElroToPresenter(type, this)
    }

    /**
     * Maps visible adapter positions to data indexes and resubscribes quotes for just those rows.
     * Example: one header, visible positions 0 to 10 and eight rows give first = max(0 - 1, 0) = 0
     * and last = 10 - 1 + 1 = 10, capped to 8, so subList(0, 8).
     */
    private fun updateVisibleStocks() {

        val first: Int
        val last: Int
        val layoutManager = recycler_view.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val headerCount = adapter.headerLayoutCount
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // -1 means nothing is laid out; a header position maps below zero and is clamped to
            // row 0.
            first = if (firstPosition == -1) -1 else maxOf(firstPosition - headerCount, 0)
            // Exclusive end of the visible data rows.
            last = layoutManager.findLastVisibleItemPosition() - headerCount + 1
        } else {
            return
        }

        var lastIndex = last
        val size = adapter.data.size
        if (last > size) {
            lastIndex = size
        }
        if (first == -1 || lastIndex == -1) return
        val subList = adapter.data.subList(first, lastIndex)
        // The presenter's list is changed in place: old subscriptions are dropped before it is
        // cleared and refilled, then only the current rows are subscribed.
        val subscribedStocks = presenter.stocks
        presenter.unsubscribeQuotes()
        subscribedStocks.clear()
        subscribedStocks.addAll(presenter.convertToStocks(subList))
        presenter.subscribeQuotes()
    }


    /**
     * The first page is fetched lazily, the first time the fragment is shown.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        presenter.requestSpecialStocks()
    }


    /**
     * Sends a NativeAppClick event for an add, with the channel chosen from the category as
     * source.
     */
    private fun trackAddOptional(stock: Stock, source: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("select_source", "special_gold_stock_list")
            .withParam("source", source)
            .withParam("type", StockUtils.getStockType(stock))
            .withParam("market", StockUtils.getCategory(stock))
            .withParam("title", stock.name)
            .withParam("code", stock.code).track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the synthetic views exist, since initView uses recycler_view and
        // progress_content.
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending delayed refresh so it cannot run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Shows one paged list of ElroTo items in a RecyclerView and acts as the view that ElroToPresenter
 * drives. The presenter is built from the fragment arguments, fills the list through showFirstPage
 * and appendPage, and reports the end of data through setNoMoreData. Live quotes arrive as
 * EventBus StockEvents and are applied only while the list is not scrolling; the scroll state also
 * decides whether the presenter subscribes quotes for the visible rows or drops them. EventBus
 * registration follows user visibility. Row taps either open the quote detail screen with the
 * whole list or add the stock to the optional groups.
 */
package com.soltetec.newstar.module.select.alphaselect

import android.os.Bundle
import android.view.View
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
import com.sina.ggt.httpprovider.data.ElroTo
import com.sina.ggt.httpprovider.data.ElroToPool
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.quote.toStocks
import app.optional.OptionalTextHolder
import app.news2.StockEvent
import app.util2.StockUtils
import melranex.ElroToPresenter
import melranex.ElroToView
import decoration.HeaderDecoration
import loadmore.LoadMoreView2
import kotlinx.android.synthetic.main.fragment_alpha_select_detail_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlphaSelectDetailFragment :
    NBLazyFragment<ElroToPresenter>(),
    ElroToView,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled from ARG_RATE_TYPE in createPresenter; it is an empty string when that argument is
     * absent.
     */
    lateinit var rateType: String

    /**
     * Read from ARG_TYPE. A value of 1 picks one source label for navigation and tracking, and any
     * other value picks the other label.
     */
    var type: Int = 0

    lateinit var adapter: AlphaSelectDetailAdapter

    private lateinit var headersDecor: HeaderDecoration

    /**
     * Inflated once in initView and attached to the adapter only when the presenter reports there
     * is no more data.
     */
    private lateinit var footer: View

    //行情是否在空闲状态
    private var isIdle = true

    override fun getLayoutResource(): Int {
        return R.layout.fragment_alpha_select_detail_list
    }

    /**
     * setNewData replaces the whole list with the first page, and appendPage then adds later pages
     * after it.
     */
    override fun showFirstPage(data: MutableList<ElroTo>) {
        adapter.setNewData(data)
    }

    override fun appendPage(data: List<ElroTo>) {
        adapter.addData(data)
    }

    override fun setNoMoreData(isNoMore: Boolean) {
        if (isNoMore) {
            adapter.loadMoreEnd()
            adapter.addFooterView(footer)
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun showError() {
        progress_content?.showError()
    }

    override fun showEmpty() {
        progress_content?.showEmpty()
    }

    override fun hideLoading() {
        progress_content?.showContent()
    }

    /**
     * Uses the synthetic recycler_view and progress_content views, so it has to run after the view
     * exists; onViewCreated calls it before any data is loaded.
     */
    private fun initView() {
        val inflater = layoutInflater
        // Inflated with a null root, so the footer gets its layout params from the adapter once it
        // is added.
        footer = inflater.inflate(R.layout.view_alpha_select_detail_list_footer, null, false)
        adapter = AlphaSelectDetailAdapter()
        adapter.run {
            setLoadMoreView(LoadMoreView2())
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@AlphaSelectDetailFragment, recycler_view)
            onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                handleItemChildClick(adapter, view, position)
            }
        }
        recycler_view.layoutManager = LinearLayoutManager(activity)
        recycler_view.adapter = adapter
        (recycler_view.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // The decoration draws headers from the adapter, and the observer below rebuilds them
        // whenever the adapter reports a whole-dataset change.
        headersDecor = HeaderDecoration(adapter)
        recycler_view.addItemDecoration(headersDecor)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // This flag gates onStockEvent. While the list is dragging or settling, quote
                // events are ignored and subscriptions are dropped; when it stops, quotes are
                // subscribed again up to the last visible row (for example, subscribeVisible(14)
                // when row 14 is the last one on screen).
                isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This cast relies on the LinearLayoutManager set in initView.
                    presenter.subscribeVisible((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                } else {
                    presenter.unsubscribeQuotes()
                }
            }
        })
        // Both the empty state and the error state respond to a tap the same way: they show
        // progress and ask the presenter to reload from the start.
        progress_content.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onEmptyClick() {
                progress_content.showProgress()
                presenter.refresh()
            }

            override fun onErrorClick() {
                progress_content.showProgress()
                presenter.refresh()
            }
        })
    }

    override fun showLoading() {
        progress_content?.showProgress()
    }

    /**
     * The adapter calls this when the list nears its end, because load-more was enabled and bound
     * to recycler_view in initView.
     */
    override fun onLoadMoreRequested() {
        presenter.loadNextPage()
    }

    /**
     * Redraws every row so the add-optional icons reflect the current group membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOptionChangedEvent(event: OptionalTextHolder) {
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        if (!isIdle) return
        adapter.updateQuote(event.stock)
    }

    /**
     * Paired with onUserVisible, so events and quote subscriptions stop while the page is hidden.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        EventBus.getDefault().unregister(this)
        presenter.unsubscribeQuotes()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        EventBus.getDefault().register(this)
        // Redraws rows on return so optional changes made while the page was hidden show up.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // initView runs first so the adapter exists before the presenter pushes any data.
        presenter.loadSpecialStocks()
    }

    override fun createPresenter(): ElroToPresenter {
        rateType = arguments?.getString(ARG_RATE_TYPE).orEmpty()
        // Requires the arguments to be set, as newInstance does; `!!` throws if they are null.
        type = arguments!!.getInt(ARG_TYPE)
        return ElroToPresenter(rateType, type, this)
    }

    /**
     * Requires the host to be AlphaSelectDetailActivity, otherwise the cast throws. Dates are
     * shown unless noTime equals 1.
     */
    override fun showPoolInfo(data: ElroToPool) {
        (activity as AlphaSelectDetailActivity).bindRenriNex(data)
        adapter.setShowDate(data.noTime != 1)
    }

    /**
     * 处理item子view的点击
     */
    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is an ElroTo. The Stock built below uses inst as its symbol.
        val elroTo = adapter.data[position] as ElroTo
        val stock = Stock().apply {
            exchange = elroTo.exchange
            market = elroTo.market
            name = elroTo.name
            symbol = elroTo.inst
        }
        when (view.id) {
            R.id.ll_content -> {
                context!!.startActivity(
                    QuotationDetailActivity.buildIntentWithList(
                        context,
                        stock,
                        adapter.data.filterIsInstance<ElroTo>().toStocks().toList<android.os.Parcelable>(),
                        if (type == 1) "xuangu_ai_list" else "xuangu_strategy_list"
                    )
                )
            }
            R.id.img_add_optional -> {
                // The group key is market followed by inst, for example "sh" and "600000" give
                // "sh600000". Nothing happens if the stock is already in a group, so repeated taps
                // do not add it twice.
                if (!OptionalManager.isCodeInGroups("${elroTo.market}${elroTo.inst}")) {
                    trackAddOptional(stock)
                    OptionalManager.addStockChecked(context, stock)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Sends a click event with the same source label chosen by type as the navigation, plus the
     * stock's type, category, name and code.
     */
    private fun trackAddOptional(it: Stock) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("add_optional")
            .withParam("source", if (type == 1) "xuangu_ai_list" else "xuangu_strategy_list")
            .withParam("type", StockUtils.getStockType(it))
            .withParam("market", StockUtils.getCategory(it))
            .withParam("title", it.name)
            .withParam("code", it.code)
            .track()
    }

    companion object {
        private const val ARG_RATE_TYPE = "RATE_TYPE"
        private const val ARG_TYPE = "TYPE"
        /**
         * The id argument is stored as the rate type. Both values are read back in
         * createPresenter.
         */
        fun newInstance(id: String, type: Int): AlphaSelectDetailFragment {
            val alphaSelectDetailFragment = AlphaSelectDetailFragment()
            val bundle = Bundle()
            bundle.putString(ARG_RATE_TYPE, id)
            bundle.putInt(ARG_TYPE, type)
            alphaSelectDetailFragment.arguments = bundle
            return alphaSelectDetailFragment
        }
    }
}

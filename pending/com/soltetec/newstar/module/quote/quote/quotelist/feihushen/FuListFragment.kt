/*
 * Shows a vertical list of stock quotes for the Stock passed in arguments, with pull-to-refresh
 * and a progress widget that switches between content, empty, error and retry states.
 * onViewCreated gives the argument stock to the presenter, registers for EventBus events, then
 * builds the refresh layout, progress widget and RecyclerView in that order. The presenter reports
 * results back through showStocks, showError, showEmpty and showRetry. A StockEvent copies fresh
 * data into the matching row and redraws only that row.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.feihushen

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.ngt.refreshlayout.RefreshHeader
import com.lorneza.data.Stock
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.module.quote.QuoteSortType
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.soltetec.newstar.module.quote.optional.view.OpticalStockListHeadWrap
import app.news2.StockEvent
import app.futures.FuturesRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.quote.list.QuoteListAdapter
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import sorting.SortClickListener
import stock.quote.StockListPresenter
import stock.quote.StockListView

class FuListFragment : NBLazyFragment<StockListPresenter>(), StockListView,
    SortClickListener {

    companion object {
        /**
         * Stores the stock under "KEY_STOCK", the key onViewCreated reads back, so the presenter
         * only receives a current stock when the fragment is built through this method.
         */
        fun newInstance(stock: Stock): FuListFragment {
            val fragment = FuListFragment()
            val args = Bundle()
            args.putParcelable("KEY_STOCK", stock)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Data goes to the adapter before the check, so an empty list also clears the shown rows. The
     * presenter categorizes only non-empty lists, and the spinner stops in both cases.
     */
    override fun showStocks(stocks: List<Stock>) {
        choiceListAdapter.setData(stocks)
        if (stocks.isNotEmpty()) {
            view?.findViewById<ProgressContent>(R.id.progress_widget)?.showContent()
            presenter.categorizeStocks(stocks)
        } else {
            view?.findViewById<ProgressContent>(R.id.progress_widget)?.showEmpty()
        }
        view?.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)?.finishRefreshing()
    }

    override fun showError() {
        // Unlike the null-safe calls around it, requireView needs a live view here.
        requireView().findViewById<ProgressContent>(R.id.progress_widget).showError()
        view?.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)?.finishRefreshing()
    }

    override fun showEmpty() {
        choiceListAdapter.clear()
        view?.findViewById<ProgressContent>(R.id.progress_widget)?.showEmpty()
        view?.findViewById<TwinklingRefreshLayout>(R.id.refreshLayout)?.finishRefreshing()
    }

    override fun showRetry() {
        requireView().findViewById<ProgressContent>(R.id.progress_widget).showRetry()
    }

    /**
     * Assigned in setupRecyclerView; showStocks, showEmpty and onStockEvent all read it, so they
     * depend on initView having run.
     */
    lateinit var choiceListAdapter: QuoteListAdapter

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_fu
    }

    fun initView() {
        setupRefreshLayout()
        setupProgressWidget()
        setupRecyclerView()
    }

    override fun createPresenter(): StockListPresenter {
        return StockListPresenter(FuturesRepository(), this)
    }

    fun setupProgressWidget() {
        requireView().findViewById<ProgressContent>(R.id.progress_widget)
            .setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
                override fun onRetryClick() {
                    // A retry tap asks the presenter to reload, while an empty-state tap does
                    // nothing.
                    presenter.reload()
                }

                override fun onEmptyClick() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, so the fragment stays subscribed
        // across view re-creation until it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onStockEvent(stockEvent: StockEvent) {
        // Only the first row whose marketCode equals the event's is updated. For example, an event
        // for code X with rows [Y, X, X] updates the row at index 1 and then stops.
        val data = choiceListAdapter.data
        // 找到对应股票，更新行情后只刷新该条目
        for (stock in data) {
            if (stock.marketCode != stockEvent.stock.marketCode) {
                continue
            }
            // Mutates the listed object in place, so the adapter's list keeps the same instances
            // and needs no new data set.
            stock.copy(stockEvent.stock)
            // With EventBus's default thread mode the handler runs on the posting thread, so the
            // redraw is posted to the UI thread. It is skipped when the fragment has no activity.
            activity?.runOnUiThread {
                choiceListAdapter.notifyItemChanged(data.indexOf(stock))
            }
            break
        }
    }

    /**
     * Sort callbacks required by SortClickListener are no-ops in this list.
     */
    override fun onSortTypeChanged(type: QuoteSortType?) {
    }

    override fun bindTitleBarData(type: QuoteSortType?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            presenter.setCurrentStock(arguments!!.getParcelable("KEY_STOCK"))
        }
        // The guard stops a re-created view from registering twice, because unregistering happens
        // only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
    }

    fun setupRecyclerView() {
        val rc = requireView().findViewById<RecyclerView>(R.id.rc)
        choiceListAdapter = QuoteListAdapter(rc, this)
        // activity!! requires the fragment to be attached when the list is set up.
        rc.layoutManager = LinearLayoutManager(activity!!).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rc.adapter = choiceListAdapter
        // A row tap opens the detail screen for that stock, tagged with "other".
        choiceListAdapter.setStockClickListener { stock: Stock? ->
            startActivity(QuotationDetailActivity.buildIntent(activity, stock, "other"))
        }
    }

    fun setupRefreshLayout() {
        requireView().findViewById<TwinklingRefreshLayout>(R.id.refreshLayout).apply {
            setHeaderView(RefreshHeader(activity!!))
            // Only pull-down refresh is enabled. refreshStocks(true) triggers a fetch, and its
            // results arrive through showStocks, showEmpty or showError, which stop the spinner.
            setEnableLoadmore(false)
            setOnRefreshListener(object : RefreshListenerAdapter() {
                override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                    super.onRefresh(refreshLayout)
                    presenter.refreshStocks(true)
                }
            })
        }
        // Shows the list header and resets its price and rise/fall sort icons to their neutral
        // state.
        requireView().findViewById<OpticalStockListHeadWrap>(R.id.oshw).apply {
            visibility = View.VISIBLE
            resetPriceIcon()
            resetRaiseDownIcon()
        }
    }
}

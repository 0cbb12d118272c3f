/*
 * Lazily loaded fragment that lists the stocks of a plate under a sortable header. The stock from
 * the arguments is handed to PlateStockPresenter, and the presenter drives the screen back through
 * the PlateStockView callbacks: showStocks, showError, showEmpty, hideLoading and updateSortType.
 * Tapping a raise/down tab shows loading and calls switchSort, scrolling to the end calls
 * loadMore, and tapping a row opens QuotationDetailActivity.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.rx.convert.ObservableConverter
import callback.SortClickListener
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.QuoteSortType
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import kotlinx.android.synthetic.main.fragment_plate_stock.*
import plate.PlateStockAdapter
import plate.PlateStockPresenter
import plate.PlateStockView

class PlateStockFragment : NBLazyFragment<PlateStockPresenter>(), PlateStockView, SortClickListener {

    var stock: Stock? = null

    private var adapter: PlateStockAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plate_stock, container, false)
    }

    private fun initView() {
        initHeader()
        initRecyclerView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header and list are set up first, so they exist by the time the presenter receives
        // the stock.
        initView()

        stock = arguments!!.getParcelable<Stock>(argStockKey)
        presenter.setStock(stock)
        // Loading stays visible until the presenter calls hideLoading, showError or showEmpty.
        progress_widget.showLoading()
    }

    /**
     * Price tab clicks are ignored; only raise/down sorting reaches the presenter.
     */
    override fun onPriceTabClick(quoteSortType: QuoteSortType) {
    }

    override fun createPresenter(): PlateStockPresenter {
        return PlateStockPresenter(ObservableConverter(), this)
    }

    private fun initRecyclerView() {
        val adapter = PlateStockAdapter(this)
        this.adapter = adapter
        plate_rc.adapter = adapter
        plate_rc.layoutManager = LinearLayoutManager(activity!!)
        // Opens the detail screen for the clicked stock, tagged with the source "other".
        adapter.itemClickListener = {
            activity!!.startActivity(QuotationDetailActivity.buildIntent(activity!!, it, "other"))
        }
        plate_rc.setOnLoadMoreListener {
            loadMore()
        }
    }

    private fun loadMore() {
        presenter.loadMore()
    }

    /**
     * Registers this fragment for tab clicks and removes the price arrow before the default sort
     * state is shown.
     */
    private fun initHeader() {
        plate_head.setTabClickListener(this)
        plate_head.clearPriceDrawable()
        //默认涨跌排序
        plate_head.setCurrentTitleBarRaiseAndDownState(QuoteSortType.HighDown)
    }

    /**
     * Lets the presenter set the header arrow to match the sort it applied.
     */
    override fun updateSortType(priceStockSortType: QuoteSortType) {
        plate_head.setCurrentTitleBarRaiseAndDownState(priceStockSortType)
    }

    override fun onRaiseDownTabClick(quoteSortType: QuoteSortType) {
        // The synthetic view can be null once the view is gone, so it is checked before use.
        if (progress_widget != null) {
            progress_widget.showLoading()
        }

        presenter.switchSort(quoteSortType)
    }

    /**
     * hasMore true calls loadMoreComplete so that further pages can load; false calls loadMoreEnd
     * to stop paging.
     */
    override fun showStocks(stocks: List<Stock>?, hasMore: Boolean) {
        adapter?.updateStocks(stocks)
        if (hasMore) {
            plate_rc.loadMoreComplete()
        } else {
            plate_rc.loadMoreEnd()
        }
    }

    override fun showError() {
        progress_widget!!.showError()
    }

    override fun showEmpty() {
        progress_widget!!.showEmpty()
    }

    override fun hideLoading() {
        progress_widget!!.hideLoading()
    }

    override fun showPermissionTip() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Same value as the key in PlateLanrivanFragment, so one bundle can serve both.
         */
        private val argStockKey = "stock"

        /**
         * Unlike PlateLanrivanFragment, this takes a non-null stock.
         */
        fun newInstance(stock: Stock): PlateStockFragment {
            val fragment = PlateStockFragment()
            val bundle = Bundle()
            bundle.putParcelable(argStockKey, stock)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Shows a paged list of orders for a chosen date range, fetched through the presenter and drawn by
 * QueryDelegateAdapter. Every load passes isRefresh, the begin and end timestamps, and an id. The
 * id is the account id when the trade type is "type_simulate_trade" and the device id otherwise,
 * with an empty string if that id is null. The presenter answers through showOrders, showEmpty or
 * showError, which switch progress_content and replace or append the adapter data. The range
 * starts as today and is replaced when dates are picked in the dialog, which also reloads from the
 * first page.
 */
package com.example.lorrorix.queryorder.delegate

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.lorrorix.R
import com.example.lorrorix.widget.PickDateDialog
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.base.support.widget.ProgressContent

import lorrorix.LorroRixPresenter
import lorrorix.LorroRixView

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.simulate2.SimulateServiceProxy

import date.DateFormatter

import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.fragment_query_delegate.*

import java.util.Date

class QueryDelegateFragment : NBBaseFragment<LorroRixPresenter>(), LorroRixView,
    OnRefreshListener, OnLoadMoreListener, View.OnClickListener,
    PickDateDialog.DateSelectListener, ProgressContent.ProgressItemClickListener {

    companion object {
        private const val TRADE_TYPE = "trade_type"

        fun newInstance(type: String, weekCode: String?): QueryDelegateFragment {
            val fragment = QueryDelegateFragment()
            val bundle = Bundle()
            bundle.putString(TRADE_TYPE, type)
            bundle.putString("weekCode", weekCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var adapter: QueryDelegateAdapter

    private var datePickerDialog: PickDateDialog? = null
    /**
     * Stays empty until onCreate reads the arguments, and becomes null if the bundle lacks the
     * key. Either case makes loads use the device id.
     */
    private var tradeType: String? = ""

    /**
     * Both bounds are Long timestamps that are always set together. init gives today's day start
     * and day end, so the first refresh has a window before any date is picked.
     */
    private var beginDate: Long
    private var endDate: Long

    init {
        val date = Date()
        beginDate = DateFormatter.dayStart(date)
        endDate = DateFormatter.dayEnd(date)
    }

    override fun setPresenter(presenter: LorroRixPresenter) {
        this.presenter = presenter
    }

    override fun finishRefreshing() {
        refresh_layout.finishLoadMore()
    }

    override fun finishRefreshAnimation() {
        refresh_layout.finishLoadMore()
    }

    /**
     * Besides revealing the content, this starts a refresh animation, which fires onRefresh and so
     * a first-page load.
     */
    override fun showContent() {
        progress_content.showContent()
        refresh_layout.autoRefresh()
    }

    override fun finishLoadMore() {
        refresh_layout.finishRefresh()
    }

    override fun setRefreshEnabled(isEnabled: Boolean) {
        refresh_layout.setEnableLoadMore(isEnabled)
    }

    /**
     * A pull-to-refresh passes true to reload the first page for the current range and id.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter?.loadOrders(
            true, beginDate, endDate,
            if (isLorroRix()) {
                SimulateServiceProxy.getAccountId() ?: ""
            } else {
                SimulateServiceProxy.getDeviceId() ?: ""
            }
        )
    }

    /**
     * Passes false so the presenter fetches the next page for the same range and id; showOrders
     * appends the results.
     */
    override fun onLoadMore(refreshlayout: RefreshLayout) {
        presenter?.loadOrders(
            false, beginDate, endDate,
            if (isLorroRix()) {
                SimulateServiceProxy.getAccountId() ?: ""
            } else {
                SimulateServiceProxy.getDeviceId() ?: ""
            }
        )
    }

    override fun retryLoad() {
        presenter?.loadOrders(
            true, beginDate, endDate,
            if (isLorroRix()) {
                SimulateServiceProxy.getAccountId() ?: ""
            } else {
                SimulateServiceProxy.getDeviceId() ?: ""
            }
        )
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_query_delegate
    }

    /**
     * True replaces the list and false appends to it. The adapter must already exist, which
     * initViews ensures before the first load.
     */
    override fun showOrders(isRefresh: Boolean, orders: List<Any>) {
        progress_content.showContent()
        if (isRefresh) {
            adapter.setNewData(orders)
        } else {
            adapter.addData(orders)
        }
    }

    override fun showError() {
        // Clearing the data first stops rows from an earlier range from showing behind the error
        // state.
        adapter.setNewData(null)
        progress_content.showError()
    }

    override fun showEmpty() {
        adapter.setNewData(null)
        progress_content.setEmptyImgRes(R.mipmap.no_data)
        progress_content.showEmpty()
    }

    override fun onDateSelected(dates: List<Long>) {
        // Expects at least two entries, start then end, and a shorter list throws here. The label
        // is updated before the reload so it matches the new request.
        beginDate = dates[0]
        endDate = dates[1]
        date_select.text = getDateText()
        presenter?.loadOrders(
            true, beginDate, endDate,
            if (isLorroRix()) {
                SimulateServiceProxy.getAccountId() ?: ""
            } else {
                SimulateServiceProxy.getDeviceId() ?: ""
            }
        )
    }

    private fun getDateText(): String {
        // For example, a range inside one day shows a single date, while a later end day shows
        // both dates joined by a separator word.
        return if (DateFormatter.isSameDay(beginDate, endDate)) {
            DateFormatter.formatYYMMDD(beginDate)
        } else {
            "${DateFormatter.formatYYMMDD(beginDate)} 至 ${DateFormatter.formatYYMMDD(endDate)}"
        }
    }

    private fun isLorroRix(): Boolean {
        // Only the exact string "type_simulate_trade" selects the account id; null or any other
        // value selects the device id.
        return tradeType == "type_simulate_trade"
    }

    override fun onClick(view: View?) {
        when (view) {
            date_select -> {
                // The dialog is built once and kept, so its listener is attached only on first
                // use. If fragmentManager is null, nothing is shown.
                if (datePickerDialog == null) {
                    datePickerDialog = PickDateDialog()
                        .setDateSelectListener(this)
                }
                fragmentManager?.let { datePickerDialog?.show(it, "pickDate") }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This must run before onViewCreated triggers the first refresh, or that load would
            // use the default type.
            tradeType = it.getString(TRADE_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // This fires onRefresh, so initViews must run first to create the adapter and attach the
        // listeners.
        refresh_layout.autoRefresh()
    }

    private fun initViews() {
        recycler_view.layoutManager = LinearLayoutManager(activity)
        adapter = QueryDelegateAdapter()
        recycler_view.adapter = adapter
        // The header from getTagData replaces the default only when it is non-null.
        SimulateServiceProxy.getTagData(requireActivity(), "QueryDelegateFragment")
            ?.let { refresh_layout.setRefreshHeader(it) }
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        progress_content.setProgressItemClickListener(this)
        date_select.setOnClickListener(this)
        date_select.text = getDateText()
    }
}

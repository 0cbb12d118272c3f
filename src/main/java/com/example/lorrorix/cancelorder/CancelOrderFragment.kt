/*
 * Lists an account's pending delegate orders and lets the user cancel one. The presenter gets the
 * weekCode argument, runs the queries and reports back through the CancelOrderView callbacks;
 * showOrders fills the adapter. Every query and cancel sends the account id when trade_type is the
 * simulate type, and the device id otherwise. A cancel goes from the row's cancel button to a
 * confirm dialog and then to submitCancel. The delayed loading dialog it schedules is withdrawn by
 * onCancelSuccess or onCancelFailure, and a success reloads the list. initView must run before
 * showOrders because it creates mAdapter.
 */
package com.example.lorrorix.cancelorder

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lorrorix.R
import com.example.lorrorix.LorroRixActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.lorrorix.DelegateOrder
import com.sina.ggt.sensorsdata.SensorsDataHelper
import app.dialog.CancelConfirmDialog
import kotlinx.android.synthetic.main.fragment_cancel_order.*
import app.rx.scheduler.MainThreadScheduler
import app.simulate2.SimulateServiceProxy
import helpers.TradeStatistics
import app.util.ToastUtil
import trade.CancelOrderModel
import trade.CancelOrderPresenter
import trade.CancelOrderView

/**
 * 撤单页面
 */
class CancelOrderFragment : NBLazyFragment<CancelOrderPresenter>(), CancelOrderView, com.scwang.smartrefresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener, ProgressContent.ProgressItemClickListener {

    companion object {
        /**
         * Both values are stored in arguments. trade_type is read back in onCreate and weekCode in
         * createPresenter; a null is stored as is.
         */
        fun newInstance(tradeType: String?, weekCode: String?): CancelOrderFragment {
            return CancelOrderFragment().also {
                it.arguments = Bundle().apply {
                    putString("trade_type", tradeType)
                    putString("weekCode", weekCode)
                }
            }
        }
    }

    private lateinit var mAdapter: CancelOrderAdapter
    /**
     * Stays empty when there are no arguments, so isLorroRix returns false and the contest paths
     * with the device id are used.
     */
    private var tradeType: String? = ""

    private var dialog: CancelConfirmDialog? = null
    /**
     * Created without a Looper argument, so it binds to the creating thread's looper; it carries
     * only the delayed loading runnable.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            tradeType = bundle.getString("trade_type")
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_cancel_order
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Queries again each time the lazy fragment becomes visible, and skips the query while no
     * activity is attached.
     */
    override fun onUserVisible() {
        activity?.let {
            presenter.queryOrders(true, it, (if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())!!)
        }
    }

    /**
     * Acts only on btn_cancel, and only when the item at that position is a DelegateOrder.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val data = adapter.getItem(position)
        if (data is DelegateOrder) {
            when (v.id) {
                R.id.btn_cancel -> {
                    showCancelDialog(data)
                }
            }
        }
    }

    override fun createPresenter(): CancelOrderPresenter {
        // weekCode is null when the fragment was created without arguments.
        return CancelOrderPresenter(MainThreadScheduler(), CancelOrderModel(HttpApiFactory.getLorroRixApi(), arguments?.getString("weekCode")), this)
    }

    override fun showLoading() {
        progress_content.showLoading()
    }

    override fun showError() {
        progress_content.showError()
        refresh_layout.finishRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the content, then starts an automatic refresh that runs onRefresh and therefore a new
     * query.
     */
    override fun finishLoadMore() {
        progress_content.showContent()
        refresh_layout.autoRefresh()
    }

    override fun finishRefresh() {
        refresh_layout.finishRefresh()
    }

    override fun loadOrders() {
        activity?.run {
            presenter.queryOrders(true, this, (if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())!!)
        }
    }

    override fun showOrders(list: List<DelegateOrder>) {
        progress_content.showContent()
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(list)
    }

    override fun onCancelSuccess() {
        // Removes the delayed loading runnable posted in submitCancel, since posted runnables
        // carry what 0. A reply within 2 s never shows the dialog; after 3 s the dialog is already
        // up and is hidden below.
        handler.removeMessages(0)
        // The loading dialog belongs to LorroRixActivity, so any other host skips hiding it.
        if (activity is LorroRixActivity) {
            (activity as LorroRixActivity).hideLoading()
        }
        ToastUtil.showToast(activity, "撤单成功")
        activity?.run {
            // Reloads so that the cancelled order drops out of the list.
            presenter.queryOrders(
                true, this,
                (if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())!!
            )
        }
    }

    override fun onCancelFailure() {
        handler.removeMessages(0)
        if (activity is LorroRixActivity) {
            (activity as LorroRixActivity).hideLoading()
        }
        ToastUtil.showToast(activity, "撤单失败")
    }

    /**
     * Pull-to-refresh handler; the refresh animation ends through finishRefresh or showError.
     */
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        activity?.run {
            presenter.queryOrders(
                true, this,
                (if (isLorroRix()) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())!!
            )
        }
    }

    private fun submitCancel(orderId: String) {
        // 延迟 2 秒显示加载框，撤单结果返回时移除
        handler.postDelayed({
            if (activity is LorroRixActivity) {
                (activity as LorroRixActivity).showLoading()
            }
        }, 2000)
        activity?.let {
            if (isLorroRix()) {
                // The inner isLorroRix check repeats the outer one, so the simulate branch always
                // sends the account id and the contest branch the device id.
                presenter.cancelSimulate(orderId, it, if (isLorroRix()) SimulateServiceProxy.getAccountId()!! else SimulateServiceProxy.getDeviceId()!!)
            } else {
                presenter.cancelContest(orderId, it, if (isLorroRix()) SimulateServiceProxy.getAccountId()!! else SimulateServiceProxy.getDeviceId()!!)
            }
        }
        // Tracked as soon as the request is sent, before any result arrives.
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("confirm_cancel")
            .track()
    }

    private fun isLorroRix(): Boolean {
        // Exact match on the trade_type argument; null or any other value counts as contest
        // trading.
        return tradeType == "type_simulate_trade"
    }

    private fun showCancelDialog(order: DelegateOrder) {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("click_cancel")
            .track()
        if (isLorroRix()) {
            TradeStatistics.track("confirm_cancel", "type_account", "simulation_trading_account")
        } else {
            TradeStatistics.track("confirm_cancel", "type_account", "contest_trading_account")
        }
        // The dialog shows code plus name, count and price, each built with string templates.
        // Confirming it calls submitCancel with the order id.
        dialog = CancelConfirmDialog(
            requireContext(),
            "${order.stockCode} ${order.stockName}",
            "${order.planTradeNum}",
            "${order.planTradePrice}"
        ) {
            submitCancel(order.id)
        }
        dialog?.show()
    }

    private fun initView() {
        val layoutManager = if (activity == null) null else LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        mAdapter = CancelOrderAdapter()
        mAdapter.setOnItemChildClickListener(this)
        recyclerView.adapter = mAdapter
        // The refresh header comes from getTagData under this fragment's tag; when it is null,
        // setRefreshHeader is not called.
        val header =
            SimulateServiceProxy.getTagData(requireActivity(), "CancelOrderFragment")
        header?.apply {
            refresh_layout.run { setRefreshHeader(header) }
        }
        // Only pull-to-refresh is enabled; load-more stays off, so the list always comes from a
        // full query.
        refresh_layout.setEnableLoadMore(false)
        refresh_layout.setOnRefreshListener(this)
        progress_content.setProgressItemClickListener(this)
    }
}

/*
 * Lets the user pick a lot count for a gold or silver contract and shows the live price and a
 * computed deposit. It then hands off to an order dialog that places a simulated trade.
 * onViewCreated reads the arguments written by newInstance and registers on the default EventBus,
 * so TdPriceEvent updates keep auPrice and agPrice current until onDestroyView unregisters.
 * Tapping a list item updates selectedNumber and redraws the deposit. Confirming tracks analytics,
 * dismisses this dialog and opens TDOrderDialogFragment with a PlaceOrderAction as its listener.
 * That action calls the repository, and OrderSubscriber reports the outcome with a toast plus
 * TdOperateEvent, or with a failure dialog.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import event.TdOperateEvent
import app.data.TdPriceEvent
import app.base.arch.ApiResultException
import format.NumberFormatUtil
import app.simulate.LorroRixRepository
import subscriber.ApiSubscriber
import app.util.NumberFormatUtils
import app.util.ToastUtil
import com.nortevio.silver.R
import com.hyphenate.im.R as ImR
import com.soltetec.newstar.module.simulateStock.adapter.SelectNumberAdapter
import com.soltetec.newstar.module.simulateStock.fragment.TDChartFragment
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.SelectNumber
import com.sina.ggt.sensorsdata.SensorsDataHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectNumberDialogFragment : DialogFragment() {
    private lateinit var recyclerView: RecyclerView

    private lateinit var tvConfirm: TextView

    private lateinit var tvPrice: TextView

    private lateinit var tvDeposit: TextView
    private lateinit var adapter: SelectNumberAdapter

    private lateinit var contractName: String

    private lateinit var contractOperate: String
    /**
     * These hold the latest price for each metal; 0.0 means no price yet, which makes
     * refreshDepositAndPrice show "--".
     */
    private var auPrice = 0.0
    private var agPrice = 0.0

    /**
     * This is the lot count currently chosen; it starts as the first list entry's number, stays 0
     * for an empty list, and follows taps on the list.
     */
    private var selectedNumber = 0

    private var numbers = listOf<SelectNumber>()

    /**
     * submitOrder keeps this so the failure dialog can still be shown once this dialog's own
     * fragmentManager is gone.
     */
    private var orderFragmentManager: FragmentManager? = null

    /**
     * The repository is created on first use, which is the first order placed.
     */
    private val presenter by lazy { LorroRixRepository() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_select_number, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register in onViewCreated; without it the bus would keep delivering
        // price events to a fragment whose views are gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTDPriceEvent(event: TdPriceEvent) {
        // Only the two named quotes are stored; other names leave the prices untouched but still
        // trigger a redraw.
        if (event.name == "Au(T+D)") {
            auPrice = event.price
        } else if (event.name == "Ag(T+D)") {
            agPrice = event.price
        }
        refreshDepositAndPrice(selectedNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Arguments must be read before initViews, which branches on contractName; if arguments
        // are null, contractName stays uninitialized and its first read throws.
        readArguments()
        initViews(view)
        // This must follow initViews, which creates the adapter that this call fills.
        refreshNumbers()
    }

    private fun readArguments() {
        arguments?.let {
            contractName = it.getString("td_contract_code").orEmpty()
            contractOperate = it.getString("TD_OPERATE").orEmpty()
            numbers = it.getParcelableArrayList("TD_DATA") ?: emptyList()
            auPrice = it.getDouble("current_au_price", 0.0)
            agPrice = it.getDouble("current_ag_price", 0.0)
            if (numbers.isNotEmpty()) {
                selectedNumber = numbers[0].number
            }
        }
    }

    private fun initViews(view: View) {
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        recyclerView = view.findViewById(R.id.recycler_view_select_number)
        tvConfirm = view.findViewById(ImR.id.tv_confirm)
        tvPrice = view.findViewById(R.id.tv_current_price)
        tvDeposit = view.findViewById(R.id.tv_deposit)
        adapter = SelectNumberAdapter()
        recyclerView.adapter = adapter

        // Only the tapped position is marked selected and its number is copied into
        // selectedNumber; the whole list is redrawn so the previous highlight clears.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data as MutableList<SelectNumber>).forEach { number ->
                number.selected = (adapter.data as MutableList<SelectNumber>).indexOf(number) == position
                if (number.selected) {
                    selectedNumber = number.number
                }
            }
            adapter.notifyDataSetChanged()
            refreshDepositAndPrice(selectedNumber)
        }

        // The initial figures are computed for 1 lot of gold or 100 of silver rather than for
        // selectedNumber; a contract matching neither symbol shows nothing here.
        if (TDChartFragment.ContractType.CONTRACT_AU.symbol == contractName) {
            refreshDepositAndPrice(1)
        } else if (TDChartFragment.ContractType.CONTRACT_AG.symbol == contractName) {
            refreshDepositAndPrice(100)
        }

        // Analytics are sent only for the two known contracts, but the order flow runs for any
        // contract.
        tvConfirm.setOnClickListener {
            if (TDChartFragment.ContractType.CONTRACT_AU.symbol == contractName) {
                trackShoushuClick("gold", selectedNumber)
                trackConfirmClick("gold")
            } else if (TDChartFragment.ContractType.CONTRACT_AG.symbol == contractName) {
                trackShoushuClick("silver", selectedNumber)
                trackConfirmClick("silver")
            }
            dismiss()
            submitOrder()
        }
    }

    private fun trackShoushuClick(type: String, shoushu: Int) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_trading_shoushu")
            .withParam("type", type)
            .withParam("shoushu", shoushu)
            .track()
    }

    private fun trackConfirmClick(type: String) {
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_trading_confirm")
            .withParam("type", type)
            .track()
    }

    /**
     * Gold's deposit is price × 1000 × lots × 0.08, e.g. 400.0 × 1000 × 1 × 0.08 = 32000.00;
     * silver's is price × lots × 0.09, e.g. 5000 × 100 × 0.09 = 45000.00. The gold price shows two
     * decimals and silver none; a zero price shows "--" in both fields, and other contract names
     * leave the views unchanged.
     */
    private fun refreshDepositAndPrice(number: Int) {
        when (contractName) {
            TDChartFragment.ContractType.CONTRACT_AU.symbol -> {
                tvDeposit.text =
                    if (auPrice == 0.0) "--" else NumberFormatUtil.format(currentPrice * 1000 * number * 0.08, true, 2)
                tvPrice.text = if (auPrice == 0.0) "--" else NumberFormatUtil.format(currentPrice, true, 2)
            }
            TDChartFragment.ContractType.CONTRACT_AG.symbol -> {
                tvDeposit.text =
                    if (agPrice == 0.0) "--" else NumberFormatUtil.format(currentPrice * 1 * number * 0.09, true, 2)
                tvPrice.text = if (agPrice == 0.0) "--" else NumberFormatUtil.format(currentPrice, true, 0)
            }
        }
    }

    /**
     * Returns the price of the current contract, or 0.0 for any other name.
     */
    private val currentPrice: Double
        get() = when (contractName) {
            TDChartFragment.ContractType.CONTRACT_AU.symbol -> auPrice
            TDChartFragment.ContractType.CONTRACT_AG.symbol -> agPrice
            else -> 0.0
        }

    private fun refreshNumbers() {
        adapter.setNewData(numbers)
    }

    private fun submitOrder() {
        // The lot count is read from the adapter's selected position rather than from
        // selectedNumber.
        val number = adapter.data[adapter.getSelectedPosition()] as SelectNumber
        // Any contract other than gold falls into the silver branch; gold's price is passed as the
        // raw Double string and silver's through formatWhole.
        val (displayName, price) = if (TDChartFragment.ContractType.CONTRACT_AU.symbol == contractName) {
            Pair(TDChartFragment.ContractType.CONTRACT_AU.displayName, auPrice.toString())
        } else {
            Pair(TDChartFragment.ContractType.CONTRACT_AG.displayName, NumberFormatUtils.formatWhole(agPrice.toFloat()))
        }

        val dialog = TDOrderDialogFragment.newInstance(displayName, contractName, price, number.number, contractOperate)
        // The order dialog calls this back with code, price, lots and type when the user confirms
        // there.
        dialog.confirmListener = PlaceOrderAction()
        orderFragmentManager = fragmentManager
        // If fragmentManager is null, no order dialog appears and nothing is submitted.
        fragmentManager?.let { dialog.show(it, "TDOrderDialogFragment") }
    }

    /*
     内部设置下单逻辑
    */
    inner class PlaceOrderAction : (String, String, Int, String) -> Unit {
        /**
         * This matches the function type the order dialog expects and forwards its four values to
         * placeOrder.
         */
        override fun invoke(code: String, price: String, number: Int, type: String) {
            placeOrder(code, price, number, type)
        }

        /**
         * 模拟交易下单请求
         */
        private fun placeOrder(code: String, price: String, number: Int, type: String) {
            // The lot count is sent as a string, and the result goes to an OrderSubscriber that
            // holds this fragment for its follow-up dialog.
            presenter.placeOrder(code, price, number.toString(), type)
                .subscribe(OrderSubscriber(this@SelectNumberDialogFragment))
        }
    }

    internal class OrderSubscriber(private val fragment: SelectNumberDialogFragment) : ApiSubscriber<Result<*>>() {
        override fun onFailure(apiResultException: ApiResultException?) {
            super.onFailure(apiResultException)
            // errorMessage is null when no exception object was supplied; the failure dialog still
            // opens, with a null message.
            fragment.showOrderFailedDialog(apiResultException?.errorMessage)
        }

        override fun onNext(result: Result<*>) {
            // A result that arrives without success is treated like a failure and shows its msg.
            if (result.isNewSuccess) {
                ToastUtil.showToast("下单成功")
                EventBus.getDefault().post(TdOperateEvent())
            } else {
                fragment.showOrderFailedDialog(result.msg)
            }
        }
    }

    /**
     * Uses this fragment's manager, falling back to the one saved at submit time. Showing is
     * skipped when that manager's state is saved, since a commit after state save throws
     * IllegalStateException.
     */
    private fun showOrderFailedDialog(error: String?) {
        val dialog = TDOrderFailedDialogFragment.newInstance(error)
        (fragmentManager ?: orderFragmentManager)?.takeIf { !it.isStateSaved }
            ?.let { dialog.show(it, "TDOrderFailedDialogFragment") }
    }

    companion object {
        /**
         * operate is stored as a String under TD_OPERATE, so readArguments reads it with
         * getString; every key here must match the ones readArguments uses.
         */
        fun newInstance(auPrice: Double, agPrice: Double, contractCode: String, operate: Int, data: ArrayList<SelectNumber>) =
            SelectNumberDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble("current_au_price", auPrice)
                    putDouble("current_ag_price", agPrice)
                    putString("td_contract_code", contractCode)
                    putString("TD_OPERATE", operate.toString())
                    putParcelableArrayList("TD_DATA", data)
                }
            }
    }
}

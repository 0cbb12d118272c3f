/*
 * Shows a confirmation dialog for a simulated order. newInstance packs the name, code, price, lot
 * count and trade type into the fragment arguments, and initView reads them back into labels once
 * the view exists. Cancel only dismisses the dialog, while confirm hands the order to
 * confirmListener and then dismisses.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ext.setDebouncedClick
import com.soltetec.newstar.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class TDOrderDialogFragment : DialogFragment() {

    /**
     * This is invoked without a check when confirm is tapped, so the caller must assign it before
     * the dialog can be confirmed.
     */
    lateinit var confirmListener: ((contractId: String, entrustPrice: String, entrustVolume: Int, exchangeType: String) -> Unit)

    companion object {
        // The keys written here must match the ones initView reads back; keeping the values in
        // arguments lets them survive the fragment being recreated.
        fun newInstance(name: String, code: String, price: String, handle: Int, type: String) =
            TDOrderDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("key_name", name)
                    putString("key_code", code)
                    putString("key_price", price)
                    putInt("key_handle", handle)
                    putString("key_type", type)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.nortevio.silver.R.layout.dialog_fragment_td_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    @SuppressLint("SetTextI18n")
    fun initView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(com.nortevio.silver.R.color.transparent)
        val name = arguments?.getString("key_name")
        val code = arguments?.getString("key_code")
        view.findViewById<TextView>(R.id.tv_contract_name).text = name
        val price = arguments?.getString("key_price")
        view.findViewById<TextView>(R.id.tv_order_price).text = price
        // The count is 0 only when there are no arguments at all; a count of 3 is shown as 3手.
        val handle = arguments?.getInt("key_handle") ?: 0
        view.findViewById<TextView>(R.id.tv_order_number).text = "${handle}手"
        // A missing type falls back to "0", which shows the buy-to-open label; any other value
        // shows the sell-to-open label.
        val type = arguments?.getString("key_type") ?: "0"
        view.findViewById<TextView>(R.id.tv_trade_type).text = if (type == "0") "买入开仓" else "卖出开仓"

        view.findViewById<TextView>(R.id.cancel).onClick {
            dismiss()
        }
        // While the code argument is null, tapping confirm does nothing and the dialog stays open;
        // the price is asserted non-null.
        view.findViewById<TextView>(R.id.confirm).setDebouncedClick {
            if (null != code) {
                confirmListener.invoke(code, price!!, handle, type)
                dismiss()
            }
        }

    }

}

/*
 * Shows an order-failure message with a single confirm button that closes the dialog. newInstance
 * stores a reason, which may be null, in the arguments. initView runs from onViewCreated and
 * writes that reason, or a fallback text, into the message view.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ext.setDebouncedClick
import com.soltetec.newstar.R
import kotlinx.android.synthetic.main.dialog_fragment_td_order_failed.*

class TDOrderFailedDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(reason: String?) =
            TDOrderFailedDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("failed_reason", reason)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.nortevio.silver.R.layout.dialog_fragment_td_order_failed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun initView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(com.nortevio.silver.R.color.transparent)
        val reason = arguments?.getString("failed_reason")
        // tv_error_msg is resolved against the fragment's inflated view, so this can only run
        // after onCreateView. A null reason, or a missing arguments bundle, shows the
        // unknown-error text instead.
        tv_error_msg.text = reason ?: "未知错误"

        view.findViewById<TextView>(R.id.confirm).setDebouncedClick {
            dismiss()
        }
    }
}

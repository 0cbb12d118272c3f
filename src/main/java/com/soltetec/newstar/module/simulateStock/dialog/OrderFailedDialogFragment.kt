/*
 * Shows an order-failure dialog that displays a reason given at creation. newInstance stores the
 * reason in the fragment arguments, which survive recreation. initView reads it back into the
 * reason text and registers the fragment as the confirm button's listener.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nortevio.silver.R
import util.stringOrDash

/**
 * describe:委托失败弹窗
 *
 */

class OrderFailedDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * This bundle key must match the one initView reads.
         */
        fun newInstance(reason: String) = OrderFailedDialogFragment().apply {
            val bundle = Bundle()
            bundle.putString("td_operate_failed_reason", reason)
            arguments = bundle
        }
    }

    private fun initView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // The fallback text applies only when the key is absent, and with no arguments at all,
        // reason is null.
        val reason = arguments?.getString("td_operate_failed_reason", "服务故障，未返回失败原因")
        view.findViewById<TextView>(com.hyphenate.im.R.id.tv_confirm).setOnClickListener(this)
        val txReason = view.findViewById<TextView>(R.id.tv_reason)
        // consumes clicks on the reason text without any action
        txReason.setOnClickListener { }
        txReason.text = stringOrDash(reason)
    }

    override fun onClick(v: View) {
        // Only the confirm button is registered with this listener, so other ids are ignored.
        if (v.id == com.hyphenate.im.R.id.tv_confirm) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_order_faild, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

}

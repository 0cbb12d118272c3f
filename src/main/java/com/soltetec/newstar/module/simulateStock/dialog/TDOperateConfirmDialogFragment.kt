/*
 * Asks the user to confirm a position operation whose code comes from the arguments, and shows one
 * message for code 0 and another for any other code. Both buttons call their listener with that
 * code and then dismiss.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nortevio.silver.R
import com.hyphenate.im.R as ImR

class TDOperateConfirmDialogFragment : DialogFragment() {
    /**
     * Both listeners are lateinit and must be set before either button is tapped, or the tap
     * throws UninitializedPropertyAccessException.
     */
    lateinit var onCancelClickListener: (Int) -> Unit
    lateinit var onConfirmClickListener: (Int) -> Unit

    private var operateType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_fragment_operate_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // arguments!! requires creation through newInstance; a missing key yields 0.
        operateType = arguments!!.getInt("TD_OPERATE", 0)
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClickListener(operateType)
            dismiss()
        }
        view.findViewById<TextView>(ImR.id.tv_confirm).setOnClickListener {
            onConfirmClickListener(operateType)
            dismiss()
        }
        val tvReasonView = view.findViewById<TextView>(R.id.tv_reason)
        // 0 selects the message about closing all lots; any other value selects the
        // reverse-position message.
        tvReasonView.text = if (operateType == 0) "平仓操作将会以开仓手数全平，确认执行?" else "反手操作将会对该单交易进行平仓，并在下一单中进行反向开仓，确认执行?"
    }

    companion object {
        fun newInstance(operate: Int) =
            TDOperateConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    // The code is stored as an Int here, whereas SelectNumberDialogFragment writes
                    // a String under the same key.
                    putInt("TD_OPERATE", operate)
                }
            }
    }
}

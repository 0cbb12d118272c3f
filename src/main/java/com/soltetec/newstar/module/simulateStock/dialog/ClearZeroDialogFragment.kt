/*
 * Shows a confirmation dialog for clearing to zero, with a two-color warning line and cancel and
 * confirm buttons that both close it. The caller sets onConfirmClickListener, and initView styles
 * the tip and wires the buttons once the layout is inflated.
 */
package com.soltetec.newstar.module.simulateStock.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.soltetec.newstar.R
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * describe:清零确认弹框
 */
class ClearZeroDialogFragment : DialogFragment() {

    /**
     * Must be assigned before the user taps confirm, since reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onConfirmClickListener: () -> (Unit)

    private fun initView(view: View) {
        dialog?.window?.setBackgroundDrawableResource(com.nortevio.silver.R.color.transparent)
        val tipText = SpannableStringBuilder("* 仅建议亏损时候使用，盈利情况误使用会导致盈利消失，系统无法恢复")
        val red = ForegroundColorSpan(Color.parseColor("#FF0000"))
        val gray = ForegroundColorSpan(Color.parseColor("#999999"))
        // Red covers only the leading asterisk, and gray runs from index 1 to 33, the full length
        // of this 33-character text. Changing the text needs new bounds, or setSpan throws.
        tipText.setSpan(red, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tipText.setSpan(gray, 1, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.tv_tip).text = tipText

        view.findViewById<TextView>(R.id.tv_cancel).onClick {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_confirm).onClick {
            // The callback runs before dismiss, so it fires before the dialog closes.
            onConfirmClickListener()
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.nortevio.silver.R.layout.dialog_fragment_clear_zero, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

}

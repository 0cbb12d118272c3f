/*
 * Confirmation dialog that shows a note with fqType inserted into a string resource; confirm calls
 * the registered listener and then dismisses, while cancel only dismisses.
 */
package chart.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.nortevio.stock.chart.R

class FqNoteDialog @JvmOverloads constructor(
    context: Context,
    val fqType: String,
    themeResId: Int = R.style.baseChartDialog
) : Dialog(context, themeResId) {

    /**
     * Null until setOnItemClickListener is called; without it, confirm just closes the dialog.
     */
    private var listener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_chart_fq_note)
        bindViews()
    }

    private fun bindViews() {
        // The layout must contain the content view or this throws, while both buttons are
        // optional.
        findViewById<TextView>(R.id.tv_content)!!.run {
            text = String.format(this@FqNoteDialog.context.getString(R.string.tv_fq_note), fqType)
        }

        findViewById<TextView?>(R.id.tv_confirm)?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnConfirmListener) {
        this.listener = onItemClickListener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}

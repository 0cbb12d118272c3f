/*
 * Two-button dialog in which cancel calls cancelListener and then closes, while confirm only
 * closes with no callback. Touches outside do not dismiss it, so one of the buttons must be
 * pressed.
 */
package integral.address

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window

import com.hyphenate.im.R

import com.soltetec.newstar.base.support.widget.MediumBoldTextView

class StayDialog(context: Context, private val cancelListener: () -> Unit): Dialog(context, R.style.BaseDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.nortevio.silver.R.layout.dialog_stay_layout)
        setCanceledOnTouchOutside(false)

        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_cancel).setOnClickListener(this)
        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            com.nortevio.silver.R.id.tv_cancel -> {
                // The listener runs before dismiss, so the caller acts while the dialog is still
                // showing.
                cancelListener()
                dismiss()
            }

            R.id.tv_confirm -> {
                dismiss()
            }
        }
    }
}

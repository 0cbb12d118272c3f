/*
 * Shows a title-less confirmation dialog for clearing the cache: onCreate inflates the layout and
 * sends both buttons' clicks to onClick, which dismisses on cancel and, on confirm, runs
 * confirmListener before dismissing.
 */
package app.dialog7

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.hyphenate.im.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView

class ClearCacheDialog(context: Context, private val confirmListener: () -> Unit) : Dialog(
    context,
    R.style.BaseDialog
), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.nortevio.silver.R.layout.dialog_clear_cache_layout)
        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_cancel)!!.setOnClickListener(this)
        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_confirm)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.nortevio.silver.R.id.tv_cancel -> dismiss()
            // The listener runs before dismiss, so the caller's work starts while the dialog is
            // still showing.
            R.id.tv_confirm -> {confirmListener.invoke();dismiss()}
        }
    }
}

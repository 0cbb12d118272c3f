/*
 * Shows a dialog built from the recent_explain_dialog layout on a transparent window background;
 * tapping outside it or the tv_known view closes it.
 */
package app.dialog6

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import app.dialog5.MessageDialog

class RecentExplainDialog(context: Context) : MessageDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recent_explain_dialog)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout must contain a tv_known view, or the !! throws when the dialog is created.
        findViewById<MediumBoldTextView>(com.soltetec.newstar.R.id.tv_known)!!.setOnClickListener {
            dismiss()
        }
    }
}

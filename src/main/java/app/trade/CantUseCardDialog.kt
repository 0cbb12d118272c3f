/*
 * Message dialog built from dialog_cant_use_card whose confirm row dismisses it and then calls the
 * listener.
 */
package app.trade

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import app.dialog5.MessageDialog
import com.soltetec.newstar.active.R

class CantUseCardDialog(activity: Activity, val listener: () -> Unit) : MessageDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cant_use_card)
        setCanceledOnTouchOutside(false)
        // With back-press cancel and outside touch both off, the confirm row is the only way to
        // close the dialog.
        setCancelable(false)
        findViewById<LinearLayout>(R.id.layout_confirm)!!.setOnClickListener {
            dismiss()
            listener()
        }
    }
}

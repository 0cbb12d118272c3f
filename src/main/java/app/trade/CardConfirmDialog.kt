/*
 * Shows a non-cancellable confirmation dialog with the given card count, runs the supplied
 * callback only when confirm is tapped, and closes itself on either button.
 */
package app.trade

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.dialog5.MessageDialog
import com.soltetec.newstar.active.R

class CardConfirmDialog(activity: Activity, private val cardCount: Int, private val listener: () -> Unit): MessageDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_card)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<TextView>(R.id.tv_available_card)!!.text = "剩余偷窥卡数量：$cardCount"
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            listener.invoke()
            dismiss()
        }
    }


}

/*
 * Two-button confirmation dialog that touching outside does not close. Cancel only dismisses it,
 * and confirm runs the supplied callback and then dismisses.
 */
package app.dialog8

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.nortevio.silver.R
import com.soltetec.newstar.R.id
import app.dialog5.MessageDialog

class ClearUnreadDialog(context: Context, private val listener: () -> Unit) : MessageDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_clear_unread_msg)
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(id.clear_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(id.clear_sure).setOnClickListener {
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            listener.invoke()
            dismiss()
        }
    }
}

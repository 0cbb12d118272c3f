/*
 * Storage permission prompt whose confirm and cancel buttons each call their callback before
 * dismissing; tapping outside does not close it.
 */
package app.permission.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.dialog5.MessageDialog
import com.soltetec.newstar.base.R

/**
 * 存储权限确认框
 **/
class StoragePermissionDialog(
    context: Context,
    private val listener: () -> Unit,
    private val cancelListener: () -> Unit = {}
) :
    MessageDialog(context) {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_storage_permission)
        setCanceledOnTouchOutside(false)
        // cancelListener defaults to a no-op, so a caller passing only listener gets a plain
        // dismiss here.
        findViewById<TextView>(R.id.calendar_cancel)!!.setOnClickListener {
            cancelListener.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.calendar_sure)!!.setOnClickListener {
            listener.invoke()
            dismiss()
        }
    }

}

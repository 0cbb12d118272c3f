/*
 * Device permission prompt that can only be left through its two buttons, since outside taps and
 * cancel are both turned off. Confirm calls listener then dismisses; cancel dismisses then calls
 * the optional cancelListener.
 */
package app.permission.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.dialog5.MessageDialog
import com.soltetec.newstar.base.R

/**
 * 设备权限提示框
 **/
class DevicePermissionDialog(activity: Activity,
                             private val listener: () -> Unit,
                             private val cancelListener: (() -> Unit)?) :
    MessageDialog(activity) {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_device_permission)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A null cancelListener makes cancel a plain dismiss.
        findViewById<TextView>(R.id.permission_cancel)!!.setOnClickListener {
            dismiss()
            cancelListener?.invoke()
        }
        findViewById<TextView>(R.id.permission_sure)!!.setOnClickListener {
            listener.invoke()
            dismiss()
        }
    }

}

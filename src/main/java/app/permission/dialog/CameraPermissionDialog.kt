/*
 * Camera permission prompt with its own layout. Confirm runs listener and then dismisses, cancel
 * only dismisses with no callback, and tapping outside does not close it.
 */
package app.permission.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.dialog5.MessageDialog
import com.soltetec.newstar.base.R

/**
 * 相机权限提示框
 **/
class CameraPermissionDialog(context: Context, private val listener: () -> Unit) :
    MessageDialog(context) {

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_camera_permission)
        setCanceledOnTouchOutside(false)
        // The !! requires both button ids in dialog_camera_permission.
        findViewById<TextView>(R.id.camera_cancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.camera_sure)!!.setOnClickListener {
            listener.invoke()
            dismiss()
        }
    }

}

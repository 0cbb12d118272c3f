/*
 * Base for yes/no permission prompts. onCreate inflates the shared layout, lets the subclass
 * adjust views, then wires the cancel and confirm buttons to report false or true through listener
 * before dismissing.
 */
package app.permission.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.soltetec.newstar.base.R

/**
 * 权限弹框基类
 **/
abstract class BasePermissionDialog(context: Context, open var listener: (Boolean) -> Unit) :
    Dialog(context, R.style.BaseDialog) {

    fun getLayoutId(): Int {
        return R.layout.dialog_audio_permission
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setCanceledOnTouchOutside(false)
        // Runs after setContentView so subclasses can find views; the null-safe lookups below skip
        // any button missing from the layout.
        bindViews()
        findViewById<TextView>(R.id.tv_cancel)?.let {
            it.setOnClickListener {
                listener.invoke(false)
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_sure)?.let {
            it.setOnClickListener {
                listener.invoke(true)
                dismiss()
            }
        }
    }

    abstract fun bindViews()

}

/*
 * Shows a dialog whose image, message and button change with mode. Mode 1 shows the locked
 * variant, and its button opens the login page; any other value shows the unlock variant, and its
 * button only dismisses. Views are bound in onCreate after the layout is set.
 */
package app.dialog8

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nortevio.silver.R
import com.soltetec.newstar.R.id
import app.util2.openLoginPage

class PermissionDialog(private val activity: Activity, private val mode: Int) : AlertDialog(activity, R.style.GoldStockDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_copy)
        bindViews()
    }

    /**
     * Must run after setContentView; each non-null assertion throws if findViewById returns null
     * for its id.
     */
    fun bindViews() {

        findViewById<ImageView>(id.iv_bg_top)!!.setImageResource(
            if (mode == 1) {
                R.mipmap.dialog_permission_copy_locked
            } else {
                R.mipmap.dialog_permission_copy_unlock
            }
        )

        findViewById<TextView>(id.tv_text)!!.setText(
            context.getString(
                if (mode == 1) {
                    R.string.dialog_permission_copy_locked
                } else {
                    R.string.dialog_permission_copy_unlock

                }
            )
        )
        findViewById<TextView>(id.tv_button)!!.text =
            if (mode == 1) {
                "立即登录"
            } else {
                "我知道了"
            }

        findViewById<TextView>(id.tv_button)!!.setOnClickListener {

            if (mode == 1) {
                openLogin()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Opens the login page with the source tag "other" and then closes this dialog.
     */
    fun openLogin() {
        openLoginPage(activity,"other")
        dismiss()
    }

    companion object
}

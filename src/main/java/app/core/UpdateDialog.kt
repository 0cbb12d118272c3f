/*
 * Dialog that shows a new app version and its description, with confirm and cancel buttons.
 * onCreate reads canForce() from the version: a forced update hides cancel and gives the confirm
 * button wider margins. Both buttons report the click through clickButton together with the force
 * flag. Confirm also runs updateListener and closes the dialog only when the update is not forced,
 * so a forced dialog stays open.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import app.util.DensityUtils
import app.ext.setVisibleWhen
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.AppNewVersion
import com.sina.ggt.sensorsdata.clickButton
import kotlinx.android.synthetic.main.app_dialog_update.*

/**
 * app升级对话框
 */
class UpdateDialog(
    context: Context,
    val version: AppNewVersion,
    private val updateListener: () -> Unit
) : Dialog(context, com.hyphenate.im.R.style.BaseDialog), View.OnClickListener {

    // Set in onCreate before the click listeners are attached, so onClick always sees the final
    // value.
    private var forceUpdate = false

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_update_cancel -> {
                clickButton(false, forceUpdate)
                dismiss()
            }

            R.id.tv_update_sure -> {
                clickButton(true, forceUpdate)
                updateListener()
                if (!forceUpdate) {
                    dismiss()
                }
            }

            else -> Unit
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.app_dialog_update)

        forceUpdate = version.canForce()
        tv_update_cancel.setVisibleWhen(!forceUpdate)

        if (forceUpdate) {
            // Only the confirm button remains, so give it wider margins
            val params = tv_update_sure.layoutParams as LinearLayout.LayoutParams
            params.marginEnd = DensityUtils.dpToPx(32)
            params.marginStart = DensityUtils.dpToPx(16)
            tv_update_sure.layoutParams = params
        }

        tv_update_cancel.setOnClickListener(this)
        tv_update_sure.setOnClickListener(this)
        // The title reads "latest version number" followed by the server's version string.
        tv_update_title.text = "最新版本号(V${version.version})"
        tv_update_content.text = version.description
    }
}

/*
 * Shows a prompt to enable push notifications, with an open button and a close button. Open
 * dismisses the dialog and opens the system notification settings, while close only dismisses.
 * Every dismissal, whether by either button or any other route, writes a flag under the MMKV file
 * "mmkv_setting_file".
 */
package app.dialog7

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import com.nortevio.silver.R
import app.util.MmkvUtils
import network.NetworkUtils
import dialogqueue.QueuedDialog

class PushSettingDialog(context: Context) : QueuedDialog(context), View.OnClickListener {

    /**
     * Both views stay null until initViews runs after setContentView.
     */
    private var tvPushSetting: ImageView? = null
    private var ivClose: ImageView? = null

    private fun initViews() {
        this.tvPushSetting = findViewById(R.id.iv_push_open)
        this.ivClose = findViewById(com.hyphenate.im.R.id.iv_close)
        tvPushSetting?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)

        // Writes the same flag as the close branch, so dismissing through the open button or the
        // back key also records it.
        setOnDismissListener {
            MmkvUtils.putBoolean2("mmkv_setting_file", "push_setting_file_name_key", true)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_push_open -> {
                dismiss()
                NetworkUtils.openNotificationSettings(context)
            }
            com.hyphenate.im.R.id.iv_close -> {
                MmkvUtils.putBoolean2("mmkv_setting_file", "push_setting_file_name_key", true)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_push_setting)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must follow setContentView, because findViewById cannot find the buttons before the
        // layout is set.
        initViews()
    }
}

/*
 * Video permission prompt that reuses the base dialog's layout and replaces its title and content
 * text, while the base class still reports the yes/no choice.
 */
package app.permission.dialog

import android.content.Context
import android.widget.TextView
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView

/**
 * 视频权限弹框
 **/
class VideoPermissionDialog(context: Context, override var listener: (Boolean) -> Unit) :
    BasePermissionDialog(context, listener) {

    override fun bindViews() {
        // Called by the base onCreate before the buttons are wired.
        findViewById<MediumBoldTextView>(R.id.mtv_title)?.let {
            it.text = context.getString(R.string.video_dialog)
        }
        findViewById<TextView>(R.id.tv_content)?.let {
            it.text = context.getString(R.string.video_content)
        }
    }

}

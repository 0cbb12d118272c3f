/*
 * Dialog shown when points run short, offering cancel or a confirm action that runs the supplied
 * callback. onCreate removes the title, inflates the layout, sets the three texts from string
 * resources, and sends both button clicks to the dialog's own onClick.
 */
package app.integral

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ext.ColorUtils
import com.hyphenate.im.R
import kotlinx.android.synthetic.main.dialog_stay_layout.*

/**
 * desc : 积分不足去赚取积分的提示弹窗
 */
class IntegralHintDialog(context: Context, private val confirmListener: () -> Unit) :
        Dialog(context, R.style.BaseDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before content is set, so this call has to stay above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(com.nortevio.silver.R.layout.dialog_stay_layout)

        // The synthetic view references resolve only after setContentView has inflated the layout.
        tv_title.text = ColorUtils.getString(context, com.nortevio.silver.R.string.has_no_integral)
        tv_cancel.text = ColorUtils.getString(context, com.nortevio.silver.R.string.integral_cancel)
        tv_confirm.text = ColorUtils.getString(context, com.nortevio.silver.R.string.earn_integral)

        tv_cancel.setOnClickListener(this@IntegralHintDialog)
        tv_confirm.setOnClickListener(this@IntegralHintDialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.nortevio.silver.R.id.tv_cancel -> dismiss()
            // Confirm runs the callback before dismissing, so the callback runs while the dialog
            // is still showing.
            R.id.tv_confirm -> {
                confirmListener()
                dismiss()
            }
        }
    }
}

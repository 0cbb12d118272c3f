/*
 * An order prompt dialog with optional body text and a single rl_know button, which runs an
 * optional callback and then closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog5.MessageDialog
import com.example.lorrorix.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Description:下单提示框
 */
class PromptOrderDialog(context: Context, val content: String?) : MessageDialog(context) {

    /**
     * The callback is optional: when it is null, tapping the button only dismisses the dialog.
     */
    var confirmListener: (() -> Unit)? = null

    @SensorsDataInstrumented
    private fun onKnowClick(view: View?) {
        confirmListener?.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<MessageDialog>.onCreate(savedInstanceState)
        setContentView(R.layout.prompt_order)
        // The text is replaced only when content is non-null. Otherwise the layout's own
        // tv_content text is shown.
        content?.let { findViewById<TextView>(R.id.tv_content)!!.text = it }
        findViewById<RelativeLayout>(R.id.rl_know)!!.setOnClickListener { onKnowClick(it) }
    }
}

/*
 * A cancel-order confirmation dialog with optional body text. The right view runs sureListener and
 * closes, while the left view only closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog5.MessageDialog
import com.example.lorrorix.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Description: 撤单确认
 */
class CancelOrderDialog(context: Context, val content: String?) : MessageDialog(context) {

    /**
     * Must be assigned before the user taps the right view; otherwise invoking it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sureListener: () -> Unit

    @SensorsDataInstrumented
    private fun onCancelClick(view: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSureClick(view: View?) {
        // The listener is invoked before dismiss and before the click is tracked.
        sureListener.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<MessageDialog>.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_order)
        // A null content leaves whatever text the layout already defines in tv_content.
        content?.let { findViewById<TextView>(R.id.tv_content)!!.text = it }
        findViewById<TextView>(R.id.tv_left)!!.setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tv_right)!!.setOnClickListener { onSureClick(it) }
    }
}

/*
 * A reset confirmation dialog: the right view runs resetListener and closes, while the left view
 * closes without resetting. Each click is reported to SensorsData after the dismiss.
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

class ResetDialog(context: Context) : MessageDialog(context) {

    /**
     * Must be set before the dialog's right view is tapped, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var resetListener: () -> Unit

    @SensorsDataInstrumented
    private fun onCancelClick(view: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onResetClick(view: View?) {
        // The reset callback runs first, and the dialog is dismissed only if it returns without
        // throwing.
        resetListener.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<MessageDialog>.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reset)
        findViewById<TextView>(R.id.tv_left)!!.setOnClickListener { onCancelClick(it) }
        findViewById<TextView>(R.id.tv_right)!!.setOnClickListener { onResetClick(it) }
    }
}

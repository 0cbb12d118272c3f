/*
 * Shows a tip dialog from the dialog_dk_tip layout. Tapping its tv_sure view dismisses the dialog
 * and then reports the click to SensorsData analytics.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dialog5.MessageDialog
import com.nortevio.silver.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class TipDialog(context: Context) : MessageDialog(context) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dk_tip)
        // The layout is set on the line above, so tv_sure can be found here. The `!!` throws if
        // the layout has no view with that id.
        val tvSure = findViewById<TextView>(com.soltetec.newstar.R.id.tv_sure)
        tvSure!!.setOnClickListener { onViewClicked(it) }
    }

    private fun onViewClicked(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

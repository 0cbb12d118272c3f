/*
 * A one-button dialog that shows the buy_prompt_order layout and closes when the rl_know view is
 * tapped. The click is reported to SensorsData after the dismiss.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.dialog5.MessageDialog
import com.example.lorrorix.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BuyPromptDialog(context: Context) : MessageDialog(context) {

    @SensorsDataInstrumented
    private fun onKnowClick(view: View?) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super<MessageDialog>.onCreate(savedInstanceState)
        setContentView(R.layout.buy_prompt_order)
        // The !! means that if the layout lacks rl_know, onCreate throws instead of showing a
        // dialog with no way to close it.
        findViewById<RelativeLayout>(R.id.rl_know)!!.setOnClickListener { onKnowClick(it) }
    }
}

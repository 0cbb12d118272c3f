/*
 * Shows a titleless dialog and records an analytics event when it is created. Its confirm button
 * posts AuthorizeEvent on the default EventBus, stores the tap time under authorize_date in MMKV
 * and closes the dialog.
 */
package app.base.arch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.ext.setDebouncedClick
import app.news2.AuthorizeEvent
import app.util.MmkvUtils
import com.soltetec.newstar.base.R
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import org.greenrobot.eventbus.EventBus

class ComplianceDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_compliance_dialog)
        // If the user closes the dialog by tapping outside it, nothing is posted or stored; only
        // the confirm button does that.
        setCanceledOnTouchOutside(true)
        SensorsBaseEvent.onEvent("show_7tian_window")
        findViewById<View>(R.id.compliance_dialog_sure)?.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_7tian_window_know")
            EventBus.getDefault().post(AuthorizeEvent())
            MmkvUtils.putLong2("com.nortevio.silve", "authorize_date", System.currentTimeMillis())
            dismiss()
        }
    }
}

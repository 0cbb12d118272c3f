/*
 * Shows a one-button dialog that explains how the maximum gain is calculated. Tapping the right
 * button closes it and reports the click to Sensors Data auto-tracking.
 */
package welmevan

import android.content.Context
import android.view.View
import app.dialog5.MessageDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

fun showMaxGainDialog(context: Context) {
    val messageDialog = MessageDialog(context)
    messageDialog.setLeftText("")
    messageDialog.setRightText("我知道了").setTitleText("最大涨幅").setContentText("以入选后股票到过的最高价进行计算，公式为：最大涨幅=（最高价-入选价）/ 入选价。")
        .setRightListener {
            dismissDialog(messageDialog, it)
        }
    messageDialog.show()
}

/**
 * Dismisses the dialog before the analytics click is recorded for the tapped view.
 */
private fun dismissDialog(messageDialog: MessageDialog, view: View) {
    messageDialog.dismiss()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

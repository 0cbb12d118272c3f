/*
 * Shows a message dialog, which the back key and outside taps cannot cancel, confirming the
 * account was deregistered, with a single confirm button; a tap runs onConfirm, then records the
 * logout-button click with LogoutTracker and the Sensors click helper.
 */
package app.account

import android.content.Context
import android.os.Bundle
import android.view.View
import app.dialog5.MessageDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class LogoutSuccessDialog(context: Context) : MessageDialog(context) {

    /**
     * Optional; when it is null, a confirm tap still records both tracking events.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText("注销成功")
        setContentText("账号已注销，期待再次为您服务")
        setRightText("确定")
        setRightListener(this::onConfirmClick)
        clearLeftText()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    fun onConfirmClick(view: View) {
        onConfirm?.invoke()
        LogoutTracker.trackLogoutClick("confirm")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}

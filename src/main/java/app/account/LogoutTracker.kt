/*
 * Sends the click_log_out_button Sensors event for verify_account_page, tagged with the given
 * button title.
 */
package app.account

import com.sina.ggt.sensorsdata.SensorsBaseEvent

object LogoutTracker {

    fun trackLogoutClick(buttonTitle: String) {
        SensorsBaseEvent.onEvent("click_log_out_button",
            "page_title",  "verify_account_page",
            "button_title", buttonTitle)
    }

}

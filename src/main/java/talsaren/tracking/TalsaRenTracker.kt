/*
 * Sends analytics events through SensorsBaseEvent for replay clicks, replay page entry, tab clicks
 * and appointment clicks, mapping tab indexes to event values.
 */
package talsaren.tracking

import com.sina.ggt.sensorsdata.SensorsBaseEvent

fun trackReplayClick() {
    SensorsBaseEvent.onEvent("click_talsaren_huikan")
}

fun trackReplayPageEnter() {
    SensorsBaseEvent.onEvent("enter_talsaren_huikan_page")
}

fun trackTabClick(type: Int) {
    // 0 maps to "playbill" and 1 to "hudong"; any other value, negatives included, maps to
    // "gonggao".
    val realType = when (type) {
        0 -> "playbill"
        1 -> "hudong"
        else -> "gonggao"
    }
    SensorsBaseEvent.onEvent("click_talsaren_tab", "type", realType)
}

fun trackAppointmentClick(position: String) {
    SensorsBaseEvent.onEvent("click_talsaren_yuyue", "position", position)
}

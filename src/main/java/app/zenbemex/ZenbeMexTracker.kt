/*
 * Sends the click_xuniren_zhengu event with a single source property.
 */
package app.zenbemex

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * 虚拟主播诊股点击埋点。
 */
fun trackZhenguClick(source: String) {
    SensorsBaseEvent.onEvent("click_xuniren_zhengu", "source", source)
}

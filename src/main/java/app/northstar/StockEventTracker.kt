/*
 * Each function sends one fixed event name to SensorsBaseEvent, with either no property or a
 * single property key carrying the passed value.
 */
package app.northstar

import com.sina.ggt.sensorsdata.SensorsBaseEvent

fun trackTitleClick(title: String) {
    SensorsBaseEvent.onEvent("click_sixiangxian_btn", "title", title)
}

fun trackLocateStock(stockCode : String?) {
    SensorsBaseEvent.onEvent("click_dingwei_gupiao", "value", stockCode)
}

fun trackSourceImageClick(source: String) {
    SensorsBaseEvent.onEvent("click_beixiangxingkong_image","source", source)
}

fun trackMoreClick() {
    SensorsBaseEvent.onEvent("click_beixiangxingkong_more")
}

fun trackZoomClick() {
    SensorsBaseEvent.onEvent("click_fangdasuoxiao")
}

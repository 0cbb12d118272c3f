/*
 * Sends an event named by the caller, with the caller's source and with type fixed to column.
 */
package com.sina.ggt.sensorsdata

//更多投顾列表页
const val WGD_LIST = "wgd_list"

//投顾详情页
const val WGD_DETAIL_CONCERN = "wgd_detail"

//加精选&取消精选
fun clickConcernEvent(eventName: String, source: String) {
    SensorsBaseEvent.onEvent(eventName,
            "source", source,
            "type", "column")
}

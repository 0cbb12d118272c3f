/*
 * Defines market-movement list event names and sources, and records entry and click events through
 * SensorsBaseEvent.onEvent.
 */
package com.sina.ggt.sensorsdata

/**
 * 详情-榜单
 */
const val ENTER_HUSHEN_DPYD = "enter_hushen_dpyd"//点击“异动榜单”
const val CLICK_HUSHEN_DPYD_DATE="click_hushen_dpyd_date"

const val SOURCE_JRDP="main_jrdp"
const val SOURCE_SHANGZHENG_DETAIL="shangzheng_detail"
const val SOURCE_MARKET_HUSHEN="market_hushen"

fun enterAbnormalEvent(source:String){
    // The caller's source, such as a SOURCE_ constant, is sent under the key "source".
    SensorsBaseEvent.onEvent(ENTER_HUSHEN_DPYD,"source",source)
}
fun clickAbnormalEvent(eventName:String){
    SensorsBaseEvent.onEvent(eventName)
}

/**
 * 详情-异动
 */
const val CLICK_PLATETAB_ON_CHART = "click_platetab_on_chart"//点击分时板块异动条

/*
 * Records tab switches and holds the click event names for the yidong actions.
 */
package com.sina.ggt.sensorsdata

/**
 * This is the same string as SWITCH_STARE_MARKET_TAB, so both files report into one event. Only
 * the title value (hushen_stock or zixuan_stock versus ding_hot_stock or ding_zixuan_stock) tells
 * them apart.
 */
const val SWITCH_DINGPAN_TAB = "switch_dingpan_tab"
const val HUSHEN_STOCK = "hushen_stock"
const val ZIXUAN_STOCK = "zixuan_stock"

fun switchTabEvent(type: Int) {
    when(type) {
        0 -> SensorsBaseEvent.onEvent(SWITCH_DINGPAN_TAB, "title", HUSHEN_STOCK)
        else -> SensorsBaseEvent.onEvent(SWITCH_DINGPAN_TAB, "title", ZIXUAN_STOCK)
    }
}

//用户或者开盘啦点亮盯盘标签
const val CLICK_YIDONG_DUJIA = "click_yidong_dujia"

//点击盯盘说明(气泡中的盯盘说明和非气泡的盯盘说明)
const val CLICK_YIDONG_EXPLAIN = "click_yidong_explain"

//用户完成盯盘操作
const val CLICK_YIDONG_WANCHENG = "click_yidong_wancheng"

//点击屏蔽(屏蔽事件or按钮)
const val CLICK_YIDONG_SCREEN = "click_yidong_screen"

//点击充值按钮（充值页面）
const val CLICK_YIDONG_CHONGZHI = "click_yidong_chongzhi"

//查看广告页（查看规则按钮）
const val CLICK_YIDONG_PROJECT = "click_yidong_project"

/*
 * Records events for the dingpan screen by passing fixed names and values to
 * SensorsBaseEvent.onEvent. The caller supplies the source value, while the tab and icon helpers
 * map an Int or a Boolean onto fixed string values.
 */
package com.sina.ggt.sensorsdata

const val ENTER_STARE_MARKET_PAGE = "enter_dingpan_page"
const val SWITCH_STARE_MARKET_TAB = "switch_dingpan_tab"
const val CLICK_DINGPAN_ICON = "click_dingpan_icon"
const val CLICK_ZHAN_NEI_PUSH = "click_zhannei_push"
const val CLICK_ADD_OPTIONAL = "click_add_zixuan"
const val STARE_USER_LOGIN = "click_user_login"

const val DING_HOT_STOCK = "ding_hot_stock"
const val DING_OPTIONAL_STOCK = "ding_zixuan_stock"

const val SOURCE_NAME = "source"
const val SMART_PUSH = "smart_push"
const val TAG_DING_PAN = "dingpan"

const val SOURCE_ZHAN_NEI_PUSH = "zhannei_push"
const val SOURCE_HOT_SEARCH_LIST = "dingpan_hot_stock"
const val SOURCE_OPTIONAL_LIST = "dingpan_zixuan_stock"
const val SOURCE_OPTIONAL = "selectpage"
const val SOURCE_QUOTE = "market"
const val SOURCE_DING_PAN_PUSH = "dingpan_push"

//点击进入定盘界面
fun clickEnterStareMarketEvent(source: String) {
    SensorsBaseEvent.onEvent(ENTER_STARE_MARKET_PAGE,
            SOURCE_NAME, source)
}

//切换定盘tab
fun switchStareMarketTabEvent(index: Int) {
    // Only index 0 maps to ding_hot_stock. Any other value, including negative or out-of-range
    // indexes, is reported as ding_zixuan_stock.
    when (index) {
        0 -> {
            SensorsBaseEvent.onEvent(SWITCH_STARE_MARKET_TAB,
                    "title", DING_HOT_STOCK)
        }
        else -> {
            SensorsBaseEvent.onEvent(SWITCH_STARE_MARKET_TAB,
                    "title", DING_OPTIONAL_STOCK)
        }
    }
}

//点击定盘按钮
fun clickDingPanIconEvent(enterOrExit: Boolean) {
    // The status is the inverse of the flag: true sends "0" and false sends "1".
    when (enterOrExit) {
        true -> {
            SensorsBaseEvent.onEvent(CLICK_DINGPAN_ICON, "status", "0")
        }
        else -> {
            SensorsBaseEvent.onEvent(CLICK_DINGPAN_ICON, "status", "1")
        }
    }
}

//进入界面后点击服务器推送盯盘消息
fun clickZhanNeiPush(title: String) {
    // The arguments alternate key and value, so this sends tag=dingpan, title set to the given
    // text, and type=smart_push.
    SensorsBaseEvent.onEvent(CLICK_ZHAN_NEI_PUSH,
            "tag", TAG_DING_PAN,
            "title", title,
            "type", SMART_PUSH)
}

//点击添加为自选
fun clickAddOptionalEvent() {
    SensorsBaseEvent.onEvent(CLICK_ADD_OPTIONAL)
}

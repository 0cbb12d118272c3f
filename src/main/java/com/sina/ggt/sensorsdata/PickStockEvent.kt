/*
 * Defines the event names and property values for the stock-picking screens, and sends events
 * through SensorsBaseEvent.onEvent. Each helper passes one event name, then alternating property
 * names and values. Most helpers send the SOURCE key plus a literal "title" key. Callers pick the
 * source value from the constants here or in SensorTrackAttr.kt. The helpers keep no state and can
 * be called in any order.
 */
package com.sina.ggt.sensorsdata

const val CLICK_XUANGU_BEISHANG_HUSHENICON = "click_xuangu_beishang_hushenicon" // 沪深港通icon
const val CLICK_XUANGU_BEISHANG_BANKUAI = "click_xuangu_beishang_bankuai"
const val CLICK_XUANGU_BEISHANG_HUSHENGU = "click_xuangu_beishang_hushengu" // 沪深港通个股跟踪
const val CLICK_XUANGU_BEISHANG_REMEN = "click_xuangu_beishang_remen" // 沪深通买入持仓排行榜
const val CLICK_XUANGU_BEISHANG_MORE = "click_xuangu_beishang_more"

const val CLICK_JIGOU_ICON = "click_jigou_icon"
const val CLICK_JIGOU_MORE = "click_jigou_more"
const val CLICK_CELUEMING = "click_celueming"
const val CLICK_CHAKANGENGDUO = "click_chakangengduo"
const val CLICK_DINGYUE = "click_dingyue"

const val ENTER_BEISHANGHOMEPAGE = "enter_beishanghomepage"
const val CLICK_BEISHANGHOMEPAGE_SEARCH = "click_beishanghomepage_search"

const val CLICK_HUSHENGUTONG_SEARCH = "click_hushengutong_search"
const val CCB = "ccb"
const val SB = "sb"
const val GMJJ = "gmjj"
const val GEGULIUXIANG = "geguliuxiang" // 个股流向
const val HUGUTONG = "hugutong"
const val CXZCB = "cxzcb"
const val GJD = "gjd"
const val BX = "bx"
const val GZBKMORE = "gzbkmore"
const val RMBKMORE = "rmbkmore"
const val HSGTMORE = "hsgtmore"
const val BSHOME_GZLIST = "bshome_gzlist"
const val BSHOME_REMENLIST = "bshome_remenlist"
const val BSHOME_HSGTLIST = "bshome_hsgtlist"
const val JIGOU_MORE = "jigou_more"
const val HOME_BEISHANG = "home_beishang"
const val XUANGU_BEISHANG = "xuangu_beishang"
const val XUANGU_HOME = "xuangu_home"
const val CJHYB = "cjhyb"
const val ALLHUSHEN = "allhushen"
const val ALLICON_XUANGU = "allicon_xuangu"
const val BEISHANG_HOME = "beishang_home"
const val ZCB = "zcb"
const val FIVE_DAY = "5day"
const val TWENTY_DAY = "20day"
const val SIXTY_DAY = "60day"
const val ONE_DAY = "1day"
const val HUSHEN_DETAIL = "hushen_detail"
const val REMEN_DETAIL = "remen_detail"

const val REMEN_LIST = "remen_list"
const val HUSHENG_LIST = "husheng_list"

const val HOMELIST_STOCKNAME = "homelist_stockname"
const val XGHOME_LIST_STOCKNAME = "xghome_list_stockname"
const val HOMEPAGE_JIGOU = "homepage_jigou"
const val ALLICON_BSZJ = "allicon_bszj"
const val XG_BEISHANG_MORE = "xg_beishang_more"
const val XG_BSZJ = "xg_bszj"

/**
 * Unlike the snake_case keys above, these values are Chinese text, so any comparison or report
 * must use these exact strings.
 */
const val NORTH_MIN = "分时"
const val NORTH_DAY = "日"
const val NORTH_WEEK = "周"
const val NORTH_MONTH = "月"
const val NORTH_HISTORY = "历史"
const val MAIN_INFORMATION = "main_information"
/**
 * Has the same value, "push", as ZHIJIE_GO_TUISONG, so once recorded the two cannot be told apart.
 */
const val PUSH = "push"
const val GANGZI_LIST = "gangzi_list"
const val GANGZI_DETAIL = "gangzi_detail"
const val CLICK_XUANGU_ICON = "click_xuangu_icon"

const val SELECT_ZHISHU = "Select_zhishu"
/**
 * In this file, only clickIndex uses this property key, in place of the SOURCE key that the other
 * helpers send.
 */
const val KEY_VALUE = "value"

const val NORTH_NET_FLOW = "成交净买额"
const val NORTH_USED = "今日已用额度"
const val SH_TONG = "沪股通"
const val SZ_TONG = "深股通"
const val QFII = "QFII"

const val CLICK_1TAB = "click_1tab"
const val CLICK_2TAB = "click_2tab"

const val SHENGUTONG = "shengutong"
const val QSZY = "qszy"
const val XUANGUHOME = "xuanguhome"

fun enterBeiShangEvent(source: String) {
    // Sends a single SOURCE property; for example, enterBeiShangEvent(XUANGU_HOME) records
    // ENTER_BEISHANGHOMEPAGE with source = "xuangu_home".
    SensorsBaseEvent.onEvent(ENTER_BEISHANGHOMEPAGE, SOURCE, source)
}

/**
 * 选股 选指数
 */
fun clickIndex(value: String) {
    SensorsBaseEvent.onEvent(SELECT_ZHISHU, KEY_VALUE, value)
}

fun clickJiGouEvent(source: String, title: String) {
    // The "title" key is a literal here and in the helpers below, not a shared constant, so
    // renaming it means editing each call.
    SensorsBaseEvent.onEvent(CLICK_JIGOU_ICON, SOURCE, source, "title", title)
}

fun clickGangZiEvent(source: String, title: String) {
    // The event recorded is CLICK_XUANGU_BEISHANG_BANKUAI, with the same source and title pair as
    // the neighbouring helpers.
    SensorsBaseEvent.onEvent(CLICK_XUANGU_BEISHANG_BANKUAI, SOURCE, source, "title", title)
}

fun clickShSzEvent(source: String, title: String) {
    SensorsBaseEvent.onEvent(CLICK_XUANGU_BEISHANG_HUSHENGU, SOURCE, source, "title", title)
}

fun clickReMenEvent(source: String, title: String) {
    SensorsBaseEvent.onEvent(CLICK_XUANGU_BEISHANG_REMEN, SOURCE, source, "title", title)
}

/**
 * 股票流向
 */
fun clickStockFlow(source: String, title: String) {
    // The source and title pair is recorded under CLICK_XUANGU_BEISHANG_HUSHENICON.
    SensorsBaseEvent.onEvent(CLICK_XUANGU_BEISHANG_HUSHENICON, SOURCE, source, "title", title)
}

fun clickBeiShangMore(title: String) {
    // Sends only a title, with no SOURCE property, unlike the helpers above.
    SensorsBaseEvent.onEvent(CLICK_XUANGU_BEISHANG_MORE, "title", title)
}
fun clickFundFirstTab(title: String) {
    // The two tab helpers differ only in the event name, CLICK_1TAB or CLICK_2TAB, and each
    // carries just the title.
    SensorsBaseEvent.onEvent(CLICK_1TAB, "title", title)
}
fun clickFundSecondTab(title: String) {
    SensorsBaseEvent.onEvent(CLICK_2TAB, "title", title)
}

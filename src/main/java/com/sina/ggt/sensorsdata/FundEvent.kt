/*
 * Sends fund-section click events through SensorsBaseEvent.onEvent. Some functions fix the event
 * name, while clickFundNoviceOrWealthGuideEvent and clickFundJJEvent take it from the caller and
 * attach title/rank or name/code/rank. The constants below supply event names and property values
 * for these calls.
 */
package com.sina.ggt.sensorsdata

fun clickDimension(type: String) {
    // The dimension the caller passes goes under "type", with the event name CLICK_DIMENSIONS.
    SensorsBaseEvent.onEvent(CLICK_DIMENSIONS, "type", type)
}

/**
 * 点击基金盒子icon
 */
fun clickFundBoxIconEvent(title: String, rank: String) {
    // The event name "click_icon" is a literal here, and "position" always carries
    // FUND_ATTR_POSITION ("jijin"), so only title and rank vary per call.
    SensorsBaseEvent.onEvent("click_icon", "position", FUND_ATTR_POSITION, "title", title, "rank", rank)
}


/**
 * 点击新手指引或财富密码
 */
fun clickFundNoviceOrWealthGuideEvent(eventName: String, title: String, rank: String) {
    // Any event name the caller passes is sent, so a wrong name is recorded as a separate event
    // rather than rejected.
    SensorsBaseEvent.onEvent(eventName, "title", title, "rank", rank)
}

/**
 * 点击推荐基金的更多
 */
fun clickFundRecommendMoreEvent() {
    // Sends the bare name "click_more_button" with no properties.
    SensorsBaseEvent.onEvent(FUND_CLICK_RECOMMEND_MORE_BUTTON)
}

/**
 * 点击最近研报
 */
fun clickFundRecommendLeastReport() {
    SensorsBaseEvent.onEvent(FUND_CLICK_RECOMMEND_LATEST_REPORT)
}





/**
 * 点击基金盒子icon item
 */
const val FUND_ATTR_NAME = "name"
/**
 * The value sent under "position" by clickFundBoxIconEvent.
 */
const val FUND_ATTR_POSITION = "jijin"
/**
 * 基金：点击搜索
 */
const val CLICK_JJ_SEARCH = "click_jj_search"
/**
 * 基金：搜索
 */
const val ENTER_JJ_SEARCH = "enter_jj_search"
const val ENTER_JJJL_PAGE = "enter_jjjl_page"

/**
 * 基金：热销基金点击
 */
const val CLICK_HOTSALE_JJ = "click_hotsale_jj"
/**
 * 基金：点击最近搜索
 */
const val CLICK_LATELY_SEARCH = "click_lately_search"
/**
 * 基金：维度切换点击
 */
const val CLICK_DIMENSIONS = "click_dimensions"

/**
 * 基金学习馆底部tips位
 */
const val HXG_JJJYYM_AD = "hxg_jjjyym_ad"
/**
 * 基金-学习馆模块：7天年化收益排名够买都来广告条
 */
const val HXG_AGMNJY_AD = "hxg_agmnjy_ad"

/**
 * 周月近一年维度
 */
const val WEEK = "week"
const val MONTH = "month"
const val CYNX = "cynx"
const val CYNJHB = "cynjhb"

//基金盒子：新手指引
const val FUND_CLICK_NOVICE_GUIDE = "click_novice_guide_article"
//基金盒子：财富列表
const val FUND_CLICK_WEALTH_LIST = "click_fortune_list"
//基金盒子：优选基金广告条
const val FUND_CLICK_RECOMMEND_JJ = "click_recommend_jj"
//基金盒子：版块基金广告条
const val FUND_CLICK_BK_JJ = "click_bk_jj"
//基金盒子：最近研报
const val FUND_CLICK_RECOMMEND_LATEST_REPORT = "click_latest_report"
//基金盒子点击更多
const val FUND_CLICK_RECOMMEND_MORE_BUTTON = "click_more_button"
//基金点击进入交易
const val JJGM = "jjgm"
//基金进入交易面板
const val JJJHY = "jjjhy"

fun clickFundJJEvent(eventName: String, fundName: String, fundCode: String, fundRank: String) {
    // The keys are written as literals in the order name, code, rank, and all three values are
    // passed through unchecked.
    SensorsBaseEvent.onEvent(eventName, "name", fundName, "code", fundCode, "rank", fundRank)
}

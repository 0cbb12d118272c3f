/*
 * Each function here sends one click event by calling SensorsBaseEvent.onEvent with a fixed
 * event-name constant, followed by its own arguments as values under literal property keys, in
 * key-value order. The constants below hold the event names that these functions use, plus other
 * string values that sit beside them.
 */
package com.sina.ggt.sensorsdata

/**
 * 统计点赞:
 * @param source:动态 资讯 微观点 官点
 */
fun clickLikeEvent(source: String) {
    SensorsBaseEvent.onEvent(CLICK_DIANZAN, "source", source)
}


/**
 * 统计收藏:
 */
fun clickCollectEvent(type: String, title: String) {
    // Sends two properties in the order type, then title; neither argument is checked, so empty
    // strings go through unchanged.
    SensorsBaseEvent.onEvent(CLICK_SHOUCANG, "type", type, "title", title)
}

/**
 * 统计历史足迹:
 */
fun clickEldaVioEvent(title: String) {
    SensorsBaseEvent.onEvent(CLICK_LISHIZUJI, "title", title)
}

/**
 * 统计评论:
 */
fun clickCommentEvent(source: String) {
    SensorsBaseEvent.onEvent(CLICK_PINGLUN, "source", source)
}


/**
 * 点击icon:
 */
fun clickMoreIconEvent(type: String) {
    SensorsBaseEvent.onEvent(CLICK_DIANDIAN, "type", type)
}


/**
 * The event name is read from CLICK_TAB_BTN and the caller's title goes under the "title" key.
 */
fun clickTabBtnEvent(title: String) {

    SensorsBaseEvent.onEvent(CLICK_TAB_BTN, "title", title)
}

fun clickZiTiEvent(type: String) {

    SensorsBaseEvent.onEvent(CLICK_ZITI, "type", type)
}

/**
 * CLICK_TOUSU is declared below, which is fine because the order of top-level constants does not
 * matter in Kotlin.
 */
fun clickTouSuEvent(type: String) {

    SensorsBaseEvent.onEvent(CLICK_TOUSU, "type", type)
}



//投诉
const val CLICK_TOUSU = "click_tousu"
//资讯
const val ZIXUN = "zixun"

/**
 * 点赞
 */
const val CLICK_DIANZAN = "click_dianzan"
const val DIANZAN = "dianzan"
//动态
const val DONGTAI = "dongtai"

/**
 * 收藏tab
 */
const val CLICK_SHOUCANG = "click_shoucang"
//收藏
const val SHOUCANG = "shoucang"
//取消收藏
const val QUXIAO = "quxiao"
const val MINESHOUCANG = "mineshoucang"

/**
 * 评论
 */
const val CLICK_PINGLUN = "click_pinglun"

//微观点
const val WEIGUANDIAN = "weiguandian"
//港美
const val GANGMEI = "gangmei"
const val LANMU = "lanmu"

/**
 * 历史足迹
 */
const val CLICK_LISHIZUJI = "click_lishizuji"
const val THREE_DIANDIAN = "3diandian"

/**
 * 点icon
 */
const val CLICK_DIANDIAN = "click_diandian"

const val CLICK_TAB_BTN = "click_tab_btn"

/**
 * 资讯tab点字体
 */
const val CLICK_ZITI = "click_ziti"

const val YUEDU = "yuedu"

package com.sina.ggt.sensorsdata

/**
 * 资讯tab点击栏目卡片
 */
fun enterColumn(title: String, source: String? = "") {
    // A null or empty source is reported as "other"; with the default "", every call that omits
    // source sends "other".
    SensorsBaseEvent.onEvent("enter_columnpage", "title", title, "source", if (source.isNullOrEmpty()) "other" else source)
}

/**
 * 资讯tab点击频道顶部 财经 字样
 */
fun clickFinanceTabEvent() {
    // The title is always FINANCE ("finance"), which is private to this file.
    SensorsBaseEvent.onEvent("switch_headline_tab", "title", FINANCE)
}

//资讯tab： 财经，科技，港美，行情，市树，标准专就是栏目页，即其 source 值为 tab_zhuanti，title 值为栏目页的名字
//('tab_zhuanti','财经','企业','科技','港美','行情','市树','标准')
//资讯-精选栏目卡片
const val COLUMN_PAGE ="columnpage"
//资讯tab 精选-其他
const val VIP_TAB_COLUMN = "vip_tab_column"
//资讯 tab 精选-主页
const val VIP_TAB_MAIN = "vip_tab_main"
const val MINE_FOLLOW_COLUMN = "mine_follow_column"

/**
 * 又：'财经','企业','科技','港美','行情','市树','标准'
 */
private const val FINANCE = "finance"

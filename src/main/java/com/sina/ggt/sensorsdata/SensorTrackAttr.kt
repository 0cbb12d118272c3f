/*
 * Holds shared property keys and values; SOURCE supplies the "source" key that the event helpers
 * in this package send.
 */
package com.sina.ggt.sensorsdata

/**
 * Has the same value as PUSH in PickStockEvent.kt.
 */
const val ZHIJIE_GO_TUISONG = "push"
const val HEADLINE_WGD_SPECIFIC = "headline_wgd_specific"
const val MAIN = "main"
const val TAB_HUDONG = "tab_hudong" //互动tab
const val TAG_PEEPED_RANK = "tag_peeped_rank"  //偷窥排行榜标签
const val TYPE_PEEPED_NAME = "type_peeped_name"  //偷窥排行榜类型
const val SOURCE = "source"
const val PUBLISHER_PAGE_SPECIFIC = "publisherpage_specific" //个人主页
const val FAN_RANKING_LIST_POPUP = "fan_rankinglist_popup"  //人气榜
const val TAG = "tag"

const val HEADLINE = "headline"
const val TAN_PING = "tanping"

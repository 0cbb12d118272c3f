/*
 * Constants and one sender for news and trend tracking.
 */
package com.sina.ggt.sensorsdata

//行情资讯
const val CLICK_ZIXUN_MORE = "click_zixun_more"
//视频更多
const val CLICK_VIDEO_MORE = "click_video_more"

//回放
const val HUIFANG = "huifang"
//新动向
const val XINDONGXIANG = "xindongxiang"
//专栏
const val COLUMN = "column"

//热门主题
const val HOT_TOPIC = "hot_topic"


const val DIRECTION_TYPE = "type"

//新动向入口点击
const val CLICK_NEW_DIRECTION = "click_new_direction"

//个股行情点击直播视频
const val STOCKPAGE_VIDEO="stockpage_video"

//个股行情点击进入直播倒计时
const val STOCKPAGE_VIEW_VIDEO="stockpage_view_video"

const val STOCKPAGE_ATTENTION="stockpage_attention"

const val STOCKPAGE_NEW_DIRECTION="stockpage_new_direction"

/**
 * Maps the entry type to a type value: 1 gives huifang, 2 gives hot_topic, 3 gives column, and any
 * other number, such as 0 or 4, falls back to huifang.
 */
fun clickNewDirection(type:Int){
        val typeStr=when(type){
            1->HUIFANG
            2->HOT_TOPIC
            3->COLUMN
            else-> HUIFANG
        }
        SensorsBaseEvent.onEvent(CLICK_NEW_DIRECTION,DIRECTION_TYPE,typeStr)
}

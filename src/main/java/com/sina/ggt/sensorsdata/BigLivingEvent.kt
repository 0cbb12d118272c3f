/*
 * Reports analytics events for the all-day live broadcast screens. Each function passes an event
 * name and then alternating key and value arguments to SensorsBaseEvent.onEvent, and sends one
 * event per call without keeping any state. The constants hold the event names and the source and
 * status strings that callers pass in. The stock-tag, like and input click events share the same
 * publisher_id and room_id keys and a fixed type of allday.
 */
package com.sina.ggt.sensorsdata

const val BIG_LIVING_SHARE_NAME = "click_talsaren_share"
const val CLICK_BIG_LIVING_PAGE = "click_talsaren_card"
const val ENTER_BIG_LIVING_PAGE = "enter_talsaren"
const val EXIT_BIG_LIVING_PAGE = "exit_talsaren"
const val FINISH_BIG_LIVING_VIDEO = "finish_talsaren_video"
const val FOLLOW_FULL_SCREEN = "talsaren_fullscreen"
const val FOLLOW_HUI_KAN_PAGE = "talsaren_huikan_page"
/**
 * These three source strings, together with FOLLOW_FULL_SCREEN and FOLLOW_HUI_KAN_PAGE, are the
 * values listed in the comment on clickFollowEvent.
 */
const val SOURCE_BIG_LIVING_MAIN_CARD = "talsaren_main_card"
const val SOURCE_BIG_LIVING_PLAY_BILL = "talsaren_playbill"
const val SOURCE_BIG_LIVING_PUSH = "talsaren_push"
/**
 * These are status strings that callers can pass to the view, enter and card-click events; none of
 * the functions here checks the value.
 */
const val STATUS_HUI_KAN = "huikan"
const val STATUS_YU_YUE = "yuyue"
const val STATUS_ZHI_BO = "zhibo"
const val VIEW_BIG_LIVING_VIDEO = "view_talsaren_video"

/**
 * 观看全天直播视频-页面
 */
fun viewBigLivingVideo(source: String, status: String) {
    SensorsBaseEvent.onEvent(
        VIEW_BIG_LIVING_VIDEO, "source", source, "status", status
    )
}

/**
 * 大家通播-进入页面
 */
fun enterBigLivingPageEvent(source: String, status: String) {
    SensorsBaseEvent.onEvent(ENTER_BIG_LIVING_PAGE, "source", source, "status", status)
}

/**
 * 大家通播-退出页面
 */
fun exitBigLivingPageEvent(staytime: Long) {
    // staytime is sent as its decimal string, so 1500L becomes "1500"; its unit is whatever the
    // caller measured.
    SensorsBaseEvent.onEvent(EXIT_BIG_LIVING_PAGE, "staytime", staytime.toString())
}

/**
 * 看完全天直播视频-页面
 */
fun finishBigLivingVideo(staytime: Long) {
    SensorsBaseEvent.onEvent(FINISH_BIG_LIVING_VIDEO, "staytime", staytime.toString())
}

/**
 *  点击会话股票标签
 *  publisherId 主播id
 *  roomNo 房间号
 */
fun clickBigLivingStockEvent(publisherId: String, roomNo: String) {
    // The event name is written inline rather than as a constant, and type is fixed to allday, the
    // same as in the like and input events below.
    SensorsBaseEvent.onEvent(
        "click_broadcast_stock_input",
        "publisher_id",
        publisherId,
        "room_id",
        roomNo,
        "type",
        "allday"
    )
}

/**
 *  点击点赞
 *  publisherId 主播id
 *  roomNo 房间号
 */
fun clickBigLivingZanEvent(publisherId: String, roomNo: String) {
    SensorsBaseEvent.onEvent(
        "click_broadcast_dianzan",
        "publisher_id",
        publisherId,
        "room_id",
        roomNo,
        "type",
        "allday"
    )
}

/**
 *  点击评论输入栏
 *  publisherId 主播id
 *  roomNo 房间号
 */
fun clickBigLivingInputEvent(publisherId: String, roomNo: String) {
    SensorsBaseEvent.onEvent(
        "click_broadcast_input",
        "publisher_id",
        publisherId,
        "room_id",
        roomNo,
        "type",
        "allday"
    )
}

/**
 *  点击分享
 */
fun clickBigLivingShareEvent() {
    // Sends the event with no properties; the trailing comma is only syntax.
    SensorsBaseEvent.onEvent(
        BIG_LIVING_SHARE_NAME,
    )
}

/**
 * 关注tab-全天直播卡片
 * 1.状态分为：直播、预约、回看
 */
fun clickBigLivingHome(status: String?) {
    // status is nullable and is passed on unchanged, so a null card status still produces a click
    // event.
    SensorsBaseEvent.onEvent(
        CLICK_BIG_LIVING_PAGE, "status", status
    )
}

/**
 * 点击关注
 * source:
 * 1.关注tab-全天直播卡片：talsaren_main_card
 * 2.直播回看-点击开始直播按钮： talsaren_huikan_page
 * 3.直播间全屏播放页面： talsaren_fullscreen
 * 4.播单全部：talsaren_playbill
 * 5.大家通播消息列表：talsaren_push
 */
fun clickFollowEvent(eventName: String, source: String) {
    // The caller supplies the event name, so one helper can report different follow events; type
    // is always publisher.
    SensorsBaseEvent.onEvent(
        eventName,
        "source",
        source,
        "type",
        "publisher",
    )
}

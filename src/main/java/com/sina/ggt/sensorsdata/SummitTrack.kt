/*
 * Sends fixed activity-room events through SensorsBaseEvent.onEvent, each with one key and one
 * constant value and no caller input.
 */
package com.sina.ggt.sensorsdata

//点击开今日红包
const val CLICK_RED_ENVELOPE = "click_red_envelope"

//点击查看我的收益
const val CLICK_MY_BOUNS = "click_my_bouns"

//预约直播
const val APPOINT_BROADCAST = "appoint_broadcast"

//分享活动
const val SHARE_ROOM_ACTIVITY = "share_room_activity"

const val ROOM_SHARE_ICON = "room_share_icon"
const val ROOM_APPOINT_BTN = "room_appoint_btn"
const val ROOM_SHARE_BTN = "room_share_btn"

const val KEY_TITLE = "title"
const val KEY_SOURCE = "source"
const val ACTIVITY_ROOM = "activity_room"

fun openRedEnvelope() {
    SensorsBaseEvent.onEvent(CLICK_RED_ENVELOPE, KEY_SOURCE, ACTIVITY_ROOM)
}

fun openMyPrice() {
    SensorsBaseEvent.onEvent(CLICK_MY_BOUNS, KEY_SOURCE, ACTIVITY_ROOM)
}

/**
 * This uses title rather than source as its key, unlike the other functions here.
 */
fun reserveLive() {
    SensorsBaseEvent.onEvent(APPOINT_BROADCAST, KEY_TITLE, ROOM_APPOINT_BTN)
}

/**
 * The two share functions differ only in the source value, room_share_icon or room_share_btn, so
 * both buttons count under share_room_activity.
 */
fun shareSummitIcon() {
    SensorsBaseEvent.onEvent(SHARE_ROOM_ACTIVITY, KEY_SOURCE, ROOM_SHARE_ICON)
}

fun shareSummitBtn() {
    SensorsBaseEvent.onEvent(SHARE_ROOM_ACTIVITY,KEY_SOURCE,
        ROOM_SHARE_BTN)
}

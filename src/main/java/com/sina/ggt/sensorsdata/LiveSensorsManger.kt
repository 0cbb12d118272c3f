/*
 * Builds and sends tracking events for the live-room interactive welfare popup and the windmill
 * claim list. Each function copies the room id, period number and title from a NewLiveRoom into a
 * fresh string map and tags the source as broadcast_video. Some functions then add status fields.
 * Each passes the map to SensorsBaseEvent.onEvent under one event name. The claim and close events
 * share getBtnStatus to describe the claim button, and nothing is kept between calls.
 */
package com.sina.ggt.sensorsdata

import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.live.WelfareInfo

/**
 * 直播间埋点
 *
 */
const val WELFARE_POUP_RED_ENVELOPE_CAN = "welfare_poup_red_envelope_can"
/**
 * Written to red_envelope_status when isRedEnvelope is false, as the counterpart of
 * WELFARE_POUP_RED_ENVELOPE_CAN.
 */
const val CANNOT = "welfare_poup_red_envelope_cannot"

const val WELFARE_POUP_BOX_CAN = "welfare_poup_box_can"
const val WELFARE_POUP_BOX_CANNOT = "welfare_poup_box_cannot"

//点击互动福利「收起」时
const val CLICK_BROADCAST_VIDEO_WELFARE_POPUP_CONTRACTIVE_BUTTON = "click_broadcast_video_welfare_popup_contractive_button"

//直播间文案
const val ROOM_ID = "room_id"
/**
 * Property keys of the live-room events: every function here fills room_id, code, room_name and
 * source, and only the functions that need them add status, box_status or red_envelope_status.
 */
const val LIVE_ROOM_STATUS = "status"
const val LIVE_ROOM_CODE = "code"
const val BOX_LIVE_ROOM_STATUS = "box_status"
const val RED_ENVELOPE_LIVE_ROOM_STATUS = "red_envelope_status"
const val ROOM_NAME = "room_name"
const val LIVE_ROOM_SOURCE = "source"
const val BROADCAST_VIDEO = "broadcast_video"
//点击风车的时候
const val CLICK_BROADCAST_VIDEO_WINDMILLS = "click_broadcast_video_windmills"

//get_button_can: 领取按钮可点击
//get_button_cannot: 领取按钮不可点击
//get_button_check: 领取按钮查看
const val CAN = "get_button_can"
/**
 * CAN, GET_BUTTON_CANNOT and CHECK are the only values getBtnStatus returns, and they are sent
 * under the status key.
 */
const val GET_BUTTON_CANNOT = "get_button_cannot"
const val CHECK = "get_button_check"

//点击风车领取列表中的”领取“按钮
const val CLICK_BROADCAST_VIDEO_WINDMILLS_POPUP_GET_BUTTON = "click_broadcast_video_windmills_popup_get_button"
//点击风车领取列表中的关闭按钮
const val CLOSE_BROADCAST_VIDEO_WINDMILLS_POPUP = "close_broadcast_video_windmills_popup"

//点击风车领取列表中字样”文件帮助“
const val CLICK_BROADCAST_VIDEO_WINDMILLS_POPUP_FILE_PHOTO = "click_broadcast_video_windmills_popup_filephoto"
//点击”查看“
const val CLICK_BROADCAST_VIDEO_WINDMILLS_GET_POPUP_CHECK_BUTTON = "click_broadcast_video_windmills_get_popup_check_button"
//点击”稍后查看“
const val CLICK_BROADCAST_VIDEO_WINDMILLS_GET_POPUP_LATER_ON_BUTTON = "click_broadcast_video_windmills_get_popup_later_on_button"

/**
 * Records the fold-up click on the welfare popup, flagging separately whether the red envelope and
 * the luck box can be claimed, each as a can/cannot string rather than true/false.
 */
fun clickBroadcastVideoWelfarePop(newLiveRoom: NewLiveRoom, isRedEnvelope: Boolean, isLuckBox: Boolean) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    map[RED_ENVELOPE_LIVE_ROOM_STATUS] = if (isRedEnvelope) WELFARE_POUP_RED_ENVELOPE_CAN else CANNOT
    map[BOX_LIVE_ROOM_STATUS] = if (isLuckBox) WELFARE_POUP_BOX_CAN else WELFARE_POUP_BOX_CANNOT
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WELFARE_POPUP_CONTRACTIVE_BUTTON, map)

}

/**
 * 点击互动福利icon
 */
fun clickBroadcastVideoWindmills(newLiveRoom: NewLiveRoom) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WINDMILLS, map)
}

/**
 * 点击风车领取列表中字样”文件帮助“时
 */
fun clickBroadcastVideoWindmillsFile(newLiveRoom: NewLiveRoom) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WINDMILLS_POPUP_FILE_PHOTO, map)
}

/**
 * Records a click on a claim button in the windmill list, with the button state at click time
 * taken from getBtnStatus.
 */
fun clickBroadcastVideoWindmillsGet(newLiveRoom: NewLiveRoom, info: WelfareInfo) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    map[LIVE_ROOM_STATUS] = getBtnStatus(info)
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WINDMILLS_POPUP_GET_BUTTON, map)
}

/**
 * 点击查看时
 */
fun clickBroadcastVideoWindmillsPopCheck(newLiveRoom: NewLiveRoom) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WINDMILLS_GET_POPUP_CHECK_BUTTON, map)
}

/**
 * 点击稍后查看
 */
fun clickBroadcastVideoWindmillsPopLazyCheck(newLiveRoom: NewLiveRoom) {
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    SensorsBaseEvent.onEvent(CLICK_BROADCAST_VIDEO_WINDMILLS_GET_POPUP_LATER_ON_BUTTON, map)
}
/**
 * 关闭
 */
fun closeBroadcastVideoWindmills(newLiveRoom: NewLiveRoom, info: WelfareInfo?) {
    // info may be null; then the status key is left out and only the four room fields are sent.
    val map: MutableMap<String, String> = mutableMapOf()
    map[ROOM_ID] = newLiveRoom.roomId
    map[LIVE_ROOM_CODE] = newLiveRoom.periodNo
    map[ROOM_NAME] = newLiveRoom.title
    map[LIVE_ROOM_SOURCE] = BROADCAST_VIDEO
    info?.let {
        map[LIVE_ROOM_STATUS] = getBtnStatus(info)
    }

    SensorsBaseEvent.onEvent(CLOSE_BROADCAST_VIDEO_WINDMILLS_POPUP, map)
}


/**
 * Maps a welfare item to its claim-button state: a ready or locked item is always
 * get_button_cannot, whatever isGain says, and otherwise isGain decides.
 */
fun getBtnStatus(info: WelfareInfo) :String{
    return if (info.isReady || info.isLock) {
        GET_BUTTON_CANNOT
    } else {
        // isGain is nullable and compared after toInt(): 0 gives get_button_can, any other number
        // gives get_button_check, and a null isGain makes the comparison false, so it also gives
        // get_button_check.
        if (info.isGain?.toInt() == 0) {
            CAN
        } else {
            CHECK
        }
    }
}

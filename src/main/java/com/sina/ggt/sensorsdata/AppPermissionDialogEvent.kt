/*
 * Reports points-promotion and free-trial dialog events. Each public function forwards a private
 * event name to SensorsBaseEvent.onEvent, followed by alternating keys and values for name and
 * code, and sometimes status.
 */
package com.sina.ggt.sensorsdata

private const val RECEIVE_JF_POP = "receive_jf_pop"
private const val CLICK_OPEN_PERMISSION = "click_open_permission"
private const val CLICK_THINK_AGAIN = "click_think_again"
private const val CLICK_GET_POINTS = "click_get_points"
private const val RECEIVE_FREE_POP = "receive_free_pop"
private const val CLICK_EXPERIENCE = "click_experience"
private const val CLICK_LEAVE = "click_leave"

private const val NAME = "name"
private const val CODE = "code"
/**
 * STATUS_1 and STATUS_2 are the public values callers pass as status, but the event functions
 * accept any string.
 */
const val STATUS_1 = "1"
const val STATUS_2 = "2"

/**
 * 积分拉新 点击 开启权限
 */
fun clickJfOpenPermissionTrack(code:String, name: String,status:String) {
    SensorsBaseEvent.onEvent(CLICK_OPEN_PERMISSION, NAME, name, CODE,code,"status",status)
}

/**
 * 积分拉新 点击 再想想按钮
 */
fun clickJfThinkAgainTrack(code: String, name: String,status: String) {
    SensorsBaseEvent.onEvent(CLICK_THINK_AGAIN, NAME, name, CODE, code, "status",status)
}

/**
 * 积分拉新 点击 更多积分
 */
fun clickJfMoreTrack(code:String, name: String) {
    // Like the two free-trial events without a status parameter, this one sends only name and
    // code.
    SensorsBaseEvent.onEvent(CLICK_GET_POINTS, NAME, name, CODE,code)
}

/**
 * 积分拉新 打开 一键领取会员点
 */
fun shoeDialogJfTrack(code:String, name:String, status:String){
    SensorsBaseEvent.onEvent(RECEIVE_JF_POP, NAME, name, CODE,code,"status",status)
}

/**
 * 免费试用 打开 立即体验
 */
fun showDialogFreeTrack(code:String, name: String){
    SensorsBaseEvent.onEvent(RECEIVE_FREE_POP, NAME, name, CODE,code)
}
/**
 * 免费试用 点击 立即体验
 */
fun clickFreeExperience(code: String, name: String,status: String) {
    SensorsBaseEvent.onEvent(CLICK_EXPERIENCE, NAME, name, CODE, code,"status",status)
}
/**
 * 免费试用 点击 残忍的放弃
 */
fun clickFreeLeave(code: String, name: String) {
    SensorsBaseEvent.onEvent(CLICK_LEAVE, NAME, name, CODE, code)
}

/*
 * Holds home-tab titles as literal strings, event-name constants and home-screen tracking
 * functions that call SensorsBaseEvent.onEvent. The audio pair shares the top-level var
 * startPlayTime: trackPlayAudio stamps it and trackExitPlayAudio measures the elapsed time from
 * it. So a play call must come before its exit call, and only one playback can be timed at a time.
 */
package com.sina.ggt.sensorsdata

const val HOME_RECOMMEND = "推荐"
const val HOME_OPTIONAL = "自选"
const val HOME_REAL_TIME = "7*24"
const val HOME_KANDIAN = "看点"
const val HOME_VIEW_POINT = "微观点"
const val HOME_VIDEO = "视频"
const val HOME_SHORT_VIDEO = "短视频"
const val HOME_US_STOCK = "美股"
const val HOME_HK_STOCK = "港股"
const val HOME_RADIO = "电台"
const val HOME_VIP = "guibin"
//推荐栏目-首页banner点击次数
const val HOME_BANNER = "main_information_new_banner"
//资讯信息流
const val ROLL_REFRESH_INFORMATIONFLOW = "roll_refresh_informationflow"
//北上资金点击次数
const val MAIN_INFORMATION_RGTJ = "main_information_rgtj"

//推荐栏目-日历图标
const val MAIN_INFORMATION_AILD = "main_information_aild"

//进入电台页面
const val DIANTAI_PAGE = "diantaipage"
//推荐栏目-自选股通知栏点击次数
const val XINXI_LOADING = "xinxi_loading"
//推荐栏目-下拉刷新次数
const val XIALA_REFRESH = "xiala_refresh"
const val TAB_ZHUANTI = "tab_zhuanti"





/**
 * 首页加自选
 */
fun trackWelmeVanRecommend() {
    // The "source" value here is MAIN_INFORMATION_RGTJ rather than a caller argument.
    SensorsBaseEvent.onEvent("add_optional", "source", MAIN_INFORMATION_RGTJ)
}

fun trackPlayAudio(source: String) {
    // This overwrites any earlier start time, so a second play call before an exit restarts the
    // timer.
    startPlayTime = System.currentTimeMillis()
    SensorsBaseEvent.onEvent("play_audio", "source", source)
}

fun trackExitPlayAudio(source: String) {
    // If trackPlayAudio never ran, startPlayTime is still 0 and the difference is the full epoch
    // time in milliseconds.
    val timer = System.currentTimeMillis() - startPlayTime
    // Long division truncates to whole seconds; for example, a start at 10_000 ms and an exit at
    // 75_500 ms give 65_500 / 1000 = 65.
    SensorsBaseEvent.onEvent("exit_audioplay", "source", source, "staytime", timer / 1000)
}

/**
 * 点击头像进入我的
 */
fun enterMineTrack() {
    // Both values are fixed: source "main" and type HEAD_PORTRAIT ("head_portrait").
    SensorsBaseEvent.onEvent("enter_mine", "source", "main", "type", HEAD_PORTRAIT)
}

/**
 * 统计首页的资讯信息流点击
 */
fun trackMainInformationFlow(position: String, title: String) {
    SensorsBaseEvent.onEvent(ROLL_REFRESH_INFORMATIONFLOW, "position", position, "title", title)
}

/**
 * 点击北上资金进入北上资金页面
 */
fun trackNorthCapitalMore() {
    // Sends a private constant event name with no properties.
    SensorsBaseEvent.onEvent(EVENT_BEISHANG_INFORMATION)
}

/**
 * 点击机构进入机构页面
 */
fun trackInstitutionMore() {
    SensorsBaseEvent.onEvent(EVENT_JIGOU_INFORMATION)
}

/**
 * baner的推广点击
 */
fun todayChoiceOpenTrack() {
    SensorsBaseEvent.onEvent(CLICK_OPEN)
}
/**
 * baner的关闭点击
 */
fun todayChoiceCloseTrack() {
    SensorsBaseEvent.onEvent(CLICK_SHOUQI)
}

/**
 * 精选栏目开关
 */
fun traceMainColumnCardFit(openList: List<String?>, closeList: List<String?>) {
    // Both lists go to onEvent as values and may contain null elements.
    SensorsBaseEvent.onEvent("complete_main_column_card_fit", "open", openList, "close", closeList)
}
fun traceCloseRecommendCard(label:String) {
    // This and the three label functions below each send only the caller's label under "type",
    // changing only the event name.
    SensorsBaseEvent.onEvent("click_close_recommend_card", "type", label)
}
fun traceFeedback(label:String) {
    SensorsBaseEvent.onEvent("click_feedback", "type", label)
}
fun traceMainColumnCard(){
    SensorsBaseEvent.onEvent("click_main_column_card")
}
fun tracePoorQuality(label:String){
    SensorsBaseEvent.onEvent("click_poor_quality", "type", label)


}
fun traceUninsterested(label:String){
    SensorsBaseEvent.onEvent("click_uninterested", "type", label)


}

/**
 * A top-level mutable global shared by the two audio functions, starting at 0 until the first play
 * call.
 */
var startPlayTime = 0L


/**
 * Private constants like this one can only be referenced by functions in this file.
 */
private const val HEAD_PORTRAIT = "head_portrait"
const val MAIN_PLAY = "main_play"
private const val EVENT_BEISHANG_INFORMATION = "beishang_information"             //点击北上资金更多次数 (资讯页)
private const val EVENT_JIGOU_INFORMATION = "jigou_information"                   //点击机构 (资讯页)
private const val EVENT_SHORT_VIDEO_APP_INFORMATION = "short_video_app_information"

private const val CLICK_OPEN = "click_open"                                       //baner的推广条
private const val CLICK_SHOUQI = "click_shouqi"                                   //baner的关闭
const val A_PNG = "a_png"                                                 //推广图

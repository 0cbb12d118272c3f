/*
 * Tracks the ask-and-answer popup in rooms. Most functions copy source, room_id, room_name and
 * code from a nullable RoomTrackInfo into a fresh HashMap, using empty strings when the bean or a
 * field is null. They then add event-specific status, type or amount entries and pass the map to
 * SensorsBaseEvent.onEvent. getTrackState maps a bean's userType to one of the BUTTON_ type
 * strings, which callers can supply as a type argument.
 */
package com.sina.ggt.sensorsdata

import com.sina.ggt.httpprovider.data.AskAndAnswerBean

//点击问答icon
const val CLICK_CONTRACTIVE_BUTTON = "click_contractive_button"
//收缩提问按钮
const val POPUP_CONTRACTIVE = "popup_contractive"
//展开问答按钮
const val POPUP_UNFOLDED = "popup_unfolded"
//点击弹层的股票名称
const val CLICK_SHIELD = "click_shield"
//显示广播视频问答气泡
const val BROADCAST_VIDEO_ALSOASK = "broadcast_video_alsoask"
//点击按钮“抢答”“提问”“回复”
const val CLICK_ALSOASK_POPUP_BUTTON = "click_alsoask_popup_button"
//点击“抢答”后展示的动画区域
const val CLICK_ALSOASK_POPUP_ANWSER_ANIMATION = "click_alsoask_popup_anwser_animation"
//点击回复内容区域
const val CLICK_ALSOASK_POPUP_MESSAGE_ANWSER_AREA = "click_alsoask_popup_message_anwser_area"
//点击回复内容里的股票
const val CLICK_ALSOASK_POPUP_MESSAGE_STOCK = "click_alsoask_popup_message_stock"
//点击回复内容里的”与我相关“
const val CLICK_ALSOASK_POPUP_RELEVANT_TO_ME_BUTTON = "click_alsoask_popup_relevant_to_me_button"
//已抢答、已提问的弹层
const val CLICK_ALSOASK_ICON_UNFOLDED_BUTTON = "click_alsoask_icon_unfolded_button"
const val TAB_HUDONG_ALSOASK = "tab_hudong_alsoask"
//弹窗拾取提醒卡片：提问、抢答、回复、@我、排名
const val CLICK_ALSOASK_NOTIFICATIONS = "click_alsoask_notifications"
//弹窗拾取提醒爱你按钮(多次操作，同左侧按钮事件)
const val PICK_UP_ALSOASK_POPUP = "pick_up_alsoask_popup"
//我的信息
const val NOTIFICATIONS_ANSWER = "notifications_answer"
const val NOTIFICATIONS_MENTIONED = "notifications_mentioned"
const val NOTIFICATIONS_ANSWERED = "notifications_answered"
const val NOTIFICATIONS_RANKING = "notifications_ranking"
//提问按钮、抢答按钮、回复按钮 点击trck，默认状态
const val MESSAGE_STOCK = "message_stock"
const val MESSAGE_PLATE = "message_plate"

/**
 * 埋点赋值
 */
private const val CODE="code"
const val AMOUNT="amount"
const val BUTTON_RANKING="button_ranking"// 	右上角列表的“排名”类型按钮
const val BUTTON_MENTION="button_mention"// 	右上角列表的“@我”类型按钮
const val BUTTON_ADDTION="button_addtion"// 	右上角列表的“回复”类型按钮
const val BUTTON_ALSOASK="button_alsoask"// 	右上角列表的“提问”类型按钮

/**
 * 点击评论区与我相关的按钮
 */
fun clickAskAnswerAboutMeTrack( bean: RoomTrackInfo?){
    // A null bean still produces an event, with all four room keys sent as empty strings.
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_POPUP_RELEVANT_TO_ME_BUTTON,map)
}

/**
 * 已提问展示区域
 */
fun clickAskAnswerDownTrack(  bean: RoomTrackInfo?){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_ICON_UNFOLDED_BUTTON,map)
}

/**
 * 点击评论区股票内容
 */
fun clickAskAnswerMessageStockTrack( bean: RoomTrackInfo?,stockName:String){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    // The stock name goes under the generic "status" key, not under a key of its own.
    map["status"]=stockName
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_POPUP_MESSAGE_STOCK,map)
}

/**
 * 点击评论区回复内容区域
 */
fun clickAskAnswerReplyAreaTrack( bean: RoomTrackInfo?){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_POPUP_MESSAGE_ANWSER_AREA,map)
}

/**
 * 点击抢答转盘区域
 */
fun clickAskAnswerReplyBtnTrack( bean: RoomTrackInfo?){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_POPUP_ANWSER_ANIMATION,map)
}

/**
 *点击提问状态按钮
 */
fun clickAskAnswerStatusTrack( bean: RoomTrackInfo?,status:String){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    // status is a caller-chosen string and is sent unchanged.
    map["status"]=status
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_POPUP_BUTTON,map)
}


/**
 * 点击弹窗拾取提醒按钮
 */
fun clickAskAnswerUpTrack(bean: RoomTrackInfo?, amount: Int, type:String){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    // amount is converted to text because the map holds only strings, so 3 is sent as "3".
    map[AMOUNT]=amount.toString()
    map["type"]=type
    SensorsBaseEvent.onEvent(PICK_UP_ALSOASK_POPUP,map)
}

/**
 * 点击拾取提醒信息卡片
 */
fun clickAskAnswerotificationsTrack(bean: RoomTrackInfo?, type:String, msg:String){
    val map=HashMap<String,String>()
    map["source"]=bean?.source?:""
    map["room_id"]=bean?.room_id?:""
    map["room_name"]=bean?.room_name?:""
    map[CODE]=bean?.code?:""
    map["type"]=type
    // msg is reported as status next to type, so one card click carries both values.
    map["status"]=msg
    SensorsBaseEvent.onEvent(CLICK_ALSOASK_NOTIFICATIONS,map)
}

/**
 * userType 1 yields "button_mention". Any userType outside 0 to 3 yields an empty string, which
 * would then be sent as an empty type.
 */
fun getTrackState(item: AskAndAnswerBean):String{
    return when(item.userType){
        0->BUTTON_RANKING
        1->BUTTON_MENTION
        2->BUTTON_ADDTION
        3->BUTTON_ALSOASK
        else->""
    }
}

/*
 * Holds event names, sources and shape codes for the market radar and stock-detail pages. It
 * reports radar form-detail and optional-stock events through SensorsBaseEvent.onEvent. Nullable
 * titles, symbols and markets become empty strings before sending, and the two stock events share
 * one private uploader.
 */
package com.sina.ggt.sensorsdata

//市场雷达启海潮
const val MARKET_XHC = "market_xhc"
const val MARKET_GCC = "market_gcc"
const val LEIDA_XHC = "leida_xhc"
const val LEIDA_GCC = "leida_gcc"
const val LEIDA_ZJKB = "leida_zjkb"
/**
 * SHAPE_NAME is the property key "name", not an event name.
 */
const val SHAPE_NAME = "name"
private const val ENTER_LEIDA_SHAPE_DETAIL = "enter_leida_shape_detail"

//个股详情
const val SOURCE_DAY = "day"
const val SOURCE_MINUTE = "minute"
//股票详情
const val SOURCE_STOCK_PAGE = "stockpage"
const val SOURCE_MARKET_XHC = "market_leida_xhc"
const val SOURCE_MARKET_GCC = "market_leida_gcc"
const val SOURCE_MARKET_LSGC = "maket_lsgc"

const val AI_LEIDA = "ai_leida"

/**
 * 板聊-雷达
 */
//未结束、已结束开关
const val SWITCH_LEIDA = "switch_leida"
//查看更多
const val CLICK_LEIDA_MORE = "click_leida_more"
//信号详情
const val ENTER_LEIDA_SIGNAL_POOL = "enter_leida_signal_pool"


/**
 * 新增 数据埋点 --> 图形页面
 */
private const val CLICK_DATE = "click_date"//"图形Tab点击日期"
private const val CLICK_TAB = "click_tab"  //雷达点击tab
private const val CHOICE_DATE = "choice_date"//雷达企业点击日期
private const val CLICK_CHANGE = "click_change"//雷达点击换一换
const val CLICK_OPTIONAL = "click_optional"// 	图形Tab，将股票加入自选股

/**
 * 点击查看形态详情
 */
const val SHAPE_DETAIL_XHC = "shape_detail_xhc"//雷达
const val SHAPE_DETAIL_SXC = "shape_detail_sxc"
const val SHAPE_DETAIL_LSMX = "shape_detail_lsmx"
const val SHAPE_DETAIL_ALT = "shape_detail_alt"//雷达分时异动
const val SHAPE_DETAIL_GCC = "shape_detail_gcc"

/**
 * 雷达图形指引埋点
 */
const val VIEW_INSTRUCTIONS = "view_instructions"// 	查看形态图
const val CANCEL_SHAPE_CHECK_BOX = "cancel_shape_check_box"// 	选择形态Tab，选中“X个”形态数量
const val CLICK_SHAPE_CHECK_BOX = "click_shape_check_box"// 	选中形态
const val CONFIRM_SHAPE = "confirm_shape"// 	完成形态选择
const val CANCEL_OPTIONAL_CHECK_BOX = "cancel_optional_check_box"// 	选中形态后，取消选中即“X个”数量减1

const val XHC = "xhc"//启海潮
const val SXC = "sxc"//逃顶摔得重
const val LSMX = "lsmx"//量升卖下
const val GCC = "gcc"//谷底藏金

//点击 长按 分时图
const val CLICK_LONG_PRESS= "long_press"
fun clickLongOpinionEvent(){
    SensorsBaseEvent.onEvent(CLICK_LONG_PRESS)
}


fun enterAIFormDetailTrack(title:String?){
    // The title is sent under the key "source" here, while the date, tab and choose-date events
    // below send it under "title".
    SensorsBaseEvent.onEvent(ENTER_LEIDA_SHAPE_DETAIL,"source",title?:"")
}
fun choiceAIFormDetailDateTrack(title:String?){
    SensorsBaseEvent.onEvent(CHOICE_DATE,"title",title?:"")
}
fun clickAIFormDetailDateTrack(title:String?){
    SensorsBaseEvent.onEvent(CLICK_DATE,"title",title?:"")
}
fun clickAIFormDetailTabTrack(title:String?){
    SensorsBaseEvent.onEvent(CLICK_TAB,"title",title?:"")
}
fun clickAIFormDetailChangeTrack(){
    SensorsBaseEvent.onEvent(CLICK_CHANGE)
}
fun clickQuataLiaMore(source:String, title:String?, symbol:String?, market:String?){
    // Nulls become empty strings here, so uploadEvent always receives non-null values.
    uploadEvent(CLICK_LEIDA_MORE, source, title ?: "", symbol ?: "", market ?: "")
}

fun addOptionalStockEvent(source:String, symbol:String, title:String, market:String){
    // Uses the literal event name "add_optional" and produces the same property layout as the
    // more-click event.
    uploadEvent("add_optional", source, title, symbol, market)
}

/**
 * Property keys differ from parameter names: symbol is sent as "code", and "type" is always
 * "gegu".
 */
private fun uploadEvent(eventName:String, source:String, title:String, symbol:String, market:String){
    SensorsBaseEvent.onEvent(
        eventName,
    "source", source,
    "code", symbol,
    "title", title,
    "type", "gegu",
    "market", market)
}

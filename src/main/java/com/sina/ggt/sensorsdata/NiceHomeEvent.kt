/*
 * Home-page tracking: constants for event names and property values, plus thin senders that pass
 * an event name followed by alternating key and value arguments to SensorsBaseEvent.onEvent. No
 * state is kept besides the fixed titles array used to name the gold-stock tabs.
 */
package com.sina.ggt.sensorsdata

const val MAIN_SHG = "main_shg"

//掘金搜索
const val FINANCE_SOURCE_KAN_DIAN_TAB = "kandian_finance_tab"
const val FINANCE_SOURCE_MAIN_BANNER = "main_banner"
const val FINANCE_SOURCE_MAIN_ICON = "main_icon"
const val FINANCE_SOURCE_MAIN_FINANCE = "main_finance_more"
const val FINANCE_SOURCE_OTHER = "others"
private const val FINANCE_EVENT_NAME = "click_finance_card"
private const val FINANCE_STATUS_UNLOGIN = "1"
private const val FINANCE_STATUS_LOGIN = "2"
private const val FINANCE_PRODUCT_ID = "product_id"
private const val FINANCE_ENTER_H5 = "enter_finance_h5"

const val CLICK_MAIN_JINGANG_ICON ="click_main_jingang_icon"
const val RANK ="rank"
const val ALL ="all"
const val ALLICON ="allicon"



const val CLICK_MAIN_ICON_EDIT = "click_main_icon_edit"
const val CLICK_MAIN_ICON_EDIT_LONGCLICK ="长按"
const val CLICK_MAIN_ICON_EDIT_BUTTON ="点击按钮"

const val COMPLETEMAIN_ICON_EDIT = "completemain_icon_edit"

const val SWITCH_SPECIAL_GOLDSTOCK_TAB="switch_special_goldstock_tab"


/**
 * Tab names by index for switchSpecialGoldStockTab; only indices 0 to 2 exist.
 */
val titles = arrayOf("lzxf","wpqn","bddj")

/**
 * 经典移动到第几个位置
 */

fun clickMainjingangIconEdit(title: String,type:String,rank:String){
    SensorsBaseEvent.onEvent(CLICK_MAIN_JINGANG_ICON,"title",title,"type",type, RANK,rank)
}
/**
 * 进入经点编辑后的点击
 */

fun clickMainjingangIcon(title: String,type:String,rank:String,all:String){
    // Differs from clickMainjingangIconEdit only by the extra all property; both send the same
    // event name.
    SensorsBaseEvent.onEvent(CLICK_MAIN_JINGANG_ICON,"title",title,"type",type, RANK,rank,ALL,all)
}

fun clickMainIconEdit(type: String) {
    SensorsBaseEvent.onEvent(CLICK_MAIN_ICON_EDIT,"type",type)
}

/**
 * 选股经点
 */
fun clickXuanguIcon(title:String,source: String){
    SensorsBaseEvent.onEvent("click_xuangu_icon","title",title, "source",source)
}

const val CLICK_MAIN_JRDP_LESS = "click_main_jrdp_less"
const val CLICK_MAIN_JRDP_MORE = "click_main_jrdp_more"

fun clickMainJrdp(more:Boolean){
    // The choice of event name alone tells expanded from collapsed; no properties are sent.
    SensorsBaseEvent.onEvent(if (more) CLICK_MAIN_JRDP_MORE else CLICK_MAIN_JRDP_LESS)
}

fun enterElroTo(position:String?,title:String?) {
    // position and title may be null and are passed on as they are.
    SensorsBaseEvent.onEvent("enter_special_goldstock","position",position,"title",title)
}


fun switchSpecialGoldStockTab(index: Int) {
    // An index outside 0..2 throws ArrayIndexOutOfBoundsException before any event is sent.
    SensorsBaseEvent.onEvent(SWITCH_SPECIAL_GOLDSTOCK_TAB,"title",titles[index])
}

fun completemainIconEdit(title: String) {
    SensorsBaseEvent.onEvent(COMPLETEMAIN_ICON_EDIT,"title",title)
}


const val CLICK_MAIN_SHG_SHAPE_XUANGU = "click_main_shg_shape_xuangu"

const val CLICK_MAIN_SHG_AI_ZHENGU = "click_main_shg_ai_zhengu"

/**
 * 新的掘金点击
 */
fun clickFinanceCardEvent(productId: String, position: Int, isLogin: Boolean){
    // position is sent as its decimal text, so 3 becomes "3", and status is "2" when logged in and
    // "1" when not.
    SensorsBaseEvent.onEvent(FINANCE_EVENT_NAME, FINANCE_PRODUCT_ID, productId, "position", position.toString(),
        "status", if (isLogin) FINANCE_STATUS_LOGIN else FINANCE_STATUS_UNLOGIN)
}

fun enterFinanceH5Event(source:String){
}

/*
 * Tracks clicks in the K-line settings dialogs through two paths. Functions that carry data send
 * one property: a "type"/way pair, or an index name under ATTRIBUTE_VALUE. Functions that carry
 * none go through the private clickFqSettingNameEvent, which sends a bare event name. The
 * Boolean-taking functions only choose between two event-name constants before sending.
 */
package com.sina.ggt.sensorsdata

/**
 * 点击复权
 */
fun clickSetFqEvent(type: String, way: String) {
    SensorsBaseEvent.onEvent(CLICK_FQ_DIALOG_FQ_SETTING, "type", type, ATTRIBUTE_WAY, way)
}

/**
 * 点击进入复权设置
 */
fun clickEnterFqSettingDialogEvent() {
    // Entering the dialog has no properties, so it takes the bare-name path with CLICK_KLINE_FIT
    // ("click_kline_fit").
    clickFqSettingNameEvent(CLICK_KLINE_FIT)
}

/**
 * 点击取消、确定
 */
fun clickConfirmCancelBtnEvent(isConfirm: Boolean) {
    // For example, isConfirm = true sends "click_define_button", and false sends
    // "click_cancel_button".
    val eventName = if (isConfirm) CLICK_FQ_DIALOG_CONFIRM_BUTTON else CLICK_FQ_DIALOG_CANCEL_BUTTON
    clickFqSettingNameEvent(eventName)
}

/**
 * 点击复权K线说明
 */
fun clickKlineExplainEvent() {
    clickFqSettingNameEvent(CLICK_FQ_DIALOG_EXPLAIN)
}

/**
 * 点击K线拖动的顶部指标
 */
fun clickKlineDragTopIndex(indexName: String) {
    // The event name is "top_index", and the index name goes under the "value" key.
    SensorsBaseEvent.onEvent(CLICK_KLINE_DRAG_TOP_INDEX, ATTRIBUTE_VALUE, indexName)
}

/**
 * 点击k线设置
 */
fun clickKlineSettingEvent() {
    clickFqSettingNameEvent(CLICK_FQ_DIALOG_KLINE_SETTING)
}

/**
 * k线设置中指标的开启、隐藏
 */
fun clickKlineSettingItemShowHideEvent(isChecked: Boolean, indexName: String) {
    // A checked item sends "click_kindex_fit_explicit" and an unchecked one sends
    // "click_kindex_fit_implicit", each with the index name as "value".
    val eventName = if (isChecked) CLICK_KLINE_ITEM_ON else CLICK_KLINE_ITEM_OFF
    SensorsBaseEvent.onEvent(eventName, ATTRIBUTE_VALUE, indexName)
}

/**
 * 点击均线设置
 */
fun clickMaAverageSettingEvent() {
    clickFqSettingNameEvent(CLICK_FQ_DIALOG_MA_AVERAGE_SETTING)
}

/**
 * 均线开启隐藏
 */
fun clickMaItemShowHideEvent(isChecked: Boolean) {
    // These names differ from the K-line item pair above: true gives "click_kline_fit_explicit",
    // and no index name is attached.
    val eventName = if (isChecked) CLICK_MA_SETTING_ITEM_ON else CLICK_MA_SETTING_ITEM_OFF
    clickFqSettingNameEvent(eventName)
}

/**
 * 均线周期
 */
fun clickMaItemCycleEvent(map: Map<String, String>) {
    // The caller's map goes to onEvent whole, so its keys and values become the properties exactly
    // as given.
    SensorsBaseEvent.onEvent(CLICK_MA_SETTING_ITEM_CYCLE, map)
}

/**
 * 均线：恢复默认
 */
fun clickMaResetEvent() {
    clickFqSettingNameEvent(CLICK_MA_SETTING_RESET)
}


/**
 * Private, so only the functions in this file reach the no-property path.
 */
private fun clickFqSettingNameEvent(eventName: String) {
    SensorsBaseEvent.onEvent(eventName)
}


const val CLICK_FQ_DIALOG_FQ_SETTING = "click_fuquan_fit"
const val CLICK_KLINE_FIT = "click_kline_fit"
const val CLICK_FQ_DIALOG_CONFIRM_BUTTON = "click_define_button"
const val CLICK_FQ_DIALOG_CANCEL_BUTTON = "click_cancel_button"
const val CLICK_FQ_DIALOG_EXPLAIN = "click_kline_explain"
const val CLICK_KLINE_DRAG_TOP_INDEX = "top_index"
const val CLICK_FQ_DIALOG_KLINE_SETTING = "click_kline_fit_button"
const val CLICK_FQ_DIALOG_MA_AVERAGE_SETTING = "click_junxian_fit_button"
const val CLICK_KLINE_ITEM_OFF = "click_kindex_fit_implicit"
const val CLICK_KLINE_ITEM_ON = "click_kindex_fit_explicit"
const val CLICK_MA_SETTING_ITEM_ON = "click_kline_fit_explicit"
const val CLICK_MA_SETTING_ITEM_OFF = "click_kline_fit_implicit"
const val CLICK_MA_SETTING_ITEM_CYCLE = "click_kline_fit_cycle"
const val CLICK_MA_SETTING_RESET = "click_kline_fit_default"
/**
 * Shared property keys: "value" is used by both index-name events, and "way" by clickSetFqEvent.
 */
const val ATTRIBUTE_VALUE = "value"
const val ATTRIBUTE_WAY = "way"

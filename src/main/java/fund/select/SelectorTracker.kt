/*
 * Reports fund-selector and one-key-select user actions to SensorsBaseEvent under fixed event
 * names. The functions that take a string attach it as a single "title" or "source" property, and
 * the rest send the bare event.
 */
package fund.select

import com.sina.ggt.sensorsdata.SensorsBaseEvent

fun trackOneKeyIntro() {
    SensorsBaseEvent.onEvent("click_yijianxuangu_buganxingqu")
}

fun trackStartBrivoNo() {
    SensorsBaseEvent.onEvent("click_startfundselectstock")
}

fun trackSelectStockItem(name: String) {
    SensorsBaseEvent.onEvent("click_fundselectstocklist_name", "title", name)
}

fun trackImplementSelect() {
    SensorsBaseEvent.onEvent("click_implementselectstock")
}

fun trackEditConditions() {
    SensorsBaseEvent.onEvent("click_edit_conditions")
}

fun trackSaveConditions() {
    SensorsBaseEvent.onEvent("click_save_conditions")
}

/**
 * A null source is passed through unchanged rather than replaced with a default.
 */
fun trackHomePageEnter(source: String?) {
    SensorsBaseEvent.onEvent("enter_fundselectstockhomepage", "source", source)
}

fun trackOneKeyEnter(source: String?) {
    SensorsBaseEvent.onEvent("enter_yijianxuangu", "source", source)
}

fun trackSlidingTab(title: String) {
    SensorsBaseEvent.onEvent("click_left_right_sliding", "title", title)
}

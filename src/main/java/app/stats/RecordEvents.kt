/*
 * Reports record-page and income-list analytics events via SensorsBaseEvent, translating integer
 * tab and list codes into the string labels sent as event properties.
 */
package app.stats

import com.sina.ggt.sensorsdata.SensorsBaseEvent

fun trackChangeRecordClick(tab: Int, changeTime: String?) {
    // No event is sent without a change time, whether it is null or empty.
    if (changeTime.isNullOrEmpty()) return
    val titleText =mapRecordTab(tab)
    SensorsBaseEvent.onEvent("click_change_record_tab", "title", titleText, "change_time", changeTime)
}

fun trackIncomeSwitchClick(listType: Int) {
    val titleText = mapListType(listType)
    SensorsBaseEvent.onEvent("click_income_switch_list", "title", titleText)
}
fun trackChangeRecordPageEnter() {
    SensorsBaseEvent.onEvent("enter_change_record_page")
}

fun trackUserDetailsEnter(listType: Int, rank: String) {
    val sourceText = mapListType(listType)
    SensorsBaseEvent.onEvent("enter_user_details_page", "source", sourceText, "user_list_number", rank)
}

fun trackPositionMoreClick() {
    SensorsBaseEvent.onEvent("click_position_more")
}



/**
 * Codes outside 0 to 3 map to an empty label, which callers still send; for example, 2 gives
 * "week_list".
 */
fun mapListType(type: Int): String {
    return when (type) {
        0 -> "all_list"
        1 -> "moon_list"
        2 -> "week_list"
        3 -> "day_list"
        else -> ""
    }
}
fun mapRecordTab(tab: Int): String =when (tab) {
    0 -> "today"
    1 -> "history"
else -> ""
}

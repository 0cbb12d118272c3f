package app.search

import com.sina.ggt.sensorsdata.SensorsBaseEvent

/**
 * desc:点击热门股票
 */
fun trackWelmeVanClick(title: String?, number: String?) {
    // After the event name, arguments alternate as property key and value; title and number are
    // passed as given, null included.
    SensorsBaseEvent.onEvent("click_hot_stock", // 事件名ID
            "stock_title", title,
            "stock_number", number) // 控件内容
}

/**
 * desc:点击热门资讯
 */
fun trackHotInformationClick(title: String?) {
    SensorsBaseEvent.onEvent("click_hot_information", // 事件名ID
            "information_title", title)
}

/**
 * desc:点击搜索结果
 */
fun trackSearchResultClick(title: String?, type: String?) {
    SensorsBaseEvent.onEvent("click_search_result", // 事件名ID
            "title", title,
            "type", type)
}

/**
 * desc:点击搜索栏
 */
fun trackSearchColumnClick() {
    // This event has no properties.
    SensorsBaseEvent.onEvent("click_search_column")
}

/**
 * desc:点击搜索发现
 */
fun trackSearchFindClick(title: String?) {
    SensorsBaseEvent.onEvent("click_search_find", // 事件名ID
            "find_title", title)
}

/**
 * desc:点击股票记录
 */
fun trackStockHistoryClick(title: String?, number: String?) {
    // Uses the same property keys as trackWelmeVanClick; only the event name differs.
    SensorsBaseEvent.onEvent("click_stock_history", // 事件名ID
            "stock_title", title,
            "stock_number", number) // 控件内容
}

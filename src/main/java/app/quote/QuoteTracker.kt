/*
 * Sends analytics events through SensorsBaseEvent.onEvent for the quote screens, turning UI state
 * into a fixed event name plus key/value properties. Some functions first derive a property:
 * market index names map to market labels, plate type prefixes map to categories, booleans map to
 * type or status strings, and index keys go through getIndexTrackName or
 * getIndexTrackNameOrOthers. The functions keep no state and can be called in any order.
 */
@file:JvmName("QuoteTracker")

package app.quote

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.SectorComponentStocks
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import app.market.index.MarketIndex
import app.util2.StockUtils

fun trackMarketIndex(eventName: String, source: String, marketIndex: MarketIndex) {
    // The name property comes from marketIndexName, so an index outside the checked markets is
    // sent with an empty name.
    SensorsBaseEvent.onEvent(eventName, "source", source, "name", marketIndexName(marketIndex))
}

fun marketIndexName(marketIndex: MarketIndex): String {
    // The checks run top to bottom and the first match wins, so a name accepted by two predicates
    // gets the earlier label.
    return when {
        MarketIndex.isShanghaiIndex(marketIndex.name) -> "hushen_shangzheng"
        MarketIndex.isShenzhenIndex(marketIndex.name) -> "hushen_shenzheng"
        MarketIndex.isChiNext(marketIndex.name) -> "hushen_chuangye"
        MarketIndex.isHkIndex(marketIndex.name) -> "ganggu"
        MarketIndex.isUsIndex(marketIndex.name) -> "meigu"
        else -> ""
    }
}

/**
 * 太极开关
 */
fun trackTaijiSwitch(index: String, stock: Stock, source: String, status: String) {
    // A null from getIndexTrackName ends the call with no event, so only indexes with a tracking
    // name are reported.
    val courseName = getIndexTrackName(index) ?: return
    val map: MutableMap<String, String> = HashMap()
    map["course_name"] = courseName
    map["source"] = source
    map["status"] = status
    map["title"] = stock.name
    map["code"] = stock.code
    map["type"] = StockUtils.getStockType(stock)
    // Any stock that isSzStock rejects is labeled "sh", including stocks from other markets.
    map["market"] = if (StockUtils.isSzStock(stock)) "sz" else "sh"
    SensorsBaseEvent.onEvent("click_taiji_switch", map)
}
/**
 * 进入特定的板块tab页
 */
fun trackEnterSpecificPlatetab(bkType: String, title: String?, code: String?, source: String) {
    // The prefix picks the category. For example, "GN12" gives "concept" and "DY05" gives
    // "region", while anything else, including an empty string, gives "industry".
    val type = when {
        bkType.startsWith("GN") -> "concept"
        bkType.startsWith("DY") -> "region"
        else -> "industry"
    }
    SensorsBaseEvent.onEvent("enter_specific_platetab", "type", type, "title", title, "code", code, "source", source)
}

/**
 * 更换股票点击
 */
fun trackChangeStock(type: String) {
    SensorsBaseEvent.onEvent("click_change_stock", "type", type)
}

/**
 * 交易类型切换
 */
fun trackSwitchTransactionType(real: Boolean) {
    val type = if (real) "real_transaction" else "simulated_transaction"
    SensorsBaseEvent.onEvent("switch_transaction_type", "type", type)
}

/**
 * 交易按钮点击。
 */
fun trackTransactionButton(countDown: Boolean) {
    // The status is "2" when countDown is true and "1" otherwise.
    val isResultShare = if (countDown) {
        "2"
    } else {
        "1"
    }
    SensorsBaseEvent.onEvent("click_transaction_button", "status", isResultShare)
}

fun trackCloseTodayFavorable() {
    SensorsBaseEvent.onEvent("close_today_favorable")
}

fun trackDisplayTodayFavorablePopup() {
    SensorsBaseEvent.onEvent("display_today_favorable_popup")
}

fun trackCloseTodayFavorablePopup() {
    SensorsBaseEvent.onEvent("close_today_favorable_popup")
}

fun trackTodayFavorable() {
    SensorsBaseEvent.onEvent("click_today_favorable")
}

fun trackOperationMode(name: String, type: String) {
    SensorsBaseEvent.onEvent("click_operation_mode", "name", name, "type", type)
}

/**
 * 滑动或点击切换股票。
 */
fun trackSwitchStock(byScroll: Boolean) {
    if (byScroll) {
        SensorsBaseEvent.onEvent("slide_switch_stock")
    } else {
        SensorsBaseEvent.onEvent("click_switch_stock")
    }
}

fun trackEvent(eventName: String) {
    SensorsBaseEvent.onEvent(eventName)
}


fun trackLeadingStockTab(position: Int, data: SectorComponentStocks) {
    // The tab title at position is matched against the two known titles, and every other title is
    // reported as "market_leader".
    val name = when (data.titles[position]) {
        "人气龙头" -> "popularity_leader"
        "业绩龙头" -> "performance_leader"
        else -> "market_leader"
    }
    SensorsBaseEvent.onEvent("switch_leading_stock_tab", "name", name)
}


fun trackScgkTab(name: String?) {
    SensorsBaseEvent.onEvent("click_scgk_tab", "name", name)
}

fun trackPlateTab(name: String) {
    SensorsBaseEvent.onEvent("click_platetab_tab", "name", name)
}

fun trackNormeToQa(title: String?, code: String?) {
    SensorsBaseEvent.onEvent("click_board_secretary_qa", "title", title, "code", code)
}

/**
 * 详情页切换股票：滑动为 true，点击为 false。
 */
fun setSwipeSwitch(byScroll: Boolean) {
    // Only forwards to trackSwitchStock, so a scroll sends "slide_switch_stock" and a tap sends
    // "click_switch_stock".
    trackSwitchStock(byScroll)
}

/**
 * 指标点击。loginStatus："1" 未登录，"2" 无权限，"3" 有权限。
 */
fun trackIndexClick(index: String, stock: Stock, klineType: String?, loginStatus: String?) {
    // Unlike trackTaijiSwitch, which returns early when no track name exists, this call always
    // sends its event, taking the title from getIndexTrackNameOrOthers.
    SensorsBaseEvent.onEvent("click_stock_index", "title", getIndexTrackNameOrOthers(index), "code", stock.code,
        "name", stock.name, "kline_type", klineType, "status", loginStatus)
}

fun trackIndexExposure(index: String) {
    SensorsBaseEvent.onEvent("show_stock_index", "title", getIndexTrackNameOrOthers(index))
}

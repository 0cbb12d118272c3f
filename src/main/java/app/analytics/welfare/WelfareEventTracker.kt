/*
 * Top-level functions that report welfare-centre clicks and entries through
 * SensorsBaseEvent.onEvent, each with a fixed event name and optional key/value property pairs.
 * Row and slot indexes reach the events in one of two ways: the banner and pendant functions map
 * them to fixed labels, while the list functions turn them into one-based strings through
 * formatPosition. No state is shared, so the functions can be called in any order.
 */
package app.analytics.welfare

import com.soltetec.newstar.module.integral.support.widget.WidgetStatus
import com.sina.ggt.sensorsdata.SensorsBaseEvent

/** 福利中心事件埋点。 */

fun trackWelfareBannerClick(position: Int) {
    // Positions 0 to 3 map to "welfare_1" through "welfare_4"; any other value, including
    // negatives, falls through to "welfare_5", so position 7 is reported as "welfare_5".
    val title = when (position) {
        0 -> "welfare_1"
        1 -> "welfare_2"
        2 -> "welfare_3"
        3 -> "welfare_4"
        else -> "welfare_5"
    }
    SensorsBaseEvent.onEvent("click_welfare_banner", "position", title)
}

fun trackWelfarePendantClick(position: Int) {
    // An index outside 0 to 3 is still reported, with the title "none".
    val title = when (position) {
        0 -> "title_a"
        1 -> "title_b"
        2 -> "title_c"
        3 -> "title_d"
        else -> "none"
    }
    SensorsBaseEvent.onEvent("click_welfare_pendant", "title", title)
}

fun trackWelfareMoreClick() {
    SensorsBaseEvent.onEvent("click_welfare_more")
}

fun trackZhuanjifenEnter(source: String) {
    SensorsBaseEvent.onEvent("Enter_zhuanjifen", "source", source)
}

fun trackCheckOrderClick() {
    SensorsBaseEvent.onEvent("click_chakangudan")
}

/**
 * The zero-based row index is sent one-based, so the first row (0) becomes "1"; a null text is
 * passed to onEvent unchanged.
 */
fun trackQualityStockListClick(position: Int, text: String?) {
    SensorsBaseEvent.onEvent(
        "click_quality_stock_list",
        "position", formatPosition(position),
        "title", text
    )
}

fun trackPersonalityIdentityClick(position: Int, text: String?) {
    SensorsBaseEvent.onEvent(
        "click_personality_identity",
        "position", formatPosition(position),
        "title", text
    )
}

fun trackChangeGoodsClick(position: Int, text: String?) {
    SensorsBaseEvent.onEvent(
        "click_change_goods",
        "position", formatPosition(position),
        "title", text
    )
}

fun trackChoiceGoodsClick(position: Int, text: String?) {
    SensorsBaseEvent.onEvent(
        "click_choice_goods",
        "position", formatPosition(position),
        "title", text
    )
}

fun trackStudioPropsClick(position: Int, text: String?) {
    SensorsBaseEvent.onEvent(
        "click_studio_props",
        "position", formatPosition(position),
        "title", text
    )
}

fun trackIntegralClick() {
    SensorsBaseEvent.onEvent("click_integral")
}

fun trackAddressClick() {
    SensorsBaseEvent.onEvent("click_address")
}

fun trackSignClick(source: String) {
    SensorsBaseEvent.onEvent("click_sign", "source", source)
}

fun trackFeaturedPositionClick() {
    SensorsBaseEvent.onEvent("click_featured_position")
}

/**
 * Matching is exact, including the embedded line-break characters in the third label; an empty
 * text maps to "none".
 */
fun trackPendantStatusClick(text: String, status: WidgetStatus) {
    val title = when (text) {
        "" -> "none"
        "登录有礼" -> "login_in_gift"
        "点我赚更\n\r多积分" -> "get_more_points"
        else -> ""
    }
    // Any text outside the three known ones maps to an empty title, and the event is not sent.
    if (title.isNotEmpty()) {
        // Only WidgetStatus.SHOW_ALL reports "show_up"; every other status is reported as
        // "half_hidden".
        SensorsBaseEvent.onEvent(
            "click_view_pendant", "title", title,
            "status", if (status == WidgetStatus.SHOW_ALL) "show_up" else "half_hidden"
        )
    }
}

fun trackTaskClick(taskName: String, position: Int, title: String) {
    // taskName is used as the event name itself, and the position is made one-based inline in the
    // same way as formatPosition.
    SensorsBaseEvent.onEvent(taskName, "position", (position + 1).toString(), "title", title)
}

/** 位置从1开始计数 */
fun formatPosition(position: Int): String {
    // For example, 0 gives "1" and 4 gives "5".
    return (position + 1).toString()
}

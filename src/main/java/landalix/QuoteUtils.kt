/*
 * Formatting helpers for quote screens that show "- -" for missing input, plus two helpers that
 * open the quotation detail screen for a stock. The price and percent formatters treat null as
 * missing. The date formatters treat a time of 0 ms or less as missing and otherwise format it
 * with a fixed pattern. Both navigation helpers build a Stock from the given name, symbol and
 * market, and start the activity only when checkAndOpenQuataLia allows it.
 */
@file:JvmName("QuoteUtils")

package landalix

import android.app.Activity
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import app.ext.NumberUtils
import app.stock.format.StockFormatter
import ai.radar.checkAndOpenQuataLia
import app.util.DateUtil

fun formatPrice(price: Double?): String {
    // Null gives the placeholder; any other value goes through formatPlain.
    if (price == null) {
        return "- -"
    }
    return StockFormatter.formatPlain(NumberUtils.safeDouble(price))
}

fun formatPercent(ratio: Double?): String {
    if (ratio == null) {
        return "- -"
    }
    // ratio is a fraction: 0.0123 becomes 1.23 before signed percent formatting.
    return StockFormatter.formatSignedPercent(NumberUtils.safeDouble(ratio) * 100)
}

/**
 * millis is epoch milliseconds; 0 or less is treated as missing and shows "- -".
 */
fun formatMonthDay(millis: Long): String {
    if (millis <= 0) {
        return "- -"
    }
    return DateUtil.formatWithPattern(millis, "MM-dd")
}

fun formatMonthDayTime(millis: Long): String {
    if (millis <= 0) {
        return "- -"
    }
    return DateUtil.formatWithPattern(millis, "MM-dd HH:mm")
}

fun formatDate(millis: Long): String {
    if (millis <= 0) {
        return "- -"
    }
    return DateUtil.formatWithPattern(millis, "yyyy-MM-dd")
}

fun openStockDetail(activity: Activity, name: String, symbol: String, market: String, source: String){
    // Opens nothing when checkAndOpenQuataLia returns false.
    if (!checkAndOpenQuataLia(activity, "other", "other")) {
        return;
    }
    // A fresh Stock is built on each call with only name, symbol and market set.
    activity.startActivity(
        QuotationDetailActivity.buildIntent(
            activity,
            Stock().apply {
                this.name = name
                this.symbol = symbol
                this.market = market
            },
            source
        )
    )
}

/**
 * Differs from openStockDetail only in using buildK1dStockIntent and passing the fixed "RADAR"
 * argument alongside source; the gate check is the same.
 */
fun openRadarDetail(activity: Activity, name: String, symbol: String, market: String, source: String){
    if (!checkAndOpenQuataLia(activity, "other", "other")) {
        return;
    }
    activity.startActivity(
        QuotationDetailActivity.buildK1dStockIntent(
            activity,
            Stock().apply {
                this.name = name
                this.symbol = symbol
                this.market = market
            },
            "RADAR",
            source
        )
    )
}

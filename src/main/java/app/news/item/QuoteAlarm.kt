/*
 * Helpers for quote-alarm items. One writes the price change ratio into an alarm, and the other
 * maps three plate-type codes to labels.
 */
package app.news.item

import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.QuoteAlarm

/**
 * 根据最新价和昨收价计算涨跌幅
 */
fun fillPriceLimit(stock: Stock, alarm: QuoteAlarm.AlarmStock) {
    val dynaQuotation = stock.dynaQuotation ?: return
    // Both quotation parts must be present, or the alarm is left unchanged.
    stock.astatic ?: return
    val lastPrice = dynaQuotation.lastPrice
    val preclose = stock.statistics.prePrice
    // A zero previous close would divide by zero, so the ratio is set to 0 instead.
    if (preclose == 0.0) {
        alarm.PriceLimit = 0.0
        return
    }

    val limit = lastPrice - preclose
    // Stored as a fraction: last 10.5 and preclose 10.0 give 0.5 / 10.0 = 0.05.
    alarm.PriceLimit = (limit / preclose)
}

fun getCategoryLabel(name: String): String {
    // Names other than these three codes get no label text.
    return when (name) {
        "XBHS.HY" -> {
            "行业"
        }
        "XBHS.GN" -> {
            "概念"
        }
        "XBHS.DY" -> {
            "地域"
        }
        else -> {
            ""
        }
    }
}
